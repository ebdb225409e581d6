/*
 * Binds MessageNotifyActivity's five list views into its fields and puts a debouncing click
 * listener on the back icon that calls the activity's OnClick. unbind undoes both and can run only
 * once.
 */
package com.evdavik.caocaoclient.activity.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Binds the message list views and routes the back icon to MessageNotifyActivity.OnClick.
 */
public class MessageNotifyActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the bindings are already cleared.
   */
  private MessageNotifyActivity target;

  /**
   * The activity has no field for the back icon, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View titleBackIvView;

  /**
   * Uses the window's decor view as the search root, so setContentView has to run before this.
   */
  public MessageNotifyActivity_ViewBinding(MessageNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageNotifyActivity_ViewBinding(final MessageNotifyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the named class, naming the
    // field in the error.
    target.message_notify_smart = Utils.findRequiredViewAsType(source, R.id.message_notify_smart, "field 'message_notify_smart'", SmartRefreshLayout.class);
    target.message_notify_lv = Utils.findRequiredViewAsType(source, R.id.message_notify_lv, "field 'message_notify_lv'", LinearLayout.class);
    target.message_notify_top = Utils.findRequiredViewAsType(source, R.id.message_notify_top, "field 'message_notify_top'", ClassicsHeader.class);
    target.message_notify_foot = Utils.findRequiredViewAsType(source, R.id.message_notify_foot, "field 'message_notify_foot'", ClassicsFooter.class);
    target.message_notify_rec = Utils.findRequiredViewAsType(source, R.id.message_notify_rec, "field 'message_notify_rec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
    titleBackIvView = view;
    // The listener captures target and passes the clicked view, so OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and nulled before any field is touched, so a repeated call fails with
    // IllegalStateException instead of clearing again.
    MessageNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_notify_smart = null;
    target.message_notify_lv = null;
    target.message_notify_top = null;
    target.message_notify_foot = null;
    target.message_notify_rec = null;

    // Removing the listener releases the activity reference it captured before the view reference
    // is dropped.
    titleBackIvView.setOnClickListener(null);
    titleBackIvView = null;
  }
}
