/*
 * Fills the three HeaderGongSiHolder view fields from a row, and empties them again on unbind. The
 * holder's ButterKnife.bind call builds this object with the row view as source. unbind first
 * detaches the target and then sets each view field on the holder to null.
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

public class AddressSettingAdapter$HeaderGongSiHolder_ViewBinding implements Unbinder {
  private AddressSettingAdapter.HeaderGongSiHolder target;

  @UiThread
  public AddressSettingAdapter$HeaderGongSiHolder_ViewBinding(
      AddressSettingAdapter.HeaderGongSiHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent from source or is bound to another view class, so a
    // layout lacking one of these views fails at bind time.
    target.address_setting_adapter_item_top_gong_si_address_tv = Utils.findRequiredViewAsType(source, R.id.address_setting_adapter_item_top_gong_si_address_tv, "field 'address_setting_adapter_item_top_gong_si_address_tv'", TextView.class);
    target.address_setting_adapter_item_top_gong_si_people_tv = Utils.findRequiredViewAsType(source, R.id.address_setting_adapter_item_top_gong_si_people_tv, "field 'address_setting_adapter_item_top_gong_si_people_tv'", TextView.class);
    target.address_setting_adapter_item_top_gong_si_edit_iv = Utils.findRequiredViewAsType(source, R.id.address_setting_adapter_item_top_gong_si_edit_iv, "field 'address_setting_adapter_item_top_gong_si_edit_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSettingAdapter.HeaderGongSiHolder target = this.target;
    // target is null only after an earlier unbind, so the fields are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_setting_adapter_item_top_gong_si_address_tv = null;
    target.address_setting_adapter_item_top_gong_si_people_tv = null;
    target.address_setting_adapter_item_top_gong_si_edit_iv = null;
  }
}
