/*
 * Shows the privacy dialog while agreement is still needed, then shows a splash ad before
 * navigating on. showAd keeps the last requested choice, where true means show the ad.
 * requestSplashAd acts at once only below Android 6.0 or when permissions are held, and otherwise
 * leaves the choice for onContentReady. Once the ad ends, or the ad list turns out to be missing,
 * goNext calls navigateByIntent directly without updating showAd.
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

public class SunWelcomFragment extends ModuleBaseFragment {
    private static final String FRAGMENT_TAG = "AllSunFragment";
    private LayoutWelcomFragmentBinding binding;
    private PrivacyDialog privacyDialog;
    /**
     * Only ever set to true here, since onAgreementNotNeeded is the one caller of requestSplashAd
     * and it passes true.
     */
    private boolean showAd = true;

    /**
     * true shows the splash ad, false navigates on.
     */
    private void dispatchAd(boolean showAd) {
        if (showAd) {
            showSplashAd();
        } else {
            navigateByIntent();
        }
    }

    private void requestSplashAd(boolean showSplashAd) {
        // Stored before the permission check so onContentReady can replay a request that was
        // deferred for missing permissions.
        showAd = showSplashAd;
        // Below Android 6.0 (API 23) no runtime permission check applies, so the choice is acted
        // on at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dispatchAd(showSplashAd);
            return;
        }
        if (PermissionUtils.hasPermissions(getActivity())) {
            dispatchAd(showSplashAd);
        }
    }

    @Override
    public void navigateByIntent() {
        super.navigateByIntent();
    }


    public void showSplashAd() {
        try {
            // A null or empty ad list, or an exception while reading the config, skips the ad and
            // moves on.
            if (NAdConfig.getInstance().getAdList() == null
                    || NAdConfig.getInstance().getAdList().size() == 0) {
                goNext();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            goNext();
            return;
        }
        SplashLoader loader = new SplashLoader();
        // The loader draws into splashContainer from the binding made in onCreateView, and its
        // callback moves on through goNext.
        loader.showSplash((AppCompatActivity) getActivity(), binding.splashContainer, () -> {
            goNext();
        });
    }

    public void goNext() {
        navigateByIntent();
    }

    public void onAgreementNotNeeded() {
        requestSplashAd(true);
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
                // Without a registered dialog the agreement cannot be shown, so the screen moves
                // on with no ad.
                navigateByIntent();
                return;
            }
            privacyDialog.mShow(getChildFragmentManager(), "privice", new PrivacyDialog.OnActionListener() {
                @Override
                public void onCancel() {
                    EventTracker.onEvent("user_agreement_pop_click_no");
                    if (getActivity() != null) {
                        // Declining closes the activity rather than continuing. The null check
                        // covers a detached fragment.
                        getActivity().finish();
                    }
                }

                @Override
                public void onConfirm() {
                    // Confirming records both the plain and the full acceptance, then dismisses
                    // the dialog, stores agreement and requests the ad.
                    ConsentRecorder.recordAccepted(AppContextHolder.get());
                    ConsentRecorder.recordAcceptedAll(AppContextHolder.get());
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
        // Replays the last stored choice, which defaults to true and so shows the splash ad.
        dispatchAd(showAd);
    }
}
