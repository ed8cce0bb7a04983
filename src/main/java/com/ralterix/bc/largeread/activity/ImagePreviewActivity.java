/*
 * Shows the image file named by the "path" extra in a zoomable PhotoView and lets the user delete
 * it or save a copy. Delete looks up the file's MediaStore row and passes its Uri to deleteImage.
 * When scoped storage refuses, deleteImage starts the system consent dialog and keeps the Uri in
 * pendingDeleteUri, and onActivityResult retries with it. Save takes the view's drawing cache and
 * writes it as a JPEG into a DCIM subfolder, then asks the media scanner to index it.
 */
package com.ralterix.bc.largeread.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralterix.bc.largeread.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePreviewActivity extends BaseActivity {
    private static final String TAG = "ImagePreviewActivity";

    private static final int MSG_SHOW_TOP_MASK = 1;
    private static final int MSG_SHOW_BOTTOM_MASK = 2;
    private static final int BLINK_INTERVAL_MS = 200;

    /**
     * Ties the consent dialog's answer back to the pending delete in onActivityResult.
     */
    public static final int REQUEST_CODE_DELETE = 1001;

    private View topMask;
    private View bottomMask;
    private LinearLayout backLayout;
    private LinearLayout deleteLayout;
    private PhotoView photoView;
    private TextView saveText;
    private String imagePath;
    /**
     * Uri whose delete waits on the user's consent. It is set only in deleteImage's recoverable
     * branch and read after the dialog returns.
     */
    private Uri pendingDeleteUri;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case MSG_SHOW_TOP_MASK:
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.GONE);
                    handler.sendEmptyMessageDelayed(MSG_SHOW_BOTTOM_MASK, BLINK_INTERVAL_MS);
                    break;

                case MSG_SHOW_BOTTOM_MASK:
                    topMask.setVisibility(View.GONE);
                    bottomMask.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(MSG_SHOW_TOP_MASK, BLINK_INTERVAL_MS);
                    break;
            }
        }
    };

    private void initView() {
        topMask = findViewById(R.id.caution_top_mask);
        bottomMask = findViewById(R.id.caution_bottom_mask);
        backLayout = findViewById(R.id.preview_back);
        deleteLayout = findViewById(R.id.preview_delete);
        photoView = findViewById(R.id.photo_view);
        saveText = findViewById(R.id.preview_save);

        backLayout.setOnClickListener(v -> {
            finish();
        });

        deleteLayout.setOnClickListener(v -> {
           ContentResolver resolver = getContentResolver();
            // Finds the MediaStore row whose DATA column equals imagePath, turning the file path
            // into a content Uri that delete accepts. Only the first matching row is used. If no
            // row matches, or the delete waits for the user's consent, the screen stays open.
            Cursor cursor = MediaStore.Images.Media.query(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=?", new String[]{imagePath}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()){
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    long id = cursor.getLong(columnIndex);
                    Uri imgUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    if (deleteImage(imgUri)) {
                        finish();
                    }
                }
                // Runs after the lookup whether or not a row matched. finish() has only been
                // requested at this point, so the close still happens.
                cursor.close();
            }
        });

        saveText.setOnClickListener(v -> {
           // Returns the view as it is currently drawn, including zoom and pan, not the source
           // file. A null bitmap means nothing is saved and nothing is shown.
           Bitmap bitmap = photoView.getDrawingCache(true);
           if (bitmap != null){
               saveBitmap(this, bitmap);
           }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This is the answer from the consent dialog launched in deleteImage. On RESULT_OK the
            // delete is tried again with the Uri that asked for consent. A cancelled dialog leaves
            // the screen open.
            case REQUEST_CODE_DELETE:
                if (resultCode == Activity.RESULT_OK) {
                    if (pendingDeleteUri != null && deleteImage(pendingDeleteUri)) {
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // The same path feeds both the decode below and the MediaStore lookup on delete.
        imagePath = getIntent().getStringExtra("path");
        initView();

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        photoView.setImageBitmap(bitmap);
        // Enabled here so that the save button's getDrawingCache call has a rendered image to
        // return.
        photoView.setDrawingCacheEnabled(true);

    }

    /**
     * Tries a direct delete first. Success means exactly one row was removed, and only then is a
     * toast shown and true returned.
     */
    public boolean deleteImage(Uri uri) {
        ContentResolver resolver = getContentResolver();
        try {
            //首先尝试直接删除uri资源
            int count = resolver.delete(uri, null, null);
            boolean result = count == 1; //删除成功
            if (result) {
                Toast.makeText(getApplicationContext(), "图片删除成功 ", Toast.LENGTH_LONG).show();
            }
            // A count of 0, or more than 1, returns false with no toast, and the caller keeps the
            // screen open.
            return result;
        } catch (SecurityException e) {
            //来自Android10 对scope storage的隐私保护问题
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                //Android9 以上的版本抛出：RecoverableSecurityException
                //如果是RecoverableSecurityException会携带一个intentSender，启动Android系统弹window申请用户授权
                throw new RuntimeException(e.getMessage(), e);
            } else {
                // From Q on, only a RecoverableSecurityException can be recovered; its action
                // intent opens the system consent dialog. The Uri is stored first so the retry
                // knows what to delete. This call still returns false, so the caller does not
                // finish yet.
                if (e instanceof RecoverableSecurityException) {
                    RecoverableSecurityException rse = (RecoverableSecurityException) e;
                    IntentSender sender = rse.getUserAction().getActionIntent().getIntentSender();
                    pendingDeleteUri = uri;
                    try {
                        startIntentSenderForResult(sender, REQUEST_CODE_DELETE, null,
                                0, 0, 0, null);
                    } catch (IntentSender.SendIntentException e2) {
                        // If the dialog cannot be started, the error is only printed and the
                        // method returns false below.
                        e2.printStackTrace();
                    }
                } else {
                    throw new RuntimeException(e.getMessage(), e);
                }
            }
        }
        // Reached only after the consent dialog was started or failed to start.
        return false;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into DCIM/largeRead on external storage. The file
     * name is "largeRead_" plus System.currentTimeMillis() plus ".jpg". Any open or write error is
     * logged and a failure toast is shown; nothing is rethrown.
     */
    public void saveBitmap(Context context, Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "largeRead");
        if (!appDir.exists()) {
            // 目录不存在 则创建
            Log.e(TAG, "去创建文件夹");
            // If the folder cannot be made, opening the stream below throws FileNotFoundException,
            // which leads to the failure toast.
            appDir.mkdirs();
        }
        String fileName = "largeRead_" + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        FileOutputStream fos = null;
        try {
            Log.e(TAG, "开始保存图片");
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // The stream is closed here and again in finally. A second close on a FileOutputStream
            // has no further effect.
            fos.close();
            // 最后通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

            Toast.makeText(context, "图片保存成功 ", Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "保存图片失败:" + e.toString());
            Toast.makeText(context, "图片保存失败,请开启存储权限", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "保存图片失败:" + e.toString());
            Toast.makeText(context, "图片保存失败,请开启存储权限", Toast.LENGTH_LONG).show();
        } finally {
            // fos stays null when the constructor threw, so there is nothing to close.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
