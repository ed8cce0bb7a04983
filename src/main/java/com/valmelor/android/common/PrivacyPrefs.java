/*
 * Stores the privacy agreement as one boolean in app-private preferences. The preferences are
 * reached on each call through AppGlobals' application, so AppGlobals.init must have run first.
 */
package com.valmelor.android.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the user agreed to the privacy protocol, stored in SharedPreferences "privacy_prefs".
 */
public class PrivacyPrefs {
    private static final PrivacyPrefs INSTANCE = new PrivacyPrefs();
    private static final String KEY_AGREED = "agreed";

    public static PrivacyPrefs getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppGlobals.getContext().getSharedPreferences("privacy_prefs", Context.MODE_PRIVATE);
    }

    public boolean needsAgreement() {
        // A missing key reads as false, so a fresh install needs agreement.
        return !prefs().getBoolean(KEY_AGREED, false);
    }

    public void setAgreed() {
        // apply updates the in-memory preferences at once, so needsAgreement returns false right
        // after this call while the disk write finishes later.
        prefs().edit().putBoolean(KEY_AGREED, true).apply();
    }
}
