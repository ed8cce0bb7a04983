package com.valmelor.android.common.config;

public class FeatureConfig {
    /** The live wallpaper feature (WallpaperHelper.ensureLiveWallpaper). */
    public static boolean wallpaperEnabled = true;
}
