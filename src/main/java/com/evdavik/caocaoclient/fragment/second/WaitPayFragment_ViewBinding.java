/*
 * Wires the five view fields of a WaitPayFragment to views found by id in its inflated layout, and
 * clears them again on unbind. ButterKnife.bind in the fragment creates it with the fragment and
 * its root view.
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

public class WaitPayFragment_ViewBinding implements Unbinder {
  private WaitPayFragment target;

  /**
   * Each lookup requires the id to exist and the view to have the given class. The quoted field
   * name is used in the error raised when that fails.
   */
  public WaitPayFragment_ViewBinding(WaitPayFragment target, View source) {
    this.target = target;

    target.wait_pay_smart = Utils.findRequiredViewAsType(source, R.id.wait_pay_smart, "field 'wait_pay_smart'", SmartRefreshLayout.class);
    target.wait_pay_lv = Utils.findRequiredViewAsType(source, R.id.wait_pay_lv, "field 'wait_pay_lv'", LinearLayout.class);
    target.wait_pay_top = Utils.findRequiredViewAsType(source, R.id.wait_pay_top, "field 'wait_pay_top'", ClassicsHeader.class);
    target.wait_pay_foot = Utils.findRequiredViewAsType(source, R.id.wait_pay_foot, "field 'wait_pay_foot'", ClassicsFooter.class);
    target.wait_pay_rec = Utils.findRequiredViewAsType(source, R.id.wait_pay_rec, "field 'wait_pay_rec'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WaitPayFragment target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wait_pay_smart = null;
    target.wait_pay_lv = null;
    target.wait_pay_top = null;
    target.wait_pay_foot = null;
    target.wait_pay_rec = null;
  }
}
