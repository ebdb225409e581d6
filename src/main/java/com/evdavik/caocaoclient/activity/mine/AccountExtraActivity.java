/*
 * Shows the account balance and a grid of recharge amounts, then hands the chosen amount to
 * PayMoneyActivity. Each onResume requests the user info, shows the balance and copies the profile
 * fields into App. If that succeeds it requests the recharge items, and initFlex rebuilds the grid
 * from them. Tapping a cell stores its amount and id in select_money and itemId, highlights that
 * cell, and shows either the custom-amount input or the item's description lines. The recharge
 * button checks the amount is at least 0.01 before starting the payment screen.
 */
package com.evdavik.caocaoclient.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.activity.pay.PayMoneyActivity;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.response.RechargeItemResponse;
import com.evdavik.caocaoclient.response.UserInfoBeanResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.RegexUtils;
import com.evdavik.caocaoclient.utils.StringUtil;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AccountExtraActivity extends BaseActivity {

    @BindView(R.id.account_extra_money_tv)
    TextView account_extra_money_tv;

    @BindView(R.id.account_extra__flex)
    FlexboxLayout account_extra__flex;
    /**
     * References to the views of the cell currently being built in initFlex; each pass of the loop
     * overwrites them, so only the three lists below keep every cell.
     */
    private RelativeLayout account_extra_flex_item_rv;
    private TextView account_extra_flex_item_money_tv;
    private TextView account_extra_flex_item_condition_tv;

    /**
     * Parallel lists that share their index with the item list passed to initFlex and with the tag
     * set on each cell. The click handler restyles every cell through them, so initFlex clears
     * them before rebuilding.
     */
    private ArrayList<RelativeLayout> rv_list = new ArrayList<RelativeLayout>();
    private ArrayList<TextView> money_list = new ArrayList<TextView>();
    private ArrayList<TextView> condition_list = new ArrayList<TextView>();


    @BindView(R.id.account_extra_qi_ta_jin_extra_lv)
    LinearLayout account_extra_qi_ta_jin_extra_lv;
    @BindView(R.id.account_extra_qi_ta_jin_extra_et)
    EditText account_extra_qi_ta_jin_extra_et;

    @BindView(R.id.account_extra_chong_zhi_huo_dong_lv)
    LinearLayout account_extra_chong_zhi_huo_dong_lv;
    @BindView(R.id.account_extra_chong_zhi_huo_dong_xiang_lv)
    LinearLayout account_extra_chong_zhi_huo_dong_xiang_lv;

    /**
     * Amount text of the tapped cell. Empty means nothing is chosen yet, and the "其他" label means
     * the typed amount is used instead. initFlex resets it on each reload.
     */
    private String select_money="";


    /**
     * Sid of the tapped item, sent to payment, and emptied for the custom amount. initFlex does
     * not clear it, but the empty select_money check in OnClick blocks payment until a new tap
     * sets both fields again.
     */
    private String itemId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_extra);
        // Binding must happen before getUserInfo touches any bound view; that call comes later, in
        // onResume.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example back from PayMoneyActivity, so the
        // balance and grid are reloaded and any earlier selection is cleared by initFlex.
        getUserInfo();
    }

    @OnClick({R.id.title_back_iv, R.id.account_extra_details_rv, R.id.account_extra_chong_zhi_rv,R.id.account_extra_chong_zhi_xie_yi_tv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.account_extra_details_rv:
                startActivity(new Intent(AccountExtraActivity.this, AccountDetailsActivity.class));
                break;
            case R.id.account_extra_chong_zhi_rv:
                // select_money stays empty until a cell is tapped, so pressing recharge first only
                // shows the "choose an amount" toast.
                if (!TextUtils.isEmpty(select_money)) {
                    String money="";
                    if(select_money.equals("其他")){
                        // For the "其他" cell the typed text is used after trimming. An empty field
                        // falls through silently without a toast.
                        money = account_extra_qi_ta_jin_extra_et.getText().toString().trim();
                    }else{
                        money=select_money;
                    }
                    if (!TextUtils.isEmpty(money)) {
                        BigDecimal amount;
                        try {
                            // Text that BigDecimal cannot parse, such as "abc", becomes null and
                            // gets the same toast as a too-small amount.
                            amount = new BigDecimal(money);
                        } catch (NumberFormatException e) {
                            amount = null;
                        }
                        // Anything below one cent is rejected: "0.005" fails, while "0.01" or "50"
                        // passes.
                        if(amount != null && amount.compareTo(new BigDecimal("0.01"))>=0){
                            if (!TextUtils.isEmpty(money) && money != null) {
                                // The money string is passed unchanged, for example "12.50" from a
                                // cell or the trimmed typed text, together with the "chong_zhi"
                                // source tag and itemId.
                                startActivity(new Intent(AccountExtraActivity.this, PayMoneyActivity.class).putExtra("money", money).putExtra("source","chong_zhi").putExtra("itemId",itemId));
                            }
                        }else{
                            showLongToast("请输入正确的充值金额");
                        }
                    }
                } else {
                    showLongToast("请选择充值金额");
                }
                break;
            case R.id.account_extra_chong_zhi_xie_yi_tv:
                getProtpcpListTask("4","用户充值协议");
                break;
        }
    }

    /**
     * Requests the profile with the stored token and member id. On success it refreshes the
     * balance label and the cached profile in App, and only then loads the recharge items.
     */
    public void getUserInfo() {
        App.getInstance().rsApiWrapper.getUserInfo("user/GetUserInfo",
                App.getInstance().getAccessToken(),
                App.getInstance().getMemberId())
                .subscribeWith(new BaseSubscriber<UserInfoBeanResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(UserInfoBeanResponse userInfoBeanResponse) {
                        super._onNext(userInfoBeanResponse);
                        // Only a "0" code with non-null data continues. In any other case the
                        // balance is not updated and the recharge grid is not loaded.
                        if (userInfoBeanResponse.code.equals("0")) {
                            UserInfoBeanResponse.DataBean dataBean = userInfoBeanResponse.getData();
                            if (dataBean != null) {
                                account_extra_money_tv.setText("¥ " + String.valueOf(dataBean.getBalance()));
                                App.getInstance().saveMemberId(StringUtil.getTrimedString(String.valueOf(dataBean.getMemberId())));
                                App.getInstance().saveRegistAgentId(StringUtil.getTrimedString(String.valueOf(dataBean.getRegistAgentId())));
                                App.getInstance().saveRegistCity(StringUtil.getTrimedString(dataBean.getRegistCity()));
                                App.getInstance().saveUserName(StringUtil.getTrimedString(dataBean.getUserName()));
                                App.getInstance().saveStatus(StringUtil.getTrimedString(String.valueOf(dataBean.getStatus())));
                                App.getInstance().saveName(StringUtil.getTrimedString(dataBean.getName()));
                                App.getInstance().saveMobile(StringUtil.getTrimedString(dataBean.getMobile()));
                                App.getInstance().saveBalance(StringUtil.getTrimedString(String.valueOf(dataBean.getBalance())));
                                App.getInstance().saveIntegral(StringUtil.getTrimedString(String.valueOf(dataBean.getIntegral())));
                                App.getInstance().saveNickName(StringUtil.getTrimedString(dataBean.getNickName()));
                                // The current time is appended as a query so the stored avatar URL
                                // differs on each refresh. An empty avatar is stored as an empty
                                // string.
                                App.getInstance().saveAvatar(TextUtils.isEmpty(dataBean.getAvatar()) ? "" : StringUtil.getTrimedString(dataBean.getAvatar() + "?" + System.currentTimeMillis()));
                                App.getInstance().saveNearByStaff(StringUtil.getTrimedString(String.valueOf(dataBean.getNearbyStaff())));
                                App.getInstance().saveSex(StringUtil.getTrimedString(dataBean.getSexText()));
                                App.getInstance().saveNextLevelName(StringUtil.getTrimedString(dataBean.getNextLevelName()));
                                App.getInstance().saveNextLevelNeed(StringUtil.getTrimedString(dataBean.getNextLevelNeed()));
                                App.getInstance().saveLevelName(StringUtil.getTrimedString(dataBean.getLevelName()));
                                // Chaining here means the grid is built only after the profile
                                // call succeeds.
                                getRechargeItem();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

    }

    /**
     * Loads the recharge options for the current member and passes the returned list straight to
     * initFlex.
     */
    public void getRechargeItem() {
        App.getInstance().rsApiWrapper.getRechargeItem(App.getInstance().getAccessToken(),
                App.getInstance().getMemberId())
                .subscribeWith(new BaseSubscriber<RechargeItemResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(RechargeItemResponse rechargeItemResponse) {
                        super.onNext(rechargeItemResponse);
                        if (rechargeItemResponse.code.equals("0")) {
                            List<RechargeItemResponse.DataBean> rechargeItemResponseList = rechargeItemResponse.getData();
                            // initFlex appends entries to this same list object, namely the "其他"
                            // item and any padding.
                            initFlex(rechargeItemResponseList);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Rebuilds the recharge grid from scratch. It appends an "其他" cell and padding to itemlist,
     * inflates one cell per entry, and stores each cell's views in the parallel lists. It then
     * attaches click handlers that read the shared itemlist by index.
     */
    public void initFlex(List<RechargeItemResponse.DataBean> itemlist) {
        // Clears the custom-amount input and the selection so that no stale choice survives a
        // reload.
        account_extra_qi_ta_jin_extra_lv.setVisibility(View.GONE);
        account_extra_qi_ta_jin_extra_et.setText("");
        account_extra_qi_ta_jin_extra_et.setHint("输入其他充值金额");
        select_money="";
        rv_list.clear();
        money_list.clear();
        condition_list.clear();
        // The "其他" entry has only a money label and no sid, so tapping it selects the typed-amount
        // path.
        RechargeItemResponse.DataBean bean=new RechargeItemResponse.DataBean();
        bean.setMoney("其他");
        itemlist.add(bean);

        // pad the last row of three with empty placeholder items
        int lastRowCount = itemlist.size() % 3;
        // Padding is added only when the remainder is 2. For example, 4 items plus "其他" gives 5,
        // and 5 % 3 = 2, so one blank is added to make 6. With a remainder of 1 no padding is
        // added.
        if (lastRowCount > 1) {
            int paddingCount = 3 - lastRowCount;
            for (int i = 0; i < paddingCount; i++) {
                RechargeItemResponse.DataBean padding=new RechargeItemResponse.DataBean();
                itemlist.add(padding);
            }
        }

        // Old cells are removed so that repeated loads in onResume do not stack grids.
        account_extra__flex.removeAllViews();

        for (int i = 0; i < itemlist.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.account_extra_flex_item_layout, null);
            account_extra_flex_item_rv = view.findViewById(R.id.account_extra_flex_item_rv);
            account_extra_flex_item_money_tv = view.findViewById(R.id.account_extra_flex_item_money_tv);
            account_extra_flex_item_condition_tv = view.findViewById(R.id.account_extra_flex_item_condition_tv);

            // The size comes from the first value of getScreenMetrics using integer arithmetic
            // evaluated left to right. For 1080, the width is 1080*7/24 = 315 and the height is
            // 315*49/99 = 155, truncated.
            account_extra_flex_item_rv.getLayoutParams().width = RegexUtils.getScreenMetrics(this)[0] * 7 / 24;
            account_extra_flex_item_rv.getLayoutParams().height = RegexUtils.getScreenMetrics(this)[0] * 7 / 24 * 49 / 99;

            // String.valueOf(null) yields "null", which is not empty, so the explicit null check
            // is what hides the label for padding entries.
            if(!TextUtils.isEmpty(String.valueOf(itemlist.get(i).getMoney())) && itemlist.get(i).getMoney()!=null){
                account_extra_flex_item_money_tv.setVisibility(View.VISIBLE);
                if(!itemlist.get(i).getMoney().equals("其他")){
                    // Examples of the display: "12.50" has integer part 12 > 0 and fraction 50 >
                    // 0, so it shows "12.5". "12.00" has a zero fraction and shows "12". "0.5" has
                    // integer part 0 and shows "0.5" via Double.
                    if(itemlist.get(i).getMoney().contains(".")){
                        //是否是小数
                        String integerPart = itemlist.get(i).getMoney().substring(0,itemlist.get(i).getMoney().indexOf("."));
                        String fractionPart = itemlist.get(i).getMoney().substring(itemlist.get(i).getMoney().indexOf(".")+1,itemlist.get(i).getMoney().length());
                        if (new BigDecimal(integerPart).compareTo(new BigDecimal("0")) > 0) {
                            if(new BigDecimal(fractionPart).compareTo(new BigDecimal("0")) > 0){
                                //小数部分大于0
                                account_extra_flex_item_money_tv.setText(String.valueOf(Double.parseDouble(itemlist.get(i).getMoney())));
                            }else{
                                //小数部分等于0
                                account_extra_flex_item_money_tv.setText(integerPart);
                            }
                        }else{
                            account_extra_flex_item_money_tv.setText(String.valueOf(Double.parseDouble(itemlist.get(i).getMoney())));
                        }
                    }else{
                        // Amounts without a dot still go through Double, so "20" displays as
                        // "20.0".
                        account_extra_flex_item_money_tv.setText(String.valueOf(Double.parseDouble(itemlist.get(i).getMoney())));
                    }
                }else{
                    // The "其他" label is shown as the literal text.
                    account_extra_flex_item_money_tv.setText(itemlist.get(i).getMoney());
                }

            }else{
                account_extra_flex_item_money_tv.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(itemlist.get(i).getRemark())){
                account_extra_flex_item_condition_tv.setVisibility(View.GONE);
                account_extra_flex_item_condition_tv.setText(itemlist.get(i).getRemark());
            }else{
                account_extra_flex_item_condition_tv.setVisibility(View.GONE);
            }

            // The tag records the cell's index so the shared click handler can find its entries in
            // itemlist and the parallel lists.
            account_extra_flex_item_rv.setTag(i);

            rv_list.add(account_extra_flex_item_rv);
            money_list.add(account_extra_flex_item_money_tv);
            condition_list.add(account_extra_flex_item_condition_tv);

            // Padding entries have no money. INVISIBLE keeps their space in the flex layout, so
            // the real cells stay aligned in rows of three.
            if(TextUtils.isEmpty(itemlist.get(i).getMoney()) || itemlist.get(i).getMoney()==null){
                rv_list.get(i).setVisibility(View.INVISIBLE);
            }

            account_extra_flex_item_rv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Converts the tag back to the index set for this cell.
                    int position = Integer.parseInt(view.getTag().toString());
                    // Every cell is visited: the tapped one gets the highlight colours and sets
                    // the selection, and all others are reset to grey.
                    for (int j = 0; j < itemlist.size(); j++) {
                        if (j == position) {
                            rv_list.get(j).setBackground(getResources().getDrawable(R.drawable.shape_rectange_stroke_white_solid_color_fd2266));
                            money_list.get(j).setTextColor(getResources().getColor(R.color.color_FD2266));
                            condition_list.get(j).setTextColor(getResources().getColor(R.color.color_FD2266));
                            // String.valueOf keeps the amount text as-is, so select_money holds
                            // exactly what OnClick later parses or compares with "其他".
                            select_money=String.valueOf(itemlist.get(j).getMoney());
                            itemId=String.valueOf(itemlist.get(j).getSid());
                            if(String.valueOf(itemlist.get(j).getMoney()).equals("其他")){
                                // The custom amount has no item id. The input row appears and the
                                // description panel is hidden.
                                itemId="";
                                account_extra_qi_ta_jin_extra_lv.setVisibility(View.VISIBLE);
                                account_extra_chong_zhi_huo_dong_lv.setVisibility(View.GONE);
                            }else{
                                account_extra_qi_ta_jin_extra_lv.setVisibility(View.GONE);
                                // Description lines for the tapped item are shown only when its
                                // list is non-empty; otherwise the panel is hidden.
                                if(itemlist.get(position).getDescList().size()>0){
                                    account_extra_chong_zhi_huo_dong_lv.setVisibility(View.VISIBLE);
                                    showActivity(itemlist.get(position).getDescList());
                                }else{
                                    account_extra_chong_zhi_huo_dong_lv.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            rv_list.get(j).setBackground(getResources().getDrawable(R.drawable.shape_rectange_solid_color_eeeeee_stroke_color_eeeeee));
                            money_list.get(j).setTextColor(getResources().getColor(R.color.color_999999));
                            condition_list.get(j).setTextColor(getResources().getColor(R.color.color_999999));
                        }
                    }
                }
            });

            account_extra__flex.addView(view);
        }
    }



    /**
     * Fills the description panel with one inflated text row per string in actList.
     */
    private void showActivity(List<String> actList){
        // Cleared first so that tapping another cell replaces the lines instead of adding to them.
        account_extra_chong_zhi_huo_dong_xiang_lv.removeAllViews();
        for (int i=0;i<actList.size();i++){
            View view= LayoutInflater.from(this).inflate(R.layout.account_extra_chong_zhi_huo_dong_xiang_item_layout,null);
            TextView account_extra_chong_zhi_huo_dong_xiang_item_tv=view.findViewById(R.id.account_extra_chong_zhi_huo_dong_xiang_item_tv);
            account_extra_chong_zhi_huo_dong_xiang_item_tv.setText(actList.get(i));
            account_extra_chong_zhi_huo_dong_xiang_lv.addView(view);
        }
    }


}
