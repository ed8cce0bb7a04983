/*
 * Shows the privacy dialog while agreement is still needed, then runs the splash ad once and
 * navigates on. skipAd records the last request: false means show the ad, true means move on.
 * requestSplashAd acts at once only when runtime permissions do not apply or are held; otherwise
 * onContentReady replays the stored choice. Both the end of the ad and a missing ad list route
 * through startMainPage, which requests with skipAd true, so a later replay navigates instead of
 * showing the ad again.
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

import com.valmelor.android.ad_api_new.adconfig.NAdConfig;
import com.valmelor.android.base_api.analytics.EventTracker;
import com.valmelor.android.base_api_factory.ApiFactory;
import com.valmelor.android.base_api_interface.PrivacyDialog;
import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.base_api_keep.databinding.LayoutWelcomFragmentBinding;
import com.valmelor.android.common.AppContextHolder;
import com.valmelor.android.common.PrivacyPrefs;
import com.valmelor.android.core.consent.ConsentRecorder;
import com.valmelor.android.core.util.PermissionUtils;

public class PrivacyAdFragment extends ModuleBaseFragment {
    private static final String FRAGMENT_TAG = "AllSHFragment";
    private LayoutWelcomFragmentBinding binding;
    private PrivacyDialog privacyDialog;
    /**
     * Defaults to true, so an onContentReady before any request navigates without an ad.
     */
    private boolean skipAd = true;

    private void dispatchAd(boolean skipAd) {
        if (skipAd) {
            navigateByIntent();
        } else {
            showSplashAd();
        }
    }

    private void requestSplashAd(boolean skipAd) {
        // Stored before the permission check so that onContentReady can replay a deferred request.
        this.skipAd = skipAd;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dispatchAd(skipAd);
            return;
        }
        if (PermissionUtils.hasPermissions(getActivity())) {
            dispatchAd(skipAd);
        }
    }

    @Override
    public void navigateByIntent() {
        super.navigateByIntent();
    }


    public void showSplashAd() {
        try {
            // A null or empty ad list, or an exception while reading it, skips the ad but still
            // goes through startMainPage.
            if (NAdConfig.getInstance().getAdList() == null
                    || NAdConfig.getInstance().getAdList().size() == 0) {
                startMainPage();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            startMainPage();
            return;
        }
        SplashLoader loader = new SplashLoader();
        loader.showSplash((AppCompatActivity) getActivity(), binding.splashContainer, () -> {
            startMainPage();
        });
    }

    public void startMainPage() {
        // For example, after agreement, requestSplashAd(false) with permissions held shows the ad.
        // When the ad ends, this calls requestSplashAd(true), which navigates.
        requestSplashAd(true);
    }

    public void onAgreementNotNeeded() {
        requestSplashAd(false);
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
        boolean needAgreement = PrivacyPrefs.getInstance().needsAgreement();
        if (needAgreement) {
            privacyDialog = ApiFactory.getPrivacyDialog();
            if (privacyDialog == null) {
                // With no registered dialog the agreement cannot be asked, so the screen moves on
                // directly and skips the ad.
                navigateByIntent();
                return;
            }
            privacyDialog.mShow(getChildFragmentManager(), "privice", new PrivacyDialog.OnActionListener() {
                @Override
                public void onCancel() {
                    EventTracker.onEvent("user_agreement_pop_click_no");
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }

                @Override
                public void onConfirm() {
                    // Confirming records only the plain acceptance, then dismisses the dialog,
                    // stores agreement and requests the ad.
                    ConsentRecorder.recordAccepted(AppContextHolder.get());
                    privacyDialog.diss();
                    PrivacyPrefs.getInstance().setAgreed();
                    onAgreementNotNeeded();
                }
            });
            EventTracker.onEvent("user_agreement_pop_show");
        } else {
            onAgreementNotNeeded();
        }
    }

    @Override
    public void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onContentReady() {
        dispatchAd(skipAd);
    }
}
