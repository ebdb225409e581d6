/*
 * Fills the five view fields of an OrderAlreadyUseYouHuiQuanFragment from an inflated layout and
 * clears them again in unbind; the fragment installs its own listeners, so nothing here handles
 * clicks.
 */
package com.evdavik.caocaoclient.fragment.youhuiquan;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Binds the five views of OrderAlreadyUseYouHuiQuanFragment by id and nulls them on unbind.
 */
public class OrderAlreadyUseYouHuiQuanFragment_ViewBinding implements Unbinder {
  private OrderAlreadyUseYouHuiQuanFragment target;

  /**
   * Must run on the UI thread with the inflated root as source, and must finish before initAdapter
   * uses the views.
   */
  @UiThread
  public OrderAlreadyUseYouHuiQuanFragment_ViewBinding(OrderAlreadyUseYouHuiQuanFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, naming
    // the field in the message.
    target.order_already_use_you_hui_quan_smart = Utils.findRequiredViewAsType(source, R.id.order_already_use_you_hui_quan_smart, "field 'order_already_use_you_hui_quan_smart'", SmartRefreshLayout.class);
    target.order_already_use_you_hui_quan_lv = Utils.findRequiredViewAsType(source, R.id.order_already_use_you_hui_quan_lv, "field 'order_already_use_you_hui_quan_lv'", LinearLayout.class);
    target.order_already_use_you_hui_quan_top = Utils.findRequiredViewAsType(source, R.id.order_already_use_you_hui_quan_top, "field 'order_already_use_you_hui_quan_top'", ClassicsHeader.class);
    target.order_already_use_you_hui_quan_foot = Utils.findRequiredViewAsType(source, R.id.order_already_use_you_hui_quan_foot, "field 'order_already_use_you_hui_quan_foot'", ClassicsFooter.class);
    target.order_already_use_you_hui_quan_rec = Utils.findRequiredViewAsType(source, R.id.order_already_use_you_hui_quan_rec, "field 'order_already_use_you_hui_quan_rec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAlreadyUseYouHuiQuanFragment target = this.target;
    // Only one unbind is allowed; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's fields are null, so its list code must not run against them until
    // it is bound again.
    target.order_already_use_you_hui_quan_smart = null;
    target.order_already_use_you_hui_quan_lv = null;
    target.order_already_use_you_hui_quan_top = null;
    target.order_already_use_you_hui_quan_foot = null;
    target.order_already_use_you_hui_quan_rec = null;
  }
}
