/*
 * Looks up the payment screen's views in a PayMoneyActivity's layout, stores them in the
 * activity's fields and sends clicks from six of them to the activity's single OnClick method. The
 * constructor does all lookups at once, and a missing view or one of the wrong type makes it
 * throw. Each clickable view is also kept in a field here, so unbind can detach its listener
 * later. Call the constructor once after the layout is set, and unbind at most once, since a
 * second call throws.
 */
package com.evdavik.caocaoclient.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.evdavik.caocaoclient.R;

public class PayMoneyActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private PayMoneyActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners; each is set when its
     * listener is attached in the constructor.
     */
    private View view7f0802f0;
    private View view7f0802ee;
    private View view7f0802f5;
    private View view7f0802f7;
    private View view7f080408;
    private View view7f0802f8;

    /**
     * Searches the whole window's decor view, so the activity's content view must already be set
     * or the required lookups fail.
     */
    public PayMoneyActivity_ViewBinding(PayMoneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayMoneyActivity_ViewBinding(final PayMoneyActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view is not of the given
        // class; the quoted string names the field in that error.
        target.pay_money_number_tv = Utils.findRequiredViewAsType(source, R.id.pay_money_number_tv, "field 'pay_money_number_tv'", TextView.class);
        target.pay_money_reason_fl = Utils.findRequiredViewAsType(source, R.id.pay_money_reason_fl, "field 'pay_money_reason_fl'", FlexboxLayout.class);
        target.pay_money_extra_tv = Utils.findRequiredViewAsType(source, R.id.pay_money_extra_tv, "field 'pay_money_extra_tv'", TextView.class);
        target.pay_money_extra_iv = Utils.findRequiredViewAsType(source, R.id.pay_money_extra_iv, "field 'pay_money_extra_iv'", ImageView.class);
        target.pay_money_wei_xin_iv = Utils.findRequiredViewAsType(source, R.id.pay_money_wei_xin_iv, "field 'pay_money_wei_xin_iv'", ImageView.class);
        target.pay_money_zhi_fu_bao_iv = Utils.findRequiredViewAsType(source, R.id.pay_money_zhi_fu_bao_iv, "field 'pay_money_zhi_fu_bao_iv'", ImageView.class);
        target.pay_money_number_text_tv = Utils.findRequiredViewAsType(source, R.id.pay_money_number_text_tv, "field 'pay_money_number_text_tv'", TextView.class);
        // The view is fetched once as a plain View and cast separately, because the uncast
        // reference is also stored for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.pay_money_fee_details_lv, "field 'pay_money_fee_details_lv' and method 'OnClick'");
        target.pay_money_fee_details_lv = Utils.castView(view, R.id.pay_money_fee_details_lv, "field 'pay_money_fee_details_lv'", LinearLayout.class);
        view7f0802f0 = view;
        // Every listener forwards the clicked view itself, so OnClick has to tell the six sources
        // apart by the view it receives. The debouncing base class drops a click that arrives
        // while an earlier one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_money_extra_lv, "field 'pay_money_extra_lv' and method 'OnClick'");
        target.pay_money_extra_lv = Utils.castView(view, R.id.pay_money_extra_lv, "field 'pay_money_extra_lv'", LinearLayout.class);
        view7f0802ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_money_wei_xin_lv, "field 'pay_money_wei_xin_lv' and method 'OnClick'");
        target.pay_money_wei_xin_lv = Utils.castView(view, R.id.pay_money_wei_xin_lv, "field 'pay_money_wei_xin_lv'", LinearLayout.class);
        view7f0802f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_money_zhi_fu_bao_lv, "field 'pay_money_zhi_fu_bao_lv' and method 'OnClick'");
        target.pay_money_zhi_fu_bao_lv = Utils.castView(view, R.id.pay_money_zhi_fu_bao_lv, "field 'pay_money_zhi_fu_bao_lv'", LinearLayout.class);
        view7f0802f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Bound as a plain View with no cast and no click handling.
        target.pay_money_extra_line_lv = Utils.findRequiredView(source, R.id.pay_money_extra_line_lv, "field 'pay_money_extra_line_lv'");
        view = Utils.findRequiredView(source, R.id.pay_money_zhi_fu_tv, "field 'pay_money_zhi_fu_tv' and method 'OnClick'");
        target.pay_money_zhi_fu_tv = Utils.castView(view, R.id.pay_money_zhi_fu_tv, "field 'pay_money_zhi_fu_tv'", TextView.class);
        view7f0802f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // This view has no field on the activity; it is found only to attach the click listener,
        // and view7f080408 keeps it so unbind can detach that listener.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
        view7f080408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PayMoneyActivity target = this.target;
        // Makes a second unbind fail loudly instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other fields, so any later call hits the check above.
        this.target = null;

        target.pay_money_number_tv = null;
        target.pay_money_reason_fl = null;
        target.pay_money_extra_tv = null;
        target.pay_money_extra_iv = null;
        target.pay_money_wei_xin_iv = null;
        target.pay_money_zhi_fu_bao_iv = null;
        target.pay_money_number_text_tv = null;
        target.pay_money_fee_details_lv = null;
        target.pay_money_extra_lv = null;
        target.pay_money_wei_xin_lv = null;
        target.pay_money_zhi_fu_bao_lv = null;
        target.pay_money_extra_line_lv = null;
        target.pay_money_zhi_fu_tv = null;

        // Removing the listeners matters because each anonymous listener holds the activity, and
        // the views would otherwise keep it reachable after unbinding.
        view7f0802f0.setOnClickListener(null);
        view7f0802f0 = null;
        view7f0802ee.setOnClickListener(null);
        view7f0802ee = null;
        view7f0802f5.setOnClickListener(null);
        view7f0802f5 = null;
        view7f0802f7.setOnClickListener(null);
        view7f0802f7 = null;
        view7f0802f8.setOnClickListener(null);
        view7f0802f8 = null;
        view7f080408.setOnClickListener(null);
        view7f080408 = null;
    }
}
