/*
 * Connects OrderFragment's three view fields to its layout and sends clicks on second_fragment_rv
 * to OrderFragment.OnClick through ButterKnife's debouncing listener, which drops rapid repeat
 * clicks. The clicked view is also kept in view7f08039b so that unbind can remove the listener.
 * unbind clears target first and throws on a second call.
 */
package com.evdavik.caocaoclient.fragment.second;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evdavik.caocaoclient.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View view7f08039b;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the id must exist or
    // findRequiredView throws.
    view = Utils.findRequiredView(source, R.id.second_fragment_rv, "field 'second_fragment_rv' and method 'OnClick'");
    target.second_fragment_rv = Utils.castView(view, R.id.second_fragment_rv, "field 'second_fragment_rv'", LinearLayout.class);
    view7f08039b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.order_tablayout = Utils.findRequiredViewAsType(source, R.id.order_tablayout, "field 'order_tablayout'", TabLayout.class);
    target.order_vp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'order_vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.second_fragment_rv = null;
    target.order_tablayout = null;
    target.order_vp = null;

    // Removing the listener drops its reference to target along with the bindings.
    view7f08039b.setOnClickListener(null);
    view7f08039b = null;
  }
}
