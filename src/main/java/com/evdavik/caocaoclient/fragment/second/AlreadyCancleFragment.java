/*
 * Shows a paged list of orders for the current member, where the user can pull to reload, scroll
 * to load the next page, open an order or place it again. Reloads come from onResume, the
 * pull-to-refresh listener and a "push_order_id" broadcast, and each one sets pageNum to 1 before
 * it calls getOrderListTask. Load-more raises pageNum and then calls the same task. The task fills
 * the datas list that OrderAdapter was built on. Placing an order again goes through
 * againOrderTask, which opens one of three goods forms chosen by the order's orderType.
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

/**
 * Lifecycle order matters: views are bound and listeners and the receiver are set up in
 * onCreateView, and the receiver is removed in onDestroy.
 */
public class AlreadyCancleFragment extends BaseFragment {

    /**
     * Pull-to-refresh container around the list; it is hidden when page 1 comes back empty.
     */
    @BindView(R.id.already_cancle_smart)
    SmartRefreshLayout already_cancle_smart;
    /**
     * Shown in place of the list when no rows exist at all.
     */
    @BindView(R.id.already_cancle_lv)
    LinearLayout already_cancle_lv;
    @BindView(R.id.already_cancle_top)
    ClassicsHeader already_cancle_top;
    @BindView(R.id.already_cancle_foot)
    ClassicsFooter already_cancle_foot;
    @BindView(R.id.already_cancle_rec)
    RecyclerView already_cancle_rec;

    /**
     * Built on datas, so each change to datas is followed by notifyDataSetChanged to redraw the
     * rows.
     */
    private OrderAdapter adapter;
    /**
     * Initialised once and changed in place, never reassigned, because it is the list handed to
     * the adapter.
     */
    private List<GetOrderListResponse.DataBean> datas = new ArrayList<>();
    /**
     * Pages are 1-based, and pageNum is the page the next request asks for. Load-more raises it
     * first, and an empty or failed follow-up page lowers it back again.
     */
    private int pageNum = 1;
    /**
     * Rows requested per page; it is sent to the server as a string.
     */
    private int pageSize = 10;
    private Boolean isCancleShow = false;
    private Boolean isCancleCreate = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here, because the framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_already_cancle, container, false);
        // Must run before initAdapter and initListener, since both use the bound view fields and
        // would otherwise find them null.
        ButterKnife.bind(this, view);
        initAdapter();
        initListener();
        // Pairs with unregisterReceiver in onDestroy.
        registerMessageReceiver();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from page 1 with an emptied list, so the rows are reloaded every
        // time the fragment comes back.
        pageNum = 1;
        datas.clear();
        // Kept null-safe, although onCreateView has normally created the adapter by now.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getOrderListTask();
    }

    /**
     * Appends the page at pageNum to datas; a page-1 answer replaces datas, so reloads that overlap
     * show page 1 once. Callers that want a fresh list must reset pageNum first.
     */
    public void getOrderListTask() {
        // Captures the page this request asked for, so the callbacks judge its answer even if
        // pageNum moves before it arrives.
        final int page = pageNum;
        String accessToken = App.getInstance().getAccessToken();
        String memberId = App.getInstance().getMemberId();
        // Token and member id come from App, and the answer is delivered later through a
        // BaseSubscriber tied to the host activity.
        App.getInstance().rsApiWrapper.getOrderList(accessToken, memberId, "5", String.valueOf(pageNum), String.valueOf(pageSize))
                .subscribeWith(new BaseSubscriber<GetOrderListResponse>(getMyActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(GetOrderListResponse response) {
                        super._onNext(response);
                        // If the code is not "0", nothing changes here: no rows and no visibility
                        // switch.
                        if (response.code.equals("0")) {
                            List<GetOrderListResponse.DataBean> data = response.getData();
                            // Example: a refresh while rows are shown sends page 1, and its answer
                            // replaces the old rows instead of being appended to them.
                            if (page == 1) datas.clear();
                            datas.addAll(data);
                            // Example: load-more moved pageNum from 2 to 3 with 20 rows held, and
                            // page 3 comes back empty. The 20 rows stay, pageNum returns to 2 and
                            // a toast is shown. If nothing is held at all, the empty view replaces
                            // the list.
                            if (data.size() == 0) {
                                if (datas.size() == 0) {
                                    already_cancle_smart.setVisibility(View.GONE);
                                    already_cancle_lv.setVisibility(View.VISIBLE);
                                } else {
                                    pageNum--;
                                    showLongToast("暂无更多数据");
                                }
                            } else {
                                // Any non-empty page makes the list visible again, which undoes an
                                // earlier switch to the empty view.
                                already_cancle_smart.setVisibility(View.VISIBLE);
                                already_cancle_lv.setVisibility(View.GONE);
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The pageNum == page test stops a reset made in the meantime, such as a
                        // refresh back to 1, from being stepped below it.
                        super.onError(t);
                        // A failed load-more steps pageNum back, so the next pull asks for it again.
                        if (page > 1 && pageNum == page) pageNum--;
                    }
                });
    }

    private void initAdapter() {
        // Turns off the last-refresh time on the header.
        already_cancle_top.setEnableLastTime(false);
        already_cancle_smart.setEnableLoadMore(true);
        // The adapter works on datas, and its label argument is a fixed string.
        adapter = new OrderAdapter(datas, getContext(), "已取消");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        already_cancle_rec.setLayoutManager(manager);
        already_cancle_rec.setAdapter(adapter);
    }

    private void initListener() {
        already_cancle_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clear only when there are rows; the reload always starts again from page 1.
                if (datas != null && datas.size() > 0) {
                    datas.clear();
                }
                pageNum = 1;
                getOrderListTask();
                // Runs right after the request starts, so the list redraws (empty, if it was
                // cleared) before the new page arrives.
                adapter.notifyDataSetChanged();
                // Ends the refresh animation at once instead of waiting for the response.
                already_cancle_smart.finishRefresh(true);
            }
        });
        already_cancle_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request goes out. _onNext undoes this for an empty page and
                // onError for a failed request.
                pageNum++;
                getOrderListTask();
                adapter.notifyDataSetChanged();
                // As with refresh, the footer finishes at once; the rows appear when _onNext
                // notifies the adapter.
                already_cancle_smart.finishLoadMore(true);
            }
        });

        // Two callbacks: a row tap opens PlaceOrderActivity, and the other click places the order
        // again.
        adapter.setClickListener(new OrderAdapter.OnClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                Intent intent = new Intent(getMyActivity(), PlaceOrderActivity.class);
                // Passes the order's sid as a string under "id"; position indexes the same datas
                // list the adapter shows.
                intent.putExtra("id", String.valueOf(datas.get(position).getSid()));
                startActivity(intent);
            }

            @Override
            public void setOnClickListener(View view, int position) {
                againOrderTask(position);
            }
        });
    }

    /**
     * Re-places the order at position, then opens the goods form that matches its orderType (2, 1
     * or 3) with the address ids from the response. Any other orderType does nothing. The row is
     * taken when tapped, so a list reloaded in the meantime does not change the order used.
     */
    private void againOrderTask(final int position) {
        final GetOrderListResponse.DataBean order = datas.get(position);
        // Logs the sid of the order being placed again.
        Log.e("++", "id====" + String.valueOf(datas.get(position).getSid()));
        // The request sends the sid of the row read at tap time, the same order captured just
        // above.
        App.getInstance().rsApiWrapper.againOneDan(App.getInstance().getAccessToken(), String.valueOf(datas.get(position).getSid()))
                .subscribeWith(new BaseSubscriber<AgainOneDanResponse>(getMyActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(AgainOneDanResponse response) {
                        super._onNext(response);
                        // Any code other than "0" leaves the screen as it is, with no form opened.
                        if (response.code.equals("0")) {
                            if (order.getOrderType() == 2) {
                                StartAddressBean startAddressBean;
                                String buyType;
                                // Only when all five send fields are empty does it use a fixed
                                // placeholder address with empty coordinates and buy type
                                // "jiu_jin". If any field is filled, the name and mobile are
                                // joined by a space and the address parts likewise, and the buy
                                // type is "zhi_ding".
                                if (RegexUtils.isStringNullOrEmpty(order.getSendaoi()) &&
                                        RegexUtils.isStringNullOrEmpty(order.getSendhouse()) &&
                                        RegexUtils.isStringNullOrEmpty(order.getSendaddr()) &&
                                        RegexUtils.isStringNullOrEmpty(order.getSendname()) &&
                                        RegexUtils.isStringNullOrEmpty(order.getSendmobile())) {
                                    startAddressBean = new StartAddressBean("", "就近购买仅支持附近3公里，超出范围请与 跑男协商", "", "");
                                    buyType = "jiu_jin";
                                } else {
                                    startAddressBean = new StartAddressBean(order.getSendname() + " " + order.getSendmobile(),
                                            order.getSendaddr() + " " + order.getSendaoi() + " " + order.getSendhouse(),
                                            order.getSendlat(), order.getSendlon());
                                    buyType = "zhi_ding";
                                }
                                String id = "";
                                // Keeps the sid of the last record whose addrtype is 2 and leaves
                                // "" if there is none; records with addrtype 1, 2, 2 and sids 7,
                                // 8, 9 give "9".
                                for (int i = 0; i < response.getData().getRecords().size(); i++) {
                                    if (response.getData().getRecords().get(i).getAddrtype() == 2) {
                                        id = String.valueOf(response.getData().getRecords().get(i).getSid());
                                    }
                                }
                                String goods_type = order.getGoodstype();
                                startActivity(new Intent(getMyActivity(), BangMaiGoodsMessageActivity.class)
                                        .putExtra("goods_message", "")
                                        .putExtra("buy_type", buyType)
                                        .putExtra("address", startAddressBean)
                                        .putExtra("type", goods_type)
                                        .putExtra("bang_mai_shou", id)
                                        .putExtra("remark", response.getData().getRemark()));
                            } else if (order.getOrderType() == 1) {
                                String shouId = "";
                                String faId = "";
                                // In one pass, faId takes the last addrtype 1 sid and shouId the
                                // last addrtype 2 sid; either stays "" when no record matches.
                                for (int i = 0; i < response.getData().getRecords().size(); i++) {
                                    if (response.getData().getRecords().get(i).getAddrtype() == 2) {
                                        shouId = String.valueOf(response.getData().getRecords().get(i).getSid());
                                    }
                                    if (response.getData().getRecords().get(i).getAddrtype() == 1) {
                                        faId = String.valueOf(response.getData().getRecords().get(i).getSid());
                                    }
                                }
                                // Sends both address ids plus goods type, dispatching type, weight
                                // and the remark from the response.
                                startActivity(new Intent(getActivity(), BangSongGoodsMessageActivity.class)
                                        .putExtra("fa", faId)
                                        .putExtra("shou", shouId)
                                        .putExtra("goodType", order.getGoodstype())
                                        .putExtra("dispatchingtype", order.getDispatchingtype())
                                        .putExtra("weight", order.getWeight())
                                        .putExtra("remark", response.getData().getRemark()));

                            } else if (order.getOrderType() == 3) {
                                // Same rule as above: the last addrtype 2 record decides the id.
                                String id = "";
                                for (int i = 0; i < response.getData().getRecords().size(); i++) {
                                    if (response.getData().getRecords().get(i).getAddrtype() == 2) {
                                        id = String.valueOf(response.getData().getRecords().get(i).getSid());
                                    }
                                }
                                String goods_type = order.getGoodstype();
                                startActivity(new Intent(getMyActivity(), BangBanGoodsMessageActivity.class)
                                        .putExtra("goods_message", "")
                                        .putExtra("type", goods_type)
                                        .putExtra("bang_ban_shou", id)
                                        .putExtra("remark", response.getData().getRemark()));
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
                        // The failure is only logged here, with nothing shown beyond what
                        // BaseSubscriber does.
                        Log.e("++", "onError=====" + t.getMessage());
                    }
                });
    }

    /**
     * Reloads from page 1 when the "push_order_id" broadcast arrives.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter holds only this action, so the check just guards the reload.
            if (intent.getAction().equals("push_order_id")) {
                // Clears and redraws first, so old rows vanish before the new page is fetched.
                datas.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                getOrderListTask();
            }
        }
    };

    //注册自定义消息广播接收者
    public void registerMessageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("push_order_id");
        // Registered on the fragment's Context, so the same Context must be used to unregister.
        getContext().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreateView, so broadcasts stop reaching this
        // fragment once it is destroyed.
        getContext().unregisterReceiver(receiver);
    }
}
