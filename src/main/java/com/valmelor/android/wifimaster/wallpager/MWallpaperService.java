/*
 * Live wallpaper service whose engine draws one still image each time the wallpaper becomes
 * visible. The image comes from WallpaperHelper: the app's resource picture in preview mode,
 * otherwise the device's launcher wallpaper. It is drawn at the top-left corner, or the canvas is
 * filled with transparent when no bitmap is available. Becoming visible and surface teardown also
 * report analytics events, while the remaining engine callbacks only delegate to the base class.
 */
package com.valmelor.android.wifimaster.wallpager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.valmelor.android.base_api.stat.StatEvents;
import com.valmelor.android.track.EventTracker;
import com.valmelor.android.track.TrackExtras;

public class MWallpaperService extends WallpaperService {


    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    class WallpaperEngine extends Engine {
        WallpaperEngine() {
        }

        @Override
        public SurfaceHolder getSurfaceHolder() {
            return super.getSurfaceHolder();
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            Log.e("MWallpaperService", "onSurfaceCreated");
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Surface teardown is reported under the "wallpaper_page_back_click" event name.
            StatEvents.onEvent("wallpaper_page_back_click");
            Log.e("MWallpaperService", "onSurfaceDestroyed");
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            Log.e("MWallpaperService", "onVisibilityChanged visible = " + visible);


            // Only the change to visible draws a frame; hiding just logs.
            if (visible) {

                // Any failure in reporting, loading or drawing is swallowed, and the surface is
                // left as it was.
                try {
                    StatEvents.onEvent("wallpaper_page_show");
                    EventTracker.track(
                            "wallpaper_page_show",
                            TrackExtras.defaults()
                    );
                    // isPreview picks the source: true uses the app's resource image, false the
                    // launcher wallpaper; both come back already scaled to screen width and real
                    // screen height.
                    Bitmap bitmap = WallpaperHelper.getWallpaperBitmap(isPreview());
                    SurfaceHolder holder = getSurfaceHolder();
                    // lockCanvas can return null when the surface is not ready, and this frame is
                    // then skipped; every successful lock is paired with unlockCanvasAndPost,
                    // which releases the surface and shows the frame.
                    Canvas canvas = holder.lockCanvas();
                    if (canvas != null) {
                        if (bitmap != null) {
                            canvas.drawBitmap(bitmap, 0, 0, new Paint());
                        } else {
                            canvas.drawColor(Color.TRANSPARENT);
                        }
                        holder.unlockCanvasAndPost(canvas);
                    }
                } catch (Exception e) {

                }
            }

        }
    }
}
