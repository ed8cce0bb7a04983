/*
 * Runs the first-launch privacy flow, then decides between a splash ad and moving straight on. On
 * view creation it either shows the privacy dialog registered in ApiFactory or, if agreement was
 * already given, goes directly to the consent request; both paths meet in showAgreement. Each
 * consent answer is recorded, checkAndShowAd shows an ad only under full or partial consent, and
 * network monitoring is restarted. A missing dialog, no consent, an empty or failing ad config,
 * and the loader's completion callback all end in navigateByIntent.
 */
package com.valmelor.android.wifimaster.splash.ads;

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
import com.valmelor.android.base_api_keep.BaseApplication;
import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.base_api_keep.databinding.LayoutWelcomFragmentBinding;
import com.valmelor.android.common.AppContextHolder;
import com.valmelor.android.common.NetSourceMonitor;
import com.valmelor.android.common.PrivacyPrefs;
import com.valmelor.android.common.config.AuditConfig;
import com.valmelor.android.core.consent.ConsentRecorder;
import com.valmelor.android.core.consent.ConsentRequest;
import com.ss.aa.utils.CheckUtils;

public class OppoWelcomFragment extends ModuleBaseFragment {
    private static final String FRAGMENT_TAG = "OppoFragment";
    private LayoutWelcomFragmentBinding binding;
    private PrivacyDialog privacyDialog;

    /**
     * retryAd and retryAfterPrivacy both lead to checkAndShowAd, which decides from the stored
     * consent state.
     */
    private void retryAd() {
        checkAndShowAd();
    }

    /**
     * Restarts network monitoring after the consent step, in the same way as the activity's
     * onResume.
     */
    private void syncNetState() {
        if (BaseApplication.Companion.isMonitorEnabled()) {
            NetSourceMonitor.start(BaseApplication.fromNet);
        }
    }

    private void retryAfterPrivacy() {
        checkAndShowAd();
    }

    @Override
    public void navigateByIntent() {
        super.navigateByIntent();

    }

    public void showAgreement(String source) {
        // Use the audit source when the check fails and audit is not approved
        if (!CheckUtils.check(AppContextHolder.get()) && !AuditConfig.approved) {
            source = "client_audit";
        }
        ConsentRequest dialog = new ConsentRequest();
        dialog.request(source, new ConsentRequest.Callback() {
            @Override
            public void onDismiss() {
                // Dismissing without a choice skips the ad check and moves straight on.
                navigateByIntent();
            }

            @Override
            public void onDenied() {
                ConsentRecorder.recordDenied(AppContextHolder.get());
                // Denial still goes through checkAndShowAd, so whatever consent state is stored at
                // that point decides.
                retryAfterPrivacy();
                syncNetState();
            }

            @Override
            public void onAcceptedAll() {
                ConsentRecorder.recordAccepted(AppContextHolder.get());
                // Accepting all records both the plain and the full acceptance.
                ConsentRecorder.recordAcceptedAll(AppContextHolder.get());
                retryAd();
                syncNetState();
            }

            @Override
            public void onAccepted() {
                ConsentRecorder.recordAccepted(AppContextHolder.get());
                retryAd();
                syncNetState();
            }
        });
    }

    public void checkAndShowAd() {
        // Full or partial consent is enough for the ad. With neither, the ad step is skipped.
        if (ConsentRequest.isAccepted()
                || ConsentRequest.isPartiallyAccepted()) {
            showSplashAd();
        } else {
            navigateByIntent();
        }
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
            // Without a registered dialog the agreement cannot be asked, so the screen moves on.
            // The activity registers one only when showView() is true.
            if (privacyDialog == null) {
                navigateByIntent();
                return;
            }
            privacyDialog.mShow(getChildFragmentManager(), "privice", new PrivacyDialog.OnActionListener() {
                @Override
                public void onCancel() {
                    EventTracker.trackStep("welcom_dialog_click_unconfirm");
                    EventTracker.onEvent("user_agreement_pop_click_no");
                    if (getActivity() != null) {
                        // Declining the agreement closes the activity instead of continuing. The
                        // null check covers a fragment that is already detached.
                        getActivity().finish();
                    }
                }

                @Override
                public void onConfirm() {
                    EventTracker.trackStep("welcom_dialog_click_confirm");
                    privacyDialog.diss();
                    // Agreement is stored before the consent request, which is then asked with the
                    // first-launch source.
                    PrivacyPrefs.getInstance().setAgreed();
                    showAgreement("from_welcom_first");
                }
            });
            EventTracker.trackStep("welcom_dialog_show");
            EventTracker.onEvent("user_agreement_pop_show");
        } else {
            showAgreement("from_welcom_later");
        }
    }


    public void showSplashAd() {
        EventTracker.trackStep("pre_show_spash");
        try {
            // A null or empty ad list means there is nothing to show. The lookup sits in a try
            // block because reading the config may throw, and both cases move on with their own
            // tracking step.
            if (NAdConfig.getInstance().getAdList() == null
                    || NAdConfig.getInstance().getAdList().size() == 0) {
                navigateByIntent();
                EventTracker.trackStep("pre_show_spash_ad_null");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker.trackStep("pre_show_spash_ad_exe");
            navigateByIntent();

            return;
        }
        EventTracker.trackStep("pre_show_spash_toshow");
        SplashLoader loader = new SplashLoader();
        // The loader draws into splashContainer from the binding made in onCreateView, and its
        // callback navigates on.
        loader.showSplash((AppCompatActivity) getActivity(), binding.splashContainer, () -> {
            navigateByIntent();
        });
    }

    @Override
    public void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onContentReady() {
        checkAndShowAd();
    }
}
