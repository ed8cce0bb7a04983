/*
 * Shows a splash ad and then hands over to navigateByIntent. After the view is inflated, the ad
 * slot is preloaded. The ad then loads at once if no runtime permission check applies or
 * permissions are already held; otherwise loading waits for onContentReady.
 */
package com.valmelor.android.wifimaster.splash.ads;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valmelor.android.ad_api.AdPreloader;
import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.base_api_keep.databinding.LayoutWelcomFragmentBinding;
import com.valmelor.android.core.util.PermissionUtils;

public class CommonAdFragment extends ModuleBaseFragment {
    private static final String FRAGMENT_TAG = "AllCommonFragment";
    private LayoutWelcomFragmentBinding binding;

    /**
     * Below Android 6.0 (API 23) permissions are granted at install, so the ad loads without a
     * check. On newer systems nothing happens here while permissions are missing.
     */
    private void checkSdkAndLoad() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadAd();
            return;
        }
        if (PermissionUtils.hasPermissions(getActivity())) {
            loadAd();
        }
    }

    @Override
    public void navigateByIntent() {
        super.navigateByIntent();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutWelcomFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the permission check, so preloading happens even when loading is deferred.
        AdPreloader.preload(getActivity(), "ad_splash", "ad_splash");
        checkSdkAndLoad();
    }

    public void loadAd() {
        SplashLoader loader = new SplashLoader();
        // Uses the binding made in onCreateView, so this must not run before the view exists; the
        // loader callback leads to navigateByIntent.
        loader.showSplash((AppCompatActivity) getActivity(), binding.splashContainer, () -> {
            goMain();
        });
    }

    public void goMain() {
        navigateByIntent();
    }

    @Override
    public void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onContentReady() {
        loadAd();
    }
}
