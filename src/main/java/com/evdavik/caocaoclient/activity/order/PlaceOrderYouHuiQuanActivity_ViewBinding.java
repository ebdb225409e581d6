/*
 * Binds the coupon list activity's views and its back-arrow click with ButterKnife, and undoes
 * that binding. The constructor finds five views by id under the source view and stores them in
 * the activity's fields, then sends title_back_iv clicks to the activity's OnClick. unbind clears
 * those fields and the listener, and it works only once.
 */
package com.evdavik.caocaoclient.activity.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class PlaceOrderYouHuiQuanActivity_ViewBinding implements Unbinder {
    private PlaceOrderYouHuiQuanActivity target;

    private View titleBackIv;

    public PlaceOrderYouHuiQuanActivity_ViewBinding(PlaceOrderYouHuiQuanActivity target) {
        // The window's decor view is used as the root for the lookups, so setContentView must have
        // run before this.
        this(target, target.getWindow().getDecorView());
    }

    public PlaceOrderYouHuiQuanActivity_ViewBinding(final PlaceOrderYouHuiQuanActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is not under the source or the view is not of the stated
        // class. The quoted text names the field in that error.
        target.order_can_use_you_hui_quan_smart = Utils.findRequiredViewAsType(source, R.id.order_can_use_you_hui_quan_smart, "field 'order_can_use_you_hui_quan_smart'", SmartRefreshLayout.class);
        target.order_can_use_you_hui_quan_lv = Utils.findRequiredViewAsType(source, R.id.order_can_use_you_hui_quan_lv, "field 'order_can_use_you_hui_quan_lv'", LinearLayout.class);
        target.order_can_use_you_hui_quan_top = Utils.findRequiredViewAsType(source, R.id.order_can_use_you_hui_quan_top, "field 'order_can_use_you_hui_quan_top'", ClassicsHeader.class);
        target.order_can_use_you_hui_quan_foot = Utils.findRequiredViewAsType(source, R.id.order_can_use_you_hui_quan_foot, "field 'order_can_use_you_hui_quan_foot'", ClassicsFooter.class);
        target.order_can_use_you_hui_quan_rec = Utils.findRequiredViewAsType(source, R.id.order_can_use_you_hui_quan_rec, "field 'order_can_use_you_hui_quan_rec'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
        titleBackIv = view;
        // The debouncing listener drops a click that comes right after another, so a fast double
        // tap does not call OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PlaceOrderYouHuiQuanActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.order_can_use_you_hui_quan_smart = null;
        target.order_can_use_you_hui_quan_lv = null;
        target.order_can_use_you_hui_quan_top = null;
        target.order_can_use_you_hui_quan_foot = null;
        target.order_can_use_you_hui_quan_rec = null;

        titleBackIv.setOnClickListener(null);
        titleBackIv = null;
    }
}
