/*
 * Ties MainActivity to its views. The constructor fills eight fields of the activity, an ImageView
 * and a TextView for each of home, second, three and mine. It also gives four container views a
 * debounced listener that calls the activity's OnClick. The activity has no fields for those
 * containers, so this class keeps them, and unbind() uses them to detach the listeners after
 * clearing the eight activity fields.
 */
package com.evdavik.caocaoclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

/**
 * Binds the four bottom tab icons and texts of MainActivity and sends the tab clicks to OnClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind(), which is how a repeated unbind() is
   * caught.
   */
  private MainActivity target;

  /**
   * view2131230896 holds home_lv, the first of the four clickable containers, so that unbind() can
   * remove its listener.
   */
  private View view2131230896;

  private View view2131230962;

  private View view2131231233;

  private View view2131231267;

  public MainActivity_ViewBinding(MainActivity target) {
    // Resolves ids against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws IllegalStateException naming the field, so a
    // layout mismatch fails at bind time instead of later.
    target.home_iv = Utils.findRequiredViewAsType(source, R.id.home_iv, "field 'home_iv'", ImageView.class);
    target.home_tv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'home_tv'", TextView.class);
    target.second_iv = Utils.findRequiredViewAsType(source, R.id.second_iv, "field 'second_iv'", ImageView.class);
    target.second_tv = Utils.findRequiredViewAsType(source, R.id.second_tv, "field 'second_tv'", TextView.class);
    target.three_iv = Utils.findRequiredViewAsType(source, R.id.three_iv, "field 'three_iv'", ImageView.class);
    target.three_tv = Utils.findRequiredViewAsType(source, R.id.three_tv, "field 'three_tv'", TextView.class);
    target.mine_iv = Utils.findRequiredViewAsType(source, R.id.mine_iv, "field 'mine_iv'", ImageView.class);
    target.mine_tv = Utils.findRequiredViewAsType(source, R.id.mine_tv, "field 'mine_tv'", TextView.class);
    // The listener goes on home_lv rather than on home_iv or home_tv, so OnClick receives the
    // container and has to switch on its id.
    view = Utils.findRequiredView(source, R.id.home_lv, "method 'OnClick'");
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_lv, "method 'OnClick'");
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_lv, "method 'OnClick'");
    view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_lv, "method 'OnClick'");
    view2131231267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The first call set target to null, so calling unbind() twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's eight fields read null.
    target.home_iv = null;
    target.home_tv = null;
    target.second_iv = null;
    target.second_tv = null;
    target.three_iv = null;
    target.three_tv = null;
    target.mine_iv = null;
    target.mine_tv = null;

    // Clearing each listener drops the anonymous listener that holds the activity.
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
  }
}
