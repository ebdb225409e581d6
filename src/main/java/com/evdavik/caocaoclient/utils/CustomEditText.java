/*
 * Adds no behaviour to AppCompatEditText; its three constructors pass their arguments straight to
 * the matching super constructors.
 */
package com.evdavik.caocaoclient.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 货物信息输入框, declared in layouts as com.evdavik.caocaoclient.utils.CustomEditText.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument form, so it must stay for the XML declaration to
     * inflate.
     */
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
