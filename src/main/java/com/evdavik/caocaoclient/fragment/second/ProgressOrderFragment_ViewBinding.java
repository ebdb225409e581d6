/*
 * Connects ProgressOrderFragment's five view fields to views found by id under a layout root, and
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

public class ProgressOrderFragment_ViewBinding implements Unbinder {
  private ProgressOrderFragment target;

  public ProgressOrderFragment_ViewBinding(ProgressOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // quoted field in its message.
    target.progress_order_smart = Utils.findRequiredViewAsType(source, R.id.progress_order_smart, "field 'progress_order_smart'", SmartRefreshLayout.class);
    target.progress_order_lv = Utils.findRequiredViewAsType(source, R.id.progress_order_lv, "field 'progress_order_lv'", LinearLayout.class);
    target.progress_order_top = Utils.findRequiredViewAsType(source, R.id.progress_order_top, "field 'progress_order_top'", ClassicsHeader.class);
    target.progress_order_foot = Utils.findRequiredViewAsType(source, R.id.progress_order_foot, "field 'progress_order_foot'", ClassicsFooter.class);
    target.progress_order_rec = Utils.findRequiredViewAsType(source, R.id.progress_order_rec, "field 'progress_order_rec'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProgressOrderFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_order_smart = null;
    target.progress_order_lv = null;
    target.progress_order_top = null;
    target.progress_order_foot = null;
    target.progress_order_rec = null;
  }
}
