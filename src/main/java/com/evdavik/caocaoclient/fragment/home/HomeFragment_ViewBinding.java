/*
 * Connects a HomeFragment to the views of its inflated layout. The constructor looks up seven
 * views in the given root and stores them in the fragment's fields, then attaches click listeners
 * to two more views that forward to the fragment's onClick. Those two views are kept in fields so
 * that unbind can later detach their listeners. unbind must run at most once after the
 * constructor, and a second call throws.
 */
package com.evdavik.caocaoclient.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evdavik.caocaoclient.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view7f0901b7;

  private View view7f0900e8;

  /**
   * Each of the nine ids must exist under source. A missing id, or a field view of another type,
   * makes the lookup throw an exception that quotes the description string.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    target.home_page_tablayout = Utils.findRequiredViewAsType(source, R.id.home_page_tablayout, "field 'home_page_tablayout'", TabLayout.class);
    target.home_page_vp = Utils.findRequiredViewAsType(source, R.id.home_page_vp, "field 'home_page_vp'", ViewPager.class);
    target.home_contain_lv = Utils.findRequiredViewAsType(source, R.id.home_contain_lv, "field 'home_contain_lv'", LinearLayout.class);
    target.mine_title_rv = Utils.findRequiredViewAsType(source, R.id.mine_title_rv, "field 'mine_title_rv'", RelativeLayout.class);
    target.home_location_address_tv = Utils.findRequiredViewAsType(source, R.id.home_location_address_tv, "field 'home_location_address_tv'", TextView.class);
    target.mine_title_iv = Utils.findRequiredViewAsType(source, R.id.mine_title_iv, "field 'mine_title_iv'", ImageView.class);
    target.home_contain_top_rv = Utils.findRequiredViewAsType(source, R.id.home_contain_top_rv, "field 'home_contain_top_rv'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.home_location_container_address_lv, "method 'onClick'");
    view7f0901b7 = view;
    // Both click views share the fragment's single onClick, so that method must tell them apart by
    // view id. The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhu_ye_xiao_xi_iv, "method 'onClick'");
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Copying target to a local first lets this null check catch a repeated unbind before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_page_tablayout = null;
    target.home_page_vp = null;
    target.home_contain_lv = null;
    target.mine_title_rv = null;
    target.home_location_address_tv = null;
    target.mine_title_iv = null;
    target.home_contain_top_rv = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so these views no
    // longer reach it.
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
  }
}
