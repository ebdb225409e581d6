/*
 * Wires LoginActivity's views once its layout is in place. The constructor looks up each required
 * view under the source root and casts it into the activity's fields. Eleven of the views also get
 * a debouncing click listener that forwards to the activity's single OnClick method, which tells
 * them apart by the view passed in. The clicked views are kept in private fields so unbind can
 * detach their listeners; four of them have no activity field at all. unbind may run once, after
 * the constructor, and nulls both the activity's fields and the stored views.
 */
package com.evdavik.caocaoclient.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

/**
 * Binds the phone/password inputs, login mode tabs and links of LoginActivity and sends their clicks
 * to OnClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  private LoginActivity target;

  /**
   * Each view field below holds one click source so unbind can remove its listener; the
   * constructor fills them in the same order unbind clears them.
   */
  private View view2131230935;

  private View view2131230924;

  private View view2131230937;

  private View view2131230939;

  private View view2131230940;

  private View view2131230936;

  private View view2131230938;

  private View view2131231752;

  private View view2131230932;

  private View view2131230926;

  private View view2131230928;

  /**
   * Searches the window's decor view, so the activity's content view must already be set before
   * this constructor runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; findRequiredView throws if an id is absent and
   * castView throws if the view has the wrong class, and the description string names the field in
   * that error.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The phone field is both a typed field and a click source, so it is found once as a plain
    // View, cast for the field, and then given a listener, instead of using
    // findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.login_phone_et, "field 'login_phone_et' and method 'OnClick'");
    target.login_phone_et = Utils.castView(view, R.id.login_phone_et, "field 'login_phone_et'", EditText.class);
    view2131230935 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap reaches OnClick
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The password field is only read and never clicked, so one typed lookup is enough and no view
    // field is kept for it.
    target.login_password_et = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'login_password_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'login_bt' and method 'OnClick'");
    target.login_bt = Utils.castView(view, R.id.login_bt, "field 'login_bt'", TextView.class);
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_tv, "field 'login_register_tv' and method 'OnClick'");
    target.login_register_tv = Utils.castView(view, R.id.login_register_tv, "field 'login_register_tv'", TextView.class);
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These labels, lines and the password row are bound as fields only; none of them gets a click
    // listener, so unbind only has to null them.
    target.login_pass_word_tv = Utils.findRequiredViewAsType(source, R.id.login_pass_word_tv, "field 'login_pass_word_tv'", TextView.class);
    target.login_pass_word_line = Utils.findRequiredView(source, R.id.login_pass_word_line, "field 'login_pass_word_line'");
    target.login_duan_xin_tv = Utils.findRequiredViewAsType(source, R.id.login_duan_xin_tv, "field 'login_duan_xin_tv'", TextView.class);
    target.login_duan_xin_line = Utils.findRequiredView(source, R.id.login_duan_xin_line, "field 'login_duan_xin_line'");
    target.mine_password_rv = Utils.findRequiredViewAsType(source, R.id.mine_password_rv, "field 'mine_password_rv'", RelativeLayout.class);
    target.mine_password_line = Utils.findRequiredView(source, R.id.mine_password_line, "field 'mine_password_line'");
    view = Utils.findRequiredView(source, R.id.login_yin_si_tv, "field 'login_yin_si_tv' and method 'OnClick'");
    target.login_yin_si_tv = Utils.castView(view, R.id.login_yin_si_tv, "field 'login_yin_si_tv'", TextView.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_zhu_ce_tv, "field 'login_zhu_ce_tv' and method 'OnClick'");
    target.login_zhu_ce_tv = Utils.castView(view, R.id.login_zhu_ce_tv, "field 'login_zhu_ce_tv'", TextView.class);
    view2131230940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.login_pass_word_hint_tv = Utils.findRequiredViewAsType(source, R.id.login_pass_word_hint_tv, "field 'login_pass_word_hint_tv'", TextView.class);
    target.login_pass_word_hint_view = Utils.findRequiredView(source, R.id.login_pass_word_hint_view, "field 'login_pass_word_hint_view'");
    view = Utils.findRequiredView(source, R.id.login_qq_iv, "field 'login_qq_iv' and method 'OnClick'");
    target.login_qq_iv = Utils.castView(view, R.id.login_qq_iv, "field 'login_qq_iv'", ImageView.class);
    view2131230936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wei_xin_iv, "field 'login_wei_xin_iv' and method 'OnClick'");
    target.login_wei_xin_iv = Utils.castView(view, R.id.login_wei_xin_iv, "field 'login_wei_xin_iv'", ImageView.class);
    view2131230938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The last four click sources have no field on the activity; the private view field is the
    // only reference that lets unbind reach them again.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
    view2131231752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_pass_word_lv, "method 'OnClick'");
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_duan_xin_lv, "method 'OnClick'");
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_password_tv, "method 'OnClick'");
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Reads and nulls target before anything else, so a second call throws IllegalStateException
   * before it touches a single view.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field this binding set, including the ones that also carry listeners,
    // so the activity no longer refers to its views.
    target.login_phone_et = null;
    target.login_password_et = null;
    target.login_bt = null;
    target.login_register_tv = null;
    target.login_pass_word_tv = null;
    target.login_pass_word_line = null;
    target.login_duan_xin_tv = null;
    target.login_duan_xin_line = null;
    target.mine_password_rv = null;
    target.mine_password_line = null;
    target.login_yin_si_tv = null;
    target.login_zhu_ce_tv = null;
    target.login_pass_word_hint_tv = null;
    target.login_pass_word_hint_view = null;
    target.login_qq_iv = null;
    target.login_wei_xin_iv = null;

    // Each anonymous listener captures target, so removing it before dropping the view stops the
    // view from keeping the activity reachable.
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230940.setOnClickListener(null);
    view2131230940 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131231752.setOnClickListener(null);
    view2131231752 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
  }
}
