/*
 * Wires XiTongSheZhiActivity's views: two labels are bound into activity fields, and nine other
 * views, the back icon among them, get debouncing click listeners that forward to the activity's
 * OnClick. None of the nine has an activity field, so each is kept in a private field here only so
 * unbind can detach its listener later. unbind nulls the two labels, removes every listener, and
 * throws if it is called a second time.
 */
package com.evdavik.caocaoclient.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

/**
 * Binds the version and cache labels and routes the nine setting rows to
 * XiTongSheZhiActivity.OnClick.
 */
public class XiTongSheZhiActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the bindings have already been cleared.
   */
  private XiTongSheZhiActivity target;

  /**
   * Each view field below is a click source the activity cannot reach itself; unbind clears them
   * in the same order the constructor fills them.
   */
  private View titleBackIvView;

  private View peopleInformationRvView;

  private View modifuPasswordRvView;

  private View jieChuBindRvView;

  private View versionNameRvView;

  private View clearCacheRvView;

  private View outOfLoginRvView;

  private View lawRuleRvView;

  private View aboutCaoCaoRvView;

  /**
   * Searches the window's decor view, so the activity's content view must be set first.
   */
  public XiTongSheZhiActivity_ViewBinding(XiTongSheZhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: an absent id throws, naming the field or method it was meant for,
   * and binding stops there.
   */
  public XiTongSheZhiActivity_ViewBinding(final XiTongSheZhiActivity target, View source) {
    this.target = target;

    View view;
    // The two labels are the only views the activity holds as fields; none of the clicked rows is
    // stored on the activity.
    target.mine_information_setting_version_name_tv = Utils.findRequiredViewAsType(source, R.id.mine_information_setting_version_name_tv, "field 'mine_information_setting_version_name_tv'", TextView.class);
    target.mine_xi_tong_clear_cache_tv = Utils.findRequiredViewAsType(source, R.id.mine_xi_tong_clear_cache_tv, "field 'mine_xi_tong_clear_cache_tv'", TextView.class);
    // Every listener calls the same OnClick with the clicked view, so the activity must switch on
    // the view id to tell the nine sources apart.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
    titleBackIvView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap on a row reaches
    // OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_xi_tong_people_information_rv, "method 'OnClick'");
    peopleInformationRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_xi_tong_modifu_password_rv, "method 'OnClick'");
    modifuPasswordRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_xi_tong_jie_chu_bind_rv, "method 'OnClick'");
    jieChuBindRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_information_setting_version_name_rv, "method 'OnClick'");
    versionNameRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_xi_tong_clear_cache_rv, "method 'OnClick'");
    clearCacheRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_xi_tong_out_of_login_rv, "method 'OnClick'");
    outOfLoginRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_xi_tong_law_rule_rv, "method 'OnClick'");
    lawRuleRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_xi_tong_about_cao_cao_rv, "method 'OnClick'");
    aboutCaoCaoRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Reads and nulls target before anything else, so a repeated call throws IllegalStateException
   * and leaves nothing half cleared.
   */
  @Override
  public void unbind() {
    XiTongSheZhiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these two fields were set on the activity, so only these are nulled there.
    target.mine_information_setting_version_name_tv = null;
    target.mine_xi_tong_clear_cache_tv = null;

    // Each anonymous listener captures target, so removing it before dropping the view keeps the
    // views from holding on to the activity.
    titleBackIvView.setOnClickListener(null);
    titleBackIvView = null;
    peopleInformationRvView.setOnClickListener(null);
    peopleInformationRvView = null;
    modifuPasswordRvView.setOnClickListener(null);
    modifuPasswordRvView = null;
    jieChuBindRvView.setOnClickListener(null);
    jieChuBindRvView = null;
    versionNameRvView.setOnClickListener(null);
    versionNameRvView = null;
    clearCacheRvView.setOnClickListener(null);
    clearCacheRvView = null;
    outOfLoginRvView.setOnClickListener(null);
    outOfLoginRvView = null;
    lawRuleRvView.setOnClickListener(null);
    lawRuleRvView = null;
    aboutCaoCaoRvView.setOnClickListener(null);
    aboutCaoCaoRvView = null;
  }
}
