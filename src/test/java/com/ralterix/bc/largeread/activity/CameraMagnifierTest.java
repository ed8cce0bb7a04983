/*
 * Tests the camera magnifier screen against Robolectric's camera shadow, extended by JpegCamera.
 * Before each test, setUp registers a back camera at id 0 with orientation 90 and a front camera
 * at id 1. It then builds the activity and fires surfaceCreated so the preview runs. The tests
 * drive the screen by clicks and slider moves, then check camera parameters, window brightness,
 * started intents, saved files, toasts and permission requests.
 */
package com.ralterix.bc.largeread.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.jaygoo.widget.RangeSeekBar;
import com.ralterix.bc.largeread.R;
import com.ralterix.bc.largeread.TestMedia;
import com.ralterix.bc.largeread.camera.CameraProxy;
import com.ralterix.bc.largeread.utils.SPUtil;
import com.ralterix.bc.largeread.view.CameraSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)  // NATIVE's BitmapFactory.decodeFile needs --add-opens java.base/java.io on JDK 17
@Config(shadows = CameraMagnifierTest.JpegCamera.class)
public class CameraMagnifierTest {
    /** The fake camera hands its picture callback a real 40x20 JPEG (Robolectric's gives an empty array). */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Static so the test can set the bytes before the click; each takePicture hands the same
         * array to the JPEG callback and skips the shutter and raw callbacks.
         */
        static byte[] jpeg;

        @Implementation
        protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw, Camera.PictureCallback cb) {
            cb.onPictureTaken(jpeg, null);
        }
    }

    private SurfaceCameraActivity a;
    private CameraProxy proxy;

    @Before
    public void setUp() {
        // Camera info is static in the shadow, so it is cleared before registering and again in
        // tearDown to keep tests from seeing each other's cameras.
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo back = new Camera.CameraInfo(), front = new Camera.CameraInfo();
        back.orientation = 90;
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        a = Robolectric.buildActivity(SurfaceCameraActivity.class).setup().get();
        CameraSurfaceView view = a.findViewById(R.id.camera_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
        // Calls surfaceCreated on every callback of the fake holder so the view opens a camera and
        // starts its preview, which the assertion below checks.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        proxy = view.getCameraProxy();
        assertTrue(shadowOf(proxy.getCamera()).isPreviewing());
    }

    @After
    public void tearDown() {
        ShadowCamera.clearCameraInfo();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void slidersSetBrightnessAndZoom() {
        RangeSeekBar bright = a.findViewById(R.id.bright_seek_bar);
        // Progress 50 is expected to give 127/255, and progress 0 to give 1/255 rather than zero.
        bright.setProgress(50);
        assertEquals(127 / 255f, a.getWindow().getAttributes().screenBrightness, 1e-6);
        bright.setProgress(0);
        assertEquals(1 / 255f, a.getWindow().getAttributes().screenBrightness, 1e-6);

        // The test relies on getParameters returning the same object each call. That way these
        // settings enable zoom with a maximum of 30 for the code under test, and the flash-mode
        // removal below takes effect the same way.
        Camera.Parameters p = proxy.getCamera().getParameters();
        p.set("zoom-supported", "true");
        p.set("max-zoom", "30");
        RangeSeekBar zoom = a.findViewById(R.id.zoom_seek_bar);
        // With max-zoom 30, progress 50 gives zoom 3 and progress 80 gives 6; moving back to 30
        // still gives 3.
        zoom.setProgress(50);
        assertEquals(3, proxy.getCamera().getParameters().getZoom());
        zoom.setProgress(80);
        assertEquals(6, proxy.getCamera().getParameters().getZoom());
        zoom.setProgress(30);
        assertEquals(3, proxy.getCamera().getParameters().getZoom());
    }

    @Test
    public void torchSwitchCameraAlbumAndBack() {
        ImageView icon = a.findViewById(R.id.iv_torch);
        click(R.id.layout_torch);  // opened with the flash off
        assertEquals("torch", proxy.getCamera().getParameters().getFlashMode());
        // getCreatedFromResId tells which mipmap the icon's drawable was loaded from.
        assertEquals(R.mipmap.ic_enlarge_flashlight_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(R.id.layout_torch);
        assertEquals("off", proxy.getCamera().getParameters().getFlashMode());
        assertEquals(R.mipmap.ic_enlarge_flashlight_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
        proxy.getCamera().getParameters().remove("flash-mode");  // a camera without flash
        click(R.id.layout_torch);
        // Without a flash mode the click only toasts and leaves the mode unset.
        assertEquals("无闪光灯", ShadowToast.getTextOfLatestToast());
        assertNull(proxy.getCamera().getParameters().getFlashMode());

        Camera backCam = proxy.getCamera();
        assertFalse(proxy.isFrontCamera());
        // Switching releases the old back camera, opens id 1 and restarts the preview on the new
        // camera.
        click(R.id.switch_camera);
        assertTrue(proxy.isFrontCamera());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(backCam).isReleased());
        assertTrue(shadowOf(proxy.getCamera()).isPreviewing());

        click(R.id.magnifier_album);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The provider is set up only now, and rows are added after it, because its onCreate
        // empties the shared rows list.
        Robolectric.setupContentProvider(TestMedia.class, "media");
        TestMedia.rows.add(new Object[]{3L, "/sdcard/DCIM/b.jpg"});
        // -1 is Activity.RESULT_OK. The activity resolves the returned Uri to row 3's path through
        // the provider and passes it on as the "path" extra.
        shadowOf(a).receiveResult(pick, -1, new Intent().setData(Uri.parse("content://media/external/images/media/3")));
        assertEquals("/sdcard/DCIM/b.jpg", shadowOf(a).getNextStartedActivity().getStringExtra("path"));
        click(R.id.magnifier_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void takePhotoSavesRotatedJpegAndShowsIt() throws Exception {
        Bitmap src = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A real 40x20 JPEG at quality 90 gives the save path something it can decode and rotate.
        src.compress(Bitmap.CompressFormat.JPEG, 90, out);
        JpegCamera.jpeg = out.toByteArray();
        // Runs AsyncTask work inline on the calling thread, so the saved file exists once the main
        // looper has been idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "largeRead");

        click(R.id.take_photo);  // Android 11+ saves the app's own photo without a storage permission
        assertNull(shadowOf(a).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idle();
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("largeRead_\\d+\\.jpg"));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved[0])) { in.read(head); }
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the file was written as a JPEG.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), o);
        assertEquals(20, o.outWidth);  // turned by the back camera's 90 degrees
        assertEquals(40, o.outHeight);
        Drawable thumb = ((ImageView) a.findViewById(R.id.preview)).getDrawable();  // the saved photo's thumbnail
        assertEquals(2 * thumb.getIntrinsicWidth(), thumb.getIntrinsicHeight());  // upright, like the file

        // Advances the clock 5 ms before the second shot; the second click then adds a second file
        // rather than replacing the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        click(R.id.take_photo);
        assertEquals(2, dir.listFiles().length);
    }

    /** Before Android 11 a photo needs the storage permission: asked once, a denial then only toasts. */
    @Test
    public void storageDenialThenToastWithoutAsking() {
        // Sets the static SDK level to 29 so the pre-Android-11 permission path runs; the finally
        // block puts back 35 even when an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            click(R.id.take_photo);
            ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
            assertEquals(2, asked.requestCode);
            // -1 is PackageManager.PERMISSION_DENIED; the activity is expected to store the denial
            // under STORAGE_DENIED in SPUtil's preferences.
            a.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
            assertTrue(SPUtil.getInstance(a).getPrefs().getBoolean("STORAGE_DENIED", false));
            click(R.id.take_photo);
            assertEquals("没有存储权限，功能使用受限,请先授权", ShadowToast.getTextOfLatestToast());
            // assertSame shows no second request was made, because the last request is still the
            // first one.
            assertSame(asked, shadowOf(a).getLastRequestedPermission());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }
}
