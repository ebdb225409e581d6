/*
 * Connects AccountExtraActivity to its layout: it looks up the six bound views by id and assigns
 * them to the activity's fields. It also routes clicks on the four clickable views to the
 * activity's OnClick through debouncing listeners. The four clickable views are also held here so
 * that unbind can detach their listeners. unbind then clears the target's fields and refuses a
 * second call.
 */
package com.evdavik.caocaoclient.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.evdavik.caocaoclient.R;

public class AccountExtraActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private AccountExtraActivity target;

  /**
   * Kept only so that unbind can remove the listener attached below.
   */
  private View titleBackView;

  private View detailsView;

  private View chongZhiView;

  private View xieYiView;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's view tree.
   */
  public AccountExtraActivity_ViewBinding(AccountExtraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountExtraActivity_ViewBinding(final AccountExtraActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has another type. The quoted description
    // names the field in that error.
    target.account_extra_money_tv = Utils.findRequiredViewAsType(source, R.id.account_extra_money_tv, "field 'account_extra_money_tv'", TextView.class);
    target.account_extra__flex = Utils.findRequiredViewAsType(source, R.id.account_extra__flex, "field 'account_extra__flex'", FlexboxLayout.class);
    target.account_extra_qi_ta_jin_extra_lv = Utils.findRequiredViewAsType(source, R.id.account_extra_qi_ta_jin_extra_lv, "field 'account_extra_qi_ta_jin_extra_lv'", LinearLayout.class);
    target.account_extra_qi_ta_jin_extra_et = Utils.findRequiredViewAsType(source, R.id.account_extra_qi_ta_jin_extra_et, "field 'account_extra_qi_ta_jin_extra_et'", EditText.class);
    target.account_extra_chong_zhi_huo_dong_lv = Utils.findRequiredViewAsType(source, R.id.account_extra_chong_zhi_huo_dong_lv, "field 'account_extra_chong_zhi_huo_dong_lv'", LinearLayout.class);
    target.account_extra_chong_zhi_huo_dong_xiang_lv = Utils.findRequiredViewAsType(source, R.id.account_extra_chong_zhi_huo_dong_xiang_lv, "field 'account_extra_chong_zhi_huo_dong_xiang_lv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
    titleBackView = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been re-enabled on the main thread. This guards the recharge and navigation taps against
    // double starts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_extra_details_rv, "method 'OnClick'");
    detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_extra_chong_zhi_rv, "method 'OnClick'");
    chongZhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_extra_chong_zhi_xie_yi_tv, "method 'OnClick'");
    xieYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountExtraActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_extra_money_tv = null;
    target.account_extra__flex = null;
    target.account_extra_qi_ta_jin_extra_lv = null;
    target.account_extra_qi_ta_jin_extra_et = null;
    target.account_extra_chong_zhi_huo_dong_lv = null;
    target.account_extra_chong_zhi_huo_dong_xiang_lv = null;

    // Detaching each listener releases the reference to the activity held by the anonymous click
    // handlers.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    detailsView.setOnClickListener(null);
    detailsView = null;
    chongZhiView.setOnClickListener(null);
    chongZhiView = null;
    xieYiView.setOnClickListener(null);
    xieYiView = null;
  }
}
