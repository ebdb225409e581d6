/*
 * Connects the plain row holder, ViewHolder, to its address text, contact text and edit icon. The
 * constructor finds each by id under source. unbind detaches the target once and nulls those three
 * fields.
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

public class AddressSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressSettingAdapter.ViewHolder target;

  @UiThread
  public AddressSettingAdapter$ViewHolder_ViewBinding(AddressSettingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws at once if this id is missing under source, or if the view cannot be cast
    // to the given class.
    target.address_setting_adapter_item_address_tv = Utils.findRequiredViewAsType(source, R.id.address_setting_adapter_item_address_tv, "field 'address_setting_adapter_item_address_tv'", TextView.class);
    target.address_setting_adapter_item_people_tv = Utils.findRequiredViewAsType(source, R.id.address_setting_adapter_item_people_tv, "field 'address_setting_adapter_item_people_tv'", TextView.class);
    target.address_setting_adapter_item_edit_iv = Utils.findRequiredViewAsType(source, R.id.address_setting_adapter_item_edit_iv, "field 'address_setting_adapter_item_edit_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSettingAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_setting_adapter_item_address_tv = null;
    target.address_setting_adapter_item_people_tv = null;
    target.address_setting_adapter_item_edit_iv = null;
  }
}
