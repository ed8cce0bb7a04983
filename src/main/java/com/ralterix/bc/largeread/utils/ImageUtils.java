/*
 * Keeps camera photos in DCIM/largeRead on external storage. rotateBitmap turns and optionally
 * mirrors a captured frame, and saveBitmap writes it there as a JPEG. getLatestThumbBitmap reads
 * back the newest file in that folder at reduced size. All three share the folder given by
 * getSaveDir.
 */
package com.ralterix.bc.largeread.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：旋转（前置摄像头镜像）、保存到 DCIM/largeRead、读取最新一张的缩略图。
 */
public class ImageUtils {
    private static final String TAG = "ImageUtils";

    private static File getSaveDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "largeRead");
    }

    /** 按 degree 旋转，mirror 时左右翻转；recycle 时回收原图（结果不是原图时） */
    public static Bitmap rotateBitmap(Bitmap source, int degree, boolean mirror, boolean recycle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        if (mirror) {
            // Applied after the rotation, so the flip is left-right in the turned image.
            matrix.postScale(-1, 1);
        }
        Bitmap result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        // createBitmap can hand back the source itself when nothing changes, and recycling it then
        // would destroy the result.
        if (recycle && result != source) {
            source.recycle();
        }
        return result;
    }

    /** 以 JPEG 保存，文件名 largeRead_时间.jpg */
    public static void saveBitmap(Bitmap bitmap) {
        File dir = getSaveDir();
        dir.mkdirs();
        File file = new File(dir, "largeRead_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            Log.e(TAG, "saveBitmap", e);
        }
    }

    /** 最新保存的图片的缩略图，没有时返回 null */
    public static Bitmap getLatestThumbBitmap() {
        File[] files = getSaveDir().listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        File latest = files[0];
        for (File f : files) {
            // The comparison is strictly greater, so among equal times the first listed file wins;
            // any file in the folder counts.
            if (f.lastModified() > latest.lastModified()) {
                latest = f;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of each side, so a 4000x3000 photo comes back as 1000x750; an
        // undecodable file gives null.
        options.inSampleSize = 4;
        return BitmapFactory.decodeFile(latest.getPath(), options);
    }
}
