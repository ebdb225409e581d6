/*
 * Shows a paged list of orders in a pull-to-refresh RecyclerView and lets the user reopen payment
 * for any row. The single list `datas` is shared by OrderAdapter, the refresh and load-more
 * listeners, onResume and the broadcast receiver. Each of these sets or moves `pageNum` and then
 * calls getOrderListTask. Its subscriber fills `datas` and switches between the list and the empty
 * layout. Views must be bound before initAdapter, and initAdapter must run before initListener,
 * because the click listener is set on the adapter.
 */
package com.evdavik.caocaoclient.fragment.second;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.activity.order.PlaceOrderActivity;
import com.evdavik.caocaoclient.activity.pay.PayMoneyActivity;
import com.evdavik.caocaoclient.adapter.OrderAdapter;
import com.evdavik.caocaoclient.base.BaseFragment;
import com.evdavik.caocaoclient.bean.CreateOrderBean;
import com.evdavik.caocaoclient.response.ContinuePayResponse;
import com.evdavik.caocaoclient.response.GetOrderListResponse;
import com.evdavik.caocaoclient.response.OrderPriceResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WaitPayFragment extends BaseFragment {
    @BindView(R.id.wait_pay_smart)
    SmartRefreshLayout wait_pay_smart;
    @BindView(R.id.wait_pay_lv)
    LinearLayout wait_pay_lv;
    @BindView(R.id.wait_pay_top)
    ClassicsHeader wait_pay_top;
    @BindView(R.id.wait_pay_foot)
    ClassicsFooter wait_pay_foot;
    @BindView(R.id.wait_pay_rec)
    RecyclerView wait_pay_rec;
    private OrderAdapter adapter;
    /**
     * The same list object is given to OrderAdapter, so it is only cleared and refilled in place,
     * never reassigned, and the adapter is notified after changes.
     */
    private List<GetOrderListResponse.DataBean> datas = new ArrayList<>();
    /**
     * Pages start at 1; load-more raises this before the request and an empty or failed page
     * lowers it again.
     */
    private int pageNum = 1;
    /**
     * Every request asks for 10 rows per page.
     */
    private int pageSize = 10;
    private Boolean isPayShow = false;
    private Boolean isPayCreate = isPayShow;

    /**
     * Either broadcast action resets to page 1 and reloads, so the list follows new order pushes
     * and completed payments without user action.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("push_order_id") || intent.getAction().equals("pay_seccuss")) {
                datas.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                getOrderListTask();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_pay, container, false);
        ButterKnife.bind(this, view);
        initAdapter();
        initListener();
        // Registered with the context here and removed in onDestroy.
        registerMessageReceiver();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment reloads from page 1, so pages loaded by scrolling are
        // dropped.
        pageNum = 1;
        datas.clear();
        // Guarded because onResume can run before initAdapter has assigned the adapter only if
        // onCreateView did not run first.
        if (null != adapter)
            adapter.notifyDataSetChanged();
        getOrderListTask();
    }

    public void getOrderListTask() {
        // The request is asynchronous, so callers that notify the adapter right after this call do
        // it before any new rows arrive. A page-1 answer replaces datas, so overlapping reloads
        // show page 1 once.
        final int page = pageNum;
        // Arguments go as strings: access token, member id, a fixed "1", the page number and the
        // page size.
        App.getInstance().rsApiWrapper.getOrderList(App.getInstance().getAccessToken(), App.getInstance().getMemberId(), "1", String.valueOf(pageNum), String.valueOf(pageSize))
                .subscribeWith(new BaseSubscriber<GetOrderListResponse>(getMyActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(GetOrderListResponse getOrderListResponse) {
                        super._onNext(getOrderListResponse);
                        // Only code "0" changes the list; any other code leaves `datas` and the
                        // visible layout as they were.
                        if (getOrderListResponse.code.equals("0")) {
                            List<GetOrderListResponse.DataBean> data = getOrderListResponse.getData();
                            // Page 1 replaces the rows and later pages append. Example: with 20
                            // rows loaded, page 3 returning 10 rows gives 30.
                            if (page == 1) datas.clear();
                            datas.addAll(data);
                            // For an empty page: if nothing is loaded at all, the refresh layout
                            // is hidden and the empty layout shown. Otherwise pageNum steps back
                            // and a toast appears. Example: page 3 empty with 20 rows loaded sets
                            // pageNum back to 2.
                            if (data.size() == 0) {
                                if (datas.size() == 0) {
                                    wait_pay_smart.setVisibility(View.GONE);
                                    wait_pay_lv.setVisibility(View.VISIBLE);
                                } else {
                                    pageNum--;
                                    showLongToast("暂无更多数据");
                                }
                            } else {
                                // Any non-empty page brings the list back, including after the
                                // empty layout was shown.
                                wait_pay_smart.setVisibility(View.VISIBLE);
                                wait_pay_lv.setVisibility(View.GONE);
                            }
                            if (null != adapter)
                                adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The guard steps back only while pageNum still equals the page this
                        // request used, so a refresh that reset it to 1 in between is not undone.
                        super.onError(e);
                        // A failed load-more steps pageNum back, so the next pull asks for it again.
                        if (page > 1 && pageNum == page) pageNum--;
                    }
                });
    }

    private void initListener() {
        // finishRefresh runs right after the request is started, so the header closes without
        // waiting for the answer.
        wait_pay_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared when it has rows; pageNum always restarts at 1.
                if (datas != null && datas.size() > 0) {
                    datas.clear();
                }
                pageNum = 1;
                getOrderListTask();
                adapter.notifyDataSetChanged();
                wait_pay_smart.finishRefresh(true);
            }
        });
        wait_pay_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; _onNext lowers it again if the page comes back empty,
                // onError if the request fails.
                pageNum++;
                getOrderListTask();
                adapter.notifyDataSetChanged();
                wait_pay_smart.finishLoadMore(true);
            }
        });
        // A row tap opens PlaceOrderActivity with the row's sid as the "id" extra. The adapter's
        // other click starts continuePayTask for that row.
        adapter.setClickListener(new OrderAdapter.OnClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                Intent intent = new Intent(getMyActivity(), PlaceOrderActivity.class);
                intent.putExtra("id", String.valueOf(datas.get(position).getSid()));
                startActivity(intent);
            }

            @Override
            public void setOnClickListener(View view, int position) {
                continuePayTask(position);
            }
        });
    }

    /**
     * Turns off the last-refresh time in the header and turns on pull-up loading before the
     * adapter is attached.
     */
    private void initAdapter() {
        wait_pay_top.setEnableLastTime(false);
        wait_pay_smart.setEnableLoadMore(true);

        // The adapter gets the shared list, the context and the label string that it uses for this
        // list.
        adapter = new OrderAdapter(datas, getContext(), "待支付");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        wait_pay_rec.setLayoutManager(manager);
        wait_pay_rec.setAdapter(adapter);
    }


    /**
     * Converts the continue-pay response into a CreateOrderBean and opens PayMoneyActivity for the
     * order that was at position when tapped.
     */
    private void continuePayTask(final int position) {
        final GetOrderListResponse.DataBean order = datas.get(position);
        // The order id is read from `datas` at the moment of the tap, the same entry as `order`
        // above.
        App.getInstance().rsApiWrapper.continuePay(App.getInstance().getAccessToken(), String.valueOf(datas.get(position).getSid()))
                .subscribeWith(new BaseSubscriber<ContinuePayResponse>(getMyActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(ContinuePayResponse continuePayResponse) {
                        super._onNext(continuePayResponse);
                        if (continuePayResponse.code.equals("0")) {
                            ContinuePayResponse.DataBean dataBean = continuePayResponse.getData();
                            List<OrderPriceResponse.DataBean.PriceDataBean> priceDataBeans = new ArrayList<>();
                            // Each fee-info entry becomes a price row, with its key as the name
                            // and its value turned into a string as the price.
                            for (int i = 0; i < dataBean.getFeeinfo().size(); i++) {
                                OrderPriceResponse.DataBean.PriceDataBean priceDataBean = new OrderPriceResponse.DataBean.PriceDataBean();
                                priceDataBean.setName(dataBean.getFeeinfo().get(i).getKey());
                                priceDataBean.setPrice(String.valueOf(dataBean.getFeeinfo().get(i).getValue()));
                                priceDataBeans.add(priceDataBean);
                            }
                            // Order types 1, 2 and 3 map to the three type strings. Any other type
                            // leaves `type` empty, and the check below then opens nothing.
                            String type = "";
                            if (order.getOrderType() == 1) {
                                type = "bang_song";
                            } else if (order.getOrderType() == 2) {
                                type = "bang_mai";
                            } else if (order.getOrderType() == 3) {
                                type = "bang_ban";
                            }
                            if (!TextUtils.isEmpty(type)) {
                                // The bean carries the pay amount prefixed with "¥ ", the order
                                // sid and number, the special and time prices, the fee rows, the
                                // agent sid and the type. PayMoneyActivity receives it under the
                                // "pay" extra.
                                CreateOrderBean createOrderBean = new CreateOrderBean("¥ " + dataBean.getPayAmount(), String.valueOf(order.getSid()), order.getOrderno(), String.valueOf(dataBean.getSpecialPrice()), String.valueOf(dataBean.getTimePrice()), priceDataBeans, String.valueOf(dataBean.getAgentSid()), type);
                                startActivity(new Intent(getMyActivity(), PayMoneyActivity.class).putExtra("pay", createOrderBean));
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


    //动态注册广播
    public void registerMessageReceiver() {
        // These are the same two actions that the receiver checks for.
        IntentFilter filter = new IntentFilter();
        filter.addAction("push_order_id");
        filter.addAction("pay_seccuss");
        getContext().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreateView.
        getContext().unregisterReceiver(receiver);
    }
}
