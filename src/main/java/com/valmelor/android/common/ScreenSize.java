/*
 * Converts the display's pixel size to dp by dividing by the density of the context's resources.
 */
package com.valmelor.android.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen size in dp.
 */
public class ScreenSize {

    public static float getWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // On a 720-pixel-wide xhdpi screen, density 2.0, this gives 360 dp.
        return dm.widthPixels / dm.density;
    }

    public static float getHeightDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels / dm.density;
    }
}
