package com.valmelor.android.common;

import android.content.Context;

/**
 * Hands on to AppGlobals, which holds the application.
 */
public class AppContextHolder {

    public static Context get() {
        return AppGlobals.getContext();
    }
}
