/*
 * Connects the four views of one MineOrderYouHuiQuanAdapter.ViewHolder to a coupon row by resource
 * id and detaches them on unbind. Each lookup throws an IllegalStateException naming the field
 * when the id is missing or the view has another class.
 */
package com.evdavik.caocaoclient.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

public class MineOrderYouHuiQuanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineOrderYouHuiQuanAdapter.ViewHolder target;

  @UiThread
  public MineOrderYouHuiQuanAdapter$ViewHolder_ViewBinding(
      MineOrderYouHuiQuanAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookups go through source, the row's root view, so every id must sit inside that one row
    // layout.
    target.mine_order_you_hui_quan_lv = Utils.findRequiredViewAsType(source, R.id.mine_order_you_hui_quan_lv, "field 'mine_order_you_hui_quan_lv'", LinearLayout.class);
    target.mine_order_you_hui_quan_number_tv = Utils.findRequiredViewAsType(source, R.id.mine_order_you_hui_quan_number_tv, "field 'mine_order_you_hui_quan_number_tv'", TextView.class);
    target.mine_order_you_hui_quan_date_tv = Utils.findRequiredViewAsType(source, R.id.mine_order_you_hui_quan_date_tv, "field 'mine_order_you_hui_quan_date_tv'", TextView.class);
    target.mine_order_you_hui_quan_money_tv = Utils.findRequiredViewAsType(source, R.id.mine_order_you_hui_quan_money_tv, "field 'mine_order_you_hui_quan_money_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderYouHuiQuanAdapter.ViewHolder target = this.target;
    // Because this.target is cleared before the fields are nulled, only the first unbind call
    // succeeds and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_order_you_hui_quan_lv = null;
    target.mine_order_you_hui_quan_number_tv = null;
    target.mine_order_you_hui_quan_date_tv = null;
    target.mine_order_you_hui_quan_money_tv = null;
  }
}
