/*
 * Shows one of four fixed images, chosen by the "number" string extra of the launching intent.
 * Values other than "1" to "4", and a null or empty extra, leave the image view as the layout
 * defines it.
 */
package com.evdavik.caocaoclient.activity.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.utils.RegexUtils;

public class ShowCircleActivity extends BaseActivity {

    @BindView(R.id.show_circle_iv)
    ImageView show_circle_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_circle);
        // Must follow setContentView, or the required lookup of show_circle_iv finds no view and
        // binding fails.
        ButterKnife.bind(this);
        RegexUtils.setStatusBarTextColor(this);

        String number = getIntent().getStringExtra("number");
        // The null check keeps equals from being called on a missing extra; the TextUtils check
        // then only adds the empty case, which matches no branch anyway.
        if (number != null && !TextUtils.isEmpty(number)) {
            if (number.equals("1")) {
                show_circle_iv.setImageResource(R.drawable.circle_1);
            } else if (number.equals("2")) {
                show_circle_iv.setImageResource(R.drawable.circle_2);
            } else if (number.equals("3")) {
                show_circle_iv.setImageResource(R.drawable.circle_3);
            } else if (number.equals("4")) {
                show_circle_iv.setImageResource(R.drawable.circle_4);
            }
        }
    }
}
