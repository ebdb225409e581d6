/*
 * Shows the pricing-rule screen for one of three order types, chosen by the "source" string extra.
 * onCreate binds the views, hides the title bar's right area and sets the type label. It then
 * toggles whole sections: initSection picks either the buy/send block or the errand block, and
 * initChaoShi shows or hides the chao_shi row together with its container and divider. The back
 * icon is the only click handled here, and it closes the screen.
 */
package com.evdavik.caocaoclient.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.base.BaseActivity;

/**
 * 计价规则
 */
public class JiJiaRuleActivity extends BaseActivity {

    @BindView(R.id.title_right_rv)
    RelativeLayout title_right_rv;
    @BindView(R.id.title_right_tv)
    TextView title_right_tv;
    @BindView(R.id.ji_jia_rule_type)
    TextView ji_jia_rule_type;
    @BindView(R.id.ji_jia_rule_lin_shi_rv)
    RelativeLayout ji_jia_rule_lin_shi_rv;
    @BindView(R.id.ji_jia_rule_lin_shi_tv)
    TextView ji_jia_rule_lin_shi_tv;
    @BindView(R.id.ji_jia_rule_lin_shi_text_tv)
    TextView ji_jia_rule_lin_shi_text_tv;
    @BindView(R.id.ji_jia_rule_pei_song_type_lv)
    LinearLayout ji_jia_rule_pei_song_type_lv;
    @BindView(R.id.ji_jia_rule_xu_zhong_lv)
    LinearLayout ji_jia_rule_xu_zhong_lv;
    @BindView(R.id.ji_jia_rule_chao_shi_lv)
    LinearLayout ji_jia_rule_chao_shi_lv;
    @BindView(R.id.ji_jia_rule_chao_shi_container_lv)
    LinearLayout ji_jia_rule_chao_shi_container_lv;
    @BindView(R.id.ji_jia_rule_chao_shi_container_line)
    View ji_jia_rule_chao_shi_container_line;
    @BindView(R.id.ji_jia_rule_qi_bu_price_text_tv)
    TextView ji_jia_rule_qi_bu_price_text_tv;
    @BindView(R.id.ji_jia_rule_qi_bu_price_tv)
    TextView ji_jia_rule_qi_bu_price_tv;
    @BindView(R.id.ji_jia_rule_bang_mai_song_lv)
    LinearLayout ji_jia_rule_bang_mai_song_lv;
    @BindView(R.id.ji_jia_rule_bang_ban_lv)
    LinearLayout ji_jia_rule_bang_ban_lv;
    @BindView(R.id.ji_jia_rule_bang_ban_contain_lv)
    LinearLayout ji_jia_rule_bang_ban_contain_lv;
    @BindView(R.id.ji_jia_rule_bang_mai_song_contaier_lv)
    LinearLayout ji_jia_rule_bang_mai_song_contaier_lv;
    @BindView(R.id.ji_jia_rule_lin_shi_line_view)
    View ji_jia_rule_lin_shi_line_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_jia_rule);
        ButterKnife.bind(this);
        // The right side of the shared title bar has no use on this screen, so it is set to GONE,
        // which also frees its space, rather than INVISIBLE.
        title_right_rv.setVisibility(View.GONE);

        // "source" is the order type of the caller: bang_song, bang_mai or bang_ban.
        String source = getIntent().getStringExtra("source");
        // Calling equals on the literal keeps a null extra from throwing; a null or unrecognised
        // source falls through to the last branch and is shown as 帮我送.
        if ("bang_ban".equals(source)) {
            //帮我办
            ji_jia_rule_type.setText("帮我办");
            // Errand orders show only the bang_ban block and hide the pei_song type and xu_zhong
            // rows, while chao_shi stays visible.
            initSection(View.GONE, View.VISIBLE);
            ji_jia_rule_pei_song_type_lv.setVisibility(View.GONE);
            ji_jia_rule_xu_zhong_lv.setVisibility(View.GONE);
            initChaoShi(View.VISIBLE);
        } else if ("bang_mai".equals(source)) {
            //帮我买
            ji_jia_rule_type.setText("帮我买");
            // For example, source "bang_mai" gives: buy/send block visible, bang_ban block gone,
            // pei_song row visible, xu_zhong row gone, chao_shi visible.
            initSection(View.VISIBLE, View.GONE);
            ji_jia_rule_pei_song_type_lv.setVisibility(View.VISIBLE);
            ji_jia_rule_xu_zhong_lv.setVisibility(View.GONE);
            initChaoShi(View.VISIBLE);
        } else {
            //帮我送
            ji_jia_rule_type.setText("帮我送");
            // The default case is the only one that shows the xu_zhong row and the only one that
            // hides chao_shi.
            initSection(View.VISIBLE, View.GONE);
            ji_jia_rule_pei_song_type_lv.setVisibility(View.VISIBLE);
            ji_jia_rule_xu_zhong_lv.setVisibility(View.VISIBLE);
            initChaoShi(View.GONE);
        }
    }

    /**
     * Applies one visibility to the bang_mai_song header and its container and another to the
     * bang_ban header and its container; every caller passes one VISIBLE and one GONE, so exactly
     * one block shows.
     */
    private void initSection(int mai_song, int ban) {
        ji_jia_rule_bang_mai_song_lv.setVisibility(mai_song);
        ji_jia_rule_bang_mai_song_contaier_lv.setVisibility(mai_song);
        ji_jia_rule_bang_ban_lv.setVisibility(ban);
        ji_jia_rule_bang_ban_contain_lv.setVisibility(ban);
    }

    /**
     * Keeps the chao_shi row, its container and its divider line in step, so no stray divider is
     * left when the row is hidden.
     */
    private void initChaoShi(int visibility) {
        ji_jia_rule_chao_shi_lv.setVisibility(visibility);
        ji_jia_rule_chao_shi_container_lv.setVisibility(visibility);
        ji_jia_rule_chao_shi_container_line.setVisibility(visibility);
    }

    /**
     * Only the back arrow is wired here; it finishes the activity and returns to the caller.
     */
    @OnClick({R.id.title_back_iv})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
        }
    }
}
