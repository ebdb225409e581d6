/*
 * Looks up each of the twelve views of one order row by resource id and stores it into the
 * matching field of OrderAdapter.ViewHolder, then clears those fields again in unbind. The
 * constructor does all the lookups at once, so every field is filled before onBindViewHolder reads
 * it. unbind nulls the same twelve fields and the stored target, and it may run only once per
 * binding.
 */
package com.evdavik.caocaoclient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {

  /**
   * The holder whose fields were filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private OrderAdapter.ViewHolder target;

  /**
   * Utils.findRequiredViewAsType finds the view with the given id under source and casts it to the
   * given class. The quoted field name is used in the error raised when that view is missing or
   * has another type. A view added to the holder needs a matching line both here and in unbind.
   */
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.order_adapter_item_order_type_tv = 
        Utils.findRequiredViewAsType(source, R.id.order_adapter_item_order_type_tv, "field 'order_adapter_item_order_type_tv'", TextView.class);
    target.order_adapter_item_type_tv = 
        Utils.findRequiredViewAsType(source, R.id.order_adapter_item_type_tv, "field 'order_adapter_item_type_tv'", TextView.class);
    target.order_adapter_item_fa_jian_iv = 
        Utils.findRequiredViewAsType(source, R.id.order_adapter_item_fa_jian_iv, "field 'order_adapter_item_fa_jian_iv'", ImageView.class);
    target.order_adapter_item_fa_jian_address_tv = 
        Utils.findRequiredViewAsType(source, R.id.order_adapter_item_fa_jian_address_tv, "field 'order_adapter_item_fa_jian_address_tv'", TextView.class);
    target.order_adapter_item_fa_jian_people_tv = 
        Utils.findRequiredViewAsType(source, R.id.order_adapter_item_fa_jian_people_tv, "field 'order_adapter_item_fa_jian_people_tv'", TextView.class);
    target.order_adapter_item_shou_jian_iv = 
        Utils.findRequiredViewAsType(source, R.id.order_adapter_item_shou_jian_iv, "field 'order_adapter_item_shou_jian_iv'", ImageView.class);
    target.order_adapter_item_shou_jian_address_tv = 
        Utils.findRequiredViewAsType(source, R.id.order_adapter_item_shou_jian_address_tv, "field 'order_adapter_item_shou_jian_address_tv'", TextView.class);
    target.order_adapter_item_jian_people_tv = 
        Utils.findRequiredViewAsType(source, R.id.order_adapter_item_jian_people_tv, "field 'order_adapter_item_jian_people_tv'", TextView.class);
    target.order_adapter_item_time_tv = 
        Utils.findRequiredViewAsType(source, R.id.order_adapter_item_time_tv, "field 'order_adapter_item_time_tv'", TextView.class);
    target.order_adapter_item_type_text_tv = 
        Utils.findRequiredViewAsType(source, R.id.order_adapter_item_type_text_tv, "field 'order_adapter_item_type_text_tv'", TextView.class);
    target.order_adapter_item_lv = 
        Utils.findRequiredViewAsType(source, R.id.order_adapter_item_lv, "field 'order_adapter_item_lv'", LinearLayout.class);
    target.order_adapter_item_fa_jian_lv = 
        Utils.findRequiredViewAsType(source, R.id.order_adapter_item_fa_jian_lv, "field 'order_adapter_item_fa_jian_lv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local before this.target is cleared. A repeated call then finds
    // null and throws instead of touching the holder again.
    OrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the holder with no references to this row's views after
    // unbinding.
    target.order_adapter_item_order_type_tv = null;
    target.order_adapter_item_type_tv = null;
    target.order_adapter_item_fa_jian_iv = null;
    target.order_adapter_item_fa_jian_address_tv = null;
    target.order_adapter_item_fa_jian_people_tv = null;
    target.order_adapter_item_shou_jian_iv = null;
    target.order_adapter_item_shou_jian_address_tv = null;
    target.order_adapter_item_jian_people_tv = null;
    target.order_adapter_item_time_tv = null;
    target.order_adapter_item_type_text_tv = null;
    target.order_adapter_item_lv = null;
    target.order_adapter_item_fa_jian_lv = null;
  }
}
