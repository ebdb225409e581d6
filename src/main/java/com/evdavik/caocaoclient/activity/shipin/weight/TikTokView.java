package com.evdavik.caocaoclient.activity.shipin.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 短视频页的封面层: holds the cover image (iv_thumb) and the title (tv_title) declared inside it in
 * item_tik_tok, which Tiktok2Adapter looks up on this view.
 */
public class TikTokView extends FrameLayout {

    /**
     * The two-argument constructor is the one used when the view is inflated from XML.
     */
    public TikTokView(Context context) {
        super(context);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
