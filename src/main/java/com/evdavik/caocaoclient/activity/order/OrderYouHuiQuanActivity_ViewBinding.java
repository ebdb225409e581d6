/*
 * Connects OrderYouHuiQuanActivity to its layout. The constructor looks up each required view by
 * id and stores it in the activity's fields. Clickable views get a listener that forwards to the
 * activity's OnClick. Those clickable views are also kept here so that unbind can later null the
 * activity's fields and detach every listener it set. The binding can be undone only once; a
 * second unbind throws.
 */
package com.evdavik.caocaoclient.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

public class OrderYouHuiQuanActivity_ViewBinding implements Unbinder {
  private OrderYouHuiQuanActivity target;

  private View orderYouHuiQuanLvView;
  private View orderYouHuiQuanCancleLvView;
  private View orderYouHuiQuanAlreadyUseLvView;
  private View titleRightRvView;
  private View titleBackIvView;

  /**
   * Uses the window's decor view as the root to search, so the activity's content view must
   * already be set.
   */
  public OrderYouHuiQuanActivity_ViewBinding(OrderYouHuiQuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderYouHuiQuanActivity_ViewBinding(final OrderYouHuiQuanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method
    // from the description string. castView checks the view's type and reports a mismatch the same
    // way.
    view = Utils.findRequiredView(source, R.id.order_you_hui_quan_lv, "field 'order_you_hui_quan_lv' and method 'OnClick'");
    target.order_you_hui_quan_lv = Utils.castView(view, R.id.order_you_hui_quan_lv, "field 'order_you_hui_quan_lv'", LinearLayout.class);
    orderYouHuiQuanLvView = view;
    // Every listener passes the clicked view to OnClick, which branches on its id. The debouncing
    // base class filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.order_you_hui_quan_tv = Utils.findRequiredViewAsType(source, R.id.order_you_hui_quan_tv, "field 'order_you_hui_quan_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_you_hui_quan_cancle_lv, "field 'order_you_hui_quan_cancle_lv' and method 'OnClick'");
    target.order_you_hui_quan_cancle_lv = Utils.castView(view, R.id.order_you_hui_quan_cancle_lv, "field 'order_you_hui_quan_cancle_lv'", LinearLayout.class);
    orderYouHuiQuanCancleLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.order_you_hui_quan_cancle_tv = Utils.findRequiredViewAsType(source, R.id.order_you_hui_quan_cancle_tv, "field 'order_you_hui_quan_cancle_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_you_hui_quan_already_use_lv, "field 'order_you_hui_quan_already_use_lv' and method 'OnClick'");
    target.order_you_hui_quan_already_use_lv = Utils.castView(view, R.id.order_you_hui_quan_already_use_lv, "field 'order_you_hui_quan_already_use_lv'", LinearLayout.class);
    orderYouHuiQuanAlreadyUseLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.order_you_hui_quan_already_use_tv = Utils.findRequiredViewAsType(source, R.id.order_you_hui_quan_already_use_tv, "field 'order_you_hui_quan_already_use_tv'", TextView.class);
    target.order_you_hui_quan_rv = Utils.findRequiredViewAsType(source, R.id.order_you_hui_quan_rv, "field 'order_you_hui_quan_rv'", RelativeLayout.class);
    // This field is declared as plain View, so the lookup needs no cast.
    target.order_you_hui_quan_view = Utils.findRequiredView(source, R.id.order_you_hui_quan_view, "field 'order_you_hui_quan_view'");
    view = Utils.findRequiredView(source, R.id.title_right_rv, "field 'title_right_rv' and method 'OnClick'");
    target.title_right_rv = Utils.castView(view, R.id.title_right_rv, "field 'title_right_rv'", RelativeLayout.class);
    titleRightRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    // The back arrow has no field on the activity; only its listener is set. The view is kept here
    // so that unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
    titleBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before anything else means a second call hits the null check. The method
    // then nulls the activity's ten view fields and removes the five click listeners.
    OrderYouHuiQuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_you_hui_quan_lv = null;
    target.order_you_hui_quan_tv = null;
    target.order_you_hui_quan_cancle_lv = null;
    target.order_you_hui_quan_cancle_tv = null;
    target.order_you_hui_quan_already_use_lv = null;
    target.order_you_hui_quan_already_use_tv = null;
    target.order_you_hui_quan_rv = null;
    target.order_you_hui_quan_view = null;
    target.title_right_rv = null;
    target.container = null;

    // Removing the listeners drops the anonymous listener objects, each of which holds a reference
    // to the activity.
    orderYouHuiQuanLvView.setOnClickListener(null);
    orderYouHuiQuanLvView = null;
    orderYouHuiQuanCancleLvView.setOnClickListener(null);
    orderYouHuiQuanCancleLvView = null;
    orderYouHuiQuanAlreadyUseLvView.setOnClickListener(null);
    orderYouHuiQuanAlreadyUseLvView = null;
    titleRightRvView.setOnClickListener(null);
    titleRightRvView = null;
    titleBackIvView.setOnClickListener(null);
    titleBackIvView = null;
  }
}
