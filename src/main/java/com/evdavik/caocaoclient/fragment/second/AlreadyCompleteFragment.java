/*
 * Shows one member's order list, fetched with list type "4", in a RecyclerView ten rows at a time,
 * and lets a row be opened or ordered again. Every list load goes through getOrderListTask, which
 * reads the shared pageNum and fills the shared datas list that OrderAdapter also renders.
 * onResume, pull-to-refresh and the "push_order_id" broadcast reset pageNum to 1 before calling
 * it, while load-more advances it. Views must be bound before initAdapter and initListener run,
 * and the receiver registered in onCreateView is unregistered in onDestroy. The reorder button
 * fetches a prior order's details and opens one of three form activities, chosen by order type.
 */
package com.evdavik.caocaoclient.fragment.second;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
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
import com.evdavik.caocaoclient.activity.bang_ban.BangBanGoodsMessageActivity;
import com.evdavik.caocaoclient.activity.bang_mai.BangMaiGoodsMessageActivity;
import com.evdavik.caocaoclient.activity.bang_song.BangSongGoodsMessageActivity;
import com.evdavik.caocaoclient.activity.order.PlaceOrderActivity;
import com.evdavik.caocaoclient.adapter.OrderAdapter;
import com.evdavik.caocaoclient.base.BaseFragment;
import com.evdavik.caocaoclient.bean.StartAddressBean;
import com.evdavik.caocaoclient.response.AgainOneDanResponse;
import com.evdavik.caocaoclient.response.GetOrderListResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.RegexUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AlreadyCompleteFragment extends BaseFragment {

    /**
     * Bound by AlreadyCompleteFragment_ViewBinding; the smart layout and the lv layout are shown
     * one at a time, with lv shown only when the list is empty.
     */
    @BindView(R.id.already_complete_smart)
    SmartRefreshLayout already_complete_smart;
    @BindView(R.id.already_complete_lv)
    LinearLayout already_complete_lv;
    @BindView(R.id.already_complete_top)
    ClassicsHeader already_complete_top;
    @BindView(R.id.already_complete_foot)
    ClassicsFooter already_complete_foot;
    @BindView(R.id.already_complete_rec)
    RecyclerView already_complete_rec;

    /**
     * Shared with OrderAdapter, which holds this same list, so rows change only by clearing or
     * adding here and then calling notifyDataSetChanged; reassigning the field would cut the
     * adapter off from new data.
     */
    private List<GetOrderListResponse.DataBean> datas = new ArrayList<>();
    /**
     * One-based page index; load-more increments it before the request and an empty or failed
     * later page steps it back, so a repeated pull asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Rows per page, sent with every request; nothing changes it.
     */
    private int pageSize = 10;
    /**
     * Created in initAdapter and null before onCreateView, hence the null checks in onResume and
     * in the reply handler.
     */
    private OrderAdapter adapter;
    private Boolean isCompleteShow = false;//判页面是否显示
    private Boolean isCompleteCreate = false;//判断页面是否创建

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_already_complete, container, false);
        // Binding must come first, because initAdapter and initListener dereference the bound
        // views.
        ButterKnife.bind(this, v);
        initAdapter();
        registerMessageReceiver();  //  注册广播
        // Must run after initAdapter, because it sets the click listener on adapter.
        initListener();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts over from page 1 with an empty list, so coming back from the order or
        // reorder screens shows fresh rows.
        pageNum = 1;
        datas.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        getOrderListTask();
    }

    /**
     * Appends the page named by pageNum to datas; a page-1 answer replaces datas, so reloads that
     * overlap show page 1 once. Callers decide whether to reset pageNum first.
     */
    public void getOrderListTask() {
        // Captures the requested page so the reply handlers act on the page this call asked for,
        // even if a refresh or load-more changes pageNum before the reply arrives.
        final int page = pageNum;

        // Arguments are the access token, the member id, the fixed list type "4", the page number
        // and pageSize.
        App.getInstance().rsApiWrapper
                .getOrderList(App.getInstance().getAccessToken(), App.getInstance().getMemberId(), "4", String.valueOf(pageNum), String.valueOf(pageSize))
                .subscribeWith(new BaseSubscriber<GetOrderListResponse>(getMyActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(GetOrderListResponse getOrderListResponse) {
                        super._onNext(getOrderListResponse);
                        // A non-"0" code leaves datas unchanged; onError steps pageNum back.
                        if (getOrderListResponse.code.equals("0")) {
                            List<GetOrderListResponse.DataBean> data = getOrderListResponse.getData();
                            // Page 1 replaces the list; later pages append to it.
                            if (page == 1) datas.clear();
                            datas.addAll(data);
                            // Example: a load-more that moved pageNum from 2 to 3 and got zero
                            // rows while rows are shown steps it back to 2 and shows a toast; an
                            // empty page 1 leaves datas empty and swaps to the lv view.
                            if (data.size() == 0) {
                                if (datas.size() == 0) {
                                    already_complete_smart.setVisibility(View.GONE);
                                    already_complete_lv.setVisibility(View.VISIBLE);
                                } else {
                                    pageNum--;
                                    showLongToast("暂无更多数据");
                                }
                            } else {
                                // Any non-empty page brings the list back into view, undoing an
                                // earlier empty state.
                                already_complete_smart.setVisibility(View.VISIBLE);
                                already_complete_lv.setVisibility(View.GONE);
                            }
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The pageNum == page check leaves pageNum alone if a refresh reset it to
                        // 1 while this request was in flight; a failed page 3 request with pageNum
                        // still 3 turns it into 2.
                        super.onError(error);
                        // A failed load-more steps pageNum back, so the next pull asks for it again.
                        if (page > 1 && pageNum == page) pageNum--;
                    }
                });
    }

    private void initAdapter() {
        // Hides the time of the last refresh in the pull header.
        already_complete_top.setEnableLastTime(false);
        already_complete_smart.setEnableLoadMore(true);
        // The adapter keeps datas by reference; its label argument matches the fifth tab title set
        // in OrderFragment.
        adapter = new OrderAdapter(datas, getContext(), "已完成");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        already_complete_rec.setLayoutManager(manager);
        already_complete_rec.setAdapter(adapter);
    }

    private void initListener() {
        already_complete_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // datas is cleared only when it holds rows; pageNum always restarts at 1.
                if (datas != null && datas.size() > 0) {
                    datas.clear();
                }
                pageNum = 1;
                // The request runs asynchronously, so the notifyDataSetChanged that follows only
                // shows the cleared list; the reply fills it later.
                getOrderListTask();
                adapter.notifyDataSetChanged();
                // The refresh indicator closes at once, not when the reply arrives.
                already_complete_smart.finishRefresh(true);
            }
        });

        already_complete_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so getOrderListTask fetches the next page;
                // _onNext steps it back if that page is empty, onError if the request fails.
                pageNum++;

                getOrderListTask();

                adapter.notifyDataSetChanged();
                // As with refresh, the footer closes before the next page has arrived.
                already_complete_smart.finishLoadMore(true);
            }
        });

        adapter.setClickListener(new OrderAdapter.OnClickListener() {
            @Override
            public void setOnItemClickListener(View view, int pos) {
                // Opens the order screen with the row's sid, as a string, in the "id" extra.
                startActivity(new Intent(getMyActivity(), PlaceOrderActivity.class)
                        .putExtra("id", String.valueOf(datas.get(pos).getSid())));
            }

            @Override
            public void setOnClickListener(View view, int pos) {
                // pos indexes datas; againOrderTask takes the row at once, before the reply.
                againOrderTask(pos);
            }
        });
    }


    //再来一单
    private void againOrderTask(int pos) {
        // Taken before the request so the reply reads the row that was tapped even if datas is
        // cleared or reloaded meanwhile, for example by a push broadcast.
        final GetOrderListResponse.DataBean order = datas.get(pos);
        App.getInstance().rsApiWrapper
                .againOneDan(App.getInstance().getAccessToken(), String.valueOf(datas.get(pos).getSid()))
                .subscribeWith(new BaseSubscriber<AgainOneDanResponse>(getMyActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(AgainOneDanResponse getAgainOneDanResponse) {
                        super._onNext(getAgainOneDanResponse);
                        // Only code "0" opens a form; other codes, and order types other than 1, 2
                        // and 3, open nothing.
                        if (getAgainOneDanResponse.code.equals("0")) {

                            if (order.getOrderType() == 2) {

                                StartAddressBean startAddressBean;
                                String buy_mai_type;

                                // When all five sender fields are empty, a fixed placeholder
                                // address and buy type "jiu_jin" are sent; otherwise the address
                                // is built from the sender fields and the buy type is "zhi_ding".
                                if (RegexUtils.isStringNullOrEmpty(order.getSendaoi())
                                        && RegexUtils.isStringNullOrEmpty(order.getSendhouse())
                                        && RegexUtils.isStringNullOrEmpty(order.getSendaddr())
                                        && RegexUtils.isStringNullOrEmpty(order.getSendname())
                                        && RegexUtils.isStringNullOrEmpty(order.getSendmobile())) {

                                    startAddressBean = new StartAddressBean("",
                                            "就近购买仅支持附近3公里，超出范围请与 跑男协商",
                                            "",
                                            "");
                                    buy_mai_type = "jiu_jin";
                                } else {
                                    // Name and mobile, then address, aoi and house, are each
                                    // joined with single spaces; Java string concatenation turns a
                                    // null field into the text "null".
                                    startAddressBean = new StartAddressBean(order.getSendname() + " " + order.getSendmobile(),
                                            order.getSendaddr() + " " + order.getSendaoi() + " " + order.getSendhouse(),
                                            order.getSendlat(),
                                            order.getSendlon());

                                    buy_mai_type = "zhi_ding";
                                }

                                String bang_mai_shou = "";
                                // Scans every record and keeps the sid of the last one whose
                                // addrtype is 2; with addrtypes 1, 2, 2 and sids 5, 7, 9 the extra
                                // is "9", and with no match it stays empty.
                                for (int i = 0; i < getAgainOneDanResponse.getData().getRecords().size(); i++) {
                                    if (getAgainOneDanResponse.getData().getRecords().get(i).getAddrtype() == 2)
                                        bang_mai_shou = String.valueOf(getAgainOneDanResponse.getData().getRecords().get(i).getSid());
                                }
                                startActivity(new Intent(getMyActivity(), BangMaiGoodsMessageActivity.class)
                                        .putExtra("goods_message", "")
                                        .putExtra("buy_type", buy_mai_type)
                                        .putExtra("address", startAddressBean)
                                        .putExtra("type", order.getGoodstype())
                                        .putExtra("bang_mai_shou", bang_mai_shou)
                                        .putExtra("remark", getAgainOneDanResponse.getData().getRemark()));
                            } else if (order.getOrderType() == 1) {
                                String bang_song_fa = "";
                                String bang_song_shou = "";
                                // Same last-match scan, filling the addrtype 1 sid and the
                                // addrtype 2 sid separately.
                                for (int i = 0; i < getAgainOneDanResponse.getData().getRecords().size(); i++) {
                                    if (getAgainOneDanResponse.getData().getRecords().get(i).getAddrtype() == 2)
                                        bang_song_shou = String.valueOf(getAgainOneDanResponse.getData().getRecords().get(i).getSid());
                                    if (getAgainOneDanResponse.getData().getRecords().get(i).getAddrtype() == 1)
                                        bang_song_fa = String.valueOf(getAgainOneDanResponse.getData().getRecords().get(i).getSid());
                                }

                                startActivity(new Intent(getActivity(), BangSongGoodsMessageActivity.class)
                                        .putExtra("fa", bang_song_fa)
                                        .putExtra("shou", bang_song_shou)
                                        .putExtra("goodType", order.getGoodstype())
                                        .putExtra("dispatchingtype", order.getDispatchingtype())
                                        .putExtra("weight", order.getWeight())
                                        .putExtra("remark", getAgainOneDanResponse.getData().getRemark()));

                            } else if (order.getOrderType() == 3) {
                                String bang_qu_shou = "";
                                // Only the addrtype 2 sid is passed on for this order type.
                                for (int i = 0; i < getAgainOneDanResponse.getData().getRecords().size(); i++) {
                                    if (getAgainOneDanResponse.getData().getRecords().get(i).getAddrtype() == 2)
                                        bang_qu_shou = String.valueOf(getAgainOneDanResponse.getData().getRecords().get(i).getSid());
                                }
                                startActivity(new Intent(getMyActivity(), BangBanGoodsMessageActivity.class)
                                        .putExtra("goods_message", "")
                                        .putExtra("type", order.getGoodstype())
                                        .putExtra("bang_ban_shou", bang_qu_shou)
                                        .putExtra("remark", getAgainOneDanResponse.getData().getRemark()));
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // After the base subscriber's own handling the failure is only logged, and
                        // no screen opens.
                        Log.e("++", "onError=====" + error.getMessage());
                    }
                });
    }

    //  注册广播
    public void registerMessageReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach the receiver.
        filter.addAction("push_order_id");
        // Registered on getContext() each time the view is created; onDestroy unregisters it from
        // the same context.
        getContext().registerReceiver(receiver, filter);
    }

    /**
     * A push clears the list, tells the adapter at once and reloads page 1.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("push_order_id")) {
                datas.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                getOrderListTask();
            }
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerMessageReceiver; without it the context would keep the receiver, and
        // through it this fragment, after destruction.
        getContext().unregisterReceiver(receiver);
    }
}
