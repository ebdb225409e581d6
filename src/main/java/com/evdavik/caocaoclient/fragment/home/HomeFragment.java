/*
 * Builds the home screen: onCreateView binds the layout, pairs three tab titles with three page
 * fragments in a HomePageAdapter behind the ViewPager, and starts a single location fix when GPS
 * is on. The fix arrives later in mAMapLocationListener, which writes a place name or an error
 * text into home_location_address_tv. A tap on the address row starts another fix through the same
 * lazily built client, or shows the GPS dialog when GPS is off. The message icon opens
 * MessageNotifyActivity.
 */
package com.evdavik.caocaoclient.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.android.material.tabs.TabLayout;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.activity.message.MessageNotifyActivity;
import com.evdavik.caocaoclient.adapter.HomePageAdapter;
import com.evdavik.caocaoclient.base.BaseFragment;
import com.evdavik.caocaoclient.utils.GPSSettingsUtil;

import java.util.ArrayList;

/**
 * 首页: 顶部显示当前位置和消息入口, 下面的 TabLayout + ViewPager 切换帮我送、帮我买、帮我办三个服务页。
 */
public class HomeFragment extends BaseFragment {
    /**
     * The bound views stay null until ButterKnife.bind runs in onCreateView, so nothing may touch
     * them before that.
     */
    @BindView(R.id.home_page_tablayout)
    TabLayout home_page_tablayout;
    @BindView(R.id.home_page_vp)
    ViewPager home_page_vp;
    @BindView(R.id.home_contain_lv)
    LinearLayout home_contain_lv;
    @BindView(R.id.mine_title_rv)
    RelativeLayout mine_title_rv;
    @BindView(R.id.home_location_address_tv)
    TextView home_location_address_tv;   //当前位置
    @BindView(R.id.mine_title_iv)
    ImageView mine_title_iv;
    @BindView(R.id.home_contain_top_rv)
    RelativeLayout home_contain_top_rv;

    /**
     * title_list and fragment_list are read by index together: title i labels page i, so both must
     * keep the same length and order.
     */
    private ArrayList<String> title_list = new ArrayList<>();
    private ArrayList<Fragment> fragment_list = new ArrayList<>();
    /**
     * Null until the first initLocal call; from then on the same client and option object are
     * reused for every later fix.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // onCreateView can run again when the view is recreated, so both lists are rebuilt.
        title_list.clear();
        fragment_list.clear();
        title_list.add("帮我送");
        title_list.add("帮我买");
        title_list.add("帮我办");
        fragment_list.add(new HomeBangSongFragment());
        fragment_list.add(new HomeBangMaiFragment());
        fragment_list.add(new HomeBangBanFragment());
        // The child fragment manager makes the three pages children of this fragment rather than
        // of the activity.
        home_page_vp.setAdapter(new HomePageAdapter(getChildFragmentManager(), title_list, fragment_list));
        // 点击 tab 切换页面, 滑动页面时 tab 跟随
        home_page_tablayout.setupWithViewPager(home_page_vp);
        // With GPS off no fix is asked for here, so the address text keeps its layout value until
        // the user taps the row.
        if (GPSSettingsUtil.checkGPSIsOpen(getMyActivity())) {
            initLocal();
        }
        return view;
    }

    @OnClick({R.id.home_location_container_address_lv, R.id.zhu_ye_xiao_xi_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_location_container_address_lv:   //重新定位
                if (GPSSettingsUtil.checkGPSIsOpen(getMyActivity())) {
                    initLocal();
                } else {
                    GPSSettingsUtil.ShowAlertDialog(getMyActivity());
                }
                break;
            case R.id.zhu_ye_xiao_xi_iv:   //消息中心
                startActivity(new Intent(getMyActivity(), MessageNotifyActivity.class));
                break;
        }
    }

    /**
     * 单次定位; the client is built once and only started again on later calls.
     */
    private void initLocal() {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getMyActivity());
            mLocationClient.setLocationListener(mAMapLocationListener);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // A once-only client delivers one result per startLocation call, which is why
            // initLocal can simply start it again for each retry.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            // Requests address data, which supplies the AOI name, city and district that the
            // listener shows.
            mLocationOption.setNeedAddress(true);
            mLocationClient.setLocationOption(mLocationOption);
        }
        mLocationClient.startLocation();
    }

    /**
     * The field initializer runs when the fragment object is built, so the listener is already set
     * when initLocal registers it.
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation == null) {
                return;
            }
            // Only error code 0 is a valid fix; the place name is preferred, else city and district.
            if (aMapLocation.getErrorCode() == 0) {
                if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                    home_location_address_tv.setText(aMapLocation.getAoiName());
                } else {
                    // Without an AOI name the two parts are joined with no separator, so a city
                    // "A" and a district "B" show as "AB".
                    home_location_address_tv.setText(aMapLocation.getCity() + aMapLocation.getDistrict());
                }
            } else {
                home_location_address_tv.setText("定位失败,点击重试");
            }
        }
    };
}
