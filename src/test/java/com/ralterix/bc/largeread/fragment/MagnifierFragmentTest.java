/*
 * Tests the magnifier tab buttons inside ToolsMainActivity. Camera and storage permission requests
 * are answered by hand through onRequestPermissionsResult, and the test checks the stored grant or
 * denial flags and the activity started next. The torch test reads FlashHelper's static camera by
 * reflection to see its flash mode and release. The image test answers the picker from a
 * registered TestMedia provider and expects the preview to receive the file path. Started intents
 * are read one at a time from the shadow activity's queue, so each read consumes one.
 */
package com.ralterix.bc.largeread.fragment;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageView;

import com.ralterix.bc.largeread.R;
import com.ralterix.bc.largeread.TestMedia;
import com.ralterix.bc.largeread.activity.ImagePreviewActivity;
import com.ralterix.bc.largeread.activity.RulerActivity;
import com.ralterix.bc.largeread.activity.SurfaceCameraActivity;
import com.ralterix.bc.largeread.activity.ToolsMainActivity;
import com.ralterix.bc.largeread.utils.FlashHelper;
import com.ralterix.bc.largeread.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MagnifierFragmentTest {
    private ToolsMainActivity a;
    private ShadowActivity sa;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(ToolsMainActivity.class).setup().get();
        sa = shadowOf(a);
    }

    /**
     * A grant is also recorded on the shadow application, so later permission checks see it. The
     * result code is 0 for granted or −1 for denied, the values of PERMISSION_GRANTED and
     * PERMISSION_DENIED.
     */
    private void answer(int code, String permission, boolean grant) {
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        a.onRequestPermissionsResult(code, new String[]{permission}, new int[]{grant ? 0 : -1});
    }

    private String nextStarted() {
        Intent i = sa.getNextStartedActivity();
        // Returns the target class name for explicit intents, the action for implicit ones, and
        // null when the queue is empty.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }

    /**
     * requestPermissions starts an activity with this action, so a permission request also shows
     * up as a started intent.
     */
    private static final String ASK = "android.content.pm.action.REQUEST_PERMISSIONS";

    private boolean pref(String key) {
        // Reads a flag from the app's SPUtil preferences. A missing key counts as false.
        return SPUtil.getInstance(a).getPrefs().getBoolean(key, false);
    }

    @Test
    public void magnifierAsksCameraOnceThenOpensCamera() {
        a.findViewById(R.id.magnifier).performClick();
        ShadowActivity.PermissionsRequest asked = sa.getLastRequestedPermission();
        assertEquals(MagnifierFragment.CAMERA_REQUEST_CODE, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        assertEquals(ASK, nextStarted());
        answer(1, Manifest.permission.CAMERA, true);
        assertTrue(pref("CAMERA"));
        assertEquals(SurfaceCameraActivity.class.getName(), nextStarted());

        a.findViewById(R.id.magnifier).performClick();
        // The second click makes no new request, so the last recorded request is still the first
        // one. Exactly one camera start follows.
        assertSame(asked, sa.getLastRequestedPermission());
        assertEquals(SurfaceCameraActivity.class.getName(), nextStarted());
        assertNull(nextStarted());
    }

    @Test
    public void cameraDenialShowsToastWithoutAsking() {
        a.findViewById(R.id.magnifier).performClick();
        assertEquals(MagnifierFragment.CAMERA_REQUEST_CODE, sa.getLastRequestedPermission().requestCode);
        assertEquals(ASK, nextStarted());
        // A denial stores CAMERA_DENIED and starts nothing.
        answer(1, Manifest.permission.CAMERA, false);
        assertTrue(pref("CAMERA_DENIED"));
        assertNull(nextStarted());

        a.findViewById(R.id.magnifier).performClick();
        // With the denial stored, a click shows this toast and makes no request, so no ASK intent
        // is queued.
        assertEquals("没有相机授权，功能使用受限,请先授权", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // granted later in the system settings: the magnifier asks again, is answered at once, and opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a.findViewById(R.id.magnifier).performClick();
        assertEquals(SurfaceCameraActivity.class.getName(), nextStarted());
        assertTrue(pref("CAMERA"));
    }

    @Test
    public void torchTogglesFlashAndIcons() {
        ImageView status = a.findViewById(R.id.ing_torch_status), sw = a.findViewById(R.id.img_torch);
        a.findViewById(R.id.torch).performClick();
        Camera cam = ReflectionHelpers.getStaticField(FlashHelper.class, "camera");
        // The first torch click opens FlashHelper's static camera in torch mode and switches both
        // icons to their on images.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, cam.getParameters().getFlashMode());
        assertEquals(R.mipmap.ic_enlarge_flashlight_on, shadowOf(status.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.group_switch_flashlight_on, shadowOf(sw.getDrawable()).getCreatedFromResId());

        a.findViewById(R.id.torch).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, cam.getParameters().getFlashMode());
        // Off hands the camera back, so the camera page can open it; on opens it again.
        assertTrue(shadowOf(cam).isReleased());
        assertNull(ReflectionHelpers.getStaticField(FlashHelper.class, "camera"));
        a.findViewById(R.id.torch).performClick();
        Camera again = ReflectionHelpers.getStaticField(FlashHelper.class, "camera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, again.getParameters().getFlashMode());
        // The fourth click turns the torch off again. The reopened camera is released too, and the
        // icons return to their off images.
        a.findViewById(R.id.torch).performClick();
        assertTrue(shadowOf(again).isReleased());
        assertEquals(R.mipmap.ic_enlarge_flashlight_off, shadowOf(status.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.group_switch_flashlight_off, shadowOf(sw.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void displaySettingsAndRuler() {
        a.findViewById(R.id.tv_multi_fun).performClick();
        // The multi-function view opens the system display settings through an implicit intent, so
        // the action is what gets compared.
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, nextStarted());
        a.findViewById(R.id.chiziFl).performClick();
        assertEquals(RulerActivity.class.getName(), nextStarted());
    }

    @Test
    public void magnifyImageAsksStorageThenPicksAndPreviews() {
        // TestMedia answers queries under the media authority. Its row has ID 7 and a file path,
        // matching the URI returned below.
        Robolectric.setupContentProvider(TestMedia.class, "media");
        TestMedia.rows.add(new Object[]{7L, "/sdcard/DCIM/a.jpg"});
        a.findViewById(R.id.magnify_image).performClick();
        assertEquals(MagnifierFragment.STORAGE_REQUEST_CODE, sa.getLastRequestedPermission().requestCode);
        // reading images, which Android 13+ grants as READ_MEDIA_IMAGES (it never grants write access)
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, sa.getLastRequestedPermission().requestedPermissions);
        assertEquals(ASK, nextStarted());
        answer(2, Manifest.permission.READ_MEDIA_IMAGES, true);
        assertTrue(pref("STORAGE"));

        // The picker is started for a result, so it appears in the for-result queue, not the plain
        // started queue.
        Intent pick = sa.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // −1 is RESULT_OK. The returned URI ends in 7, so the fragment's lookup resolves to the
        // TestMedia row and hands its path to the preview as the "path" extra.
        sa.receiveResult(pick, -1, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent preview = sa.getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/a.jpg", preview.getStringExtra("path"));

        a.findViewById(R.id.magnify_image).performClick();  // granted before: straight to the picker
        assertEquals(Intent.ACTION_PICK, sa.getNextStartedActivityForResult().intent.getAction());
    }
}
