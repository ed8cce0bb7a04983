/*
 * Wraps the private preferences file "large_read" for boolean flags; each getInstance makes a new
 * wrapper, but all of them use that same file through the application context.
 */
package com.ralterix.bc.largeread.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装，保存权限等开关状态。
 */
public class SPUtil {
    private final SharedPreferences preferences;

    private SPUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("large_read", Context.MODE_PRIVATE);
    }

    // SharedPreferences 由系统缓存，这里不再持有单例
    public static SPUtil getInstance(Context context) {
        return new SPUtil(context);
    }

    public SPUtil getPrefs() {
        return this;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putBoolean(key, value).apply();
    }
}
