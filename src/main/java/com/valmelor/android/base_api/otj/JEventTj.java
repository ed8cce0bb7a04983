package com.valmelor.android.base_api.otj;

import android.util.Log;

import java.util.UUID;

/**
 * The one event sink: every tracker hands its events here and they go to Logcat under the tag
 * "JEventTj" as "<kind>: <event> <detail>".
 */
public class JEventTj {
    private static final String TAG = "JEventTj";

    public static String randomUniId() {
        return UUID.randomUUID().toString();
    }

    public static void onEvent(String kind, String event, String detail) {
        Log.i(TAG, kind + ": " + event + (detail == null ? "" : " " + detail));
    }
}
