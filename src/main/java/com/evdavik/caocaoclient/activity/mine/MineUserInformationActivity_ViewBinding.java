/*
 * Connects MineUserInformationActivity to its layout. The constructor looks up five display fields
 * and four clickable rows by id, giving each row a listener that calls the activity's OnClick.
 * unbind clears the activity's fields, removes the listeners and drops its references; a second
 * call throws.
 */
package com.evdavik.caocaoclient.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

public class MineUserInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there detects a repeated unbind.
   */
  private MineUserInformationActivity target;

  /**
   * The four View fields keep the clicked views so unbind can detach their listeners.
   */
  private View view2131231752;

  private View view2131231256;

  private View view2131231262;

  private View view2131231261;

  public MineUserInformationActivity_ViewBinding(MineUserInformationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, as it is after setContentView in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public MineUserInformationActivity_ViewBinding(final MineUserInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.mine_user_information_iv = Utils.findRequiredViewAsType(source, R.id.mine_user_information_iv, "field 'mine_user_information_iv'", ImageView.class);
    target.mine_user_information_nick_name_tv = Utils.findRequiredViewAsType(source, R.id.mine_user_information_nick_name_tv, "field 'mine_user_information_nick_name_tv'", TextView.class);
    target.mine_user_information_sex_tv = Utils.findRequiredViewAsType(source, R.id.mine_user_information_sex_tv, "field 'mine_user_information_sex_tv'", TextView.class);
    target.mine_user_information_phone_tv = Utils.findRequiredViewAsType(source, R.id.mine_user_information_phone_tv, "field 'mine_user_information_phone_tv'", TextView.class);
    target.mine_user_information_register_address_tv = Utils.findRequiredViewAsType(source, R.id.mine_user_information_register_address_tv, "field 'mine_user_information_register_address_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
    view2131231752 = view;
    // ButterKnife's debouncing listener drops rapid repeated taps, so one quick double tap does
    // not open two dialogs or two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_user_information_nick_name_rv, "method 'OnClick'");
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_user_information_sex_rv, "method 'OnClick'");
    view2131231262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_user_information_rv, "method 'OnClick'");
    view2131231261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineUserInformationActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_user_information_iv = null;
    target.mine_user_information_nick_name_tv = null;
    target.mine_user_information_sex_tv = null;
    target.mine_user_information_phone_tv = null;
    target.mine_user_information_register_address_tv = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through these callbacks.
    view2131231752.setOnClickListener(null);
    view2131231752 = null;
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;
    view2131231261.setOnClickListener(null);
    view2131231261 = null;
  }
}
