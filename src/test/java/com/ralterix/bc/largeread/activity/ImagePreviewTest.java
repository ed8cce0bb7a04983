/*
 * Tests the image preview screen on a 60x40 JPEG written to the public Pictures directory, with
 * TestMedia serving the "media" authority. setUp writes the file and resets the provider before
 * each test, and open starts the activity with the file's path in the "path" extra. The tests
 * cover saving the shown image, deleting it through its media row, a delete that first needs the
 * user's consent, and a delete with no matching row.
 */
package com.ralterix.bc.largeread.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralterix.bc.largeread.R;
import com.ralterix.bc.largeread.TestMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {
    private File photo;

    @Before
    public void setUp() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        photo = new File(dir, "p.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Resets TestMedia's rows, deletions and consent flag, so nothing from an earlier test
        // remains.
        Robolectric.setupContentProvider(TestMedia.class, "media");
    }

    private ImagePreviewActivity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class).putExtra("path", photo.getPath());
        return Robolectric.buildActivity(ImagePreviewActivity.class, i).setup().get();
    }

    @Test
    public void showsSavesAndDeletes() throws Exception {
        ImagePreviewActivity a = open();
        PhotoView view = a.findViewById(R.id.photo_view);
        // The view's drawable keeps the file's 60-pixel width.
        assertEquals(60, view.getDrawable().getIntrinsicWidth());

        // the code's own base (Robolectric's external storage and public DCIM dirs differ; on a device they don't)
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/largeRead");
        // listFiles returns null while the directory does not exist, so nothing has been saved
        // yet.
        assertNull(saved.listFiles());
        a.findViewById(R.id.preview_save).performClick();
        File[] files = saved.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("largeRead_\\d+\\.jpg"));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(files[0])) { in.read(head); }
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(files[0].getPath(), o);
        assertEquals(view.getWidth(), o.outWidth);  // the rendered view, not the 60x40 file
        assertEquals(view.getHeight(), o.outHeight);
        // The expected toast text ends in a space, and the match is exact.
        assertEquals("图片保存成功 ", ShadowToast.getTextOfLatestToast());

        TestMedia.rows.add(new Object[]{5L, photo.getPath()});
        a.findViewById(R.id.preview_delete).performClick();
        assertEquals(Uri.parse("content://media/external/images/media/5"), TestMedia.deleted.get(0));
        assertEquals("图片删除成功 ", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void deleteOfAnotherAppsImageWaitsForConsentThenDeletesIt() {
        ImagePreviewActivity a = open();
        TestMedia.rows.add(new Object[]{5L, photo.getPath()});
        // The first delete throws RecoverableSecurityException, and the activity must start its
        // intent sender with REQUEST_CODE_DELETE and stay open instead of finishing.
        TestMedia.needsConsent = true;
        a.findViewById(R.id.preview_delete).performClick();
        assertEquals(ImagePreviewActivity.REQUEST_CODE_DELETE, shadowOf(a).getLastIntentSenderRequest().requestCode);
        assertFalse(a.isFinishing());
        a.onActivityResult(ImagePreviewActivity.REQUEST_CODE_DELETE, Activity.RESULT_OK, null);  // the system's answer carries no Uri
        // With no Uri in the result, the retried delete still reaches media id 5, and the consent
        // flag was cleared by the first attempt.
        assertEquals(Uri.parse("content://media/external/images/media/5"), TestMedia.deleted.get(0));
        assertEquals("图片删除成功 ", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void deleteWithoutMediaRowStaysThenBackFinishes() {
        ImagePreviewActivity a = open();
        // No row has the photo's path, so the lookup finds nothing, no delete reaches the provider
        // and the screen stays open.
        a.findViewById(R.id.preview_delete).performClick();
        assertTrue(TestMedia.deleted.isEmpty());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.preview_back).performClick();
        assertTrue(a.isFinishing());
    }
}
