/*
 * Builds the orders screen: a top bar padded for the status bar, and a TabLayout linked to a
 * ViewPager whose six pages are the child order-list fragments. onCreateView pairs title_list and
 * fragment_list by index, hands both to HomePageAdapter on the child fragment manager, links the
 * tabs, and then calls reflex, which after layout narrows each tab to its text width. Tapping the
 * top bar sends a logged-out user to LoginActivity.
 */
package com.evdavik.caocaoclient.fragment.second;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.activity.login.LoginActivity;
import com.evdavik.caocaoclient.adapter.HomePageAdapter;
import com.evdavik.caocaoclient.base.BaseFragment;
import com.evdavik.caocaoclient.utils.DensityUtil;
import com.evdavik.caocaoclient.utils.RegexUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.second_fragment_rv)
    LinearLayout second_fragment_rv;

    @BindView(R.id.order_tablayout )
     TabLayout order_tablayout ;

    @BindView(R.id.order_vp )
     ViewPager order_vp ;

    /**
     * Parallel lists: the title at index i labels the fragment at index i, so both must keep the
     * same order and length.
     */
    private ArrayList<String> title_list = new ArrayList<>();
    private ArrayList<Fragment> fragment_list = new ArrayList<>();

    /**
     * Page fragments are created once with this fragment and reused each time its view is rebuilt.
     */
    private AllOrderFragment allOrderFragment  = new AllOrderFragment();
    private WaitPayFragment waitPayFragment  = new WaitPayFragment();
    private OrderTaskingFragment orderTaskingFragment  = new OrderTaskingFragment();
    private ProgressOrderFragment progressOrderFragment  = new ProgressOrderFragment();
    private AlreadyCompleteFragment alreadyCompleteFragment  = new AlreadyCompleteFragment();
    private AlreadyCancleFragment alreadyCancleFragment  = new AlreadyCancleFragment();


    private HomePageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_second, container, false);
        ButterKnife.bind(this, v);

        RegexUtils.setStatusBar(R.color.white, getMyActivity());  //状态栏颜色设置白色
        RegexUtils.setStatusBarTextColor(getMyActivity());   //状态栏字体颜色
        second_fragment_rv.setLayoutParams( RegexUtils.getStateBarHeight(getMyActivity(), 0) );

        // Cleared first because the lists outlive the view; without this, a second onCreateView
        // would add six more tabs.
        title_list.clear();
        fragment_list.clear();
        title_list.add("全部");
        title_list.add("待支付");
        title_list.add("待接单");
        title_list.add("进行中");
        title_list.add("已完成");
        title_list.add("已取消");

        fragment_list.add(allOrderFragment);
        fragment_list.add(waitPayFragment);
        fragment_list.add(orderTaskingFragment);
        fragment_list.add(progressOrderFragment);
        fragment_list.add(alreadyCompleteFragment);
        fragment_list.add(alreadyCancleFragment);

        // The child fragment manager is used because the pages live inside this fragment.
        adapter = new HomePageAdapter(getChildFragmentManager(), title_list, fragment_list);
        order_vp.setAdapter(adapter);
        order_vp.setOffscreenPageLimit(0);
        // Fixed mode gives all six tabs equal room, with no scrolling.
        order_tablayout.setTabMode(TabLayout.MODE_FIXED);
        // Creates one tab per adapter page and keeps the selected tab and the current page in
        // step.
        order_tablayout.setupWithViewPager(order_vp);

        // Must come after setupWithViewPager so that the tab views it resizes already exist.
        reflex(order_tablayout);

        return v;
    }

    @OnClick({R.id.second_fragment_rv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.second_fragment_rv:
                // Only a tap while logged out does anything: it opens LoginActivity.
                if (App.getInstance().getLoginStatus()){

                }else {
                    startActivity(new Intent( getMyActivity(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * 动态修改下划线长度
     * 改变tablayout下面的红线长度
     */
    public void reflex(final TabLayout tabLayout) {
        //拿到tabLayout的mTabStrip属性
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after the tabs are laid out and their text widths are known.
                try {
                    // Child 0 of the TabLayout is the strip that holds one view per tab.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int dp10 = DensityUtil.dip2px(tabLayout.getContext(), 10);
                    int dp50 = DensityUtil.dip2px(tabLayout.getContext(), 50);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        // The tab view's private textView field is read by reflection; if it is
                        // missing, the exception is caught and printed and the remaining tabs keep
                        // their size.
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        int width = 0;
                        width = mTextView.getWidth();
                        // A width of 0 means the text is not laid out yet; measure(0, 0) uses
                        // unspecified specs and gives the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab becomes exactly as wide as its text, with 10dp on each side and
                        // no padding, so the selected-tab underline spans only the text.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
