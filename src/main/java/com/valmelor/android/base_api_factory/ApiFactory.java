package com.valmelor.android.base_api_factory;

import com.valmelor.android.base_api_interface.PrivacyDialog;
import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.core.state.AppState;

import java.util.HashMap;
import java.util.Map;

/**
 * What the host registers for the splash flow. The config holds the host's main screens ("main",
 * "main_norm"); applyConfig makes them the ones navigated to and marks the app initialised.
 */
public class ApiFactory {
    private static PrivacyDialog privacyDialog;
    private static final Map<String, Class<?>> config = new HashMap<>();
    private static Class<?> mainActivityClass;

    public static PrivacyDialog getPrivacyDialog() {
        return privacyDialog;
    }

    public static void setPrivacyDialog(PrivacyDialog dialog) {
        privacyDialog = dialog;
    }

    public static void setMainActivity(Class<?> cls) {
        config.put("main", cls);
    }

    public static void setMainNormActivity(Class<?> cls) {
        config.put("main_norm", cls);
    }

    public static Map<String, Class<?>> getConfig() {
        return config.isEmpty() ? null : config;
    }

    public static void applyConfig(Map<String, Class<?>> config) {
        Class<?> main = config.get("main");
        mainActivityClass = main != null ? main : config.get("main_norm");
        AppState.setInitialized(true);
    }

    public static Class<?> getMainActivityClass() {
        return mainActivityClass;
    }

    public static int getWallpaperResId() {
        return R.drawable.wallpaper_preview;
    }
}
