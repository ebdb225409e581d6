/*
 * Binds five fields of InputVertifyCodeActivity, including an MNPasswordEditText for the code, and
 * gives four views a debouncing listener that forwards the tapped view to the activity's OnClick.
 * Three of those views are also fields; title_back_iv is kept only here. unbind() clears the
 * fields, detaches the four listeners and can run once.
 */
package com.evdavik.caocaoclient.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.evdavik.caocaoclient.R;

/**
 * Binds the code input and the hint, resend and change-number texts of InputVertifyCodeActivity and
 * sends their clicks to OnClick.
 */
public class InputVertifyCodeActivity_ViewBinding implements Unbinder {
  private InputVertifyCodeActivity target;

  /**
   * One reference per view with a listener, held so unbind() can detach it; each is set once in
   * the constructor.
   */
  private View view2131231140;

  private View view2131231141;

  private View view2131231142;

  private View view2131231752;

  /**
   * Searches the activity's whole window, so the layout must already be set on the activity when
   * this runs.
   */
  public InputVertifyCodeActivity_ViewBinding(InputVertifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Missing ids or views of the wrong class make the lookups throw IllegalStateException here,
   * naming the field or method from the quoted text.
   */
  public InputVertifyCodeActivity_ViewBinding(final InputVertifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.input_vertify_code_already_song_tv = Utils.findRequiredViewAsType(source, R.id.input_vertify_code_already_song_tv, "field 'input_vertify_code_already_song_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_vertify_code_chong_xin_tv, "field 'input_vertify_code_chong_xin_tv' and method 'OnClick'");
    target.input_vertify_code_chong_xin_tv = Utils.castView(view, R.id.input_vertify_code_chong_xin_tv, "field 'input_vertify_code_chong_xin_tv'", TextView.class);
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_vertify_code_modify_tv, "field 'input_vertify_code_modify_tv' and method 'OnClick'");
    target.input_vertify_code_modify_tv = Utils.castView(view, R.id.input_vertify_code_modify_tv, "field 'input_vertify_code_modify_tv'", TextView.class);
    view2131231141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_vertify_code_second_tv, "field 'input_vertify_code_second_tv' and method 'OnClick'");
    target.input_vertify_code_second_tv = Utils.castView(view, R.id.input_vertify_code_second_tv, "field 'input_vertify_code_second_tv'", TextView.class);
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The code input must be an MNPasswordEditText in the layout; any other class fails the typed
    // lookup.
    target.input_vertify_code_tv = Utils.findRequiredViewAsType(source, R.id.input_vertify_code_tv, "field 'input_vertify_code_tv'", MNPasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
    view2131231752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Throws on a second call: target is nulled before the fields and listeners are cleared.
   */
  @Override
  public void unbind() {
    InputVertifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_vertify_code_already_song_tv = null;
    target.input_vertify_code_chong_xin_tv = null;
    target.input_vertify_code_modify_tv = null;
    target.input_vertify_code_second_tv = null;
    target.input_vertify_code_tv = null;

    // The anonymous listeners captured the activity, so they are removed before the references are
    // dropped; otherwise a view still attached could call OnClick after unbinding.
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    view2131231752.setOnClickListener(null);
    view2131231752 = null;
  }
}
