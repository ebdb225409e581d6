/*
 * Connects HomeBangSongFragment's fields and click handler to its inflated layout. The constructor
 * looks up each view under the given root, stores seven of them in the fragment's fields and puts
 * a debouncing click listener on twelve views, each of which forwards to the fragment's single
 * OnClick. unbind reverses this: it clears the fragment's fields, removes each listener and drops
 * its own references, and it may run only once.
 */
package com.evdavik.caocaoclient.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

/**
 * Binds the sender/receiver rows, banner images and rider count of HomeBangSongFragment and sends
 * the row, shortcut and banner clicks to OnClick.
 */
public class HomeBangSongFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats a null here as a sign of a second
   * call.
   */
  private HomeBangSongFragment target;

  /**
   * Each of the twelve view fields keeps one clicked view so that unbind can later remove its
   * listener; most of these views are not held by the fragment at all.
   */
  private View view2131230880;

  private View view2131230878;

  private View view2131230872;

  private View view2131230881;

  private View view2131230877;

  private View view2131230871;

  private View view2131230875;

  private View view2131230874;

  private View view2131230867;

  private View view2131230868;

  private View view2131230866;

  private View view2131230865;

  /**
   * Every lookup is required: if the root lacks any of these ids, or a view is of a different type
   * than asked, ButterKnife throws IllegalStateException with a message naming the field or method
   * that needed it.
   */
  public HomeBangSongFragment_ViewBinding(final HomeBangSongFragment target, View source) {
    this.target = target;

    View view;
    target.home_bang_mai_banner_iv = Utils.findRequiredViewAsType(source, R.id.home_bang_mai_banner_iv, "field 'home_bang_mai_banner_iv'", ImageView.class);
    target.home_bang_mai_shou_jian_address_tv = Utils.findRequiredViewAsType(source, R.id.home_bang_mai_shou_jian_address_tv, "field 'home_bang_mai_shou_jian_address_tv'", TextView.class);
    target.home_bang_mai_fa_jian_address_tv = Utils.findRequiredViewAsType(source, R.id.home_bang_mai_fa_jian_address_tv, "field 'home_bang_mai_fa_jian_address_tv'", TextView.class);
    target.home_bang_mai_fa_jian_people_tv = Utils.findRequiredViewAsType(source, R.id.home_bang_mai_fa_jian_people_tv, "field 'home_bang_mai_fa_jian_people_tv'", TextView.class);
    target.home_bang_mai_shou_jian_people_tv = Utils.findRequiredViewAsType(source, R.id.home_bang_mai_shou_jian_people_tv, "field 'home_bang_mai_shou_jian_people_tv'", TextView.class);
    // home_bang_mai_xin_xuan_iv is both a field and a click target, so it is found once, cast for
    // the field and kept again for the listener.
    view = Utils.findRequiredView(source, R.id.home_bang_mai_xin_xuan_iv, "field 'home_bang_mai_xin_xuan_iv' and method 'OnClick'");
    target.home_bang_mai_xin_xuan_iv = Utils.castView(view, R.id.home_bang_mai_xin_xuan_iv, "field 'home_bang_mai_xin_xuan_iv'", ImageView.class);
    view2131230880 = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // has run the post that re-enables them, so a quick double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners pass the clicked view, so OnClick must tell them apart by its id.
        target.OnClick(p0);
      }
    });
    // The near_by_staff text is bound as a field only, with no click listener.
    target.home_bang_song_near_by_staff_tv = Utils.findRequiredViewAsType(source, R.id.home_bang_song_near_by_staff_tv, "field 'home_bang_song_near_by_staff_tv'", TextView.class);
    // From here on each view is needed only for its click, so nothing is assigned on the fragment
    // and only the listener field keeps the view.
    view = Utils.findRequiredView(source, R.id.home_bang_mai_shou_jian_lv, "method 'OnClick'");
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bang_mai_fa_jian_lv, "method 'OnClick'");
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bang_song_dai_jia_lv, "method 'OnClick'");
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The chang_tv texts on the receiver and sender rows are click targets separate from the rows
    // themselves, so OnClick receives different ids for them.
    view = Utils.findRequiredView(source, R.id.home_bang_mai_shou_jian_chang_tv, "method 'OnClick'");
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bang_mai_fa_jian_chang_tv, "method 'OnClick'");
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The message and jiang_li areas follow the same pattern; the twelve listeners differ only in
    // the view each is attached to.
    view = Utils.findRequiredView(source, R.id.home_bang_mai_message_rv, "method 'OnClick'");
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bang_mai_jiang_li_rv, "method 'OnClick'");
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The four huo rows that follow each get their own listener and listener field, like the rows
    // above.
    view = Utils.findRequiredView(source, R.id.home_bang_huo_tian_qi_lv, "method 'OnClick'");
    view2131230867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bang_huo_wu_lv, "method 'OnClick'");
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bang_huo_mo_jin_lv, "method 'OnClick'");
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bang_huo_huo_che_lv, "method 'OnClick'");
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeBangSongFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so from here on this binding no longer points at the fragment.
    this.target = null;

    // Nulling the fragment's fields lets the destroyed views be garbage-collected while the
    // fragment itself lives on; any later use of these fields must check for null.
    target.home_bang_mai_banner_iv = null;
    target.home_bang_mai_shou_jian_address_tv = null;
    target.home_bang_mai_fa_jian_address_tv = null;
    target.home_bang_mai_fa_jian_people_tv = null;
    target.home_bang_mai_shou_jian_people_tv = null;
    target.home_bang_mai_xin_xuan_iv = null;
    target.home_bang_song_near_by_staff_tv = null;

    // Removing each listener breaks the link from the view to the anonymous listener that captured
    // target; the field is then dropped as well.
    view2131230880.setOnClickListener(null);
    view2131230880 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
  }
}
