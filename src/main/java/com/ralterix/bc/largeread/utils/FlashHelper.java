/*
 * Drives the torch through a camera it opens on demand and releases whenever the light goes off.
 * SOS playback is a Runnable that reposts itself on the main looper: step indexes the duration
 * table, even steps light and odd steps darken, and total bounds the run. All state is static and
 * shared by every caller.
 */
package com.ralterix.bc.largeread.utils;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 闪光灯：通过 android.hardware.Camera 打开/关闭手电筒，以及 SOS 信号（... --- ...）。
 */
public class FlashHelper {
    private static final String TAG = "FlashHelper";
    /** 亮、灭交替的时长（毫秒）：S 三短、O 三长、S 三短，最后是一组之间的间隔 */
    private static final int[] SOS = {200, 200, 200, 200, 200, 600, 600, 200, 600, 200, 600, 600,
            200, 200, 200, 200, 200, 1400};
    private static Camera camera;
    private static Handler handler;
    private static int step;
    private static int total;

    private static final Runnable sosStep = new Runnable() {
        @Override
        public void run() {
            // A run of times repetitions ends after SOS.length * times steps; times 0 ends at once
            // with the light off.
            if (step >= total) {
                turnOff();
                return;
            }
            // 偶数步点亮，奇数步熄灭
            if (step % 2 == 0) {
                turnOn();
            } else {
                turnOff();
            }
            // The index wraps, so step 18 reads SOS[0] again; on an even step the delay is how
            // long the light stays on.
            handler.postDelayed(this, SOS[step++ % SOS.length]);
        }
    };

    public static void turnOn() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /** 熄灭后释放相机，让相机页等其他地方可以打开它 */
    public static void turnOff() {
        if (camera != null) {
            setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** SOS 信号重复 times 次 */
    public static void startSos(int times) {
        // Cancels pending steps on the old handler before replacing it; otherwise two runs would
        // post interleaved steps.
        stopSos();
        handler = new Handler(Looper.getMainLooper());
        step = 0;
        total = SOS.length * times;
        handler.post(sosStep);
    }

    public static void stopSos() {
        if (handler != null) {
            handler.removeCallbacks(sosStep);
        }
        turnOff();
    }

    private static void setFlashMode(String mode) {
        try {
            if (camera == null) {
                // 熄灭时已释放，点亮时再打开；部分机型需要预览才能点亮，用一个空的 SurfaceTexture
                camera = Camera.open();
                camera.setPreviewTexture(new SurfaceTexture(0));
                camera.startPreview();
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        } catch (Exception e) {
            Log.e(TAG, "setFlashMode " + mode, e);
        }
    }
}
