/*
 * Turns a Base64 text into a Bitmap by decoding it to bytes and handing them to BitmapFactory.
 */
package com.lorroria.view.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BitMap2ByteUtils {
    /**
     * 将 Base64 编码的图片字符串转换成 Bitmap，失败时返回 null
     */
    public static Bitmap stringtoBitmap(String string) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            // BitmapFactory returns null instead of throwing when the bytes are not an image, so a
            // null result can come from either path.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }
}
