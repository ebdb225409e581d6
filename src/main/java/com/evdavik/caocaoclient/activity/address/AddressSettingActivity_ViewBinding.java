/*
 * Fills address_setting_rec on AddressSettingActivity and puts a debounced listener on the back
 * icon and the add button, each calling the activity's OnClick. The activity has no fields for the
 * two clicked views, so they are kept here for unbind() to detach their listeners. A second
 * unbind() throws.
 */
package com.evdavik.caocaoclient.activity.address;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

/**
 * Binds the address list and routes the back icon and the add button to
 * AddressSettingActivity.OnClick.
 */
public class AddressSettingActivity_ViewBinding implements Unbinder {
  private AddressSettingActivity target;

  private View titleBackIvView;

  private View addressSettingAddTvView;

  public AddressSettingActivity_ViewBinding(AddressSettingActivity target) {
    // Ids are looked up in the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public AddressSettingActivity_ViewBinding(final AddressSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view is not a
    // RecyclerView.
    target.address_setting_rec = Utils.findRequiredViewAsType(source, R.id.address_setting_rec, "field 'address_setting_rec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
    titleBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_setting_add_tv, "method 'OnClick'");
    addressSettingAddTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressSettingActivity target = this.target;
    // The first call nulled target, which is what makes a second one fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_setting_rec = null;

    titleBackIvView.setOnClickListener(null);
    titleBackIvView = null;
    addressSettingAddTvView.setOnClickListener(null);
    addressSettingAddTvView = null;
  }
}
