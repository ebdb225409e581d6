/*
 * Connects a JiJiaRuleActivity to its layout views through ButterKnife's Unbinder contract. The
 * constructor looks up each required view by id in the source hierarchy, casts it to the field's
 * type and stores it on the activity. It then attaches a debounced click listener to the back
 * button that forwards to the activity's OnClick. unbind reverses this by nulling every field and
 * detaching the listener, and a binding can be cleared only once. The one-argument constructor
 * searches the window's decor view, so the activity's content view must already be set when it
 * runs.
 */
package com.evdavik.caocaoclient.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdavik.caocaoclient.R;

public class JiJiaRuleActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value here marks the binding as already cleared.
     */
    private JiJiaRuleActivity target;

    /**
     * Kept only so unbind can remove the click listener from the back-button view.
     */
    private View view7f080408;

    public JiJiaRuleActivity_ViewBinding(JiJiaRuleActivity target) {
        // The decor view is the root of the whole window, so every id in the content layout can be
        // found under it.
        this(target, target.getWindow().getDecorView());
    }

    public JiJiaRuleActivity_ViewBinding(final JiJiaRuleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.title_right_rv = Utils.findRequiredViewAsType(source, R.id.title_right_rv, "field 'title_right_rv'", RelativeLayout.class);
        target.title_right_tv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
        target.ji_jia_rule_type = Utils.findRequiredViewAsType(source, R.id.ji_jia_rule_type, "field 'ji_jia_rule_type'", TextView.class);
        target.ji_jia_rule_lin_shi_rv = Utils.findRequiredViewAsType(source, R.id.ji_jia_rule_lin_shi_rv, "field 'ji_jia_rule_lin_shi_rv'", RelativeLayout.class);
        target.ji_jia_rule_lin_shi_tv = Utils.findRequiredViewAsType(source, R.id.ji_jia_rule_lin_shi_tv, "field 'ji_jia_rule_lin_shi_tv'", TextView.class);
        target.ji_jia_rule_lin_shi_text_tv = Utils.findRequiredViewAsType(source, R.id.ji_jia_rule_lin_shi_text_tv, "field 'ji_jia_rule_lin_shi_text_tv'", TextView.class);
        target.ji_jia_rule_pei_song_type_lv = Utils.findRequiredViewAsType(source, R.id.ji_jia_rule_pei_song_type_lv, "field 'ji_jia_rule_pei_song_type_lv'", LinearLayout.class);
        target.ji_jia_rule_xu_zhong_lv = Utils.findRequiredViewAsType(source, R.id.ji_jia_rule_xu_zhong_lv, "field 'ji_jia_rule_xu_zhong_lv'", LinearLayout.class);
        target.ji_jia_rule_chao_shi_lv = Utils.findRequiredViewAsType(source, R.id.ji_jia_rule_chao_shi_lv, "field 'ji_jia_rule_chao_shi_lv'", LinearLayout.class);
        target.ji_jia_rule_chao_shi_container_lv = Utils.findRequiredViewAsType(source, R.id.ji_jia_rule_chao_shi_container_lv, "field 'ji_jia_rule_chao_shi_container_lv'", LinearLayout.class);
        // The divider lines are looked up with findRequiredView, which does a presence check but
        // no cast.
        target.ji_jia_rule_chao_shi_container_line = Utils.findRequiredView(source, R.id.ji_jia_rule_chao_shi_container_line, "field 'ji_jia_rule_chao_shi_container_line'");
        target.ji_jia_rule_qi_bu_price_text_tv = Utils.findRequiredViewAsType(source, R.id.ji_jia_rule_qi_bu_price_text_tv, "field 'ji_jia_rule_qi_bu_price_text_tv'", TextView.class);
        target.ji_jia_rule_qi_bu_price_tv = Utils.findRequiredViewAsType(source, R.id.ji_jia_rule_qi_bu_price_tv, "field 'ji_jia_rule_qi_bu_price_tv'", TextView.class);
        target.ji_jia_rule_bang_mai_song_lv = Utils.findRequiredViewAsType(source, R.id.ji_jia_rule_bang_mai_song_lv, "field 'ji_jia_rule_bang_mai_song_lv'", LinearLayout.class);
        target.ji_jia_rule_bang_ban_lv = Utils.findRequiredViewAsType(source, R.id.ji_jia_rule_bang_ban_lv, "field 'ji_jia_rule_bang_ban_lv'", LinearLayout.class);
        target.ji_jia_rule_bang_ban_contain_lv = Utils.findRequiredViewAsType(source, R.id.ji_jia_rule_bang_ban_contain_lv, "field 'ji_jia_rule_bang_ban_contain_lv'", LinearLayout.class);
        target.ji_jia_rule_bang_mai_song_contaier_lv = Utils.findRequiredViewAsType(source, R.id.ji_jia_rule_bang_mai_song_contaier_lv, "field 'ji_jia_rule_bang_mai_song_contaier_lv'", LinearLayout.class);
        target.ji_jia_rule_lin_shi_line_view = Utils.findRequiredView(source, R.id.ji_jia_rule_lin_shi_line_view, "field 'ji_jia_rule_lin_shi_line_view'");
        // Here the description names the method being bound rather than a field, for the error
        // raised if the back button is missing.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'OnClick'");
        view7f080408 = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a double tap on back does not
        // call OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Uses the final constructor parameter rather than this.target, so the listener
                // keeps working even after this.target is nulled.
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JiJiaRuleActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding drops its hold on the activity even though the fields below
        // are reset through the local copy.
        this.target = null;

        target.title_right_rv = null;
        target.title_right_tv = null;
        target.ji_jia_rule_type = null;
        target.ji_jia_rule_lin_shi_rv = null;
        target.ji_jia_rule_lin_shi_tv = null;
        target.ji_jia_rule_lin_shi_text_tv = null;
        target.ji_jia_rule_pei_song_type_lv = null;
        target.ji_jia_rule_xu_zhong_lv = null;
        target.ji_jia_rule_chao_shi_lv = null;
        target.ji_jia_rule_chao_shi_container_lv = null;
        target.ji_jia_rule_chao_shi_container_line = null;
        target.ji_jia_rule_qi_bu_price_text_tv = null;
        target.ji_jia_rule_qi_bu_price_tv = null;
        target.ji_jia_rule_bang_mai_song_lv = null;
        target.ji_jia_rule_bang_ban_lv = null;
        target.ji_jia_rule_bang_ban_contain_lv = null;
        target.ji_jia_rule_bang_mai_song_contaier_lv = null;
        target.ji_jia_rule_lin_shi_line_view = null;

        // Detaching the listener releases the anonymous class, which captures the activity, from
        // the view.
        view7f080408.setOnClickListener(null);
        view7f080408 = null;
    }
}
