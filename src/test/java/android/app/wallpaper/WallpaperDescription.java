package android.app.wallpaper;

/**
 * Stand-in for the SDK 36 class android.app.wallpaper.WallpaperDescription (tests only): Robolectric
 * 4.18.1's ShadowWallpaperManager names it in its methods, and the SDK 35 android-all lacks it, so
 * without it WallpaperManager cannot load. Never used.
 */
public final class WallpaperDescription {
}
