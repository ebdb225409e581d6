/*
 * Connects TakePictureActivity's four clickable views by id, giving each a listener that calls the
 * activity's onClick. It does not fill any fields, since the activity declares none to bind.
 * unbind detaches the listeners and drops the references; a second call throws.
 */
package com.evdavik.caocaoclient.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

public class TakePictureActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; the null check there stops a second unbind.
   */
  private TakePictureActivity target;

  /**
   * The four View fields keep the clicked views so unbind can remove their listeners.
   */
  private View view2131231181;

  private View view2131231485;

  private View view2131231483;

  private View view2131231484;

  public TakePictureActivity_ViewBinding(TakePictureActivity target) {
    // Searches from the decor view, so the layout must be set first, as it is in
    // TakePictureActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public TakePictureActivity_ViewBinding(final TakePictureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.ll_cancelq, "method 'onClick'");
    view2131231181 = view;
    // Debounced, so a quick double tap on camera or album does not start two captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_cancle, "method 'onClick'");
    view2131231485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_album_tv, "method 'onClick'");
    view2131231483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_photo_tv, "method 'onClick'");
    view2131231484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TakePictureActivity target = this.target;
    // Protects against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners first means the views stop calling back into the finished activity.
    view2131231181.setOnClickListener(null);
    view2131231181 = null;
    view2131231485.setOnClickListener(null);
    view2131231485 = null;
    view2131231483.setOnClickListener(null);
    view2131231483 = null;
    view2131231484.setOnClickListener(null);
    view2131231484 = null;
  }
}
