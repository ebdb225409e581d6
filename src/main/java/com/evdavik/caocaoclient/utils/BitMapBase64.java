package com.evdavik.caocaoclient.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转Base64
 */
public class BitMapBase64 {

    /**
     * The bitmap as a JPEG at quality 100, Base64 on one line; null for a null bitmap.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG keeps no transparency, and quality 100 gives the largest output.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // One line with no breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
