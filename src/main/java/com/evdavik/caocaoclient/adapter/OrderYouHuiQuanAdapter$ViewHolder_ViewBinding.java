/*
 * Finds the four views of one coupon row by resource id and assigns them to the fields of
 * OrderYouHuiQuanAdapter.ViewHolder. unbind clears those fields again. A view that is missing or
 * has the wrong type fails in the constructor. A second unbind call throws, because target is
 * already null by then.
 */
package com.evdavik.caocaoclient.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

public class OrderYouHuiQuanAdapter$ViewHolder_ViewBinding implements Unbinder {

  private OrderYouHuiQuanAdapter.ViewHolder target;

  public OrderYouHuiQuanAdapter$ViewHolder_ViewBinding(OrderYouHuiQuanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.order_you_hui_quan_lv = 
        Utils.findRequiredViewAsType(source, R.id.order_you_hui_quan_lv, "field 'order_you_hui_quan_lv'", LinearLayout.class);
    target.order_you_hui_quan_number_tv = 
        Utils.findRequiredViewAsType(source, R.id.order_you_hui_quan_number_tv, "field 'order_you_hui_quan_number_tv'", TextView.class);
    target.order_you_hui_quan_date_tv = 
        Utils.findRequiredViewAsType(source, R.id.order_you_hui_quan_date_tv, "field 'order_you_hui_quan_date_tv'", TextView.class);
    target.order_you_hui_quan_money_tv = 
        Utils.findRequiredViewAsType(source, R.id.order_you_hui_quan_money_tv, "field 'order_you_hui_quan_money_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderYouHuiQuanAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later unbind call hit this check rather than null the
    // holder's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_you_hui_quan_lv = null;
    target.order_you_hui_quan_number_tv = null;
    target.order_you_hui_quan_date_tv = null;
    target.order_you_hui_quan_money_tv = null;
  }
}
