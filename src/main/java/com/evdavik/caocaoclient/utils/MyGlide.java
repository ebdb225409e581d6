/*
 * Loads an image from a URL or a resource id into an ImageView, cropped to a circle through Glide.
 */
package com.evdavik.caocaoclient.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载圆形图片
 */
public class MyGlide {

    /**
     * Glide.with(context) ties the request to that context's lifecycle, so a finished activity's
     * request is cancelled.
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * The resource-id form uses the same circle crop.
     */
    public static void loadCircleImage(Context context, int resourceId, ImageView imageView) {
        Glide.with(context).load(resourceId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
