/*
 * Reads, scales and caches wallpaper bitmaps for the live wallpaper service and opens the system
 * live wallpaper picker for it. Two static caches hold the decoded app resource image and the
 * launcher wallpaper scaled to screen width and real screen height. getWallpaperBitmap chooses
 * between them by preview mode. Reading the launcher wallpaper needs READ_EXTERNAL_STORAGE and
 * yields null without it. ensureLiveWallpaper checks the feature flag and, when the app's service
 * is not the current live wallpaper, starts the picker with a request code that the calling
 * activity's result handler can match.
 */
package com.valmelor.android.wifimaster.wallpager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.valmelor.android.base_api.stat.StatReporter;
import com.valmelor.android.base_api_factory.ApiFactory;
import com.valmelor.android.common.AppGlobals;
import com.valmelor.android.common.config.FeatureConfig;
import com.valmelor.android.core.device.RomUtils;

import java.util.List;

/**
 * 功能描述： 壁纸操作相关工具类
 */

public class WallpaperHelper {
    private static String TAG = "MWallPager";
    /**
     * Decoded once from the resource id and kept unscaled; each preview call scales a new copy
     * from it.
     */
    private static Bitmap cachedResourceBitmap;//预览壁纸
    /**
     * Filled by getLauncherBackground or loadSystemWallpaper; once set, getLauncherBackground
     * returns it without reading the system again.
     */
    private static Bitmap cachedLauncherBitmap;//系统壁纸
    /**
     * Passed to startActivityForResult in openLiveWallpaperPicker, so the activity's
     * onActivityResult can recognise the picker's return.
     */
    public static final int REQUEST_CODE_LIVE_WALLPAPER = 10;

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int.
     */
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;//1天

    //TODO 当壁纸更新后要将该方法返回的bitmap重置
    public static Bitmap getLauncherBackground() {
        // A cache hit skips both the permission check and the stat event below.
        if (cachedLauncherBitmap != null) {
            return cachedLauncherBitmap;
        }

        // The event is sent on every call that misses the cache, including calls that then return
        // null.
        StatReporter.onEvent("wallpaper_page_set_success");

        try {
            final WallpaperManager manager = WallpaperManager.getInstance(
                    AppGlobals.getContext()
            );
            // Without the permission the cache stays empty, so the next call tries again.
            if (ContextCompat.checkSelfPermission(
                    AppGlobals.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            final @SuppressLint("MissingPermission") Drawable wallpaper = manager.getDrawable();
            // Only bitmap-backed wallpapers are scaled and cached; any other drawable falls
            // through to null.
            if (wallpaper instanceof BitmapDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                final Bitmap bitmap = ((BitmapDrawable) wallpaper).getBitmap();
                cachedLauncherBitmap = Bitmap
                        .createScaledBitmap(bitmap,
                                DisplayUtils.getScreenWidth(AppGlobals.getContext()),
                                DisplayUtils.getRealScreenHeight(AppGlobals.getContext()),
                                true);
                return cachedLauncherBitmap;
            }
        } catch (Exception | Error e) {
            String msg = "getLauncherBg -> error : " + e.getMessage();
            Log.e("MWallpaperService", msg);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true whenever the feature is enabled, whether or not the picker was opened or the
     * user went on to choose this wallpaper; false means the feature is off.
     */
    public static boolean ensureLiveWallpaper(Activity context) {
        if(!FeatureConfig.wallpaperEnabled){
            return false;
        }
        if (!isLiveWallpaperSet(context)) {
            openLiveWallpaperPicker(context);
        }
        return true;
    }


    /**
     * In preview mode, the resource is decoded once and cached, and a new scaled copy is made on
     * each call. Otherwise, or when no resource bitmap could be had, this defers to the cached
     * launcher wallpaper.
     */
    public static Bitmap getWallpaperBitmap(boolean isPreview) {
        // A resource id of 0 skips decoding, and a failed decode leaves the cache null, so the
        // next preview call tries the decode again.
        if (isPreview) {
            if (cachedResourceBitmap == null) {
                int selDrawableId = ApiFactory.getWallpaperResId();
                if (selDrawableId != 0) {
                    cachedResourceBitmap = BitmapFactory.decodeResource(
                            AppGlobals.getContext().getApplicationContext().getResources(),
                            selDrawableId
                    );
                }
            }
            if (cachedResourceBitmap != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return Bitmap.createScaledBitmap(cachedResourceBitmap,
                        DisplayUtils.getScreenWidth(AppGlobals.getContext()),
                        DisplayUtils.getRealScreenHeight(AppGlobals.getContext()),
                        true);
            }
        }
        return getLauncherBackground();
    }


    /**
     * Unlike getLauncherBackground, this always reads the system wallpaper and on success replaces
     * the shared cache, so later getLauncherBackground calls return this newer copy.
     */
    public static Bitmap loadSystemWallpaper() {
        try {
            final WallpaperManager manager = WallpaperManager.getInstance(
                    AppGlobals.getContext()
            );
            if (ContextCompat.checkSelfPermission(
                    AppGlobals.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            final @SuppressLint("MissingPermission") Drawable wallpaper = manager.getDrawable();
            if (wallpaper instanceof BitmapDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                final Bitmap bitmap = ((BitmapDrawable) wallpaper).getBitmap();
                cachedLauncherBitmap = Bitmap
                        .createScaledBitmap(bitmap,
                                DisplayUtils.getScreenWidth(AppGlobals.getContext()),
                                DisplayUtils.getRealScreenHeight(AppGlobals.getContext()),
                                true);
                return cachedLauncherBitmap;
            }
        } catch (Exception | Error e) {
            String msg = "getLauncherBg -> error : " + e.getMessage();
            Log.e("MWallpaperService", msg);
            e.printStackTrace();
        }
        return null;
    }

    public static void openLiveWallpaperPicker(Activity context) {
        try {
            // The component extra names this app's service, so the picker opens on it directly.
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(context, MWallpaperService.class)
            );
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // This applies only on custom ROMs as reported by RomUtils; elsewhere the intent stays
            // implicit and the system resolves it.
            if (RomUtils.isCustomRom() && list.size() > 1) {
                // 有多个可选的壁纸预览器时，指定使用第二个
                ResolveInfo resolveInfo = list.get(1);
                intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            }
            // Any failure here, including no activity able to handle the intent, is printed and
            // swallowed.
            context.startActivityForResult(intent, REQUEST_CODE_LIVE_WALLPAPER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * True only when the current wallpaper is a live one run by MWallpaperService; a static
     * wallpaper, for which no info is returned, ends in the exception handler and yields false
     * like any other error.
     */
    public static boolean isLiveWallpaperSet(Context context) {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
            String serviceName = wallpaperInfo.getServiceName();
            return (wallpaperInfo != null && MWallpaperService.class.getName().equals(serviceName));
        } catch (Exception e) {
            // 处理异常
            e.printStackTrace();
        }
        return false;
    }


}
