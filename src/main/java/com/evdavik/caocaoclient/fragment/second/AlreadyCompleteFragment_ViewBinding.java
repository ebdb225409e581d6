/*
 * Connects AlreadyCompleteFragment's five view fields to the views in its inflated layout, and
 * clears them again. The constructor looks up each id in the source view and casts it to the
 * field's type; ButterKnife's findRequiredViewAsType throws if an id is missing or has the wrong
 * type, so the layout must contain all five. unbind clears target before the fields, so a second
 * call throws IllegalStateException instead of running again.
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

public class AlreadyCompleteFragment_ViewBinding implements Unbinder {
  private AlreadyCompleteFragment target;

  public AlreadyCompleteFragment_ViewBinding(AlreadyCompleteFragment target, View source) {
    this.target = target;

    target.already_complete_smart = Utils.findRequiredViewAsType(source, R.id.already_complete_smart, "field 'already_complete_smart'", SmartRefreshLayout.class);
    target.already_complete_lv = Utils.findRequiredViewAsType(source, R.id.already_complete_lv, "field 'already_complete_lv'", LinearLayout.class);
    target.already_complete_top = Utils.findRequiredViewAsType(source, R.id.already_complete_top, "field 'already_complete_top'", ClassicsHeader.class);
    target.already_complete_foot = Utils.findRequiredViewAsType(source, R.id.already_complete_foot, "field 'already_complete_foot'", ClassicsFooter.class);
    target.already_complete_rec = Utils.findRequiredViewAsType(source, R.id.already_complete_rec, "field 'already_complete_rec'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AlreadyCompleteFragment target = this.target;
    // Guarding on target makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.already_complete_smart = null;
    target.already_complete_lv = null;
    target.already_complete_top = null;
    target.already_complete_foot = null;
    target.already_complete_rec = null;
  }
}
