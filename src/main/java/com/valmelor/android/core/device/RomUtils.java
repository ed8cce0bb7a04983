/*
 * Tells vendor-skinned builds from others by matching the lowercased manufacturer against a fixed
 * list of vendor names.
 */
package com.valmelor.android.core.device;

import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class RomUtils {
    private static final List<String> CUSTOM_ROM_VENDORS = Arrays.asList(
            "xiaomi", "huawei", "honor", "oppo", "vivo", "meizu", "oneplus", "realme");

    /**
     * True on a vendor ROM (by Build.MANUFACTURER).
     */
    public static boolean isCustomRom() {
        // Locale.ROOT keeps the lowercasing independent of the device language, so "HUAWEI"
        // matches "huawei". A null manufacturer gives false.
        return Build.MANUFACTURER != null
                && CUSTOM_ROM_VENDORS.contains(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }
}
