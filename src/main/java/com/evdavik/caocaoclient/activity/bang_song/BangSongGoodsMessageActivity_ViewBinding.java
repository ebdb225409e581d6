/*
 * Looks up the views of BangSongGoodsMessageActivity's layout, stores seventeen of them in the
 * activity's fields and gives twelve views a debouncing click listener that forwards the tapped
 * view to the activity's one OnClick method. Two of the clicked views are also stored as fields,
 * and the other ten are kept only in this binder. The binder holds the activity and these twelve
 * views until unbind(), which clears the activity's fields, detaches every listener and drops its
 * own references. unbind() may be called once, and the constructor needs a view tree that already
 * contains every id named here.
 */
package com.evdavik.caocaoclient.activity.bang_song;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

/**
 * Binds the send-order form of BangSongGoodsMessageActivity (addresses, goods, time, insulated
 * box, insurance, surcharge, coupon, remark, fee and order button) and routes its rows to the
 * single OnClick.
 */
public class BangSongGoodsMessageActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind() sets it to null first, so a null here marks a binder that
     * has already been unbound.
     */
    private BangSongGoodsMessageActivity target;

    /**
     * Twelve references, one per view that got a listener, held only so unbind() can set each
     * listener back to null; every one is assigned in the constructor and cleared in unbind().
     */
    private View view7f0802bc;
    private View view7f0802bd;
    private View view7f0802b0;
    private View view7f0802ba;
    private View view7f08028e;
    private View view7f08029b;
    private View view7f08029d;
    private View view7f0802b3;
    private View view7f0802b6;
    private View view7f080291;
    private View view7f080294;
    private View view7f080408;

    public BangSongGoodsMessageActivity_ViewBinding(BangSongGoodsMessageActivity target) {
        // Bindings are resolved against the decor view, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id; Utils.findRequiredView throws
     * IllegalStateException when an id is absent and uses the quoted text to name the field or
     * method, and the AsType and castView calls also throw when the view is not of the declared
     * class, so a layout that drops or retypes one of these views fails here rather than leaving a
     * null field.
     */
    public BangSongGoodsMessageActivity_ViewBinding(final BangSongGoodsMessageActivity target, View source) {
        // The listeners below capture the final parameter rather than this field, so clearing the
        // field in unbind() does not disconnect them; only removing the listeners does.
        this.target = target;

        View view;
        target.order_details_bei_zhu_tv = Utils.findRequiredViewAsType(source, R.id.order_details_bei_zhu_tv, "field 'order_details_bei_zhu_tv'", TextView.class);
        // A view that is both a field and a click target is looked up once, then cast for the
        // field and kept in view7f0802bc, so the field and the listener refer to the same
        // instance.
        view = Utils.findRequiredView(source, R.id.order_details_xia_dan_rv, "field 'order_details_xia_dan_rv' and method 'OnClick'");
        target.order_details_xia_dan_rv = Utils.castView(view, R.id.order_details_xia_dan_rv, "field 'order_details_xia_dan_rv'", RelativeLayout.class);
        view7f0802bc = view;
        // Debouncing drops a second tap that arrives while the first is still being dispatched,
        // so a quick double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this class calls the same OnClick and passes the tapped view,
                // so OnClick can tell the rows apart only through that view, for example by its
                // id.
                target.OnClick(p0);
            }
        });
        // The views bound in this run are fields only; this binder gives them no listener.
        target.order_details_fa_jian_people_tv = Utils.findRequiredViewAsType(source, R.id.order_details_fa_jian_people_tv, "field 'order_details_fa_jian_people_tv'", TextView.class);
        target.order_details_fa_jian_address_tv = Utils.findRequiredViewAsType(source, R.id.order_details_fa_jian_address_tv, "field 'order_details_fa_jian_address_tv'", TextView.class);
        target.order_details_shou_jian_people_tv = Utils.findRequiredViewAsType(source, R.id.order_details_shou_jian_people_tv, "field 'order_details_shou_jian_people_tv'", TextView.class);
        target.order_details_shou_jian_address_tv = Utils.findRequiredViewAsType(source, R.id.order_details_shou_jian_address_tv, "field 'order_details_shou_jian_address_tv'", TextView.class);
        target.order_detail_fa_dan_time_tv = Utils.findRequiredViewAsType(source, R.id.order_detail_fa_dan_time_tv, "field 'order_detail_fa_dan_time_tv'", TextView.class);
        target.order_details_pei_song_distance_tv = Utils.findRequiredViewAsType(source, R.id.order_details_pei_song_distance_tv, "field 'order_details_pei_song_distance_tv'", TextView.class);
        target.order_details_fei_yong_tv = Utils.findRequiredViewAsType(source, R.id.order_details_fei_yong_tv, "field 'order_details_fei_yong_tv'", TextView.class);
        target.order_details_you_hui_quan_tv = Utils.findRequiredViewAsType(source, R.id.order_details_you_hui_quan_tv, "field 'order_details_you_hui_quan_tv'", TextView.class);
        target.order_details_jia_jia_tv = Utils.findRequiredViewAsType(source, R.id.order_details_jia_jia_tv, "field 'order_details_jia_jia_tv'", TextView.class);
        // Same pattern as order_details_xia_dan_rv above: one lookup feeds both the field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.order_details_you_hui_quan_rv, "field 'order_details_you_hui_quan_rv' and method 'OnClick'");
        target.order_details_you_hui_quan_rv = Utils.castView(view, R.id.order_details_you_hui_quan_rv, "field 'order_details_you_hui_quan_rv'", RelativeLayout.class);
        view7f0802bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.order_detail_wu_pin_msg_tv = Utils.findRequiredViewAsType(source, R.id.order_detail_wu_pin_msg_tv, "field 'order_detail_wu_pin_msg_tv'", TextView.class);
        // Cast to LinearLayout, so the layout must declare this view as that class or a subclass,
        // or binding throws.
        target.order_detail_wu_pin_bao_jia_show_lv = Utils.findRequiredViewAsType(source, R.id.order_detail_wu_pin_bao_jia_show_lv, "field 'order_detail_wu_pin_bao_jia_show_lv'", LinearLayout.class);
        target.order_detail_wu_pin_bao_jia_fee_tv = Utils.findRequiredViewAsType(source, R.id.order_detail_wu_pin_bao_jia_fee_tv, "field 'order_detail_wu_pin_bao_jia_fee_tv'", TextView.class);
        target.order_detail_wu_pin_bao_jia_real_fee_tv = Utils.findRequiredViewAsType(source, R.id.order_detail_wu_pin_bao_jia_real_fee_tv, "field 'order_detail_wu_pin_bao_jia_real_fee_tv'", TextView.class);
        target.order_details_bao_wen_xiang_tv = Utils.findRequiredViewAsType(source, R.id.order_details_bao_wen_xiang_tv, "field 'order_details_bao_wen_xiang_tv'", TextView.class);
        // These views only get a click handler and have no field on the target; each one is kept
        // so that unbind() can detach its listener.
        view = Utils.findRequiredView(source, R.id.order_details_fa_jian_address_lv, "method 'OnClick'");
        view7f0802b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_details_shou_jian_lv, "method 'OnClick'");
        view7f0802ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detail_fa_dan_time_lv, "method 'OnClick'");
        view7f08028e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_details_bao_wen_xiang_rv, "method 'OnClick'");
        view7f08029b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_details_bei_zhu_rv, "method 'OnClick'");
        view7f08029d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_details_fei_yong_lv, "method 'OnClick'");
        view7f0802b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_details_jia_jia_rv, "method 'OnClick'");
        view7f0802b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detail_wu_pin_bao_jia_lv, "method 'OnClick'");
        view7f080291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detail_wu_pin_msg_lv, "method 'OnClick'");
        view7f080294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // title_back_iv is routed to the same OnClick as the form rows and, like most of them,
        // gets no field.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
        view7f080408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call, because the first call leaves target null.
     */
    @Override
    public void unbind() {
        BangSongGoodsMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call stops at the check above.
        this.target = null;

        // After these assignments the activity no longer refers to the views, and its code that
        // reads them afterwards gets null.
        target.order_details_bei_zhu_tv = null;
        target.order_details_xia_dan_rv = null;
        target.order_details_fa_jian_people_tv = null;
        target.order_details_fa_jian_address_tv = null;
        target.order_details_shou_jian_people_tv = null;
        target.order_details_shou_jian_address_tv = null;
        target.order_detail_fa_dan_time_tv = null;
        target.order_details_pei_song_distance_tv = null;
        target.order_details_fei_yong_tv = null;
        target.order_details_you_hui_quan_tv = null;
        target.order_details_jia_jia_tv = null;
        target.order_details_you_hui_quan_rv = null;
        target.order_detail_wu_pin_msg_tv = null;
        target.order_detail_wu_pin_bao_jia_show_lv = null;
        target.order_detail_wu_pin_bao_jia_fee_tv = null;
        target.order_detail_wu_pin_bao_jia_real_fee_tv = null;
        target.order_details_bao_wen_xiang_tv = null;

        // Each anonymous listener captured the activity, so while it stays attached the view keeps
        // the activity reachable and a tap could still reach OnClick; removing it before dropping
        // the reference prevents both.
        view7f0802bc.setOnClickListener(null);
        view7f0802bc = null;
        view7f0802bd.setOnClickListener(null);
        view7f0802bd = null;
        view7f0802b0.setOnClickListener(null);
        view7f0802b0 = null;
        view7f0802ba.setOnClickListener(null);
        view7f0802ba = null;
        view7f08028e.setOnClickListener(null);
        view7f08028e = null;
        view7f08029b.setOnClickListener(null);
        view7f08029b = null;
        view7f08029d.setOnClickListener(null);
        view7f08029d = null;
        view7f0802b3.setOnClickListener(null);
        view7f0802b3 = null;
        view7f0802b6.setOnClickListener(null);
        view7f0802b6 = null;
        view7f080291.setOnClickListener(null);
        view7f080291 = null;
        view7f080294.setOnClickListener(null);
        view7f080294 = null;
        view7f080408.setOnClickListener(null);
        view7f080408 = null;
    }
}
