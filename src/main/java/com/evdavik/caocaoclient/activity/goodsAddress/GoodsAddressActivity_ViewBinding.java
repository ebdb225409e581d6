/*
 * Finds the views of GoodsAddressActivity's layout, stores fifteen of them in the activity's
 * fields and gives thirteen views a debouncing click listener that passes the tapped view to the
 * activity's OnClick. Three clicked views, goods_address_select_up_photo_iv,
 * goods_address_select_up_photo_lv and goods_address_ti_huan_tv, are also fields; the rest are
 * kept only in this binder so their listeners can be removed. unbind() reverses the work: it
 * clears the fields, sets every listener to null and drops the activity, and it may run only once.
 * Every id named here must exist in the tree given to the constructor, or construction throws.
 */
package com.evdavik.caocaoclient.activity.goodsAddress;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

/**
 * Binds the views of GoodsAddressActivity's address form and routes every clickable view of the
 * form (back, contacts, address search, photo, gender, clear, recognise and save) to its single
 * OnClick.
 */
public class GoodsAddressActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); a null value is how unbind() detects a repeated
     * call.
     */
    private GoodsAddressActivity target;

    /**
     * Thirteen references, one per view given a listener, paired one-to-one with the
     * setOnClickListener(null) calls in unbind().
     */
    private View view7f080176;
    private View view7f080177;
    private View view7f08017d;
    private View view7f080408;
    private View view7f080174;
    private View view7f080169;
    private View view7f080168;
    private View view7f08017f;
    private View view7f080184;
    private View view7f080187;
    private View view7f080166;
    private View view7f08016c;
    private View view7f08016f;

    public GoodsAddressActivity_ViewBinding(GoodsAddressActivity target) {
        // Bindings are resolved against the decor view, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup searches source and throws IllegalStateException, with the quoted text naming
     * the field or method, when the id is missing; the typed lookups and castView also throw when
     * the view's class does not match, so mismatches surface when the activity binds, not later as
     * a null or a bad cast.
     */
    public GoodsAddressActivity_ViewBinding(final GoodsAddressActivity target, View source) {
        // The listeners capture the final parameter, not this field, so they keep working until
        // unbind() detaches them.
        this.target = target;

        View view;
        // title_back_tv is a field with no listener, while title_back_iv further down has a
        // listener but no field.
        target.title_back_tv = Utils.findRequiredViewAsType(source, R.id.title_back_tv, "field 'title_back_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.goods_address_select_up_photo_iv, "field 'goods_address_select_up_photo_iv' and method 'OnClick'");
        target.goods_address_select_up_photo_iv = Utils.castView(view, R.id.goods_address_select_up_photo_iv, "field 'goods_address_select_up_photo_iv'", ImageView.class);
        view7f080176 = view;
        // Debouncing drops a second tap that arrives while the first is still being dispatched,
        // so a quick double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All thirteen listeners call the same OnClick with the tapped view, so that
                // method must branch on the view it receives to tell them apart.
                target.OnClick(p0);
            }
        });
        target.goods_address_name_tv = Utils.findRequiredViewAsType(source, R.id.goods_address_name_tv, "field 'goods_address_name_tv'", TextView.class);
        target.goods_address_name_phone_lv = Utils.findRequiredViewAsType(source, R.id.goods_address_name_phone_lv, "field 'goods_address_name_phone_lv'", LinearLayout.class);
        // goods_address_select_up_photo_iv and this view are separate instances with their own
        // listeners, so OnClick receives whichever of the two was tapped.
        view = Utils.findRequiredView(source, R.id.goods_address_select_up_photo_lv, "field 'goods_address_select_up_photo_lv' and method 'OnClick'");
        target.goods_address_select_up_photo_lv = Utils.castView(view, R.id.goods_address_select_up_photo_lv, "field 'goods_address_select_up_photo_lv'", LinearLayout.class);
        view7f080177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.goods_address_shi_bie_zhong_tv = Utils.findRequiredViewAsType(source, R.id.goods_address_shi_bie_zhong_tv, "field 'goods_address_shi_bie_zhong_tv'", TextView.class);
        // goods_address_ti_huan_tv follows the same field-plus-listener pattern.
        view = Utils.findRequiredView(source, R.id.goods_address_ti_huan_tv, "field 'goods_address_ti_huan_tv' and method 'OnClick'");
        target.goods_address_ti_huan_tv = Utils.castView(view, R.id.goods_address_ti_huan_tv, "field 'goods_address_ti_huan_tv'", TextView.class);
        view7f08017d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Both xing_bie_state _iv views are fields only; clicks for that pair arrive through the
        // two xing_bie_state _lv views bound with listeners further down.
        target.goods_address_xing_bie_state_man_iv = Utils.findRequiredViewAsType(source, R.id.goods_address_xing_bie_state_man_iv, "field 'goods_address_xing_bie_state_man_iv'", ImageView.class);
        target.goods_address_xing_bie_state_women_iv = Utils.findRequiredViewAsType(source, R.id.goods_address_xing_bie_state_women_iv, "field 'goods_address_xing_bie_state_women_iv'", ImageView.class);
        target.goods_address_xing_ming_et = Utils.findRequiredViewAsType(source, R.id.goods_address_xing_ming_et, "field 'goods_address_xing_ming_et'", EditText.class);
        target.goods_address_lian_xi_et = Utils.findRequiredViewAsType(source, R.id.goods_address_lian_xi_et, "field 'goods_address_lian_xi_et'", EditText.class);
        target.goods_address_sou_suo_di_zhi_location_tv = Utils.findRequiredViewAsType(source, R.id.goods_address_sou_suo_di_zhi_location_tv, "field 'goods_address_sou_suo_di_zhi_location_tv'", TextView.class);
        target.goods_address_sou_suo_di_zhi_tv = Utils.findRequiredViewAsType(source, R.id.goods_address_sou_suo_di_zhi_tv, "field 'goods_address_sou_suo_di_zhi_tv'", TextView.class);
        target.goods_address_xiang_xi_di_zhi_et = Utils.findRequiredViewAsType(source, R.id.goods_address_xiang_xi_di_zhi_et, "field 'goods_address_xiang_xi_di_zhi_et'", EditText.class);
        // The pasted-text box. Its hint is changed at run time while a photo is being recognised.
        target.goods_address_msg_et = Utils.findRequiredViewAsType(source, R.id.goods_address_msg_et, "field 'goods_address_msg_et'", EditText.class);
        // These views only get a click handler and have no field on the target; each one is kept
        // so that unbind() can detach its listener.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
        view7f080408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_address_save_use_rv, "method 'OnClick'");
        view7f080174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_address_dian_hua_bo_icon_iv, "method 'OnClick'");
        view7f080169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_address_di_zhi_icon_rv, "method 'OnClick'");
        view7f080168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_address_up_photo_lv, "method 'OnClick'");
        view7f08017f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The man and women _lv views have separate listeners, so OnClick sees which one was
        // tapped by the view passed in.
        view = Utils.findRequiredView(source, R.id.goods_address_xing_bie_state_man_lv, "method 'OnClick'");
        view7f080184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_address_xing_bie_state_women_lv, "method 'OnClick'");
        view7f080187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_address_all_clear_tv, "method 'OnClick'");
        view7f080166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_address_msg_cancle_tv, "method 'OnClick'");
        view7f08016c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Last of the thirteen listeners; a new click target added here also needs its own
        // reference field above and a matching removal in unbind().
        view = Utils.findRequiredView(source, R.id.goods_address_msg_shi_bie_tv, "method 'OnClick'");
        view7f08016f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException, since the first left target null.
     */
    @Override
    public void unbind() {
        GoodsAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the teardown so any later call stops at the check above.
        this.target = null;

        // After this the activity holds no reference to these views, and any of its code reading
        // them gets null.
        target.title_back_tv = null;
        target.goods_address_select_up_photo_iv = null;
        target.goods_address_name_tv = null;
        target.goods_address_name_phone_lv = null;
        target.goods_address_select_up_photo_lv = null;
        target.goods_address_shi_bie_zhong_tv = null;
        target.goods_address_ti_huan_tv = null;
        target.goods_address_xing_bie_state_man_iv = null;
        target.goods_address_xing_bie_state_women_iv = null;
        target.goods_address_xing_ming_et = null;
        target.goods_address_lian_xi_et = null;
        target.goods_address_sou_suo_di_zhi_location_tv = null;
        target.goods_address_sou_suo_di_zhi_tv = null;
        target.goods_address_xiang_xi_di_zhi_et = null;
        target.goods_address_msg_et = null;

        // Each listener is an anonymous class that captured the activity, so detaching it stops a
        // view that outlives this call from keeping the activity reachable or forwarding a late
        // tap to OnClick.
        view7f080176.setOnClickListener(null);
        view7f080176 = null;
        view7f080177.setOnClickListener(null);
        view7f080177 = null;
        view7f08017d.setOnClickListener(null);
        view7f08017d = null;
        view7f080408.setOnClickListener(null);
        view7f080408 = null;
        view7f080174.setOnClickListener(null);
        view7f080174 = null;
        view7f080169.setOnClickListener(null);
        view7f080169 = null;
        view7f080168.setOnClickListener(null);
        view7f080168 = null;
        view7f08017f.setOnClickListener(null);
        view7f08017f = null;
        view7f080184.setOnClickListener(null);
        view7f080184 = null;
        view7f080187.setOnClickListener(null);
        view7f080187 = null;
        view7f080166.setOnClickListener(null);
        view7f080166 = null;
        view7f08016c.setOnClickListener(null);
        view7f08016c = null;
        view7f08016f.setOnClickListener(null);
        view7f08016f = null;
    }
}
