/*
 * Binds AccountDetailsActivity's five list views into its fields and gives the back icon a
 * debouncing click listener that calls the activity's OnClick. unbind clears both and may run only
 * once.
 */
package com.evdavik.caocaoclient.activity.mine;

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
 * Binds the balance record list views and routes the back icon to AccountDetailsActivity.OnClick.
 */
public class AccountDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is caught.
   */
  private AccountDetailsActivity target;

  /**
   * Only reference to the back icon, which has no activity field; unbind uses it to remove the
   * listener.
   */
  private View titleBackIvView;

  /**
   * Searches the window's decor view, so the layout must be set before binding.
   */
  public AccountDetailsActivity_ViewBinding(AccountDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountDetailsActivity_ViewBinding(final AccountDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different class, with the field
    // named in the error.
    target.account_details_smart = Utils.findRequiredViewAsType(source, R.id.account_details_smart, "field 'account_details_smart'", SmartRefreshLayout.class);
    target.account_details_lv = Utils.findRequiredViewAsType(source, R.id.account_details_lv, "field 'account_details_lv'", LinearLayout.class);
    target.account_details_top = Utils.findRequiredViewAsType(source, R.id.account_details_top, "field 'account_details_top'", ClassicsHeader.class);
    target.account_details_foot = Utils.findRequiredViewAsType(source, R.id.account_details_foot, "field 'account_details_foot'", ClassicsFooter.class);
    target.account_details_rec = Utils.findRequiredViewAsType(source, R.id.account_details_rec, "field 'account_details_rec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
    titleBackIvView = view;
    // Captures target and forwards the clicked view, so OnClick can tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is taken and nulled first, so a second call throws IllegalStateException before
    // changing anything.
    AccountDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_details_smart = null;
    target.account_details_lv = null;
    target.account_details_top = null;
    target.account_details_foot = null;
    target.account_details_rec = null;

    // Detaching the listener frees the activity reference it captured before the view is dropped.
    titleBackIvView.setOnClickListener(null);
    titleBackIvView = null;
  }
}
