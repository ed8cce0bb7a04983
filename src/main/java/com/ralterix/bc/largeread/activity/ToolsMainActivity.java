/*
 * Hosts the main tabs. A bottom navigation bar swaps a fresh magnifier, classify or mine fragment
 * into the content container and sets the top title, and the magnifier tab is shown first at
 * creation. Each tab tap builds a new fragment that replaces the old one, so fragment state is not
 * kept across tab switches. Permission results that reach this activity are forwarded to the
 * fragment held in magnifierFragment.
 */
package com.ralterix.bc.largeread.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralterix.bc.largeread.fragment.ClassifyFragment;
import com.ralterix.bc.largeread.fragment.MagnifierFragment;
import com.ralterix.bc.largeread.fragment.MineFragment;
import com.ralterix.bc.largeread.R;

import java.util.ArrayList;
import java.util.List;

public class ToolsMainActivity extends BaseActivity {
    public static final String TAG = "ToolsMainActivity>>";
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    private Button topButton;
    private TextView topText;
    private Toolbar toolbar;
    private MagnifierFragment magnifierFragment;
    List<String> permissionList = new ArrayList<>();
    String[] requiredPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Every handled item builds a new fragment, replaces R.id.content in one committed transaction
     * and hides the top button. Unknown items return false, so the bar does not select them.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            switch (item.getItemId()) {
                case R.id.navigation_magnifier:
                    // Kept in the field so that permission results can be forwarded to it; only
                    // this tab and initFirstFragment overwrite it.
                    magnifierFragment = new MagnifierFragment();
                    fragmentTransaction.replace(R.id.content, magnifierFragment);
                    topText.setText(R.string.top_magnifier);
                    topButton.setVisibility(View.GONE);
                    break;
                case R.id.navigation_classify:
                    ClassifyFragment classifyFragment = ClassifyFragment.newInstance();
                    fragmentTransaction.replace(R.id.content, classifyFragment);
                    topText.setText(R.string.top_calendar);
                    topButton.setVisibility(View.GONE);
                    break;
                case R.id.navigation_my:
                    MineFragment mineFragment = new MineFragment();
                    fragmentTransaction.replace(R.id.content, mineFragment);
                    topText.setText(R.string.top_my);
                    topButton.setVisibility(View.GONE);
                    break;
                default:
                    return false;
            }
            fragmentTransaction.commit();
            return true;
        }
    };

    List<Fragment> fragments = new ArrayList<>();

    /**
     * Puts the magnifier in place at startup and records it in magnifierFragment, which the
     * permission forwarding relies on.
     */
    private void initFirstFragment() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        magnifierFragment = new MagnifierFragment();
        fragmentTransaction.replace(R.id.content, magnifierFragment);
        fragmentTransaction.commit();
    }

    /**
     * Switches by show-or-add instead of replace, using the fragments list. After all recorded
     * fragments are hidden, a fragment already added is shown again, and a new one is added and
     * recorded, so each one keeps its state.
     */
    private void showFragment(Fragment fragment) {
        hideAllFragments();
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragments.contains(fragment)) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.content, fragment);
            fragments.add(fragment);
        }
        transaction.commit();
    }

    /**
     * Hides each recorded fragment in its own committed transaction; with an empty list nothing
     * happens.
     */
    private void hideAllFragments() {
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(fragment);
                transaction.commit();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置无标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tools_main);

        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(navigationListener);
        toolbar = findViewById(R.id.toolbar);
        topText = findViewById(R.id.top_text);
        topButton = findViewById(R.id.top_button);

        initFirstFragment();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Null only before initFirstFragment runs. After that, the last magnifier created gets the
        // result, even while another tab is shown.
        if (magnifierFragment != null) {
            magnifierFragment.handlePermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
