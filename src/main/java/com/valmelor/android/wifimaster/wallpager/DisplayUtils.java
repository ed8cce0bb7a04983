/*
 * Converts between dp and px and reads screen size and density from a Context's display metrics,
 * returning 0 when the context is null or the value cannot be read.
 */
package com.valmelor.android.wifimaster.wallpager;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

public class DisplayUtils {
    /**
     * 将dp转为px
     * @param context
     * @param dp
     * @return
     */
    public static int dpToPx(Context context, float dp){
        if(context == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }

    /**
     * dp = round(px / density); for example, 100 px at density 3.0 gives 33.33, rounded to 33, so
     * converting back yields 99 px, not 100.
     */
    public static int pxToDp(Context context, float px){
        if(context == null){
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(px / scale);
    }

    public static int getDensityDpi(Context context) {
        if(context == null){
            return 0;
        }
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Height in px from the resources' display metrics; any exception is printed and 0 is
     * returned.
     */
    public static int getScreenHeight(Context context){
        if(context == null){
            return 0;
        }
        int screenHeight = 0;
        try{
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm != null){
                screenHeight = dm.heightPixels;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return screenHeight;
    }

    /**
     * Width in px from the resources' display metrics, with the same zero fallback as
     * getScreenHeight.
     */
    public static int getScreenWidth(Context context){
        if(context == null){
            return 0;
        }
        int screenWidth = 0;
        try{
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm != null){
                screenWidth = dm.widthPixels;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return screenWidth;
    }

    /**
     * 功能描述 真实屏幕高度（此方法获取的是包含虚拟按键栏在内的全屏高度）
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getRealScreenHeight(Context context){
        // Below API 17 the metrics stay unfilled, so 0 is returned; a null context or any other
        // exception is swallowed by the empty catch, also giving 0.
        int result = 0;
        try{
            WindowManager windowManager =(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if(windowManager != null){
                DisplayMetrics dm = new DisplayMetrics();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                    windowManager.getDefaultDisplay().getRealMetrics(dm);
                }
                result = dm.heightPixels;
            }
        }catch (Exception e){
        }
        return result;
    }
}
