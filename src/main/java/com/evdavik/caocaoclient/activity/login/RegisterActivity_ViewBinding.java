/*
 * Binds RegisterActivity's views and clicks. The constructor looks up four fields in the given
 * root view, which is the window's decor view by default, and attaches a DebouncingOnClickListener
 * to four views, each calling target.OnClick. It keeps each clickable view so unbind can remove
 * the listeners and null the target's fields.
 */
package com.evdavik.caocaoclient.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131231594;

  private View view2131231752;

  private View view2131231599;

  private View view2131231598;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the activity's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.register_state_tv = Utils.findRequiredViewAsType(source, R.id.register_state_tv, "field 'register_state_tv'", TextView.class);
    target.register_phone_et = Utils.findRequiredViewAsType(source, R.id.register_phone_et, "field 'register_phone_et'", TextView.class);
    // register_button_tv is looked up once and used both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.register_button_tv, "field 'register_button_tv' and method 'OnClick'");
    target.register_button_tv = Utils.castView(view, R.id.register_button_tv, "field 'register_button_tv'", TextView.class);
    view2131231594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.register_pass_word_et = Utils.findRequiredViewAsType(source, R.id.register_pass_word_et, "field 'register_pass_word_et'", EditText.class);
    // title_back_iv only takes a click; no field holds it.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
    view2131231752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_zhu_ce_tv, "method 'OnClick'");
    view2131231599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_yin_si_tv, "method 'OnClick'");
    view2131231598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.register_state_tv = null;
    target.register_phone_et = null;
    target.register_button_tv = null;
    target.register_pass_word_et = null;

    // Each listener is removed before the reference is dropped, so no later click reaches the
    // activity.
    view2131231594.setOnClickListener(null);
    view2131231594 = null;
    view2131231752.setOnClickListener(null);
    view2131231752 = null;
    view2131231599.setOnClickListener(null);
    view2131231599 = null;
    view2131231598.setOnClickListener(null);
    view2131231598 = null;
  }
}
