/*
 * Shows the member's full order list as a paged RecyclerView inside a pull-to-refresh layout, and
 * acts on buttons in each row. The fragment owns one list, datas, which the adapter reads. Every
 * load path adjusts pageNum and then calls getOrderListTask: resume, pull-down, pull-up and the
 * broadcast receiver. That method's response handler fills datas and switches between the list and
 * an empty layout. Row buttons start a reorder request, a resume-payment request or a call dialog,
 * and the first two pass server data on to another activity. Views must be bound before the
 * adapter and listeners are set up, and the receiver registered in onCreateView is removed in
 * onDestroy.
 */
package com.evdavik.caocaoclient.fragment.second;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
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
import com.evdavik.caocaoclient.activity.pay.PayMoneyActivity;
import com.evdavik.caocaoclient.adapter.OrderAdapter;
import com.evdavik.caocaoclient.base.BaseFragment;
import com.evdavik.caocaoclient.bean.CreateOrderBean;
import com.evdavik.caocaoclient.bean.StartAddressBean;
import com.evdavik.caocaoclient.response.AgainOneDanResponse;
import com.evdavik.caocaoclient.response.ContinuePayResponse;
import com.evdavik.caocaoclient.response.GetOrderListResponse;
import com.evdavik.caocaoclient.response.OrderPriceResponse;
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

public class AllOrderFragment extends BaseFragment {
    private OrderAdapter adapter;
    /**
     * The list handed to OrderAdapter; each clear or addAll in this class is followed by
     * notifyDataSetChanged so the rows match its contents.
     */
    private List<GetOrderListResponse.DataBean> datas = new ArrayList<>();
    /**
     * A 1-based page index sent to the server. Load-more raises it before fetching, and the
     * response or error handler may step it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private Boolean isOrderShow = false;
    private Boolean isOrderCreate = isOrderShow;
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("push_order_id") || intent.getAction().equals("pay_seccuss")) {
                // Either broadcast action restarts paging: the list is emptied at once and page 1
                // is fetched, which replaces whatever is left when it answers.
                datas.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                getOrderListTask();
            }
        }
    };
    @BindView(R.id.all_order_smart)
    SmartRefreshLayout all_order_smart;
    @BindView(R.id.all_order_lv)
    LinearLayout all_order_lv;
    @BindView(R.id.all_order_top)
    ClassicsHeader all_order_top;
    @BindView(R.id.all_order_foot)
    ClassicsFooter all_order_foot;
    @BindView(R.id.all_order_rec)
    RecyclerView all_order_rec;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_all_order, container, false);
        // Binding must come first, because initAdapter and initListener use the bound views.
        // initListener also needs the adapter that initAdapter creates.
        ButterKnife.bind(this, convertView);
        initAdapter();
        initListener();
        registerMessageReceiver();
        return convertView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume drops the loaded pages and reloads from page 1, so coming back from another
        // screen shows a fresh first page.
        pageNum = 1;
        datas.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getOrderListTask();
    }

    /**
     * Fetches page pageNum and appends it to datas; a page-1 answer replaces datas, so reloads that
     * overlap show page 1 once. With pageSize 10 and pageNum 3, rows 21 to 30 are asked for.
     */
    public void getOrderListTask() {
        // The requested page is captured so the callbacks judge the answer by the page that was
        // asked for, even if pull gestures change pageNum while the request is in flight.
        final int page = pageNum;
        App.getInstance().rsApiWrapper
                .getOrderList(App.getInstance().getAccessToken(),
                        App.getInstance().getMemberId(),
                        "0",
                        String.valueOf(pageNum),
                        String.valueOf(pageSize))
                .subscribeWith(new BaseSubscriber<GetOrderListResponse>(getMyActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Example: load-more moved pageNum from 2 to 3 and the request fails.
                        // pageNum is still 3, so it goes back to 2. If another load-more already
                        // moved it to 4, it is left alone.
                        super.onError(e);
                        // A failed load-more steps pageNum back, so the next pull asks for it again.
                        if (page > 1 && pageNum == page) pageNum--;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void _onNext(GetOrderListResponse response) {
                        super._onNext(response);
                        // Only a response code of "0" is handled; any other code leaves datas,
                        // pageNum and the views as they were.
                        if (response.code.equals("0")) {
                            List<GetOrderListResponse.DataBean> orders = response.getData();
                            if (page == 1) datas.clear();
                            datas.addAll(orders);
                            // An empty page means one of two things. If no rows exist at all, as
                            // when page 1 comes back empty after clearing datas, the empty layout
                            // replaces the list. If rows are already shown, it marks the end, so
                            // pageNum is stepped back and a toast is shown. Example: pages 1 and 2
                            // gave 20 rows and page 3 returns none, so pageNum goes from 3 to 2
                            // and the next pull asks for 3 again.
                            if (orders.size() == 0) {
                                if (datas.size() == 0) {
                                    all_order_smart.setVisibility(View.GONE);
                                    all_order_lv.setVisibility(View.VISIBLE);
                                } else {
                                    pageNum -= 1;
                                    showLongToast("暂无更多数据");
                                }
                            } else {
                                // Any non-empty page brings the list back and undoes an earlier
                                // empty state.
                                all_order_smart.setVisibility(View.VISIBLE);
                                all_order_lv.setVisibility(View.GONE);
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private void initListener() {
        all_order_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears only when rows exist; the reload always starts again from page 1.
                if (datas != null && datas.size() > 0) {
                    datas.clear();
                }
                pageNum = 1;
                getOrderListTask();
                // Notifying here shows the emptied list at once. The indicator is closed without
                // waiting for the response, and the rows appear later when _onNext notifies the
                // adapter.
                adapter.notifyDataSetChanged();
                all_order_smart.finishRefresh(true);
            }
        });
        all_order_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page before fetching; the response handler steps it back
                // if the page comes back empty or the request fails.
                pageNum = pageNum + 1;
                getOrderListTask();
                // As with refresh, the footer is finished at once and the new rows arrive
                // asynchronously through the response handler.
                adapter.notifyDataSetChanged();
                all_order_smart.finishLoadMore(true);
            }
        });
        adapter.setClickListener(new OrderAdapter.OnClickListener() {
            @Override
            public void setOnItemClickListener(View itemView, final int position) {
                // The bounds check keeps a tap from reading past the end of a list that has been
                // cleared or shortened by a reload.
                if (datas.size() > position) {
                    Intent intent = new Intent(getMyActivity(), PlaceOrderActivity.class);
                    // The order's sid travels to PlaceOrderActivity as a string extra named "id".
                    intent.putExtra("id", String.valueOf(datas.get(position).getSid()));
                    startActivity(intent);
                }
            }

            @Override
            public void setOnClickListener(View itemView, final int position) {
                // The tapped view is cast to a TextView, and its trimmed label picks the action.
                // The first label calls againOrderTask and the second continuePayTask. The third
                // opens the call dialog with the order's receiptmobile, but only when position is
                // in range. Any other label does nothing.
                TextView tv = (TextView) itemView;
                if (tv.getText().toString().trim().equals("再来一单")) {
                    againOrderTask(position);
                } else if (tv.getText().toString().trim().equals("继续支付")) {
                    continuePayTask(position);
                } else if (tv.getText().toString().trim().equals("联系骑士") && datas.size() > position) {
                    initDialog("lian_xi", datas.get(position).getReceiptmobile());
                }
            }
        });
    }

    private void initAdapter() {
        // The header hides its last-refresh time, and load-more is switched on so pull-up paging
        // works.
        all_order_top.setEnableLastTime(false);
        all_order_smart.setEnableLoadMore(true);
        adapter = new OrderAdapter(datas, getContext(), "全部");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        all_order_rec.setLayoutManager(manager);
        all_order_rec.setAdapter(adapter);
    }

    /**
     * Sends the tapped order's sid to againOneDan, then opens the goods-message screen for that
     * order's type. The screen gets the old order's details plus the address record ids from the
     * response. An out-of-range position or a non-zero code opens nothing.
     */
    private void againOrderTask(final int position) {
        if (datas.size() > position) {
            // The order is read before the request, so the response is matched to the tapped row
            // even if datas is reloaded in the meantime.
            final GetOrderListResponse.DataBean order = datas.get(position);
            App.getInstance().rsApiWrapper
                    .againOneDan(App.getInstance().getAccessToken(),
                            String.valueOf(datas.get(position).getSid()))
                    .subscribeWith(new BaseSubscriber<AgainOneDanResponse>(getMyActivity()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void _onNext(AgainOneDanResponse response) {
                            super._onNext(response);
                            if (response.code.equals("0")) {
                                // orderType selects the flow: 2, 1 and 3 each open a different
                                // activity, and any other value opens nothing.
                                if (order.getOrderType() == 2) {
                                    // 帮买
                                    String buy_type ;
                                    StartAddressBean buy;
                                    String mai = "";
                                    // When all five send fields are empty, a placeholder address
                                    // that carries only a notice text is used, with buy_type
                                    // "jiu_jin". Otherwise the address is built from the send
                                    // fields with "zhi_ding": name and mobile, then address, aoi
                                    // and house joined by spaces, then latitude and longitude.
                                    if (RegexUtils.isStringNullOrEmpty(order.getSendaoi())
                                            && RegexUtils.isStringNullOrEmpty(order.getSendhouse())
                                            && RegexUtils.isStringNullOrEmpty(order.getSendaddr())
                                            && RegexUtils.isStringNullOrEmpty(order.getSendname())
                                            && RegexUtils.isStringNullOrEmpty(order.getSendmobile())) {
                                        buy = new StartAddressBean("", "就近购买仅支持附近3公里，超出范围请与 跑男协商", "", "");
                                        buy_type = "jiu_jin";
                                    } else {
                                        buy = new StartAddressBean(
                                                order.getSendname() + " " + order.getSendmobile(),
                                                order.getSendaddr() + " " + order.getSendaoi() + " " + order.getSendhouse(),
                                                order.getSendlat(),
                                                order.getSendlon());
                                        buy_type = "zhi_ding";
                                    }
                                    // If several records have addrtype 2, the last one wins; with
                                    // none, mai stays empty.
                                    for (int i = 0; i < response.getData().getRecords().size(); i++) {
                                        if (response.getData().getRecords().get(i).getAddrtype() == 2) {
                                            mai = String.valueOf(response.getData().getRecords().get(i).getSid());
                                        }
                                    }
                                    startActivity(new Intent(getMyActivity(), BangMaiGoodsMessageActivity.class)
                                            .putExtra("goods_message", "")
                                            .putExtra("buy_type", buy_type)
                                            .putExtra("address", buy)
                                            .putExtra("type", order.getGoodstype())
                                            .putExtra("bang_mai_shou", mai)
                                            .putExtra("remark", response.getData().getRemark()));
                                } else if (order.getOrderType() == 1) {
                                    // 帮送
                                    String song = "";
                                    String fa = "";
                                    // Records with addrtype 1 give fa and those with addrtype 2
                                    // give song, with the last match winning in each case.
                                    // Example: addrtypes 1, 2, 2 with sids 5, 7, 9 give fa "5" and
                                    // song "9".
                                    for (int i = 0; i < response.getData().getRecords().size(); i++) {
                                        if (response.getData().getRecords().get(i).getAddrtype() == 2) {
                                            song = String.valueOf(response.getData().getRecords().get(i).getSid());
                                        }
                                        if (response.getData().getRecords().get(i).getAddrtype() == 1) {
                                            fa = String.valueOf(response.getData().getRecords().get(i).getSid());
                                        }
                                    }
                                    startActivity(new Intent(getActivity(), BangSongGoodsMessageActivity.class)
                                            .putExtra("fa", fa)
                                            .putExtra("shou", song)
                                            .putExtra("goodType", order.getGoodstype())
                                            .putExtra("dispatchingtype", order.getDispatchingtype())
                                            .putExtra("weight", order.getWeight())
                                            .putExtra("remark", response.getData().getRemark()));
                                } else if (order.getOrderType() == 3) {
                                    // 帮办
                                    String mai = "";
                                    // Same rule as the type-2 branch: the last addrtype-2 record
                                    // supplies the id, or it stays empty if there is none.
                                    for (int i = 0; i < response.getData().getRecords().size(); i++) {
                                        if (response.getData().getRecords().get(i).getAddrtype() == 2) {
                                            mai = String.valueOf(response.getData().getRecords().get(i).getSid());
                                        }
                                    }
                                    startActivity(new Intent(getMyActivity(), BangBanGoodsMessageActivity.class)
                                            .putExtra("goods_message", "")
                                            .putExtra("type", order.getGoodstype())
                                            .putExtra("bang_ban_shou", mai)
                                            .putExtra("remark", response.getData().getRemark()));
                                }
                            }
                        }
                    });
        }

    }


    /**
     * Fetches the current charges for the tapped order's sid and opens PayMoneyActivity with a
     * CreateOrderBean built from them. An out-of-range position, a non-zero code or an unknown
     * order type opens nothing.
     */
    private void continuePayTask(final int position) {
        if (datas.size() > position) {
            final GetOrderListResponse.DataBean order = datas.get(position);
            App.getInstance().rsApiWrapper
                    .continuePay(App.getInstance().getAccessToken(),
                            String.valueOf(datas.get(position).getSid()))
                    .subscribeWith(new BaseSubscriber<ContinuePayResponse>(getMyActivity()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Log.e("++", "onError====" + e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void _onNext(ContinuePayResponse response) {
                            super._onNext(response);
                            if (response.code.equals("0")) {
                                ContinuePayResponse.DataBean bean = response.getData();
                                // Each feeinfo entry becomes one price line in the same order,
                                // with its key as the name and its value turned to text as the
                                // price.
                                ArrayList<OrderPriceResponse.DataBean.PriceDataBean> list = new ArrayList<>();
                                for (int i = 0; i < bean.getFeeinfo().size(); i++) {
                                    OrderPriceResponse.DataBean.PriceDataBean bean_jia_ge = new OrderPriceResponse.DataBean.PriceDataBean();
                                    bean_jia_ge.setName(bean.getFeeinfo().get(i).getKey());
                                    bean_jia_ge.setPrice(String.valueOf(bean.getFeeinfo().get(i).getValue()));
                                    list.add(bean_jia_ge);
                                }
                                String pay_type = "";
                                // orderType 1, 2 and 3 map to the three payment types. Any other
                                // value leaves pay_type empty, which skips the payment screen.
                                if (order.getOrderType() == 1) {
                                    pay_type = "bang_song";
                                } else if (order.getOrderType() == 2) {
                                    pay_type = "bang_mai";
                                } else if (order.getOrderType() == 3) {
                                    pay_type = "bang_ban";
                                }
                                if (!TextUtils.isEmpty(pay_type)) {
                                    // The displayed amount is payAmount prefixed with the currency
                                    // sign and a space; the numeric fields are passed on as
                                    // strings.
                                    CreateOrderBean pay = new CreateOrderBean(
                                            "¥ " + bean.getPayAmount(),
                                            String.valueOf(order.getSid()),
                                            order.getOrderno(),
                                            String.valueOf(bean.getSpecialPrice()),
                                            String.valueOf(bean.getTimePrice()),
                                            list,
                                            String.valueOf(bean.getAgentSid()),
                                            pay_type);
                                    startActivity(new Intent(getMyActivity(),
                                            PayMoneyActivity.class)
                                            .putExtra("pay", pay));
                                }
                            }
                        }
                    });
        }

    }

    /**
     * Builds a two-button confirm dialog. Only the "lian_xi" flag changes its texts and gives the
     * confirm button a call action, so with any other flag both buttons just close it.
     */
    public void initDialog(final String flag, final String phone) {
        final Dialog mDialog = new Dialog(getMyActivity(), R.style.mask_dialog);
        View view = LayoutInflater.from(getMyActivity()).inflate(R.layout.place_order_dialog_layout, null);
        // The dialog is 180 pixels narrower than the value at index 0 of getScreenMetrics.
        mDialog.setContentView(view,
                new ViewGroup.LayoutParams(RegexUtils.getScreenMetrics(getMyActivity())[0] - 180,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancle = view.findViewById(R.id.place_order_dialog_cancle_tv);
        TextView confirm = view.findViewById(R.id.place_order_dialog_confirm_tv);
        final TextView place_order_dialog_bottom_tv = view.findViewById(R.id.place_order_dialog_bottom_tv);
        TextView place_order_dialog_top_tv = view.findViewById(R.id.place_order_dialog_top_tv);
        if (flag.equals("lian_xi")) confirm.setText("拨打");
        if (flag.equals("lian_xi")) {
            place_order_dialog_top_tv.setText("即将拨打骑士电话");
            place_order_dialog_bottom_tv.setText(phone);
        }
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag.equals("lian_xi")) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    // The number dialed is read back from the bottom text view, which holds the
                    // phone value passed in.
                    callIntent.setData(Uri.parse("tel:" + place_order_dialog_bottom_tv.getText().toString().trim()));
                    // Without CALL_PHONE granted, the click returns early: no call is placed, and
                    // because dismiss is skipped the dialog stays open.
                    if (ActivityCompat.checkSelfPermission(getMyActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);
                }
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    // reloads the list when an order push or a payment success is broadcast
    public void registerMessageReceiver() {
        // The receiver is kept in a field because the same object must be passed to
        // unregisterReceiver in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("push_order_id");
        filter.addAction("pay_seccuss");
        getContext().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in onCreateView through registerMessageReceiver.
        getContext().unregisterReceiver(receiver);
    }
}
