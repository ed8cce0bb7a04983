package com.valmelor.android.common.ad;

public class AdCodeIds {
    /** Placeholder ids for the ad SDK stand-in (no real ad account). */
    public static String appId = "demo_app_id";
    public static String splashCodeId = "demo_splash_id";
}
