/*
 * Fills the three TextView fields of an AccountDetailsAdapter row holder from its row view, then
 * clears them on unbind. The constructor does all lookups at once, and unbind may run only once,
 * after which the holder's fields are null.
 */
package com.evdavik.caocaoclient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

public class AccountDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null here marks the bindings as already cleared.
   */
  private AccountDetailsAdapter.ViewHolder target;

  public AccountDetailsAdapter$ViewHolder_ViewBinding(AccountDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or the view is not a TextView; the
    // quoted text names the field in that error.
    target.account_details_item_time_tv = Utils.findRequiredViewAsType(source, R.id.account_details_item_time_tv, "field 'account_details_item_time_tv'", TextView.class);
    target.account_details_item_chong_zhi_source_tv = Utils.findRequiredViewAsType(source, R.id.account_details_item_chong_zhi_source_tv, "field 'account_details_item_chong_zhi_source_tv'", TextView.class);
    target.account_details_item_chong_zhi_jin_e_tv = Utils.findRequiredViewAsType(source, R.id.account_details_item_chong_zhi_jin_e_tv, "field 'account_details_item_chong_zhi_jin_e_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountDetailsAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_details_item_time_tv = null;
    target.account_details_item_chong_zhi_source_tv = null;
    target.account_details_item_chong_zhi_jin_e_tv = null;
  }
}
