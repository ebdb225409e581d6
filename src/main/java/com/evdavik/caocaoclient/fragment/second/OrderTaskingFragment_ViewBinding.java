/*
 * Connects OrderTaskingFragment's five view fields to views found by id under a layout root, and
 * clears them again on unbind. The constructor keeps the fragment as target until unbind, which
 * nulls each field and refuses to run a second time.
 */
package com.evdavik.caocaoclient.fragment.second;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class OrderTaskingFragment_ViewBinding implements Unbinder {
  private OrderTaskingFragment target;

  public OrderTaskingFragment_ViewBinding(OrderTaskingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // quoted field in its message.
    target.order_tasking_smart = Utils.findRequiredViewAsType(source, R.id.order_tasking_smart, "field 'order_tasking_smart'", SmartRefreshLayout.class);
    target.order_tasking_lv = Utils.findRequiredViewAsType(source, R.id.order_tasking_lv, "field 'order_tasking_lv'", LinearLayout.class);
    target.order_tasking_top = Utils.findRequiredViewAsType(source, R.id.order_tasking_top, "field 'order_tasking_top'", ClassicsHeader.class);
    target.order_tasking_foot = Utils.findRequiredViewAsType(source, R.id.order_tasking_foot, "field 'order_tasking_foot'", ClassicsFooter.class);
    target.order_tasking_rec = Utils.findRequiredViewAsType(source, R.id.order_tasking_rec, "field 'order_tasking_rec'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderTaskingFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_tasking_smart = null;
    target.order_tasking_lv = null;
    target.order_tasking_top = null;
    target.order_tasking_foot = null;
    target.order_tasking_rec = null;
  }
}
