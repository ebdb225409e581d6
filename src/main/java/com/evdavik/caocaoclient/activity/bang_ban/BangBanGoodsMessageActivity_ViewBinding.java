/*
 * Links BangBanGoodsMessageActivity to its layout. Thirteen fields are filled by id, and nine
 * views get a debounced listener that forwards to OnClick, so that method receives every tap and
 * must branch on the view id. Three clicked views, bang_fei_yong_rv, bang_fei_yong_lv and
 * bang_you_hui_quan_lv, are also fields. The other six, including title_back_iv, are click-only.
 * unbind() empties the thirteen fields, detaches the nine listeners and may run only once.
 */
package com.evdavik.caocaoclient.activity.bang_ban;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

/**
 * Binds the errand-order form of BangBanGoodsMessageActivity and routes the address, time, type,
 * coupon, prepayment, fee and order views to its single OnClick.
 */
public class BangBanGoodsMessageActivity_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind(); once it is null, a further unbind() throws.
     */
    private BangBanGoodsMessageActivity target;

    private View view7f0800f0;
    private View view7f0800ef;
    private View view7f0800f7;
    private View view7f080408;
    private View view7f080106;
    private View view7f0800f4;
    private View view7f080100;
    private View view7f080105;
    private View view7f0800fa;

    public BangBanGoodsMessageActivity_ViewBinding(BangBanGoodsMessageActivity target) {
        // Bindings are resolved against the decor view, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public BangBanGoodsMessageActivity_ViewBinding(final BangBanGoodsMessageActivity target, View source) {
        this.target = target;

        View view;
        // Each typed lookup throws IllegalStateException naming the field if the id is missing or
        // of another type, so the layout has to keep all of these ids.
        target.bang_ban_goods_message_shou_huo_people_tv = Utils.findRequiredViewAsType(source, R.id.bang_ban_goods_message_shou_huo_people_tv, "field 'bang_ban_goods_message_shou_huo_people_tv'", TextView.class);
        target.bang_ban_goods_message_shou_huo_address_tv = Utils.findRequiredViewAsType(source, R.id.bang_ban_goods_message_shou_huo_address_tv, "field 'bang_ban_goods_message_shou_huo_address_tv'", TextView.class);
        // bang_ban_goods_message_et is looked up as an EditText; a different widget class in the
        // layout fails here.
        target.bang_ban_goods_message_et = Utils.findRequiredViewAsType(source, R.id.bang_ban_goods_message_et, "field 'bang_ban_goods_message_et'", EditText.class);
        target.bang_ban_goods_message_bang_mai_time_tv = Utils.findRequiredViewAsType(source, R.id.bang_ban_goods_message_bang_mai_time_tv, "field 'bang_ban_goods_message_bang_mai_time_tv'", TextView.class);
        target.bang_ban_goods_message_select_type_tv = Utils.findRequiredViewAsType(source, R.id.bang_ban_goods_message_select_type_tv, "field 'bang_ban_goods_message_select_type_tv'", TextView.class);
        target.bang_ban_goods_message_bang_you_hui_quan_tv = Utils.findRequiredViewAsType(source, R.id.bang_ban_goods_message_bang_you_hui_quan_tv, "field 'bang_ban_goods_message_bang_you_hui_quan_tv'", TextView.class);
        // Views that are both a field and a click target are found untyped first and then cast, so
        // the untyped reference can be kept for the listener and for unbind().
        view = Utils.findRequiredView(source, R.id.bang_ban_goods_message_bang_fei_yong_rv, "field 'bang_ban_goods_message_bang_fei_yong_rv' and method 'OnClick'");
        target.bang_ban_goods_message_bang_fei_yong_rv = Utils.castView(view, R.id.bang_ban_goods_message_bang_fei_yong_rv, "field 'bang_ban_goods_message_bang_fei_yong_rv'", RelativeLayout.class);
        // Stored apart from the target field because unbind() clears the target fields before it
        // detaches the listeners.
        view7f0800f0 = view;
        // Debouncing drops a second tap that arrives while the first is still being dispatched,
        // so a quick double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // bang_fei_yong_tv and bang_fei_yong_can_order_rv are fields without a listener, so taps
        // on them do not reach OnClick through this class.
        target.bang_ban_goods_message_bang_fei_yong_tv = Utils.findRequiredViewAsType(source, R.id.bang_ban_goods_message_bang_fei_yong_tv, "field 'bang_ban_goods_message_bang_fei_yong_tv'", TextView.class);
        target.bang_ban_goods_message_bang_fei_yong_can_order_rv = Utils.findRequiredViewAsType(source, R.id.bang_ban_goods_message_bang_fei_yong_can_order_rv, "field 'bang_ban_goods_message_bang_fei_yong_can_order_rv'", RelativeLayout.class);
        // bang_fei_yong_lv is a second clickable view beside bang_fei_yong_rv. Both call the same
        // OnClick, which receives whichever view was tapped.
        view = Utils.findRequiredView(source, R.id.bang_ban_goods_message_bang_fei_yong_lv, "field 'bang_ban_goods_message_bang_fei_yong_lv' and method 'OnClick'");
        target.bang_ban_goods_message_bang_fei_yong_lv = Utils.castView(view, R.id.bang_ban_goods_message_bang_fei_yong_lv, "field 'bang_ban_goods_message_bang_fei_yong_lv'", LinearLayout.class);
        view7f0800ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.bang_ban_goods_message_di_zhi_tv = Utils.findRequiredViewAsType(source, R.id.bang_ban_goods_message_di_zhi_tv, "field 'bang_ban_goods_message_di_zhi_tv'", TextView.class);
        // The bang_you_hui_quan_lv row is both a field and a click target, while
        // bang_you_hui_quan_tv above is only a field.
        view = Utils.findRequiredView(source, R.id.bang_ban_goods_message_bang_you_hui_quan_lv, "field 'bang_ban_goods_message_bang_you_hui_quan_lv' and method 'OnClick'");
        target.bang_ban_goods_message_bang_you_hui_quan_lv = Utils.castView(view, R.id.bang_ban_goods_message_bang_you_hui_quan_lv, "field 'bang_ban_goods_message_bang_you_hui_quan_lv'", LinearLayout.class);
        view7f0800f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // bang_yu_yue_tv is a field only; bang_yu_yue_lv is bound last as a click target, without
        // a field.
        target.bang_ban_goods_message_bang_yu_yue_tv = Utils.findRequiredViewAsType(source, R.id.bang_ban_goods_message_bang_yu_yue_tv, "field 'bang_ban_goods_message_bang_yu_yue_tv'", TextView.class);
        // These views only get a click handler and have no field on the target; each one is kept
        // so that unbind() can detach its listener.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
        // title_back_iv is resolved within this activity's own source view, so the same id in
        // other layouts does not clash.
        view7f080408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // shou_huo_people_tv and shou_huo_address_tv are bound above as fields, while shou_huo_lv
        // is click-only.
        view = Utils.findRequiredView(source, R.id.bang_ban_goods_message_shou_huo_lv, "method 'OnClick'");
        view7f080106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // bang_mai_time_lv and select_type_lv are click-only; their _tv namesakes are bound above
        // as fields.
        view = Utils.findRequiredView(source, R.id.bang_ban_goods_message_bang_mai_time_lv, "method 'OnClick'");
        view7f0800f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bang_ban_goods_message_select_type_lv, "method 'OnClick'");
        view7f080100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Bound untyped because only a listener is set, so any view class in the layout works for
        // bang_ban_goods_message_shou_huo_chang_yong_tv.
        view = Utils.findRequiredView(source, R.id.bang_ban_goods_message_shou_huo_chang_yong_tv, "method 'OnClick'");
        view7f080105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // bang_yu_yue_lv is the ninth and last clickable view. Any view added here needs a
        // matching field and a detach line in unbind().
        view = Utils.findRequiredView(source, R.id.bang_ban_goods_message_bang_yu_yue_lv, "method 'OnClick'");
        view7f0800fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BangBanGoodsMessageActivity target = this.target;
        // Reached on a second unbind(), because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the thirteen fields leaves the activity without view references; reading them
        // after unbind() gives null.
        target.bang_ban_goods_message_shou_huo_people_tv = null;
        target.bang_ban_goods_message_shou_huo_address_tv = null;
        target.bang_ban_goods_message_et = null;
        target.bang_ban_goods_message_bang_mai_time_tv = null;
        target.bang_ban_goods_message_select_type_tv = null;
        target.bang_ban_goods_message_bang_you_hui_quan_tv = null;
        target.bang_ban_goods_message_bang_fei_yong_rv = null;
        target.bang_ban_goods_message_bang_fei_yong_tv = null;
        target.bang_ban_goods_message_bang_fei_yong_can_order_rv = null;
        target.bang_ban_goods_message_bang_fei_yong_lv = null;
        target.bang_ban_goods_message_di_zhi_tv = null;
        target.bang_ban_goods_message_bang_you_hui_quan_lv = null;
        target.bang_ban_goods_message_bang_yu_yue_tv = null;

        // Removing each listener drops the anonymous listener that refers to the activity, before
        // the stored view itself is dropped.
        view7f0800f0.setOnClickListener(null);
        view7f0800f0 = null;
        view7f0800ef.setOnClickListener(null);
        view7f0800ef = null;
        view7f0800f7.setOnClickListener(null);
        view7f0800f7 = null;
        view7f080408.setOnClickListener(null);
        view7f080408 = null;
        view7f080106.setOnClickListener(null);
        view7f080106 = null;
        view7f0800f4.setOnClickListener(null);
        view7f0800f4 = null;
        view7f080100.setOnClickListener(null);
        view7f080100 = null;
        view7f080105.setOnClickListener(null);
        view7f080105 = null;
        view7f0800fa.setOnClickListener(null);
        view7f0800fa = null;
    }
}
