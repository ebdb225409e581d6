package com.evdavik.caocaoclient.utils;

import android.content.Context;

/**
 * 屏幕密度转换
 */
public class DensityUtil {

    /**
     * dp 转 px, rounded to the nearest whole pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // 10 dp at density 2.75 is 27.5, which rounds to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
