package com.valmelor.android.ad_api;

import android.app.Activity;

import com.valmelor.android.ad_api.init.AdSdkInitializer;
import com.valmelor.android.common.LogUtil;

public class AdPreloader {

    /**
     * Gets the ad SDK ready ahead of the load (the stand-in SDK keeps no ad cache).
     */
    public static void preload(Activity activity, String placement, String scene) {
        AdSdkInitializer.init();
        LogUtil.log("AdPreloader", "preload " + placement + " / " + scene);
    }
}
