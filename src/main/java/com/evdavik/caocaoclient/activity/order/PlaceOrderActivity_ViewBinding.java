/*
 * Looks up every view that PlaceOrderActivity uses in a layout, stores each one in a field of the
 * activity and routes clicks on fourteen of them to the activity's single OnClick method. One
 * constructor does all the lookups and listener wiring in sequence, and unbind reverses it by
 * nulling the activity's fields and detaching each listener. The binding keeps two kinds of state:
 * the target activity, and one field per clickable view so its listener can be removed later. Call
 * unbind at most once per instance, after construction and when the views are no longer needed; a
 * second call throws.
 */
package com.evdavik.caocaoclient.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.evdavik.caocaoclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the link between one activity instance and its views for as long as the binding lives, so
 * teardown can undo exactly what the constructor set up.
 */
public class PlaceOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and its null state is what unbind checks to reject
     * a repeated call.
     */
    private PlaceOrderActivity target;

    /**
     * Each of these fields keeps one view that got a click listener, so unbind can reach it even
     * when the activity has no field for that view; views without a click handler have no such
     * field.
     */
    private View view7f080313;
    private View view7f080315;
    private View view7f080317;
    private View view7f080320;
    private View view7f080328;
    private View view7f080326;
    private View view7f080345;
    private View view7f080408;
    private View view7f080312;
    private View view7f08031e;
    private View view7f080342;
    private View view7f080340;
    private View view7f08032a;
    private View view7f0802bc;

    /**
     * Searches the window's whole decor view, so the activity's layout must already be set on the
     * window, or the first required lookup throws because the view is not found.
     */
    public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view, so the same binding works when the layout is inflated somewhere other
     * than the window; target is final because every anonymous listener below captures it.
     */
    public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view, so the found view can be cast into the
        // activity field, saved in a tracking field and given a listener without a second lookup.
        View view;
        // findRequiredViewAsType searches below source for the id and casts the result; a missing
        // view or one of another class throws, and the quoted text names the field in that error
        // so the broken binding is easy to find.
        target.place_order_order_state_tv = Utils.findRequiredViewAsType(source, R.id.place_order_order_state_tv, "field 'place_order_order_state_tv'", TextView.class);
        target.place_order_order_xiang_guan_tv = Utils.findRequiredViewAsType(source, R.id.place_order_order_xiang_guan_tv, "field 'place_order_order_xiang_guan_tv'", TextView.class);
        // Views that are both a field and a click target are found once as plain View, then cast
        // separately; the description mentions both roles so a lookup failure reports the field
        // and the OnClick handler together.
        view = Utils.findRequiredView(source, R.id.place_order_order_an_niu_cancle_tv, "field 'place_order_order_an_niu_cancle_tv' and method 'OnClick'");
        target.place_order_order_an_niu_cancle_tv = Utils.castView(view, R.id.place_order_order_an_niu_cancle_tv, "field 'place_order_order_an_niu_cancle_tv'", TextView.class);
        // Keeping this exact object, not a second lookup, guarantees unbind removes the listener
        // from the same view it was set on.
        view7f080313 = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // released on the main thread, and that gate is shared by all debouncing listeners, so a
        // fast double tap on any of these views produces a single OnClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same method with the clicked view,
                // so OnClick must tell the sources apart by the view's id; adding a new clickable
                // view means handling its id there.
                target.OnClick(v);
            }
        });
        target.place_order_order_type_tv = Utils.findRequiredViewAsType(source, R.id.place_order_order_type_tv, "field 'place_order_order_type_tv'", TextView.class);
        target.place_order_order_goods_tv = Utils.findRequiredViewAsType(source, R.id.place_order_order_goods_tv, "field 'place_order_order_goods_tv'", TextView.class);
        target.place_order_fa_jian_address_tv = Utils.findRequiredViewAsType(source, R.id.place_order_fa_jian_address_tv, "field 'place_order_fa_jian_address_tv'", TextView.class);
        target.place_order_fa_jian_people_tv = Utils.findRequiredViewAsType(source, R.id.place_order_fa_jian_people_tv, "field 'place_order_fa_jian_people_tv'", TextView.class);
        target.place_order_shou_jian_address_tv = Utils.findRequiredViewAsType(source, R.id.place_order_shou_jian_address_tv, "field 'place_order_shou_jian_address_tv'", TextView.class);
        target.place_order_shou_jian_people_tv = Utils.findRequiredViewAsType(source, R.id.place_order_shou_jian_people_tv, "field 'place_order_shou_jian_people_tv'", TextView.class);
        target.place_order_total_fee_tv = Utils.findRequiredViewAsType(source, R.id.place_order_total_fee_tv, "field 'place_order_total_fee_tv'", TextView.class);
        target.place_order_fa_dan_shi_jian_tv = Utils.findRequiredViewAsType(source, R.id.place_order_fa_dan_shi_jian_tv, "field 'place_order_fa_dan_shi_jian_tv'", TextView.class);
        target.place_order_bei_zhu_tv = Utils.findRequiredViewAsType(source, R.id.place_order_bei_zhu_tv, "field 'place_order_bei_zhu_tv'", TextView.class);
        target.place_order_order_number_tv = Utils.findRequiredViewAsType(source, R.id.place_order_order_number_tv, "field 'place_order_order_number_tv'", TextView.class);
        target.place_order_xia_dan_shi_jian_tv = Utils.findRequiredViewAsType(source, R.id.place_order_xia_dan_shi_jian_tv, "field 'place_order_xia_dan_shi_jian_tv'", TextView.class);
        // Same pattern as the first button: one lookup, a cast into the typed field, a saved
        // reference for teardown, and a debounced listener.
        view = Utils.findRequiredView(source, R.id.place_order_order_an_niu_zhi_fu_tv, "field 'place_order_order_an_niu_zhi_fu_tv' and method 'OnClick'");
        target.place_order_order_an_niu_zhi_fu_tv = Utils.castView(view, R.id.place_order_order_an_niu_zhi_fu_tv, "field 'place_order_order_an_niu_zhi_fu_tv'", TextView.class);
        view7f080315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Layout containers and labels bound without any listener; the activity only reads or
        // changes them, so they need no tracking field.
        target.place_order_order_an_niu_lv = Utils.findRequiredViewAsType(source, R.id.place_order_order_an_niu_lv, "field 'place_order_order_an_niu_lv'", LinearLayout.class);
        target.place_order_order_lian_xi_qi_shi_rv = Utils.findRequiredViewAsType(source, R.id.place_order_order_lian_xi_qi_shi_rv, "field 'place_order_order_lian_xi_qi_shi_rv'", RelativeLayout.class);
        target.place_order_fa_dan_shi_jian_lv = Utils.findRequiredViewAsType(source, R.id.place_order_fa_dan_shi_jian_lv, "field 'place_order_fa_dan_shi_jian_lv'", LinearLayout.class);
        target.place_order_order_yi_wan_cheng_lv = Utils.findRequiredViewAsType(source, R.id.place_order_order_yi_wan_cheng_lv, "field 'place_order_order_yi_wan_cheng_lv'", LinearLayout.class);
        target.place_order_order_da_shang_tv = Utils.findRequiredViewAsType(source, R.id.place_order_order_da_shang_tv, "field 'place_order_order_da_shang_tv'", TextView.class);
        target.place_order_order_da_shang_iv = Utils.findRequiredViewAsType(source, R.id.place_order_order_da_shang_iv, "field 'place_order_order_da_shang_iv'", ImageView.class);
        target.place_order_order_ping_jia_tv = Utils.findRequiredViewAsType(source, R.id.place_order_order_ping_jia_tv, "field 'place_order_order_ping_jia_tv'", TextView.class);
        target.place_order_order_zai_lai_yi_dan_tv = Utils.findRequiredViewAsType(source, R.id.place_order_order_zai_lai_yi_dan_tv, "field 'place_order_order_zai_lai_yi_dan_tv'", TextView.class);
        target.place_order_order_zhi_dian_tv = Utils.findRequiredViewAsType(source, R.id.place_order_order_zhi_dian_tv, "field 'place_order_order_zhi_dian_tv'", TextView.class);
        // A LinearLayout row is the click target here, so taps anywhere inside the row, including
        // on its child text and image views, reach OnClick unless a child consumes the click
        // itself.
        view = Utils.findRequiredView(source, R.id.place_order_order_da_shang_lv, "field 'place_order_order_da_shang_lv' and method 'OnClick'");
        target.place_order_order_da_shang_lv = Utils.castView(view, R.id.place_order_order_da_shang_lv, "field 'place_order_order_da_shang_lv'", LinearLayout.class);
        view7f080317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Row bound as a field and as a click target, handled the same way as the row above.
        view = Utils.findRequiredView(source, R.id.place_order_order_ping_jia_lv, "field 'place_order_order_ping_jia_lv' and method 'OnClick'");
        target.place_order_order_ping_jia_lv = Utils.castView(view, R.id.place_order_order_ping_jia_lv, "field 'place_order_order_ping_jia_lv'", LinearLayout.class);
        view7f080320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.place_order_order_zhi_dian_lv, "field 'place_order_order_zhi_dian_lv' and method 'OnClick'");
        target.place_order_order_zhi_dian_lv = Utils.castView(view, R.id.place_order_order_zhi_dian_lv, "field 'place_order_order_zhi_dian_lv'", LinearLayout.class);
        view7f080328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.place_order_order_zai_lai_yi_dan_lv, "field 'place_order_order_zai_lai_yi_dan_lv' and method 'OnClick'");
        target.place_order_order_zai_lai_yi_dan_lv = Utils.castView(view, R.id.place_order_order_zai_lai_yi_dan_lv, "field 'place_order_order_zai_lai_yi_dan_lv'", LinearLayout.class);
        view7f080326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Every id from here to the next clickable view is field-only, and a missing one still
        // aborts construction with an exception.
        target.place_order_bei_zhu_text_tv = Utils.findRequiredViewAsType(source, R.id.place_order_bei_zhu_text_tv, "field 'place_order_bei_zhu_text_tv'", TextView.class);
        target.place_order_fa_dan_shi_jian_text_tv = Utils.findRequiredViewAsType(source, R.id.place_order_fa_dan_shi_jian_text_tv, "field 'place_order_fa_dan_shi_jian_text_tv'", TextView.class);
        target.place_order_fa_jian_icon = Utils.findRequiredViewAsType(source, R.id.place_order_fa_jian_icon, "field 'place_order_fa_jian_icon'", ImageView.class);
        target.place_order_fa_jian_lv = Utils.findRequiredViewAsType(source, R.id.place_order_fa_jian_lv, "field 'place_order_fa_jian_lv'", LinearLayout.class);
        target.place_order_shou_jian_icon = Utils.findRequiredViewAsType(source, R.id.place_order_shou_jian_icon, "field 'place_order_shou_jian_icon'", ImageView.class);
        target.place_order_shou_jian_lv = Utils.findRequiredViewAsType(source, R.id.place_order_shou_jian_lv, "field 'place_order_shou_jian_lv'", LinearLayout.class);
        target.place_order_order_lian_xi_qi_shi_photo_iv = Utils.findRequiredViewAsType(source, R.id.place_order_order_lian_xi_qi_shi_photo_iv, "field 'place_order_order_lian_xi_qi_shi_photo_iv'", ImageView.class);
        target.place_order_order_lian_xi_qi_shi_name_tv = Utils.findRequiredViewAsType(source, R.id.place_order_order_lian_xi_qi_shi_name_tv, "field 'place_order_order_lian_xi_qi_shi_name_tv'", TextView.class);
        target.place_order_order_lian_xi_qi_shi_phone_tv = Utils.findRequiredViewAsType(source, R.id.place_order_order_lian_xi_qi_shi_phone_tv, "field 'place_order_order_lian_xi_qi_shi_phone_tv'", TextView.class);
        // The two, three and base receiver groups each get an icon, a container, an address and a
        // people view bound the same way, so the layout must contain all three groups even if some
        // stay unused.
        target.place_order_shou_jian_two_icon = Utils.findRequiredViewAsType(source, R.id.place_order_shou_jian_two_icon, "field 'place_order_shou_jian_two_icon'", ImageView.class);
        target.place_order_shou_jian_two_lv = Utils.findRequiredViewAsType(source, R.id.place_order_shou_jian_two_lv, "field 'place_order_shou_jian_two_lv'", LinearLayout.class);
        target.place_order_shou_jian_two_address_tv = Utils.findRequiredViewAsType(source, R.id.place_order_shou_jian_two_address_tv, "field 'place_order_shou_jian_two_address_tv'", TextView.class);
        target.place_order_shou_jian_two_people_tv = Utils.findRequiredViewAsType(source, R.id.place_order_shou_jian_two_people_tv, "field 'place_order_shou_jian_two_people_tv'", TextView.class);
        target.place_order_shou_jian_three_icon = Utils.findRequiredViewAsType(source, R.id.place_order_shou_jian_three_icon, "field 'place_order_shou_jian_three_icon'", ImageView.class);
        target.place_order_shou_jian_three_lv = Utils.findRequiredViewAsType(source, R.id.place_order_shou_jian_three_lv, "field 'place_order_shou_jian_three_lv'", LinearLayout.class);
        target.place_order_shou_jian_three_address_tv = Utils.findRequiredViewAsType(source, R.id.place_order_shou_jian_three_address_tv, "field 'place_order_shou_jian_three_address_tv'", TextView.class);
        target.place_order_shou_jian_three_people_tv = Utils.findRequiredViewAsType(source, R.id.place_order_shou_jian_three_people_tv, "field 'place_order_shou_jian_three_people_tv'", TextView.class);
        // An ImageView bound both as a field and as a click target, so taps on the image itself
        // reach OnClick.
        view = Utils.findRequiredView(source, R.id.place_shua_xin, "field 'place_shua_xin' and method 'OnClick'");
        target.place_shua_xin = Utils.castView(view, R.id.place_shua_xin, "field 'place_shua_xin'", ImageView.class);
        view7f080345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The id and the field name differ here, and the quoted text uses the field name, so an
        // error points at mMapView rather than at the id.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_place, "field 'mMapView'", TextureMapView.class);
        // Bound only as a field; nothing in this binding attaches refresh callbacks to it, so any
        // refresh handling has to be set up by the activity.
        target.place_order_smart = Utils.findRequiredViewAsType(source, R.id.place_order_smart, "field 'place_order_smart'", SmartRefreshLayout.class);
        // Views bound for clicks only have no activity field, so the tracking field is the sole
        // reference this binding keeps, and the error text mentions only the method.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
        view7f080408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.place_order_lian_xi_ke_fu_tv, "method 'OnClick'");
        view7f080312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Another click-only view; OnClick receives it with its own id, which is the only way the
        // handler can recognise it.
        view = Utils.findRequiredView(source, R.id.place_order_order_number_fu_zhi_tv, "method 'OnClick'");
        view7f08031e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.place_order_total_fee_lv, "method 'OnClick'");
        view7f080342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.place_order_top_iv, "method 'OnClick'");
        view7f080340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.place_order_see_order_state_lv, "method 'OnClick'");
        view7f08032a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Its id has a different prefix from the others, but it is still searched under the same
        // source, so it must exist in this layout or construction throws.
        view = Utils.findRequiredView(source, R.id.order_details_xia_dan_rv, "method 'OnClick'");
        view7f0802bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    /**
     * Tears down everything the constructor set up: it first drops the activity's view references,
     * then detaches and forgets each listener.
     */
    @Override
    public void unbind() {
        PlaceOrderActivity target = this.target;
        // The target reference doubles as the bound flag, so a second unbind throws instead of
        // calling setOnClickListener on tracking fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding stops referencing the activity even
        // though the rest of this method works on the local copy.
        this.target = null;

        // After this block every bound field of the activity is null, so any code that reads these
        // fields after unbind, such as a late callback, gets a NullPointerException instead of a
        // stale view.
        target.place_order_order_state_tv = null;
        target.place_order_order_xiang_guan_tv = null;
        target.place_order_order_an_niu_cancle_tv = null;
        target.place_order_order_type_tv = null;
        target.place_order_order_goods_tv = null;
        target.place_order_fa_jian_address_tv = null;
        target.place_order_fa_jian_people_tv = null;
        target.place_order_shou_jian_address_tv = null;
        target.place_order_shou_jian_people_tv = null;
        target.place_order_total_fee_tv = null;
        target.place_order_fa_dan_shi_jian_tv = null;
        target.place_order_bei_zhu_tv = null;
        target.place_order_order_number_tv = null;
        target.place_order_xia_dan_shi_jian_tv = null;
        target.place_order_order_an_niu_zhi_fu_tv = null;
        target.place_order_order_an_niu_lv = null;
        target.place_order_order_lian_xi_qi_shi_rv = null;
        target.place_order_fa_dan_shi_jian_lv = null;
        target.place_order_order_yi_wan_cheng_lv = null;
        target.place_order_order_da_shang_tv = null;
        target.place_order_order_da_shang_iv = null;
        target.place_order_order_ping_jia_tv = null;
        target.place_order_order_zai_lai_yi_dan_tv = null;
        target.place_order_order_zhi_dian_tv = null;
        target.place_order_order_da_shang_lv = null;
        target.place_order_order_ping_jia_lv = null;
        target.place_order_order_zhi_dian_lv = null;
        target.place_order_order_zai_lai_yi_dan_lv = null;
        target.place_order_bei_zhu_text_tv = null;
        target.place_order_fa_dan_shi_jian_text_tv = null;
        target.place_order_fa_jian_icon = null;
        target.place_order_fa_jian_lv = null;
        target.place_order_shou_jian_icon = null;
        target.place_order_shou_jian_lv = null;
        target.place_order_order_lian_xi_qi_shi_photo_iv = null;
        target.place_order_order_lian_xi_qi_shi_name_tv = null;
        target.place_order_order_lian_xi_qi_shi_phone_tv = null;
        target.place_order_shou_jian_two_icon = null;
        target.place_order_shou_jian_two_lv = null;
        target.place_order_shou_jian_two_address_tv = null;
        target.place_order_shou_jian_two_people_tv = null;
        target.place_order_shou_jian_three_icon = null;
        target.place_order_shou_jian_three_lv = null;
        target.place_order_shou_jian_three_address_tv = null;
        target.place_order_shou_jian_three_people_tv = null;
        target.place_shua_xin = null;
        target.mMapView = null;
        target.place_order_smart = null;

        // Each listener captures target, so removing it from the view ends the path from the view
        // back to the activity; the field is then nulled, and none of these fields can be null
        // here because the constructor throws before completing if any lookup fails.
        view7f080313.setOnClickListener(null);
        view7f080313 = null;
        view7f080315.setOnClickListener(null);
        view7f080315 = null;
        view7f080317.setOnClickListener(null);
        view7f080317 = null;
        view7f080320.setOnClickListener(null);
        view7f080320 = null;
        view7f080328.setOnClickListener(null);
        view7f080328 = null;
        view7f080326.setOnClickListener(null);
        view7f080326 = null;
        // Same detach-then-forget order applies to the image and the click-only views below, which
        // this binding alone holds.
        view7f080345.setOnClickListener(null);
        view7f080345 = null;
        view7f080408.setOnClickListener(null);
        view7f080408 = null;
        view7f080312.setOnClickListener(null);
        view7f080312 = null;
        view7f08031e.setOnClickListener(null);
        view7f08031e = null;
        view7f080342.setOnClickListener(null);
        view7f080342 = null;
        view7f080340.setOnClickListener(null);
        view7f080340 = null;
        view7f08032a.setOnClickListener(null);
        view7f08032a = null;
        // Last tracking field; once it is cleared the binding holds no views and no activity, and
        // the only thing a further call can do is throw.
        view7f0802bc.setOnClickListener(null);
        view7f0802bc = null;
    }
}
