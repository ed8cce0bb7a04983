package com.valmelor.android.ad_api.init;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valmelor.android.common.AppGlobals;
import com.valmelor.android.common.ad.AdCodeIds;

public class AdSdkInitializer {

    /**
     * Sets up the ad SDK once, with the app id and the app's label.
     */
    public static void init() {
        if (TTAdSdk.isInitSuccess()) {
            return;
        }
        Context context = AppGlobals.getContext();
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(AdCodeIds.appId)
                .appName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())
                .build());
    }
}
