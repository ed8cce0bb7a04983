package com.valmelor.android.core.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the consent answer in SharedPreferences "consent_prefs": "accepted" (at least the basic
 * consent) and "accepted_all". A denial clears both.
 */
public class ConsentRecorder {
    static final String KEY_ACCEPTED = "accepted";
    static final String KEY_ACCEPTED_ALL = "accepted_all";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE);
    }

    public static void recordAccepted(Context context) {
        prefs(context).edit().putBoolean(KEY_ACCEPTED, true).apply();
    }

    public static void recordAcceptedAll(Context context) {
        prefs(context).edit().putBoolean(KEY_ACCEPTED_ALL, true).apply();
    }

    public static void recordDenied(Context context) {
        prefs(context).edit().putBoolean(KEY_ACCEPTED, false).putBoolean(KEY_ACCEPTED_ALL, false).apply();
    }
}
