/*
 * Binds the web activity's title text, its web view and its back-arrow click by id, and clears
 * them again on unbind.
 */
package com.evdavik.caocaoclient.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.view.MyWebView;

public class YouHuiQuanUseActivity_ViewBinding implements Unbinder {
    private YouHuiQuanUseActivity target;

    private View titleBackIv;

    public YouHuiQuanUseActivity_ViewBinding(YouHuiQuanUseActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public YouHuiQuanUseActivity_ViewBinding(final YouHuiQuanUseActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class throws here, and the error names the field.
        target.title_back_tv = Utils.findRequiredViewAsType(source, R.id.title_back_tv, "field 'title_back_tv'", TextView.class);
        target.you_hui_quan_use_mywebview = Utils.findRequiredViewAsType(source, R.id.you_hui_quan_use_mywebview, "field 'you_hui_quan_use_mywebview'", MyWebView.class);
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
        titleBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        YouHuiQuanUseActivity target = this.target;
        // Unbinding twice throws. The first call nulls target, clears both fields and removes the
        // back arrow's click listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_back_tv = null;
        target.you_hui_quan_use_mywebview = null;

        titleBackIv.setOnClickListener(null);
        titleBackIv = null;
    }
}
