/*
 * Stores the three HeaderJiaHolder views found in a row into the holder's fields, and clears them
 * when unbind is called. Lookups are by id under source. A failed lookup throws during
 * construction, so a holder that exists always has all three views set.
 */
package com.evdavik.caocaoclient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

public class AddressSettingAdapter$HeaderJiaHolder_ViewBinding implements Unbinder {
  private AddressSettingAdapter.HeaderJiaHolder target;

  @UiThread
  public AddressSettingAdapter$HeaderJiaHolder_ViewBinding(AddressSettingAdapter.HeaderJiaHolder target,
      View source) {
    this.target = target;

    // The string argument names the field only for the exception message when the id is missing or
    // has the wrong type.
    target.address_setting_adapter_item_top_jia_address_tv = Utils.findRequiredViewAsType(source, R.id.address_setting_adapter_item_top_jia_address_tv, "field 'address_setting_adapter_item_top_jia_address_tv'", TextView.class);
    target.address_setting_adapter_item_top_jia_people_tv = Utils.findRequiredViewAsType(source, R.id.address_setting_adapter_item_top_jia_people_tv, "field 'address_setting_adapter_item_top_jia_people_tv'", TextView.class);
    target.address_setting_adapter_item_top_jia_edit_iv = Utils.findRequiredViewAsType(source, R.id.address_setting_adapter_item_top_jia_edit_iv, "field 'address_setting_adapter_item_top_jia_edit_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSettingAdapter.HeaderJiaHolder target = this.target;
    // Calling unbind twice throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_setting_adapter_item_top_jia_address_tv = null;
    target.address_setting_adapter_item_top_jia_people_tv = null;
    target.address_setting_adapter_item_top_jia_edit_iv = null;
  }
}
