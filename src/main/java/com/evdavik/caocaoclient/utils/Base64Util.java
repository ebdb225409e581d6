package com.evdavik.caocaoclient.utils;

import android.util.Base64;

/**
 * Base64 编码
 */
public class Base64Util {

    /**
     * Standard Base64 on one line, as the image recognition request takes it.
     */
    public static String encode(byte[] from) {
        // NO_WRAP leaves out the line breaks the default flags insert every 76 characters.
        return Base64.encodeToString(from, Base64.NO_WRAP);
    }
}
