package com.evdavik.caocaoclient.utils;

import android.content.Context;

/**
 * 单位转换
 */
public class ConvertUtils {

    /**
     * px 转 sp, rounded to the nearest whole sp.
     */
    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // 48 px at scaledDensity 3.0 gives 16 sp; adding 0.5 before the cast rounds positive
        // values.
        return (int) (pxValue / fontScale + 0.5f);
    }
}
