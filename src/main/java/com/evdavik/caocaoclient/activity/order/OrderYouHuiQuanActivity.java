/*
 * Shows a three-page coupon screen. A ViewPager holds three fragments, and three tab rows above it
 * switch pages when tapped. A page listener recolours the tab texts and slides a one-third-width
 * indicator as the pages scroll. onCreate binds the views, highlights the first tab and sizes the
 * indicator, then calls initFragment, which builds the page list and attaches the adapter and the
 * listener. Page indices tie three places together: the list order in initFragment, the
 * setCurrentItem targets in OnClick and the branches in onPageSelected. Reordering pages means
 * changing all three.
 */
package com.evdavik.caocaoclient.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.adapter.OrderYouHuiQuanFragmentAdapter;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.base.BaseFragment;
import com.evdavik.caocaoclient.fragment.youhuiquan.OrderAlreadyUseYouHuiQuanFragment;
import com.evdavik.caocaoclient.fragment.youhuiquan.OrderCanUseYouHuiQuanFragment;
import com.evdavik.caocaoclient.fragment.youhuiquan.OrderNoUseYouHuiQuanFragment;
import com.evdavik.caocaoclient.utils.RegexUtils;

import java.util.ArrayList;

public class OrderYouHuiQuanActivity extends BaseActivity {

    @BindView(R.id.order_you_hui_quan_lv)
    LinearLayout order_you_hui_quan_lv;
    @BindView(R.id.order_you_hui_quan_tv)
    TextView order_you_hui_quan_tv;
    @BindView(R.id.order_you_hui_quan_cancle_lv)
    LinearLayout order_you_hui_quan_cancle_lv;
    @BindView(R.id.order_you_hui_quan_cancle_tv)
    TextView order_you_hui_quan_cancle_tv;
    @BindView(R.id.order_you_hui_quan_already_use_lv)
    LinearLayout order_you_hui_quan_already_use_lv;
    @BindView(R.id.order_you_hui_quan_already_use_tv)
    TextView order_you_hui_quan_already_use_tv;
    @BindView(R.id.order_you_hui_quan_rv)
    RelativeLayout order_you_hui_quan_rv;
    @BindView(R.id.order_you_hui_quan_view)
    View order_you_hui_quan_view;
    @BindView(R.id.title_right_rv)
    RelativeLayout title_right_rv;
    @BindView(R.id.container)
    ViewPager container;

    private FragmentManager manager;
    private OrderCanUseYouHuiQuanFragment  orderCanUseYouHuiQuanFragment;
    private OrderNoUseYouHuiQuanFragment orderNoUseYouHuiQuanFragment;
    private OrderAlreadyUseYouHuiQuanFragment orderAlreadyUseYouHuiQuanFragment;

    /**
     * Pages in adapter order: index 0 is the can-use fragment, 1 the already-used one and 2 the
     * no-use one. initFragment fills this list once.
     */
    private ArrayList<BaseFragment> totalFragment = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_you_hui_quan);
        // Binding must come after setContentView, because the annotated fields are looked up in
        // the inflated layout. Before this call they are null.
        ButterKnife.bind(this);
        // The page listener is attached only later, in initFragment, so the starting highlight for
        // page 0 is set here by hand.
        initText(order_you_hui_quan_tv, order_you_hui_quan_cancle_tv, order_you_hui_quan_already_use_tv);
        title_right_rv.setVisibility(View.GONE);
        // The indicator spans one third of the screen width, one slot per tab; for example, a 1080
        // px screen gives a 360 px indicator.
        order_you_hui_quan_rv.getLayoutParams().width = RegexUtils.getScreenMetrics(this)[0]/3;
        // The text has no measured width until layout has run, so the underline width is copied
        // during the first global layout pass.
        order_you_hui_quan_cancle_tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so that later layout passes do not set the
                // underline width again.
                order_you_hui_quan_cancle_tv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                order_you_hui_quan_view.getLayoutParams().width = order_you_hui_quan_cancle_tv.getMeasuredWidth();
            }
        });
        initFragment();
    }

    /**
     * Handles the back arrow and the three tab rows. Each tab jumps to the index its fragment
     * holds in totalFragment, not to the row's place in the layout. That is why the cancel row
     * goes to page 2 and the already-used row to page 1.
     */
    @OnClick({R.id.title_back_iv, R.id.order_you_hui_quan_lv, R.id.order_you_hui_quan_cancle_lv, R.id.order_you_hui_quan_already_use_lv, R.id.title_right_rv})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.order_you_hui_quan_lv:
                container.setCurrentItem(0);
                break;
            case R.id.order_you_hui_quan_cancle_lv:
                container.setCurrentItem(2);
                break;
            case R.id.order_you_hui_quan_already_use_lv:
                container.setCurrentItem(1);
                break;
            // onCreate sets title_right_rv to GONE, so this case fires only if that view is made
            // visible again.
            case R.id.title_right_rv:
                startActivity(new Intent(this, YouHuiQuanUseActivity.class));
                break;
        }
    }


    /**
     * Builds the three pages and connects them to the ViewPager. It runs once from onCreate after
     * binding, because it uses container and the tab text views.
     */
    private void initFragment() {
        manager = getSupportFragmentManager();
        orderCanUseYouHuiQuanFragment = new OrderCanUseYouHuiQuanFragment();
        orderNoUseYouHuiQuanFragment = new OrderNoUseYouHuiQuanFragment();
        orderAlreadyUseYouHuiQuanFragment = new OrderAlreadyUseYouHuiQuanFragment();

        totalFragment.add(orderCanUseYouHuiQuanFragment);
        totalFragment.add(orderAlreadyUseYouHuiQuanFragment);
        totalFragment.add(orderNoUseYouHuiQuanFragment);

        OrderYouHuiQuanFragmentAdapter adapter = new OrderYouHuiQuanFragmentAdapter(
                getSupportFragmentManager(), totalFragment, this);
        container.setAdapter(adapter);
        container.setOffscreenPageLimit(0);

        container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Highlights the tab that matches the selected page. The first initText argument gets
            // the accent colour and the other two turn grey.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    initText(order_you_hui_quan_tv, order_you_hui_quan_cancle_tv, order_you_hui_quan_already_use_tv);
                } else if (position == 1) {
                    initText(order_you_hui_quan_already_use_tv, order_you_hui_quan_cancle_tv, order_you_hui_quan_tv);
                } else if (position == 2) {
                    initText(order_you_hui_quan_cancle_tv, order_you_hui_quan_tv, order_you_hui_quan_already_use_tv);
                }
            }

            // The indicator's x is one third of the screen width for each whole page, plus one
            // third of the pixel offset, using integer math. On a 1080 px screen at position 1
            // with a 540 px offset, x = 360 + 180 = 540.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Move the tab indicator along with the page scroll
                order_you_hui_quan_rv.setX(position* RegexUtils.getScreenMetrics(OrderYouHuiQuanActivity.this)[0]/3+positionOffsetPixels/3);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Gives tv1 the accent colour and tv2 and tv3 grey; the order of the last two does not matter.
     */
    private void initText(TextView tv1, TextView tv2, TextView tv3) {
        tv1.setTextColor(getResources().getColor(R.color.color_FD2266));
        tv2.setTextColor(getResources().getColor(R.color.color_999999));
        tv3.setTextColor(getResources().getColor(R.color.color_999999));
    }
}
