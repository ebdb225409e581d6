/*
 * Wires the five views of one MessageNotifyAdapter.ViewHolder to its row view by resource id and
 * clears them again on unbind. The constructor is marked for the UI thread. Each
 * Utils.findRequired lookup throws an IllegalStateException naming the field if the id is absent,
 * and the AsType variants also fail when the view is not of the expected class.
 */
package com.evdavik.caocaoclient.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

public class MessageNotifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageNotifyAdapter.ViewHolder target;

  @UiThread
  public MessageNotifyAdapter$ViewHolder_ViewBinding(MessageNotifyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.message_notify_adapter_item_rv = Utils.findRequiredViewAsType(source, R.id.message_notify_adapter_item_rv, "field 'message_notify_adapter_item_rv'", RelativeLayout.class);
    // The circle view is kept as a plain View, so no class check is made for it.
    target.message_notify_adapter_item_circle_view = Utils.findRequiredView(source, R.id.message_notify_adapter_item_circle_view, "field 'message_notify_adapter_item_circle_view'");
    target.message_notify_adapter_item_title_tv = Utils.findRequiredViewAsType(source, R.id.message_notify_adapter_item_title_tv, "field 'message_notify_adapter_item_title_tv'", TextView.class);
    target.message_notify_adapter_item_time_tv = Utils.findRequiredViewAsType(source, R.id.message_notify_adapter_item_time_tv, "field 'message_notify_adapter_item_time_tv'", TextView.class);
    target.message_notify_adapter_item_content_tv = Utils.findRequiredViewAsType(source, R.id.message_notify_adapter_item_content_tv, "field 'message_notify_adapter_item_content_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNotifyAdapter.ViewHolder target = this.target;
    // unbind works only once: the target reference is cleared first, so a second call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_notify_adapter_item_rv = null;
    target.message_notify_adapter_item_circle_view = null;
    target.message_notify_adapter_item_title_tv = null;
    target.message_notify_adapter_item_time_tv = null;
    target.message_notify_adapter_item_content_tv = null;
  }
}
