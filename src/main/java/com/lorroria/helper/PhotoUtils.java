/*
 * Turns a content Uri into a downscaled Bitmap and writes bitmaps to disk as JPEG files.
 * compressBitmap first does a bounds-only decode to read the size, picks a power-of-two sample,
 * then decodes again. Each pass goes through decode, which opens a fresh stream because the first
 * one is consumed. saveImage stores the result under FileUtils.filePath in image/.
 */
package com.lorroria.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;

/**
 * 图片压缩与保存
 */
public class PhotoUtils {
    private static final int MAX_SIDE = 1280;

    /**
     * 读取 uri 指向的图片，按 2 的倍数缩小到长边不超过 1280 像素
     *
     * @param options 解码参数，null 时自动计算采样率
     */
    public static Bitmap compressBitmap(Activity activity, Uri uri, BitmapFactory.Options options) {
        try {
            // Options passed in by the caller are used as given, with no sample computed.
            if (options == null) {
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                decode(activity, uri, options);
                int sample = 1;
                // Uses integer division: a 4000×3000 image gives 4000 > 1280, then 2000 > 1280,
                // then 1000, so sample 4 and about 1000×750. If the bounds pass finds no image,
                // the sizes are -1 and sample stays 1.
                while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                    sample *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sample;
            }
            return decode(activity, uri, options);
        } catch (IOException e) {
            ShowUtils.showErrorLog(e);
            return null;
        }
    }

    private static Bitmap decode(Activity activity, Uri uri, BitmapFactory.Options options) throws IOException {
        // openInputStream throws FileNotFoundException, an IOException, for a Uri it cannot open,
        // and compressBitmap then returns null.
        InputStream in = activity.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * 以 JPEG（质量 80）存到应用图片目录，返回文件；bitmap 为 null 或写入失败时返回 null
     */
    public static File saveImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(FileUtils.filePath + "image/");
        // If the folder cannot be made, the FileOutputStream below throws FileNotFoundException
        // and null is returned.
        dir.mkdirs();
        // The file is named by the current time in milliseconds.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } finally {
                fos.close();
            }
            return file;
        } catch (IOException e) {
            ShowUtils.showErrorLog(e);
            return null;
        }
    }
}
