/*
 * Ties the camera's lifetime to the surface: the proxy opens and starts previewing each time the
 * surface is created, and releases when it is destroyed. Callers reach zoom, switching and
 * pictures through getCameraProxy.
 */
package com.ralterix.bc.largeread.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ralterix.bc.largeread.camera.CameraProxy;

/**
 * 相机预览：Surface 创建时打开相机并预览，销毁时释放相机。
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private final CameraProxy mCameraProxy;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCameraProxy = new CameraProxy(context);
        getHolder().addCallback(this);
    }

    public CameraProxy getCameraProxy() {
        return mCameraProxy;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mCameraProxy.openCamera();
        // The open must come first: startPreview does nothing while no camera is held.
        mCameraProxy.startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mCameraProxy.releaseCamera();
    }
}
