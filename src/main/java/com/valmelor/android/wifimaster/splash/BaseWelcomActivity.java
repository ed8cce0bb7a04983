/*
 * Hosts the splash screen. Before its own creation it starts network-source monitoring and
 * publishes the privacy dialog and the two main activity classes to ApiFactory. It then inflates
 * the subclass layout and, when showView() is true, adds an OppoWelcomFragment tagged
 * AllSHFragment unless one is already present. That fragment reads the dialog back from
 * ApiFactory, so registration has to happen first. Permission results go on to the fragment.
 * Monitoring stops with a delay on pause, restarts on resume, and the registered dialog is
 * destroyed and cleared on destroy.
 */
package com.valmelor.android.wifimaster.splash;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valmelor.android.base_api.analytics.EventTracker;
import com.valmelor.android.base_api_factory.ApiFactory;
import com.valmelor.android.base_api_interface.PrivacyDialog;
import com.valmelor.android.base_api_keep.BaseApplication;
import com.valmelor.android.common.NetSourceMonitor;
import com.valmelor.android.wifimaster.splash.ads.OppoWelcomFragment;
import com.valmelor.android.wifimaster.splash.ads.ModuleBaseFragment;

public abstract class BaseWelcomActivity extends AppCompatActivity {

    private static final String TAG = "WelcomActivity";
    /**
     * Holds the splash fragment, whether found by tag or newly added, so permission results can
     * reach it.
     */
    private ModuleBaseFragment moduleBaseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NetSourceMonitor.start(BaseApplication.fromNet);
        if (showView()) {
            // Registered only when the splash fragment will be shown. The fragment reads it from
            // ApiFactory in onViewCreated and moves on without a dialog if it is null.
            ApiFactory.setPrivacyDialog(createPrivaceFragmentDialog());
        }
        ApiFactory.setMainActivity(createMainActivity());
        ApiFactory.setMainNormActivity(createMainNormActivity());
        super.onCreate(savedInstanceState);
        EventTracker.onEvent("enter_start_page");
        // Has to come before showOppoView so the container with getContentViewId exists when the
        // fragment transaction runs.
        setContentView(getLayoutId());
        initView();
        // No fragment is added when false, so moduleBaseFragment stays null and permission results
        // are not forwarded. A fragment restored with saved state is taken up instead of adding
        // a second one.
        if (showView()) {
            moduleBaseFragment = (ModuleBaseFragment) getSupportFragmentManager().findFragmentByTag("AllSHFragment");
            if (moduleBaseFragment == null) {
                showOppoView();
            }
        }
        EventTracker.trackStep("pre_welcom");
    }

    protected abstract boolean showView();

    protected abstract int getLayoutId();

    protected abstract Class<? extends AppCompatActivity> createMainActivity();

    protected abstract Class<? extends AppCompatActivity> createMainNormActivity();

    protected abstract PrivacyDialog createPrivaceFragmentDialog();

    protected abstract void initView();

    protected abstract View getContentView();

    protected abstract int getContentViewId();

    @Override
    protected void onDestroy() {
        if (ApiFactory.getPrivacyDialog() != null) {
            // Releases the dialog registered in onCreate and clears the shared reference, so
            // ApiFactory no longer holds it once this activity is gone.
            ApiFactory.getPrivacyDialog().destory();
            ApiFactory.setPrivacyDialog(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (BaseApplication.Companion.isMonitorEnabled()) {
            // Monitoring stops 10000 ms (10 seconds) after the screen is left rather than at once,
            // and onResume starts it again.
            NetSourceMonitor.stopDelayed(BaseApplication.fromNet, 10000L);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward the result to the splash fragment
        if (moduleBaseFragment != null)
            moduleBaseFragment.handlePermissionResult(requestCode, permissions, grantResults);
    }

    private void showOppoView() {
        moduleBaseFragment = new OppoWelcomFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(getContentViewId(), moduleBaseFragment, "AllSHFragment");
        // Commits even after the activity state has been saved, so the fragment is still added
        // instead of the commit throwing.
        transaction.commitAllowingStateLoss();
        getContentView().setVisibility(View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (BaseApplication.Companion.isMonitorEnabled()) {
            NetSourceMonitor.start(BaseApplication.fromNet);
        }
    }
}
