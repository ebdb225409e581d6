/*
 * Binds ShowCircleActivity's image field to the view with id show_circle_iv under a root view, by
 * default the window's decor view, and clears it again on unbind. ButterKnife's
 * findRequiredViewAsType throws if that view is absent or not an ImageView.
 */
package com.evdavik.caocaoclient.activity.circle;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

public class ShowCircleActivity_ViewBinding implements Unbinder {
    private ShowCircleActivity target;

    public ShowCircleActivity_ViewBinding(ShowCircleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShowCircleActivity_ViewBinding(ShowCircleActivity target, View source) {
        this.target = target;

        target.show_circle_iv = Utils.findRequiredViewAsType(source, R.id.show_circle_iv, "field 'show_circle_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShowCircleActivity target = this.target;
        // The first unbind nulls target, so any second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.show_circle_iv = null;
    }
}
