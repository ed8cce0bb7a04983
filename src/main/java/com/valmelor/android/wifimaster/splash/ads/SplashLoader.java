/*
 * Shows the splash ad in one of two ways, chosen by an MMKV flag that defaults to true. On the
 * first run it initializes the ad SDK, loads a splash ad sized to the screen in dp, adds its view
 * to the given container and reports request, fill and show events. The flag is cleared right
 * after the load starts, so later runs take the second path. Later runs hand the activity, the
 * "in_splash" placement and the container to an AutoConfigAdViewScope tied to the activity
 * lifecycle. In both paths the caller's FinishCallback is how control leaves the splash, and every
 * call to it is guarded by a null check.
 */
package com.valmelor.android.wifimaster.splash.ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valmelor.android.ad_api.init.AdSdkInitializer;
import com.valmelor.android.api_tj.ad_tj.ADTJ;
import com.valmelor.android.base_api_bean.NATAdInfo;
import com.valmelor.android.common.ScreenSize;
import com.valmelor.android.common.ad.AdCodeIds;
import com.valmelor.android.wifimaster.outlive.scope.AdScope;
import com.valmelor.android.wifimaster.outlive.scope.AdScopeParams;
import com.valmelor.android.wifimaster.outlive.view.AdViewCallback;
import com.valmelor.android.wifimaster.outlive.view.AutoConfigAdViewScope;
import com.tencent.mmkv.MMKV;

import java.util.UUID;

import timber.log.Timber;

/**
 * 功能描述:开屏广告策略方式
 */
public class SplashLoader {

    private static final String FIRST_SPLASH_TIMEOUT_KEY = "FirstSplashAdFixTimeOut";

    /**
     * Returns true until markFirstLoadDone has stored false under the same key; a missing key
     * reads as true, so a fresh install counts as a first load.
     */
    public static boolean isFirstLoad(){
        // 首次展示逻辑
        return MMKV.defaultMMKV().decodeBool("splash:setfisrtload",true);
    }

    public static void markFirstLoadDone(){
        MMKV.defaultMMKV().encode("splash:setfisrtload",false);
    }

    /**
     * On the first-load path the loaded ad view is added to container, so container is expected to
     * be non-null there; callback may be null and is then skipped.
     */
    public void showSplash(AppCompatActivity activity,
                                 final ViewGroup container, final FinishCallback callback){

        if(isFirstLoad()){
            // 首次点亮，走指定开屏广告逻辑
            AdSdkInitializer.init();
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
            Timber.tag(
                    "third-sdk"
            ).d(
                    "TTAdSdk FISRT_SPLASH  = " + AdCodeIds.splashCodeId
            );
            // 加载开屏广告
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdCodeIds.splashCodeId)//广告位ID
                    .setExpressViewAcceptedSize(
                            ScreenSize.getWidthDp(activity),
                            ScreenSize.getHeightDp(activity)
                    ) //期望模板广告view的size,单位dp
                    .build();
            // The request is reported under its own random id; the fill and show events below use
            // a second, separate id created when the ad loads.
            ADTJ.onAdReq(UUID.randomUUID().toString(),"splash",null);
            adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    if(callback != null){
                        callback.finish();
                    }
                }

                @Override
                public void onTimeout() {
                    if(callback != null){
                        callback.finish();
                    }
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                    // This one id is shared by the fill event and the later show event of the same
                    // ad.
                    String reqId = UUID.randomUUID().toString();
                    ADTJ.onAdFull(reqId,"splash",null);
                    if(ttSplashAd != null){
                        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {

                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                ADTJ.onAdShow(reqId,"splash",new NATAdInfo("",AdCodeIds.splashCodeId,"",0));
                            }

                            @Override
                            public void onAdSkip() {
                                if(callback != null){
                                    callback.finish();
                                }
                            }

                            @Override
                            public void onAdTimeOver() {
                                if(callback != null){
                                    callback.finish();
                                }
                            }
                        });
                        View splashView = ttSplashAd.getSplashView();
                        if (splashView != null ) {
                            // Removing the view first keeps addView from throwing when the same
                            // view is already a child of this container.
                            container.removeView(splashView);
                            container.addView(splashView);
                        } else {
                            if(callback != null){
                                callback.finish();
                            }
                        }
                    } else {
                        if(callback != null){
                            callback.finish();
                        }
                    }
                }
            }, 5000);

            // The container is made visible synchronously, before any ad has loaded, because the
            // load only completes later in the listener.
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
            // The flag is cleared as soon as the load starts, not when an ad shows, so a first-run
            // ad that errors or times out is not retried on the next launch.
            markFirstLoadDone();
        } else {

            // 普通展示的开屏广告
            if (activity == null) {
                if (callback != null) {
                    callback.finish();
                }
                return;
            }

            AdScope adScope = new AutoConfigAdViewScope();
            AdScopeParams adParams = new AdScopeParams();
            adParams.setActivity(activity);
            adParams.setPlacement("in_splash");
            adParams.setContainer(container);
            // Only onComplete ends the splash; the loading hooks and toNextAndFinish are left
            // empty.
            adScope.start(adParams, new AdViewCallback() {
                @Override
                public void showLoading() {
                }

                @Override
                public void hideLoading() {
                }

                @Override
                public void onComplete() {
                    if (callback != null) {
                        callback.finish();
                    }
                }

                @Override
                public void toNextAndFinish() {

                }
            });

            // addObserver requires AdScope to be a LifecycleObserver, so the scope receives the
            // activity's lifecycle events from here on.
            activity.getLifecycle().addObserver(adScope);
        }

    }

    /**
     * Implemented by the caller to leave the splash screen; any of the ad outcomes above may
     * invoke it.
     */
    public interface FinishCallback {
        void finish();
    }
}
