/*
 * Binds the eleven annotated OrderCommmentActivity view fields to views under a root, by default
 * the window's decor view, and routes clicks on the commit button and the title back icon to the
 * activity's OnClick. unbind nulls those fields and detaches both click listeners. Every lookup is
 * a required one, so the layout must contain all these ids, title_back_iv included, or binding
 * throws.
 */
package com.evdavik.caocaoclient.activity.commmet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.evdavik.caocaoclient.R;

public class OrderCommmentActivity_ViewBinding implements Unbinder {
    private OrderCommmentActivity target;

    /**
     * Kept so unbind can detach the click listeners it set on these two views.
     */
    private View view_commit;
    private View view_title_back;

    public OrderCommmentActivity_ViewBinding(OrderCommmentActivity target) {
        // The one-argument form binds against the whole window, so it must run after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public OrderCommmentActivity_ViewBinding(final OrderCommmentActivity target, View source) {
        this.target = target;

        View view;
        target.order_comment_ratingbar_rb = Utils.findRequiredViewAsType(source, R.id.order_comment_ratingbar_rb, "field 'order_comment_ratingbar_rb'", RatingBar.class);
        target.order_commment_man_yi_state_tv = Utils.findRequiredViewAsType(source, R.id.order_commment_man_yi_state_tv, "field 'order_commment_man_yi_state_tv'", TextView.class);
        target.order_commment_man_yi_state_select_type_fl = Utils.findRequiredViewAsType(source, R.id.order_commment_man_yi_state_select_type_fl, "field 'order_commment_man_yi_state_select_type_fl'", FlexboxLayout.class);
        target.order_commment_details_lv = Utils.findRequiredViewAsType(source, R.id.order_commment_details_lv, "field 'order_commment_details_lv'", LinearLayout.class);
        target.order_comment_shou_jian_ren_photo_iv = Utils.findRequiredViewAsType(source, R.id.order_comment_shou_jian_ren_photo_iv, "field 'order_comment_shou_jian_ren_photo_iv'", ImageView.class);
        target.order_comment_shou_jian_ren_name_tv = Utils.findRequiredViewAsType(source, R.id.order_comment_shou_jian_ren_name_tv, "field 'order_comment_shou_jian_ren_name_tv'", TextView.class);
        target.order_comment_shou_jian_ren_time_tv = Utils.findRequiredViewAsType(source, R.id.order_comment_shou_jian_ren_time_tv, "field 'order_comment_shou_jian_ren_time_tv'", TextView.class);
        target.order_comment_shou_jian_ren_distance_tv = Utils.findRequiredViewAsType(source, R.id.order_comment_shou_jian_ren_distance_tv, "field 'order_comment_shou_jian_ren_distance_tv'", TextView.class);
        target.order_comment_liu_yan_et = Utils.findRequiredViewAsType(source, R.id.order_comment_liu_yan_et, "field 'order_comment_liu_yan_et'", TextView.class);
        target.order_comment_liu_yan_rv = Utils.findRequiredViewAsType(source, R.id.order_comment_liu_yan_rv, "field 'order_comment_liu_yan_rv'", RelativeLayout.class);
        // The commit view is both a bound field and a click source, so it is looked up once and
        // then cast, keeping one view for both uses.
        view = Utils.findRequiredView(source, R.id.order_comment_commit_tv, "field 'order_comment_commit_tv' and method 'OnClick'");
        target.order_comment_commit_tv = Utils.castView(view, R.id.order_comment_commit_tv, "field 'order_comment_commit_tv'", TextView.class);
        view_commit = view;
        // ButterKnife's debouncing listener drops further clicks until its main-thread re-enable
        // runs, so a quick double tap on commit calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The back icon has no field in the activity; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
        view_title_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderCommmentActivity target = this.target;
        // The first unbind nulls target, so any second call throws here instead of touching the
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.order_comment_ratingbar_rb = null;
        target.order_commment_man_yi_state_tv = null;
        target.order_commment_man_yi_state_select_type_fl = null;
        target.order_commment_details_lv = null;
        target.order_comment_shou_jian_ren_photo_iv = null;
        target.order_comment_shou_jian_ren_name_tv = null;
        target.order_comment_shou_jian_ren_time_tv = null;
        target.order_comment_shou_jian_ren_distance_tv = null;
        target.order_comment_liu_yan_et = null;
        target.order_comment_liu_yan_rv = null;
        target.order_comment_commit_tv = null;

        // Removing the listeners drops their references to the activity held by these views.
        view_commit.setOnClickListener(null);
        view_commit = null;
        view_title_back.setOnClickListener(null);
        view_title_back = null;
    }
}
