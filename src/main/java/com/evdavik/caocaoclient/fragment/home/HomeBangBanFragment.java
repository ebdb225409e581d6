/*
 * Builds a home tab that shows eight service kinds as equal-width tiles in a flex container, lets
 * the user pick one, and then opens the next screen with that kind and a typed message.
 * onCreateView fills list with the kinds and, in the same order, icon_list and name_list with each
 * tile's views, so one index names the same kind in all three lists. A tile click restyles every
 * tile from those lists and stores the picked label in select_type_text, which OnClick later sends
 * on. setMenuVisibility posts this tab's key on EventBus when the tab is shown.
 */
package com.evdavik.caocaoclient.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.activity.bang_ban.BangBanGoodsMessageActivity;
import com.evdavik.caocaoclient.base.BaseFragment;
import com.evdavik.caocaoclient.bean.EventBusBean;
import com.evdavik.caocaoclient.bean.MaiBanBean;
import com.evdavik.caocaoclient.utils.RegexUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HomeBangBanFragment extends BaseFragment {

    @BindView(R.id.bang_ban_top_flex)
    FlexboxLayout bang_ban_top_flex;
    @BindView(R.id.home_bang_ban_msg_et)
    EditText home_bang_ban_msg_et;

    /**
     * These three are reused for each tile during the build loop, so afterwards they point only at
     * the last tile; click handling therefore goes through the tag and the lists instead.
     */
    private ImageView bang_wo_ban_flex_item_icon;
    private TextView bang_wo_ban_flex_item_name;
    private RelativeLayout bang_wo_ban_flex_item_lv;
    /**
     * icon_list, name_list and list grow together, one entry per tile, so index i in each refers
     * to tile i.
     */
    private ArrayList<ImageView> icon_list = new ArrayList<>();
    private ArrayList<TextView> name_list = new ArrayList<>();
    private ArrayList<MaiBanBean> list = new ArrayList<>();
    /**
     * Label of the selected kind. It is set to the first kind's label when the tiles are built and
     * is sent as the "type" extra.
     */
    private String select_type_text = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_bang_ban, container, false);
        ButterKnife.bind(this, root);
        // onCreateView can run again on the same fragment instance, and these fields survive that.
        // Without clearing, tags 0 to 7 would point at views from the old layout.
        bang_ban_top_flex.removeAllViews();
        this.list.clear();
        this.name_list.clear();
        this.icon_list.clear();
        // Each entry holds a label, an unselected icon and a selected icon, in that order. The
        // fourth argument is empty for every kind here.
        MaiBanBean bangDaiBan = new MaiBanBean("万能代", R.mipmap.bangdaiban_wannengdai1, R.mipmap.bangdaiban_wannengdai2, "");
        MaiBanBean bangPaiBan = new MaiBanBean("排队", R.mipmap.bangdaiban_paidui1, R.mipmap.bangdaiban_paidui2, "");
        MaiBanBean bangBanBan = new MaiBanBean("搬运", R.mipmap.bangdaiban_banyun1, R.mipmap.bangdaiban_banyun2, "");
        MaiBanBean bangChongWuBan = new MaiBanBean("宠物照看", R.mipmap.bangdaiban_chongwu1, R.mipmap.bangdaiban_chongwu2, "");
        MaiBanBean bangJiaoFeiBan = new MaiBanBean("缴费", R.mipmap.bangdaiban_jiaofei1, R.mipmap.bangdaiban_jiaofei2, "");
        MaiBanBean bangJiaZhengBan = new MaiBanBean("家政", R.mipmap.bangwomai_jiazheng1, R.mipmap.bangwomai_jiazheng2, "");
        MaiBanBean bangWeiXiuBan = new MaiBanBean("维修", R.mipmap.bangwomai_weixiu1, R.mipmap.bangwomai_weixiu2, "");
        MaiBanBean bangBanGongBan = new MaiBanBean("带办公", R.mipmap.bangwomai_bangong1, R.mipmap.bangwomai_bangong2, "");
        list.add(bangDaiBan);
        list.add(bangPaiBan);
        list.add(bangBanBan);
        list.add(bangChongWuBan);
        list.add(bangJiaoFeiBan);
        list.add(bangJiaZhengBan);
        list.add(bangWeiXiuBan);
        list.add(bangBanGongBan);
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(getMyActivity()).inflate(R.layout.bang_wo_song_flex_item_layout, null);
            bang_wo_ban_flex_item_lv = view.findViewById(R.id.bang_wo_song_flex_item_lv);
            bang_wo_ban_flex_item_icon = view.findViewById(R.id.bang_wo_song_flex_item_icon);
            bang_wo_ban_flex_item_name = view.findViewById(R.id.bang_wo_song_flex_item_name);
            icon_list.add(bang_wo_ban_flex_item_icon);
            name_list.add(bang_wo_ban_flex_item_name);
            bang_wo_ban_flex_item_icon.setImageResource(list.get(i).getImg());
            bang_wo_ban_flex_item_name.setText(list.get(i).getText());
            // The tag carries the tile's index into the shared click listener.
            bang_wo_ban_flex_item_lv.setTag(i);
            bang_wo_ban_flex_item_name.setTextColor(getResources().getColor(R.color.color_333333));
            // The width is a fifth of the first value from getScreenMetrics, using integer
            // division. For example, 1080 gives 216.
            bang_wo_ban_flex_item_lv.getLayoutParams().width = RegexUtils.getScreenMetrics(getContext())[0] / 5;
            // Tile 0 starts selected, so a type is set even if the user never taps a tile.
            if (i == 0) {
                select_type_text = list.get(i).getText();
                icon_list.get(0).setImageResource(list.get(0).getSelect_img());
                name_list.get(0).setTextColor(getResources().getColor(R.color.color_FD2166));
            }
            bang_wo_ban_flex_item_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int clickedIndex = (Integer) view.getTag();
                    // Every tile is restyled on each click, which keeps exactly one highlighted.
                    // For example, tapping tag 2 selects kind 2 and resets tiles 0, 1 and 3 to 7
                    // to their plain icon and grey text.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == clickedIndex) {
                            select_type_text = list.get(i).getText();
                            icon_list.get(i).setImageResource(list.get(i).getSelect_img());
                            name_list.get(i).setTextColor(getResources().getColor(R.color.color_FD2166));
                        } else {
                            icon_list.get(i).setImageResource(list.get(i).getImg());
                            name_list.get(i).setTextColor(getResources().getColor(R.color.color_333333));
                        }
                    }
                }
            });
            bang_ban_top_flex.addView(view);
        }
        return root;
    }

    @OnClick({R.id.home_bang_ban_next_step_tv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.home_bang_ban_next_step_tv:
                // The message is trimmed but not checked, so an empty field is sent as an empty
                // string.
                startActivity(new Intent(getMyActivity(), BangBanGoodsMessageActivity.class)
                        .putExtra("goods_message",home_bang_ban_msg_et.getText().toString().trim())
                        .putExtra("type",select_type_text));
                break;
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // A post is made only when the tab becomes visible. Hiding it posts nothing.
        if (menuVisible) {
            EventBus.getDefault().post(EventBusBean.getInstance("bang_ban"));
        }
    }
}
