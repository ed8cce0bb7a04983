/*
 * Fills in the hooks of BaseWelcomActivity for this app: the layout, the main screens to open
 * after the splash, the privacy dialog and the container for splash content. Both main-screen
 * hooks return ToolsMainActivity, so whichever one the base class uses, the same screen opens.
 */
package com.ralterix.bc.largeread.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralterix.bc.largeread.R;
import com.ralterix.bc.largeread.dialog.ProtocolDialog;
import com.valmelor.android.base_api_interface.PrivacyDialog;
import com.valmelor.android.wifimaster.splash.BaseWelcomActivity;

/**
 * Launcher: the splash flow (privacy protocol, consent, splash ad) then ToolsMainActivity. The
 * splash layout has no ids, so the splash fragment goes into android.R.id.content.
 */
public class SplashActivity extends BaseWelcomActivity {

    @Override
    protected boolean showView() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected Class<? extends AppCompatActivity> createMainActivity() {
        return ToolsMainActivity.class;
    }

    @Override
    protected Class<? extends AppCompatActivity> createMainNormActivity() {
        return ToolsMainActivity.class;
    }

    @Override
    protected PrivacyDialog createPrivaceFragmentDialog() {
        // A new ProtocolDialog is made on each call rather than reused.
        return new ProtocolDialog();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected View getContentView() {
        return findViewById(android.R.id.content);
    }

    @Override
    protected int getContentViewId() {
        return android.R.id.content;
    }
}
