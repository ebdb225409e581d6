/*
 * Connects OrderBeiZhuActivity's flexbox, remark field and counter to their layout views through
 * ButterKnife. It routes both the back and confirm buttons through debounced listeners to the
 * activity's single OnClick, which dispatches by view id. unbind nulls the three fields, detaches
 * both listeners, and throws if the binding was already cleared.
 */
package com.evdavik.caocaoclient.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.evdavik.caocaoclient.R;

public class OrderBeiZhuActivity_ViewBinding implements Unbinder {
    private OrderBeiZhuActivity target;

    /**
     * The two clicked views are kept only so unbind can detach their listeners.
     */
    private View view7f080408;
    private View view7f080272;

    public OrderBeiZhuActivity_ViewBinding(OrderBeiZhuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing, so the layout must hold all five ids.
     */
    public OrderBeiZhuActivity_ViewBinding(final OrderBeiZhuActivity target, View source) {
        this.target = target;

        View view;
        target.order_bei_zhu_fl = Utils.findRequiredViewAsType(source, R.id.order_bei_zhu_fl, "field 'order_bei_zhu_fl'", FlexboxLayout.class);
        target.order_bei_zhu_tip_tv = Utils.findRequiredViewAsType(source, R.id.order_bei_zhu_tip_tv, "field 'order_bei_zhu_tip_tv'", EditText.class);
        target.order_bei_zhu_tip_number_tv = Utils.findRequiredViewAsType(source, R.id.order_bei_zhu_tip_number_tv, "field 'order_bei_zhu_tip_number_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
        view7f080408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Both buttons share the same forwarding, and OnClick tells them apart by id.
        view = Utils.findRequiredView(source, R.id.order_bei_zhu_confirm_tv, "method 'OnClick'");
        view7f080272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderBeiZhuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.order_bei_zhu_fl = null;
        target.order_bei_zhu_tip_tv = null;
        target.order_bei_zhu_tip_number_tv = null;

        // Detaching releases the listeners, which capture the activity, from the views.
        view7f080408.setOnClickListener(null);
        view7f080408 = null;
        view7f080272.setOnClickListener(null);
        view7f080272 = null;
    }
}
