/*
 * Builds a home tab that lists eight goods kinds as tappable tiles. The user selects one, types a
 * message, and the tab opens BangMaiGoodsMessageActivity with both. list, icon_list and name_list
 * are filled together in onCreateView, so a tile's tag indexes all three. The shared click
 * listener uses them to restyle the tiles, and select_type_text carries the picked label to
 * OnClick. Becoming visible posts the key "bang_song" on the default EventBus.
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
import com.evdavik.caocaoclient.activity.bang_mai.BangMaiGoodsMessageActivity;
import com.evdavik.caocaoclient.base.BaseFragment;
import com.evdavik.caocaoclient.bean.EventBusBean;
import com.evdavik.caocaoclient.bean.MaiBanBean;
import com.evdavik.caocaoclient.utils.RegexUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HomeBangMaiFragment extends BaseFragment {
    @BindView(R.id.bang_song_top_flex)
    FlexboxLayout bang_song_top_flex;
    @BindView(R.id.home_bang_song_msg_et)
    EditText home_bang_song_msg_et;
    /**
     * These fields only hold the tile being built in the current loop pass. Once the loop ends,
     * they refer to the last tile.
     */
    private ImageView bang_wo_song_flex_item_icon;
    private TextView bang_wo_song_flex_item_name;
    private RelativeLayout bang_wo_song_flex_item_lv;
    private ArrayList<ImageView> icon_list = new ArrayList<>();
    private ArrayList<TextView> name_list = new ArrayList<>();
    /**
     * Holds the selected kind's label. It defaults to the first kind's label once the tiles exist.
     */
    private String select_type_text = "";
    private ArrayList<MaiBanBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_bang_song, container, false);
        ButterKnife.bind(this, root);
        // The view can be recreated while this instance lives on. Emptying the container and lists
        // first stops tiles and views from piling up across builds.
        bang_song_top_flex.removeAllViews();
        this.list.clear();
        icon_list.clear();
        name_list.clear();
        // The arguments are the label, the plain icon, the highlighted icon, and an empty fourth
        // value.
        MaiBanBean suiBianBuy = new MaiBanBean("随便买", R.mipmap.bangwomai_suibianmai1, R.mipmap.bangwomai_suibianmai2, "");
        MaiBanBean yinPinBuy = new MaiBanBean("饮品", R.mipmap.bangwomai_yinpin1, R.mipmap.bangwomai_yinpin2, "");
        MaiBanBean shuiGuoSongBuy = new MaiBanBean("水果生鲜", R.mipmap.bangwomai_shuiguo1, R.mipmap.bangwomai_shuiguo2, "");
        MaiBanBean bianLiBuy = new MaiBanBean("便利店", R.mipmap.bangwomai_bianlidian1, R.mipmap.bangwomai_bianlidian2, "");
        MaiBanBean yanJiuMai = new MaiBanBean("烟酒", R.mipmap.bangwomai_yanjiu1, R.mipmap.bangwomai_yanjiu2, "");
        MaiBanBean hanBaoMai = new MaiBanBean("汉堡薯条", R.mipmap.bangwomai_hanbao1, R.mipmap.bangwomai_hanbao2, "");
        MaiBanBean yaoPinBuy = new MaiBanBean("药品", R.mipmap.bangwomai_yaopin1, R.mipmap.bangwomai_yaopin2, "");
        MaiBanBean meiShiBuy = new MaiBanBean("美食", R.mipmap.bangwomai_meishi1, R.mipmap.bangwomai_meishi2, "");
        list.add(suiBianBuy);
        list.add(yinPinBuy);
        list.add(shuiGuoSongBuy);
        list.add(bianLiBuy);
        list.add(yanJiuMai);
        list.add(hanBaoMai);
        list.add(yaoPinBuy);
        list.add(meiShiBuy);
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(getMyActivity()).inflate(R.layout.bang_wo_song_flex_item_layout, null);
            bang_wo_song_flex_item_lv = view.findViewById(R.id.bang_wo_song_flex_item_lv);
            bang_wo_song_flex_item_icon = view.findViewById(R.id.bang_wo_song_flex_item_icon);
            bang_wo_song_flex_item_name = view.findViewById(R.id.bang_wo_song_flex_item_name);
            icon_list.add(bang_wo_song_flex_item_icon);
            name_list.add(bang_wo_song_flex_item_name);
            // The tile's position travels in its tag, because the listener is shared and cannot
            // rely on the per-loop fields.
            bang_wo_song_flex_item_lv.setTag(i);
            bang_wo_song_flex_item_name.setText(list.get(i).getText());
            bang_wo_song_flex_item_icon.setImageResource(list.get(i).getImg());
            bang_wo_song_flex_item_name.setTextColor(getResources().getColor(R.color.color_333333));
            // The first tile is highlighted at build time and its label becomes the default type.
            if (i == 0) {
                icon_list.get(0).setImageResource(list.get(0).getSelect_img());
                name_list.get(0).setTextColor(getResources().getColor(R.color.color_FD2166));
                select_type_text = list.get(i).getText();
            }
            // Each tile is one fifth of the first screen metric, rounded down. For example, 720
            // gives 144.
            bang_wo_song_flex_item_lv.getLayoutParams().width = RegexUtils.getScreenMetrics(getContext())[0] / 5;
            bang_wo_song_flex_item_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int clickedIndex = (Integer) view.getTag();
                    // Every tile is walked on each tap, not just the old and new ones, so any
                    // earlier highlight is cleared. For example, tapping tag 5 highlights kind 5
                    // and restores the plain look of the other seven.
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
            bang_song_top_flex.addView(view);
        }
        return root;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Only a change to visible triggers the post.
        if (menuVisible) {
            EventBus.getDefault().post(EventBusBean.getInstance("bang_song"));
        }
    }

    @OnClick({R.id.home_bang_song_next_step_tv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.home_bang_song_next_step_tv:

                // Sends the trimmed message and the selected label as the "goods_message" and
                // "type" extras. An empty message is passed on as is.
                startActivity(new Intent(getMyActivity(), BangMaiGoodsMessageActivity.class)
                        .putExtra("goods_message",home_bang_song_msg_et.getText().toString().trim())
                        .putExtra("type",select_type_text));
                break;
        }
    }
}
