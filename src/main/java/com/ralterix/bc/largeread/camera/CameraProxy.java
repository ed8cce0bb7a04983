/*
 * Wraps an android.hardware.Camera field and keeps the rotation a photo needs. openCamera opens
 * the current id and stores its CameraInfo. Where supported, it sets flash off and continuous
 * focus. It then sets the display orientation but starts no preview; startPreview attaches a
 * surface. An orientation listener runs between openCamera and releaseCamera, updating
 * mLatestRotation. switchCamera reopens under the next id.
 */
package com.ralterix.bc.largeread.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * 封装 android.hardware.Camera：打开/释放、预览、切换前后摄像头、缩放、拍照和照片方向。
 */
public class CameraProxy {
    private static final String TAG = "CameraProxy";
    private final Context mContext;
    private final OrientationEventListener mOrientationListener;
    /**
     * Filled in openCamera before either rotation formula runs; both formulas read its facing and
     * orientation.
     */
    private final Camera.CameraInfo mCameraInfo = new Camera.CameraInfo();
    private Camera mCamera;
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int mLatestRotation;

    public CameraProxy(Context context) {
        mContext = context;
        mOrientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation != ORIENTATION_UNKNOWN) {
                    // Rounds to the nearest quarter turn: 300 gives 345 / 90 * 90 = 270, and 350
                    // gives 360, which the modulo in pictureRotation turns into 0.
                    mLatestRotation = pictureRotation((orientation + 45) / 90 * 90);
                }
            }
        };
    }

    public void openCamera() {
        mCamera = Camera.open(mCameraId);
        if (mCameraId < Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(mCameraId, mCameraInfo);
        }
        Camera.Parameters parameters = mCamera.getParameters();
        // 闪光灯从关闭开始，手电筒按钮在 off/torch 之间切换
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        mCamera.setParameters(parameters);
        mCamera.setDisplayOrientation(displayOrientation());
        // Upright default, so a picture taken before the listener first fires still has a
        // rotation.
        mLatestRotation = pictureRotation(0);
        mOrientationListener.enable();
    }

    public void releaseCamera() {
        if (mCamera == null) {
            return;
        }
        mOrientationListener.disable();
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    public void startPreview(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "startPreview", e);
        }
    }

    /** 切换前后摄像头，只有一个摄像头时不切换 */
    public void switchCamera() {
        int count = Camera.getNumberOfCameras();
        if (count < 2) {
            return;
        }
        // Wraps around: with two cameras 0 becomes 1 and 1 becomes 0. It is set before the reopen
        // because openCamera reads it.
        mCameraId = (mCameraId + 1) % count;
        releaseCamera();
        openCamera();
    }

    /** 放大/缩小一步（最大缩放的十分之一） */
    public void handleZoom(boolean isZoomIn) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        int max = parameters.getMaxZoom();
        // A max of 30 gives steps of 3 and a max of 5 gives 1; the new value is clamped to 0..max.
        int step = Math.max(1, max / 10);
        int zoom = parameters.getZoom() + (isZoomIn ? step : -step);
        parameters.setZoom(Math.max(0, Math.min(max, zoom)));
        mCamera.setParameters(parameters);
    }

    public void takePicture(Camera.PictureCallback callback) {
        // Needs an open camera; only the JPEG callback is passed.
        mCamera.takePicture(null, null, callback);
    }

    public Camera getCamera() {
        return mCamera;
    }

    /** 拍照时照片需要旋转的角度 */
    public int getLatestRotation() {
        return mLatestRotation;
    }

    public boolean isFrontCamera() {
        return mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    private int pictureRotation(int deviceOrientation) {
        // A back sensor of 90 with the device at 270 gives (90 + 270) % 360 = 0; a front sensor of
        // 270 with the device at 90 gives (270 - 90 + 360) % 360 = 180.
        return isFrontCamera() ? (mCameraInfo.orientation - deviceOrientation + 360) % 360
                : (mCameraInfo.orientation + deviceOrientation) % 360;
    }

    private int displayOrientation() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Rotation constants 0..3 become degrees; a back sensor of 90 at ROTATION_90 gives 0, and
        // a front sensor of 270 at ROTATION_0 gives (360 - 270) % 360 = 90.
        int degrees = wm.getDefaultDisplay().getRotation() * 90;
        return isFrontCamera() ? (360 - (mCameraInfo.orientation + degrees) % 360) % 360
                : (mCameraInfo.orientation - degrees + 360) % 360;
    }
}
