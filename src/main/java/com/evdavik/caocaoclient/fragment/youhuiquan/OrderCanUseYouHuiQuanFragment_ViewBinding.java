/*
 * Connects OrderCanUseYouHuiQuanFragment to its layout. The constructor, run by ButterKnife.bind,
 * looks up five views by id in the inflated view and stores them in the fragment's fields, and
 * unbind clears them again. findRequiredViewAsType fails at once if an id is absent or the view
 * has another type, so a layout change that drops or retypes one of these views breaks
 * onCreateView. unbind may run only once: target is nulled first, so a second call throws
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

public class OrderCanUseYouHuiQuanFragment_ViewBinding implements Unbinder {
  private OrderCanUseYouHuiQuanFragment target;

  @UiThread
  public OrderCanUseYouHuiQuanFragment_ViewBinding(OrderCanUseYouHuiQuanFragment target,
      View source) {
    this.target = target;

    target.order_can_use_you_hui_quan_smart = Utils.findRequiredViewAsType(source, R.id.order_can_use_you_hui_quan_smart, "field 'order_can_use_you_hui_quan_smart'", SmartRefreshLayout.class);
    target.order_can_use_you_hui_quan_lv = Utils.findRequiredViewAsType(source, R.id.order_can_use_you_hui_quan_lv, "field 'order_can_use_you_hui_quan_lv'", LinearLayout.class);
    target.order_can_use_you_hui_quan_top = Utils.findRequiredViewAsType(source, R.id.order_can_use_you_hui_quan_top, "field 'order_can_use_you_hui_quan_top'", ClassicsHeader.class);
    target.order_can_use_you_hui_quan_foot = Utils.findRequiredViewAsType(source, R.id.order_can_use_you_hui_quan_foot, "field 'order_can_use_you_hui_quan_foot'", ClassicsFooter.class);
    target.order_can_use_you_hui_quan_rec = Utils.findRequiredViewAsType(source, R.id.order_can_use_you_hui_quan_rec, "field 'order_can_use_you_hui_quan_rec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCanUseYouHuiQuanFragment target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are dropped so it keeps no references into the released view
    // tree.
    target.order_can_use_you_hui_quan_smart = null;
    target.order_can_use_you_hui_quan_lv = null;
    target.order_can_use_you_hui_quan_top = null;
    target.order_can_use_you_hui_quan_foot = null;
    target.order_can_use_you_hui_quan_rec = null;
  }
}
