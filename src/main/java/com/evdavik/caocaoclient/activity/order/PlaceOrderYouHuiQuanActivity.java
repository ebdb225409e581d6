/*
 * Lists the coupons that can apply to an order and returns the chosen one to the caller. The
 * caller passes the already chosen coupon id, an agentId and an orderamount as intent extras.
 * onCreate binds the views, builds the adapter around the shared datas list and wires the item
 * click, and each onResume empties datas and fetches the list again through GetCouponListTask. A
 * pick finishes with RESULT_OK and the extras "number" (the coupon money) and "id" (its sid).
 * Tapping the coupon that is already chosen does not finish; it clears the choice in place and
 * posts a "qu_you_hui_quan" event.
 */
package com.evdavik.caocaoclient.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.adapter.OrderYouHuiQuanAdapter;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.bean.EventBusBean;
import com.evdavik.caocaoclient.bean.GetOrderCouponResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.NetWorkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单优惠券
 */
public class PlaceOrderYouHuiQuanActivity extends BaseActivity {

    @BindView(R.id.order_can_use_you_hui_quan_smart)
    SmartRefreshLayout order_can_use_you_hui_quan_smart;
    @BindView(R.id.order_can_use_you_hui_quan_lv)
    LinearLayout order_can_use_you_hui_quan_lv;
    @BindView(R.id.order_can_use_you_hui_quan_top)
    ClassicsHeader order_can_use_you_hui_quan_top;
    @BindView(R.id.order_can_use_you_hui_quan_foot)
    ClassicsFooter order_can_use_you_hui_quan_foot;
    @BindView(R.id.order_can_use_you_hui_quan_rec)
    RecyclerView order_can_use_you_hui_quan_rec;
    private OrderYouHuiQuanAdapter adapter;
    /**
     * The adapter is built over this same list, so the list must be changed in place and never
     * replaced. It is filled only by addAll in _onNext and emptied only in onResume.
     */
    private List<GetOrderCouponResponse.DataBean> datas=new ArrayList<>();
    private int pageNum=1;
    private int pageSize=10;
    /**
     * Holds the sid of the chosen coupon as a string, empty for none. It becomes null when the
     * intent has no "id" extra, and TextUtils.isEmpty treats null as none.
     */
    private String id="";
    private String select_id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order_you_hui_quan);
        ButterKnife.bind(this);
        id=getIntent().getStringExtra("id");
        select_id=id;
        // The adapter must exist before the click listener is set on it just below.
        initAdapter();
        adapter.setOnClickListener(new OrderYouHuiQuanAdapter.OnItemClickListener() {
            @Override
            public void onClickListener(int position, View v) {
                //未点击状态
                if (TextUtils.isEmpty(id)){
                    setResult(RESULT_OK, new Intent().putExtra("number",String.valueOf(datas.get(position).getMoney()))
                            .putExtra("id",String.valueOf(datas.get(position).getSid())));
                    finish();
                }else {
                    //点击状态
                    //当前条目是选择条目  需要取消选择
                    if (String.valueOf(datas.get(position).getSid()).equals(id)){
                        // Both the local id and the adapter's id are cleared, so the row redraws
                        // as unselected. The activity stays open so another coupon can be picked.
                        id="";
                        adapter.setId("");
                        adapter.notifyItemChanged(position);
                        EventBus.getDefault().post(new EventBusBean("qu_you_hui_quan"));
                    }else {
                        //当前点击的不是已经点击的  把这个变成你现在的点击状态
                        id=String.valueOf(datas.get(position).getSid());
                        adapter.notifyItemChanged(position);
                        setResult(RESULT_OK, new Intent().putExtra("number",String.valueOf(datas.get(position).getMoney()))
                                .putExtra("id",String.valueOf(datas.get(position).getSid())));
                        finish();
                    }
                }

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clearing before each fetch keeps the list from filling with repeats when the screen
        // comes back from the background; the adapter drops the old rows at once.
        datas.clear();
        adapter.notifyDataSetChanged();
        GetCouponListTask();
    }

    /**
     * Turns off the header's last-refresh time and turns load-more on. The adapter gets the
     * starting id from the intent.
     */
    private void initAdapter() {
        order_can_use_you_hui_quan_top.setEnableLastTime(false);
        order_can_use_you_hui_quan_smart.setEnableLoadMore(true);
        adapter=new OrderYouHuiQuanAdapter(datas,this,id);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        order_can_use_you_hui_quan_rec.setLayoutManager(manager);
        order_can_use_you_hui_quan_rec.setAdapter(adapter);
    }


    /**
     * 获取订单优惠券列表
     */
    public void GetCouponListTask() {
        // With no network, no request is made and only a toast shows, so the list stays as
        // onResume left it, empty.
        if (NetWorkUtil.isConnected(this)){
            // The request carries the access token and member id from App plus the agentId and
            // orderamount extras. The parsed response arrives in _onNext through BaseSubscriber.
            App.getInstance().rsApiWrapper
                    .getOrderCouponList(App.getInstance().getAccessToken(),
                            App.getInstance().getMemberId(),getIntent().getStringExtra("agentId"),getIntent().getStringExtra("orderamount"))
                    .subscribeWith(new BaseSubscriber<GetOrderCouponResponse>(this) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void _onNext(GetOrderCouponResponse response) {
                            // Any code other than "0" leaves the list and both layouts unchanged.
                            if (response.code.equals("0")){
                                List<GetOrderCouponResponse.DataBean> data = response.getData();
                                //添加
                                datas.addAll(data);
                                // onResume empties datas before each fetch, so an empty result
                                // leaves datas empty: the refresh layout hides and the empty-state
                                // layout shows. The toast branch is reached only if rows were
                                // already in datas.
                                if (data.size() == 0) {
                                    if (datas.size() == 0) {
                                        order_can_use_you_hui_quan_smart.setVisibility(View.GONE);
                                        order_can_use_you_hui_quan_lv.setVisibility(View.VISIBLE);
                                    } else {
                                        showLongToast("暂无更多数据");
                                    }
                                }else {
                                    order_can_use_you_hui_quan_smart.setVisibility(View.VISIBLE);
                                    order_can_use_you_hui_quan_lv.setVisibility(View.GONE);
                                }
                                adapter.notifyDataSetChanged();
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
        }else {
            showLongToast("网络错误,请检查网络");
        }
    }

    /**
     * The back arrow finishes without calling setResult, so the caller gets RESULT_CANCELED and no
     * extras.
     */
    @OnClick({ R.id.title_back_iv})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
        }
    }




}
