/*
 * Shows the user's account page. On every resume it reads the login state from App and either
 * resets the page to a signed-out look or shows the balance area and requests the user's profile.
 * A successful profile reply fills in the level, nickname, balance and avatar and saves the
 * profile fields through App. Only after that does it request the coupon count, so the two
 * requests always run in that order. Taps on the menu rows go through OnClick. Most rows open a
 * screen only for signed-in users, and one fetches the agent's service phone and offers a call
 * dialog.
 */
package com.evdavik.caocaoclient.fragment.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.activity.address.AddressSettingActivity;
import com.evdavik.caocaoclient.activity.circle.ShowCircleActivity;
import com.evdavik.caocaoclient.activity.mine.AccountExtraActivity;
import com.evdavik.caocaoclient.activity.mine.MineUserInformationActivity;
import com.evdavik.caocaoclient.activity.mine.XiTongSheZhiActivity;
import com.evdavik.caocaoclient.activity.order.OrderYouHuiQuanActivity;
import com.evdavik.caocaoclient.base.BaseFragment;
import com.evdavik.caocaoclient.response.PublicsResponse;
import com.evdavik.caocaoclient.response.UserInfoBeanResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.MyGlide;
import com.evdavik.caocaoclient.utils.RegexUtils;
import com.evdavik.caocaoclient.utils.StringUtil;

import io.reactivex.disposables.Disposable;

public class MineFragment extends BaseFragment {

    @BindView(R.id.mine_fragment_rv)
    RelativeLayout mine_fragment_rv;
    @BindView(R.id.mine_login_state_tv)
    TextView mine_login_state_tv;// 会员等级    mLevelName
    @BindView(R.id.mine_login_state_name_tv)
    TextView mine_login_state_name_tv;// 昵称      getNickName
    @BindView(R.id.mine_user_photo_iv)
    ImageView mine_user_photo_iv;// 用户头像
    @BindView(R.id.mine_yu_e_text_tv)
    TextView mine_yu_e_text_tv;
    @BindView(R.id.mine_yu_e_number_tv)
    TextView mine_yu_e_number_tv;
    @BindView(R.id.mine_yu_e_chong_zhi_rv)
    RelativeLayout mine_yu_e_chong_zhi_rv;
    @BindView(R.id.mine_you_hui_quan_tv)
    TextView mine_you_hui_quan_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must come after the inflate and before any use of the @BindView fields,
        // which are null until then.
        View v = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, v);
        RegexUtils.setStatusBar(R.color.white, getMyActivity());
        RegexUtils.setStatusBarTextColor(getMyActivity());
        // The header's layout params are replaced by the ones RegexUtils.getStateBarHeight builds
        // for this activity, with 0 as its second argument.
        mine_fragment_rv.setLayoutParams(RegexUtils.getStateBarHeight(getMyActivity(), 0));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The else-if repeats the test; together the two branches cover every login state, and the
        // signed-out one hides the balance and the top-up entry and clears the avatar and the
        // coupon count.
        if (App.getInstance().getLoginStatus()) {
            mine_yu_e_number_tv.setVisibility(View.VISIBLE);
            mine_yu_e_chong_zhi_rv.setVisibility(View.VISIBLE);
            mine_yu_e_text_tv.setText("余额 (元)");

            // The balance number itself is filled in only when the profile reply arrives.
            getUserInfo();
        } else if (!App.getInstance().getLoginStatus()) {
            mine_login_state_tv.setText("点击登录");
            mine_login_state_name_tv.setText("说曹操曹操到");
            mine_yu_e_text_tv.setText("登录后参余额");
            mine_yu_e_number_tv.setVisibility(View.GONE);
            mine_yu_e_chong_zhi_rv.setVisibility(View.GONE);
            mine_user_photo_iv.setImageDrawable(null);
            mine_you_hui_quan_tv.setText("优惠券");
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Sends the "user/GetUserInfo" path with the stored access token and member id. The reply
        // goes to the subscriber below, whose BaseSubscriber base is built with the host activity.
        App.getInstance().rsApiWrapper.getUserInfo("user/GetUserInfo", App.getInstance().getAccessToken(), App.getInstance().getMemberId())
                .subscribeWith(new BaseSubscriber<UserInfoBeanResponse>(getMyActivity()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(UserInfoBeanResponse response) {
                        super._onNext(response);

                        // Only code "0" counts as success. Any other code leaves the page as
                        // onResume set it, and the coupon count is then not requested.
                        if (response.code.equals("0")) {
                            UserInfoBeanResponse.DataBean dataBean = response.getData();

                            // Repeats the signed-in settings from onResume, so a successful reply
                            // always leaves the balance area shown.
                            mine_yu_e_number_tv.setVisibility(View.VISIBLE);
                            mine_yu_e_chong_zhi_rv.setVisibility(View.VISIBLE);
                            mine_yu_e_text_tv.setText("余额 (元)");

                            if (dataBean != null) {
                                // String.valueOf turns the balance into text whatever its type.
                                // The same value is saved below through saveBalance.
                                mine_yu_e_number_tv.setText(String.valueOf(dataBean.getBalance()));
                                mine_login_state_tv.setText(dataBean.getLevelName());
                                mine_login_state_name_tv.setText(dataBean.getNickName());

                                // The avatar URL gets "?" plus the current time in milliseconds,
                                // e.g. "a.png?12345", so each load asks for a new URL and a
                                // changed picture is not taken from a URL-keyed cache. With no
                                // avatar, the image view keeps whatever it showed before.
                                if (!TextUtils.isEmpty(dataBean.getAvatar()) && dataBean.getAvatar() != null)
                                    MyGlide.loadCircleImage(MineFragment.this.getContext(), dataBean.getAvatar() + "?" + System.currentTimeMillis(), mine_user_photo_iv);

                                // Each value is trimmed by StringUtil.getTrimedString before it is
                                // saved in App. Numeric fields pass through String.valueOf first.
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
                                // The cached avatar keeps the same cache-busting suffix, so
                                // anything reading it gets a unique URL each time; a profile
                                // without an avatar is cached as empty.
                                App.getInstance().saveAvatar(TextUtils.isEmpty(dataBean.getAvatar()) ? "" : StringUtil.getTrimedString(dataBean.getAvatar() + "?" + System.currentTimeMillis()));
                                App.getInstance().saveNearByStaff(StringUtil.getTrimedString(String.valueOf(dataBean.getNearbyStaff())));
                                App.getInstance().saveSex(StringUtil.getTrimedString(dataBean.getSexText()));
                                App.getInstance().saveNextLevelName(StringUtil.getTrimedString((dataBean.getNextLevelName())));
                                App.getInstance().saveNextLevelNeed(StringUtil.getTrimedString(dataBean.getNextLevelNeed()));
                                App.getInstance().saveLevelName(StringUtil.getTrimedString(dataBean.getLevelName()));

                                // The coupon request starts only after every profile field above
                                // is saved, and only when the reply carried data.
                                getCouponAmount();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * One handler serves all seven rows and picks the action by view id. The top-up row is also a
     * bound field, so onResume can hide it while signed out.
     */
    @OnClick({R.id.mine_jiang_li_rv, R.id.mine_ke_fu_rv, R.id.mine_di_zhi_rv, R.id.mine_xi_tong_rv, R.id.mine_you_hui_quan_rv, R.id.mine_yu_e_chong_zhi_rv, R.id.mine_user_information_rv})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.mine_xi_tong_rv: // 系统设置
                initIntent(XiTongSheZhiActivity.class);
                break;
            case R.id.mine_di_zhi_rv: // 地址管理
                initIntent(AddressSettingActivity.class);
                break;
            case R.id.mine_ke_fu_rv: // 客服电话
                // The service-phone request needs an agent id. A null or empty id, or "0", only
                // shows a toast: id "12" fetches the phone, id "0" does not. This branch does not
                // check the login state.
                if (RegexUtils.isStringNullOrEmpty(App.getInstance().getRegistAgentId()) || App.getInstance().getRegistAgentId().equals("0")) {// 没有代理商
                    ToastUtils.showShort("该地区暂无代理商");
                } else
                    initGetAgentServiceTel();
                break;
            case R.id.mine_yu_e_chong_zhi_rv: // 余额充值
                initIntent(AccountExtraActivity.class);
                break;
            case R.id.mine_you_hui_quan_rv: // 优惠券
                initIntent(OrderYouHuiQuanActivity.class);
                break;
            case R.id.mine_jiang_li_rv: // 推荐有奖
                // initgetRecommendPage is not defined in this class, so it comes from a
                // superclass. It is called without the login gate that initIntent applies.
                initgetRecommendPage();
                break;
            case R.id.mine_user_information_rv: // 个人信息
                initIntent(MineUserInformationActivity.class);

                break;
        }
    }

    /**
     * Login gate for the screens opened from this page. Signed-in users get the activity started
     * from the host activity, and others get login() instead. For example, tapping the coupon row
     * while signed out never opens OrderYouHuiQuanActivity.
     */
    public void initIntent(Class target) {
        if (App.getInstance().getLoginStatus())
            startActivity(new Intent(getMyActivity(), target));
        else
            login();
    }

    /**
     * Passes the image number under the extra key "number", which ShowCircleActivity must read by
     * that key.
     */
    public void setIntent(String number) {
        Intent intent = new Intent(getMyActivity(), ShowCircleActivity.class);
        intent.putExtra("number", number);
        startActivity(intent);
    }

    /**
     * 获取当前用户优惠券数量
     */
    public void getCouponAmount() {
        // Sends the access token and member id. The reply's data is the coupon count as text.
        App.getInstance().rsApiWrapper.getCouponAmount(App.getInstance().getAccessToken(), App.getInstance().getMemberId())
                .subscribeWith(new BaseSubscriber<PublicsResponse>(getMyActivity()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);

                        // A non-"0" code or null data leaves the label unchanged. A count of "0"
                        // shows the bare label, and any other value is appended: "3" gives
                        // "优惠券(3)".
                        if (response.code.equals("0") && response.getData() != null) {
                            if (response.getData().equals("0"))
                                mine_you_hui_quan_tv.setText("优惠券");
                            else
                                mine_you_hui_quan_tv.setText("优惠券(" + response.getData() + ")");
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取当前代理商的电话
     */
    public void initGetAgentServiceTel() {
        // Unlike getUserInfo, this call passes a full URL rather than a path, together with the
        // stored agent id.
        App.getInstance().rsApiWrapper.getAgentServiceTel("https://www.ride-service.example/api/user/GetAgentServiceTel", App.getInstance().getRegistAgentId())
                .subscribeWith(new BaseSubscriber<PublicsResponse>(getMyActivity()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        // The dialog opens only for code "0" with a non-empty phone. Otherwise the
                        // tap ends without any message.
                        if (response != null && response.code.equals("0")) {
                            if (!RegexUtils.isStringNullOrEmpty(response.getData()))
                                initDialog(response.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 弹出拨打电话的弹框
     */
    public void initDialog(String phone) {
        // A new dialog is built on each call and held only in this local, so only its own buttons
        // can dismiss it.
        Dialog mDialog = new Dialog(getContext(), R.style.mask_dialog);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.place_order_dialog_layout, null);
        // Width is the first value from RegexUtils.getScreenMetrics minus 180 pixels, so 1080
        // gives 900. Height wraps the content.
        mDialog.setContentView(v, new ViewGroup.LayoutParams(RegexUtils.getScreenMetrics(getContext())[0] - 180, ViewGroup.LayoutParams.WRAP_CONTENT));

        final TextView place_order_dialog_cancle_tv = v.findViewById(R.id.place_order_dialog_cancle_tv);
        final TextView place_order_dialog_confirm_tv = v.findViewById(R.id.place_order_dialog_confirm_tv);
        final TextView place_order_dialog_bottom_tv = v.findViewById(R.id.place_order_dialog_bottom_tv);
        final TextView place_order_dialog_top_tv = v.findViewById(R.id.place_order_dialog_top_tv);

        place_order_dialog_confirm_tv.setText("拨打");
        place_order_dialog_top_tv.setText("即将拨打客服电话");
        // The phone shown here is what the confirm button later reads back, trims and dials.
        place_order_dialog_bottom_tv.setText(phone);

        place_order_dialog_cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

            }
        });

        place_order_dialog_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials directly and needs CALL_PHONE. If that permission is not
                // granted, the tap returns without calling or dismissing, and no permission
                // request is made here.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + place_order_dialog_bottom_tv.getText().toString().trim()));
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                    return;
                // The dialog is dismissed only after the call activity has been started.
                startActivity(intent);
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }
}
