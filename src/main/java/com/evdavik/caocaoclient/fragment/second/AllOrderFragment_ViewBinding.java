/*
 * Binds the fragment's five annotated view fields to views in an inflated layout by id, casting
 * each to its declared type and failing if one is missing. unbind clears those fields and the
 * stored fragment reference, so a second call throws.
 */
package com.evdavik.caocaoclient.fragment.second;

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

public class AllOrderFragment_ViewBinding implements Unbinder {
  private AllOrderFragment target;

  /**
   * Each lookup is required, so the layout must hold every one of these ids with a view of the
   * matching type.
   */
  @UiThread
  public AllOrderFragment_ViewBinding(AllOrderFragment target, View source) {
    this.target = target;

    target.all_order_smart = Utils.findRequiredViewAsType(source, R.id.all_order_smart, "field 'all_order_smart'", SmartRefreshLayout.class);
    target.all_order_lv = Utils.findRequiredViewAsType(source, R.id.all_order_lv, "field 'all_order_lv'", LinearLayout.class);
    target.all_order_top = Utils.findRequiredViewAsType(source, R.id.all_order_top, "field 'all_order_top'", ClassicsHeader.class);
    target.all_order_foot = Utils.findRequiredViewAsType(source, R.id.all_order_foot, "field 'all_order_foot'", ClassicsFooter.class);
    target.all_order_rec = Utils.findRequiredViewAsType(source, R.id.all_order_rec, "field 'all_order_rec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrderFragment target = this.target;
    // A null target means unbind already ran; the reference is cleared before the fields, so any
    // later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all_order_smart = null;
    target.all_order_lv = null;
    target.all_order_top = null;
    target.all_order_foot = null;
    target.all_order_rec = null;
  }
}
