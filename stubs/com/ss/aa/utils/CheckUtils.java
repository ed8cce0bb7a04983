// Stand-in for the device-check utility: tells a real device (true) from an emulator or
// Robolectric build (false) by the Build fields.
package com.ss.aa.utils;

import android.content.Context;
import android.os.Build;

public final class CheckUtils {
    private CheckUtils() {
    }

    public static boolean check(Context context) {
        String fingerprint = String.valueOf(Build.FINGERPRINT).toLowerCase();
        String model = String.valueOf(Build.MODEL).toLowerCase();
        String product = String.valueOf(Build.PRODUCT).toLowerCase();
        String hardware = String.valueOf(Build.HARDWARE).toLowerCase();
        boolean emulator = fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("robolectric") || fingerprint.contains("emulator")
                || model.contains("sdk") || model.contains("emulator") || model.contains("robolectric")
                || product.contains("sdk") || product.contains("emulator") || product.contains("simulator")
                || hardware.equals("goldfish") || hardware.equals("ranchu")
                || String.valueOf(Build.MANUFACTURER).contains("Genymotion")
                || (Build.BRAND != null && Build.BRAND.startsWith("generic")
                        && Build.DEVICE != null && Build.DEVICE.startsWith("generic"));
        return !emulator;
    }
}
