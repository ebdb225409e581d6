/*
 * Wires the views of a CircleFragment. The constructor finds each view by id in source, stores
 * four ImageViews and one RelativeLayout into the fragment's fields, and gives fourteen clickable
 * views a listener that forwards to target.onClick(View), so the fragment tells the tiles apart by
 * view id. Each clickable view is also kept in a private field so that unbind can later remove its
 * listener. The constructor must run with the inflated root before the fragment uses its fields;
 * unbind may run only once, and it nulls both the fragment's fields and the kept views.
 */
package com.evdavik.caocaoclient.fragment.three;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

/**
 * Binds the images and the status bar strip of CircleFragment and sends every tile click to onClick.
 */
public class CircleFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CircleFragment target;

  /**
   * Each of the fourteen view fields holds one clickable view between the constructor and unbind;
   * only unbind reads them, to clear the listener.
   */
  private View view2131231257;

  private View view2131231258;

  private View view2131231265;

  private View view2131231251;

  private View view2131231261;

  private View view2131231263;

  private View view2131231262;

  private View view2131231260;

  private View view2131231259;

  private View view2131231254;

  private View view2131231256;

  private View view2131231255;

  private View view2131231253;

  private View view2131231252;

  public CircleFragment_ViewBinding(final CircleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception carrying the description string if the id is not found
    // in source, so a layout without this view cannot be bound.
    view = Utils.findRequiredView(source, R.id.three_fragment_middle_left_iv, "field 'three_fragment_middle_left_iv' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is stored, and fails with a
    // similar message otherwise.
    target.three_fragment_middle_left_iv = Utils.castView(view, R.id.three_fragment_middle_left_iv, "field 'three_fragment_middle_left_iv'", ImageView.class);
    view2131231257 = view;
    // DebouncingOnClickListener drops extra clicks that arrive right after one is accepted, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_fragment_middle_right_iv, "field 'three_fragment_middle_right_iv' and method 'onClick'");
    target.three_fragment_middle_right_iv = Utils.castView(view, R.id.three_fragment_middle_right_iv, "field 'three_fragment_middle_right_iv'", ImageView.class);
    view2131231258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_fragment_top_iv, "field 'three_fragment_top_iv' and method 'onClick'");
    target.three_fragment_top_iv = Utils.castView(view, R.id.three_fragment_top_iv, "field 'three_fragment_top_iv'", ImageView.class);
    view2131231265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_fragment_bottom_iv, "field 'three_fragment_bottom_iv' and method 'onClick'");
    target.three_fragment_bottom_iv = Utils.castView(view, R.id.three_fragment_bottom_iv, "field 'three_fragment_bottom_iv'", ImageView.class);
    view2131231251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RelativeLayout is only stored and gets no listener, so it has no kept field and unbind
    // only nulls it on the fragment.
    target.three_fragment_rv = Utils.findRequiredViewAsType(source, R.id.three_fragment_rv, "field 'three_fragment_rv'", RelativeLayout.class);
    // From here on the ten middle tiles get listeners only; they are not stored into the fragment,
    // which reaches them solely through the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.three_fragment_middle_top_one, "method 'onClick'");
    view2131231261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_fragment_middle_top_two, "method 'onClick'");
    view2131231263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_fragment_middle_top_three, "method 'onClick'");
    view2131231262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_fragment_middle_top_four, "method 'onClick'");
    view2131231260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_fragment_middle_top_five, "method 'onClick'");
    view2131231259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_fragment_middle_bottom_one, "method 'onClick'");
    view2131231254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_fragment_middle_bottom_two, "method 'onClick'");
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_fragment_middle_bottom_three, "method 'onClick'");
    view2131231255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_fragment_middle_bottom_four, "method 'onClick'");
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last tile follows the same pattern; adding a tile means a new lookup, a kept field and a
    // matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.three_fragment_middle_bottom_five, "method 'onClick'");
    view2131231252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be released while the fragment
    // object lives on.
    target.three_fragment_middle_left_iv = null;
    target.three_fragment_middle_right_iv = null;
    target.three_fragment_top_iv = null;
    target.three_fragment_bottom_iv = null;
    target.three_fragment_rv = null;

    // Removing each listener drops the anonymous classes that capture target, so the views no
    // longer point back at the fragment.
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    view2131231265.setOnClickListener(null);
    view2131231265 = null;
    view2131231251.setOnClickListener(null);
    view2131231251 = null;
    view2131231261.setOnClickListener(null);
    view2131231261 = null;
    view2131231263.setOnClickListener(null);
    view2131231263 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;
    view2131231260.setOnClickListener(null);
    view2131231260 = null;
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
    view2131231255.setOnClickListener(null);
    view2131231255 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    // Every kept view is cleared in the same way, this last one included, so none of them keeps a
    // listener after unbind.
    view2131231252.setOnClickListener(null);
    view2131231252 = null;
  }
}
