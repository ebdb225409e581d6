/*
 * Connects a MineFragment to its layout. The constructor stores eight views in the fragment's
 * fields and attaches click listeners to seven rows, each forwarding to the fragment's OnClick.
 * The top-up row is both a field and a click target, so it is looked up once and then cast. The
 * seven listened views are kept in fields so unbind can clear the fragment's fields and detach
 * every listener. unbind may be called only once.
 */
package com.evdavik.caocaoclient.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View view7f090240;

  private View view7f090106;

  private View view7f090129;

  private View view7f090107;

  private View view7f090253;

  private View view7f090113;

  private View view7f090242;

  /**
   * The parameter is final because the anonymous listeners capture it. Any id missing from source,
   * or a field view of another type, makes the lookup throw with the quoted description.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mine_fragment_rv = Utils.findRequiredViewAsType(source, R.id.mine_fragment_rv, "field 'mine_fragment_rv'", RelativeLayout.class);
    target.mine_login_state_tv = Utils.findRequiredViewAsType(source, R.id.mine_login_state_tv, "field 'mine_login_state_tv'", TextView.class);
    target.mine_login_state_name_tv = Utils.findRequiredViewAsType(source, R.id.mine_login_state_name_tv, "field 'mine_login_state_name_tv'", TextView.class);
    target.mine_user_photo_iv = Utils.findRequiredViewAsType(source, R.id.mine_user_photo_iv, "field 'mine_user_photo_iv'", ImageView.class);
    target.mine_yu_e_text_tv = Utils.findRequiredViewAsType(source, R.id.mine_yu_e_text_tv, "field 'mine_yu_e_text_tv'", TextView.class);
    target.mine_yu_e_number_tv = Utils.findRequiredViewAsType(source, R.id.mine_yu_e_number_tv, "field 'mine_yu_e_number_tv'", TextView.class);
    // The description names both the field and the handler, so a missing view reports every use
    // that depends on it. castView then checks the type before the field is set.
    view = Utils.findRequiredView(source, R.id.mine_yu_e_chong_zhi_rv, "field 'mine_yu_e_chong_zhi_rv' and method 'OnClick'");
    target.mine_yu_e_chong_zhi_rv = Utils.castView(view, R.id.mine_yu_e_chong_zhi_rv, "field 'mine_yu_e_chong_zhi_rv'", RelativeLayout.class);
    view7f090240 = view;
    // All seven listeners call the same OnClick, which tells the rows apart by view id. The
    // debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mine_you_hui_quan_tv = Utils.findRequiredViewAsType(source, R.id.mine_you_hui_quan_tv, "field 'mine_you_hui_quan_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_you_hui_quan_rv, "method 'OnClick'");
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_jiang_li_rv, "method 'OnClick'");
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ke_fu_rv, "method 'OnClick'");
    view7f090107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_di_zhi_rv, "method 'OnClick'");
    view7f090253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_xi_tong_rv, "method 'OnClick'");
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_user_information_rv, "method 'OnClick'");
    view7f090242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // The first call nulls target, so a second call throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_fragment_rv = null;
    target.mine_login_state_tv = null;
    target.mine_login_state_name_tv = null;
    target.mine_user_photo_iv = null;
    target.mine_yu_e_text_tv = null;
    target.mine_yu_e_number_tv = null;
    target.mine_yu_e_chong_zhi_rv = null;
    target.mine_you_hui_quan_tv = null;

    // Listeners are removed here because these fields are the only handles this class keeps to the
    // click views. Without this, the views would still hold listeners that reference the fragment.
    view7f090240.setOnClickListener(null);
    view7f090240 = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
    view7f090253.setOnClickListener(null);
    view7f090253 = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f090242.setOnClickListener(null);
    view7f090242 = null;
  }
}
