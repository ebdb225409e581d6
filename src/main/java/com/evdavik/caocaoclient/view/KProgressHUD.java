package com.evdavik.caocaoclient.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evdavik.caocaoclient.R;

/**
 * 加载中对话框: a spinner with an optional label, centred, without dimming the screen behind it.
 */
public class KProgressHUD extends Dialog {

    private String mLabel;

    /**
     * Built only through create, so the setters can be chained.
     */
    private KProgressHUD(Context context) {
        super(context);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setLabel(String label) {
        mLabel = label;
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        setCancelable(isCancellable);
        setCanceledOnTouchOutside(isCancellable);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.kprogresshud_layout);
        Window window = getWindow();
        // The transparent background drops the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TextView labelTv = findViewById(R.id.kprogresshud_label_tv);
        // The label is read only when the dialog is first created, so setLabel after the first
        // show has no effect.
        if (mLabel != null) {
            labelTv.setText(mLabel);
            labelTv.setVisibility(View.VISIBLE);
        }
    }
}
