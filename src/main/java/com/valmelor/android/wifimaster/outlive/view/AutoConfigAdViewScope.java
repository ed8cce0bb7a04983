/*
 * Loads a splash ad for one placement through the ad SDK and shows it in the given container,
 * reporting to the host through AdViewCallback. start looks the placement up, initializes the SDK,
 * builds an ad slot sized to the full screen in dp, and loads with a timeout. Every ending path
 * goes through complete, which the done flag makes one-shot. The scope never registers itself with
 * a lifecycle, so the host must add it as an observer for the destroy cleanup in onStateChanged to
 * run.
 */
package com.valmelor.android.wifimaster.outlive.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valmelor.android.ad_api.init.AdSdkInitializer;
import com.valmelor.android.ad_api_new.adconfig.NAdConfig;
import com.valmelor.android.base_api_bean.NATAdInfo;
import com.valmelor.android.common.ScreenSize;
import com.valmelor.android.wifimaster.outlive.scope.AdScope;
import com.valmelor.android.wifimaster.outlive.scope.AdScopeParams;

/**
 * Shows the splash ad configured for the placement (NAdConfig) in the container. onComplete comes
 * once: on skip, time over, error, timeout or a placement without an ad; never after destroy.
 */
public class AutoConfigAdViewScope implements AdScope {
    /**
     * Passed as the last argument to loadSplashAd, its 5 s timeout.
     */
    private static final int LOAD_TIMEOUT_MS = 5000;
    private AdViewCallback callback;
    private ViewGroup container;
    private View splashView;
    /**
     * Set when the host is told to move on or when the activity is destroyed; after that no
     * callback reaches the host.
     */
    private boolean done;

    @Override
    public void start(AdScopeParams params, AdViewCallback callback) {
        this.callback = callback;
        this.container = params.getContainer();
        // Loading shows first, so even the no-ad path pairs it with the hideLoading in complete.
        callback.showLoading();
        NATAdInfo info = NAdConfig.getInstance().find(params.getPlacement());
        if (info == null) {
            complete();
            return;
        }
        // Only placements that have a configured ad initialize the SDK.
        AdSdkInitializer.init();
        AppCompatActivity activity = params.getActivity();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(info.getCodeId())
                .setExpressViewAcceptedSize(ScreenSize.getWidthDp(activity), ScreenSize.getHeightDp(activity))
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                complete();
            }

            @Override
            public void onTimeout() {
                complete();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A load that arrives after destroy or an earlier ending, or an ad without a view,
                // only completes; complete itself does nothing once done is set.
                if (done || ad == null || ad.getSplashView() == null) {
                    complete();
                    return;
                }
                // The ad is about to be visible, so the loading indicator goes; complete calls
                // hideLoading again later, on skip or time over.
                callback.hideLoading();
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        complete();
                    }

                    @Override
                    public void onAdTimeOver() {
                        complete();
                    }
                });
                splashView = ad.getSplashView();
                // The view stays in the container after skip or time over; only ON_DESTROY removes
                // it.
                container.addView(splashView);
                container.setVisibility(View.VISIBLE);
            }
        }, LOAD_TIMEOUT_MS);
    }

    private void complete() {
        if (done) {
            return;
        }
        done = true;
        callback.hideLoading();
        callback.onComplete();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Setting done first turns any later SDK callback into a no-op. Removing the observer
        // stops further lifecycle events from reaching this scope.
        if (event == Lifecycle.Event.ON_DESTROY) {
            done = true;
            if (splashView != null) {
                container.removeView(splashView);
            }
            source.getLifecycle().removeObserver(this);
        }
    }
}
