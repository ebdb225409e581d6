/*
 * Links BangMaiGoodsMessageActivity to its layout. Fifteen fields are filled by id, and twelve
 * views get a debounced listener that forwards to the single OnClick, which therefore has to
 * branch on the view id. Four clicked views, qi_shi_tv, zhi_ding_tv, bang_you_hui_quan_lv and
 * bang_fei_yong_rv, are also fields; the other eight, ending with title_back_iv, are click-only.
 * Each clicked view is kept in a field here. unbind() clears the fifteen activity fields, then
 * detaches all twelve listeners, and throws if run twice.
 */
package com.evdavik.caocaoclient.activity.bang_mai;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.utils.CustomEditText;

/**
 * Binds the buy-order form of BangMaiGoodsMessageActivity. Its layout is
 * activity_bang_song_goods_message, which is why the ids carry the bang_song prefix. All rows,
 * the buy-type switches and the order button are routed to the single OnClick.
 */
public class BangMaiGoodsMessageActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which is the check that stops a second unbind().
     */
    private BangMaiGoodsMessageActivity target;

    private View view7f080121;
    private View view7f080134;
    private View view7f080116;
    private View view7f080110;
    private View view7f080113;
    private View view7f080119;
    private View view7f080123;
    private View view7f08010e;
    private View view7f08011f;
    private View view7f080129;
    private View view7f080127;
    private View view7f080408;

    public BangMaiGoodsMessageActivity_ViewBinding(BangMaiGoodsMessageActivity target) {
        // Bindings are resolved against the decor view, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public BangMaiGoodsMessageActivity_ViewBinding(final BangMaiGoodsMessageActivity target, View source) {
        this.target = target;

        View view;
        // The typed lookups throw IllegalStateException naming the field when an id is missing or
        // has another class, so the layout must keep every id listed here.
        target.bang_song_goods_message_select_type_tv = Utils.findRequiredViewAsType(source, R.id.bang_song_goods_message_select_type_tv, "field 'bang_song_goods_message_select_type_tv'", TextView.class);
        // qi_shi_tv and zhi_ding_tv are both fields and click targets, so OnClick gets whichever
        // of the two was tapped, and the activity also holds both directly.
        view = Utils.findRequiredView(source, R.id.bang_song_goods_message_qi_shi_tv, "field 'bang_song_goods_message_qi_shi_tv' and method 'OnClick'");
        target.bang_song_goods_message_qi_shi_tv = Utils.castView(view, R.id.bang_song_goods_message_qi_shi_tv, "field 'bang_song_goods_message_qi_shi_tv'", TextView.class);
        // Kept apart from the target field because unbind() nulls the target fields before it
        // removes the listeners.
        view7f080121 = view;
        // Debouncing drops a second tap that arrives while the first is still being dispatched,
        // so a quick double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bang_song_goods_message_zhi_ding_tv, "field 'bang_song_goods_message_zhi_ding_tv' and method 'OnClick'");
        target.bang_song_goods_message_zhi_ding_tv = Utils.castView(view, R.id.bang_song_goods_message_zhi_ding_tv, "field 'bang_song_goods_message_zhi_ding_tv'", TextView.class);
        view7f080134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The text views from bang_mai_time_tv to bang_you_hui_quan_tv are fields only and get no
        // listener here.
        target.bang_song_goods_message_bang_mai_time_tv = Utils.findRequiredViewAsType(source, R.id.bang_song_goods_message_bang_mai_time_tv, "field 'bang_song_goods_message_bang_mai_time_tv'", TextView.class);
        target.bang_song_goods_message_bang_yu_yue_tv = Utils.findRequiredViewAsType(source, R.id.bang_song_goods_message_bang_yu_yue_tv, "field 'bang_song_goods_message_bang_yu_yue_tv'", TextView.class);
        target.bang_song_goods_message_fa_huo_address_tv = Utils.findRequiredViewAsType(source, R.id.bang_song_goods_message_fa_huo_address_tv, "field 'bang_song_goods_message_fa_huo_address_tv'", TextView.class);
        target.bang_song_goods_message_shou_huo_people_tv = Utils.findRequiredViewAsType(source, R.id.bang_song_goods_message_shou_huo_people_tv, "field 'bang_song_goods_message_shou_huo_people_tv'", TextView.class);
        target.bang_song_goods_message_shou_huo_address_tv = Utils.findRequiredViewAsType(source, R.id.bang_song_goods_message_shou_huo_address_tv, "field 'bang_song_goods_message_shou_huo_address_tv'", TextView.class);
        target.bang_song_goods_message_bang_fei_yong_tv = Utils.findRequiredViewAsType(source, R.id.bang_song_goods_message_bang_fei_yong_tv, "field 'bang_song_goods_message_bang_fei_yong_tv'", TextView.class);
        target.bang_song_goods_message_bang_you_hui_quan_tv = Utils.findRequiredViewAsType(source, R.id.bang_song_goods_message_bang_you_hui_quan_tv, "field 'bang_song_goods_message_bang_you_hui_quan_tv'", TextView.class);
        // The goods text is a CustomEditText; the layout must declare that class for this cast.
        target.bang_song_goods_message_et = Utils.findRequiredViewAsType(source, R.id.bang_song_goods_message_et, "field 'bang_song_goods_message_et'", CustomEditText.class);
        // bang_you_hui_quan_lv is clickable and a field; bang_you_hui_quan_tv above is only a
        // field.
        view = Utils.findRequiredView(source, R.id.bang_song_goods_message_bang_you_hui_quan_lv, "field 'bang_song_goods_message_bang_you_hui_quan_lv' and method 'OnClick'");
        target.bang_song_goods_message_bang_you_hui_quan_lv = Utils.castView(view, R.id.bang_song_goods_message_bang_you_hui_quan_lv, "field 'bang_song_goods_message_bang_you_hui_quan_lv'", LinearLayout.class);
        view7f080116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // bang_fei_yong_rv is clickable and a field. The can_order and cannot_order rows that
        // follow are fields only, and bang_fei_yong_lv further down is clickable without a field.
        view = Utils.findRequiredView(source, R.id.bang_song_goods_message_bang_fei_yong_rv, "field 'bang_song_goods_message_bang_fei_yong_rv' and method 'OnClick'");
        target.bang_song_goods_message_bang_fei_yong_rv = Utils.castView(view, R.id.bang_song_goods_message_bang_fei_yong_rv, "field 'bang_song_goods_message_bang_fei_yong_rv'", RelativeLayout.class);
        view7f080110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Both can_order_rv and cannot_order_rv are typed as RelativeLayout; the layout must
        // match, or binding throws.
        target.bang_song_goods_message_bang_fei_yong_can_order_rv = Utils.findRequiredViewAsType(source, R.id.bang_song_goods_message_bang_fei_yong_can_order_rv, "field 'bang_song_goods_message_bang_fei_yong_can_order_rv'", RelativeLayout.class);
        target.bang_song_goods_message_bang_fei_yong_cannot_order_rv = Utils.findRequiredViewAsType(source, R.id.bang_song_goods_message_bang_fei_yong_cannot_order_rv, "field 'bang_song_goods_message_bang_fei_yong_cannot_order_rv'", RelativeLayout.class);
        // These views only get a click handler and have no field on the target; each one is kept
        // so that unbind() can detach its listener.
        view = Utils.findRequiredView(source, R.id.bang_song_goods_message_bang_mai_time_lv, "method 'OnClick'");
        // Stored only for unbind(); any click-only view added here needs a matching detach line
        // there.
        view7f080113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // bang_yu_yue_lv is click-only, while bang_yu_yue_tv is bound above as a field.
        view = Utils.findRequiredView(source, R.id.bang_song_goods_message_bang_yu_yue_lv, "method 'OnClick'");
        view7f080119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // select_type_lv is click-only; the constructor's first lookup bound select_type_tv as a
        // field.
        view = Utils.findRequiredView(source, R.id.bang_song_goods_message_select_type_lv, "method 'OnClick'");
        view7f080123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Unlike bang_fei_yong_rv, bang_fei_yong_lv has no field on the activity, so OnClick is
        // its only use here.
        view = Utils.findRequiredView(source, R.id.bang_song_goods_message_bang_fei_yong_lv, "method 'OnClick'");
        view7f08010e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // fa_huo_lv and shou_huo_lv are click-only; fa_huo_address_tv, shou_huo_people_tv and
        // shou_huo_address_tv are bound above as fields.
        view = Utils.findRequiredView(source, R.id.bang_song_goods_message_fa_huo_lv, "method 'OnClick'");
        view7f08011f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bang_song_goods_message_shou_huo_lv, "method 'OnClick'");
        view7f080129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // shou_huo_chang_yong_tv is looked up untyped, since only a listener is set on it.
        view = Utils.findRequiredView(source, R.id.bang_song_goods_message_shou_huo_chang_yong_tv, "method 'OnClick'");
        view7f080127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // title_back_iv is found within this activity's source view, so other screens using the
        // same id do not interfere.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
        view7f080408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BangMaiGoodsMessageActivity target = this.target;
        // The first unbind() nulled target, so a second one throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared first. The listener detaching below relies on this class's own view
        // fields, which is why they were stored.
        target.bang_song_goods_message_select_type_tv = null;
        target.bang_song_goods_message_qi_shi_tv = null;
        target.bang_song_goods_message_zhi_ding_tv = null;
        target.bang_song_goods_message_bang_mai_time_tv = null;
        target.bang_song_goods_message_bang_yu_yue_tv = null;
        target.bang_song_goods_message_fa_huo_address_tv = null;
        target.bang_song_goods_message_shou_huo_people_tv = null;
        target.bang_song_goods_message_shou_huo_address_tv = null;
        target.bang_song_goods_message_bang_fei_yong_tv = null;
        target.bang_song_goods_message_bang_you_hui_quan_tv = null;
        // Only the field is reset; unbind() does nothing else to the CustomEditText.
        target.bang_song_goods_message_et = null;
        target.bang_song_goods_message_bang_you_hui_quan_lv = null;
        target.bang_song_goods_message_bang_fei_yong_rv = null;
        target.bang_song_goods_message_bang_fei_yong_can_order_rv = null;
        target.bang_song_goods_message_bang_fei_yong_cannot_order_rv = null;

        // Detaching each listener drops the anonymous listener that refers to the activity, and
        // the reference here is dropped next.
        view7f080121.setOnClickListener(null);
        view7f080121 = null;
        view7f080134.setOnClickListener(null);
        view7f080134 = null;
        view7f080116.setOnClickListener(null);
        view7f080116 = null;
        view7f080110.setOnClickListener(null);
        view7f080110 = null;
        view7f080113.setOnClickListener(null);
        view7f080113 = null;
        view7f080119.setOnClickListener(null);
        view7f080119 = null;
        view7f080123.setOnClickListener(null);
        view7f080123 = null;
        view7f08010e.setOnClickListener(null);
        view7f08010e = null;
        view7f08011f.setOnClickListener(null);
        view7f08011f = null;
        view7f080129.setOnClickListener(null);
        view7f080129 = null;
        view7f080127.setOnClickListener(null);
        view7f080127 = null;
        // title_back_iv is detached last, matching its place as the last listener set in the
        // constructor.
        view7f080408.setOnClickListener(null);
        view7f080408 = null;
    }
}
