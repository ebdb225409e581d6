/*
 * Connects OrderNoUseYouHuiQuanFragment to its layout. The constructor, run by ButterKnife.bind,
 * finds five views by id in the inflated view and writes them into the fragment's fields, and
 * unbind nulls those fields again. findRequiredViewAsType fails immediately when an id is missing
 * or the view has a different type, so removing or retyping one of these views in the layout
 * breaks onCreateView. unbind works once; it clears target first, so a repeated call throws
 * IllegalStateException.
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

public class OrderNoUseYouHuiQuanFragment_ViewBinding implements Unbinder {
  private OrderNoUseYouHuiQuanFragment target;

  @UiThread
  public OrderNoUseYouHuiQuanFragment_ViewBinding(OrderNoUseYouHuiQuanFragment target,
      View source) {
    this.target = target;

    target.order_no_use_you_hui_quansmart = Utils.findRequiredViewAsType(source, R.id.order_no_use_you_hui_quansmart, "field 'order_no_use_you_hui_quansmart'", SmartRefreshLayout.class);
    target.order_no_use_you_hui_quanlv = Utils.findRequiredViewAsType(source, R.id.order_no_use_you_hui_quanlv, "field 'order_no_use_you_hui_quanlv'", LinearLayout.class);
    target.order_no_use_you_hui_quantop = Utils.findRequiredViewAsType(source, R.id.order_no_use_you_hui_quantop, "field 'order_no_use_you_hui_quantop'", ClassicsHeader.class);
    target.order_no_use_you_hui_quanfoot = Utils.findRequiredViewAsType(source, R.id.order_no_use_you_hui_quanfoot, "field 'order_no_use_you_hui_quanfoot'", ClassicsFooter.class);
    target.order_no_use_you_hui_quanrec = Utils.findRequiredViewAsType(source, R.id.order_no_use_you_hui_quanrec, "field 'order_no_use_you_hui_quanrec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderNoUseYouHuiQuanFragment target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of the released layout.
    target.order_no_use_you_hui_quansmart = null;
    target.order_no_use_you_hui_quanlv = null;
    target.order_no_use_you_hui_quantop = null;
    target.order_no_use_you_hui_quanfoot = null;
    target.order_no_use_you_hui_quanrec = null;
  }
}
