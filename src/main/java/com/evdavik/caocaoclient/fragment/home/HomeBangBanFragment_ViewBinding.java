/*
 * Connects HomeBangBanFragment to its layout. It assigns the flex container and the message field,
 * and routes clicks on the next-step button to the fragment's OnClick through a debouncing
 * listener. unbind reverses this and may run only once.
 */
package com.evdavik.caocaoclient.fragment.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.evdavik.caocaoclient.R;

public class HomeBangBanFragment_ViewBinding implements Unbinder {
  private HomeBangBanFragment target;

  private View view2131231084;

  public HomeBangBanFragment_ViewBinding(final HomeBangBanFragment target, View source) {
    this.target = target;

    View view;
    target.bang_ban_top_flex = Utils.findRequiredViewAsType(source, R.id.bang_ban_top_flex, "field 'bang_ban_top_flex'", FlexboxLayout.class);
    target.home_bang_ban_msg_et = Utils.findRequiredViewAsType(source, R.id.home_bang_ban_msg_et, "field 'home_bang_ban_msg_et'", EditText.class);
    // The button is kept in a field only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.home_bang_ban_next_step_tv, "method 'OnClick'");
    view2131231084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeBangBanFragment target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bang_ban_top_flex = null;
    target.home_bang_ban_msg_et = null;

    view2131231084.setOnClickListener(null);
    view2131231084 = null;
  }
}
