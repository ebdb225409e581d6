/*
 * Shows the signed-in member's orders with status "2" as a paged list with pull-to-refresh and
 * load-more, and opens an order's detail screen on tap. onCreateView binds the views, builds the
 * adapter over datas, wires the refresh, load-more and click listeners, and registers a broadcast
 * receiver. onResume, a pull-down and a "push_order_id" broadcast each reset pageNum to 1 and
 * refetch, while load-more raises it. getOrderListTask is where rows come in: it reads pageNum,
 * fills datas and switches between the list and the empty view, so each caller sets pageNum before
 * calling it.
 */
package com.evdavik.caocaoclient.fragment.second;

import android.app.Activity;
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
import com.evdavik.caocaoclient.activity.order.PlaceOrderActivity;
import com.evdavik.caocaoclient.adapter.OrderAdapter;
import com.evdavik.caocaoclient.base.BaseFragment;
import com.evdavik.caocaoclient.response.GetOrderListResponse;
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

//待接单
public class OrderTaskingFragment extends BaseFragment {

    /**
     * Holds the list with its header and footer; set GONE when a successful answer leaves no rows
     * at all.
     */
    @BindView(R.id.order_tasking_smart)
    SmartRefreshLayout order_tasking_smart;
    /**
     * Empty-state view, shown in place of the refresh layout when the list ends up with no rows.
     */
    @BindView(R.id.order_tasking_lv)
    LinearLayout order_tasking_lv;
    /**
     * Refresh header; initAdapter turns off its last-update time.
     */
    @BindView(R.id.order_tasking_top)
    ClassicsHeader order_tasking_top;
    @BindView(R.id.order_tasking_foot)
    ClassicsFooter order_tasking_foot;
    @BindView(R.id.order_tasking_rec)
    RecyclerView order_tasking_rec;

    private OrderAdapter adapter;
    /**
     * Rows behind the adapter and behind click positions; a page-1 answer replaces them and later
     * pages append.
     */
    private List<GetOrderListResponse.DataBean> datas = new ArrayList<>();
    /**
     * Pages start at 1; load-more increments this before the request and an empty or failed later
     * page steps it back, so a retry asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Rows asked for per page, sent as a string with each request.
     */
    private int pageSize = 10;
    private Boolean isTaskingCreate = false;
    private Boolean isTaskingShow = false;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_jie_dan, container, false);
        // Views must be bound before initAdapter and initListener, which use them right away.
        ButterKnife.bind(this, view);
        initAdapter();
        initListener();
        // The receiver registered here is unregistered in onDestroy.
        registerMessageReceiver();
        return view;
    }

    /**
     * Every resume drops the current rows and reloads from page 1, so coming back from the detail
     * screen shows fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNum = 1;
        datas.clear();
        // The null check covers a resume before initAdapter has built the adapter.
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        getOrderListTask();
    }

    /**
     * Requests one page of orders with status "2" and appends it to datas; a page-1 answer replaces
     * datas, so reloads that overlap show page 1 once. Callers reset pageNum for a fresh list.
     */
    public void getOrderListTask(){
        // The page is copied now because pageNum can change before the answer arrives; _onNext and
        // onError compare against this copy.
        final int page = pageNum;
        App.getInstance().rsApiWrapper.getOrderList(App.getInstance().getAccessToken()
                ,App.getInstance().getMemberId(),"2",String.valueOf(pageNum),String.valueOf(pageSize))
                .subscribeWith(new BaseSubscriber<GetOrderListResponse>(getMyActivity()){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(GetOrderListResponse getOrderListResponse) {
                        super._onNext(getOrderListResponse);

                        // Responses with any code other than "0" leave the list and the views
                        // unchanged; onError steps the page counter back.
                        if (getOrderListResponse.code.equals("0")){
                            List<GetOrderListResponse.DataBean> data = getOrderListResponse.getData();
                            if (page == 1) datas.clear();
                            datas.addAll(data);
                            // An empty page means either no orders at all (page 1, list now empty:
                            // show the empty view) or the end of the list, e.g. page 3 empty after
                            // 20 rows: pageNum goes from 3 back to 2 and a toast says there is no
                            // more data.
                            if (data.size() == 0){
                                if (datas.size() == 0){
                                    order_tasking_smart.setVisibility(View.GONE);
                                    order_tasking_lv.setVisibility(View.VISIBLE);
                                }else{
                                    pageNum--;
                                    showLongToast("暂无更多数据");
                                }
                            }else{
                                // Any non-empty page brings the list back in case an earlier
                                // answer had hidden it.
                                order_tasking_smart.setVisibility(View.VISIBLE);
                                order_tasking_lv.setVisibility(View.GONE);
                            }

                            if (adapter != null){
                                adapter.notifyDataSetChanged();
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
                        // A failed load-more steps pageNum back, so the next pull asks for it again.
                        if (page > 1 && pageNum == page) pageNum--;
                    }
                });
    }

    private void initListener(){
        order_tasking_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The clear happens only when rows exist; the reload always starts from page 1.
                if (datas != null && datas.size() > 0){
                    datas.clear();
                }
                pageNum = 1;
                // This redraw shows the cleared list; _onNext notifies again once rows come in.
                adapter.notifyDataSetChanged();
                getOrderListTask();
                // finishRefresh does not wait on the request's callbacks, so the header closes
                // independently of the answer.
                order_tasking_smart.finishRefresh(true);

            }
        });

        order_tasking_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request; if that page comes back empty,
                // _onNext lowers it again, and onError does if the request fails.
                pageNum++;
                getOrderListTask();
                adapter.notifyDataSetChanged();
                // Like the refresh, the footer is closed without waiting on the request's
                // callbacks.
                order_tasking_smart.finishLoadMore(true);

            }
        });

        // A row tap opens PlaceOrderActivity with that row's sid as the string extra "id";
        // position is used as an index into datas.
        adapter.setClickListener(new OrderAdapter.OnClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                Intent intent = new Intent(getMyActivity(), PlaceOrderActivity.class);
                intent.putExtra("id",String.valueOf(datas.get(position).getSid()));
                startActivity(intent);
            }

            // The second click action does nothing on this list.
            @Override
            public void setOnClickListener(View view, int position) {

            }
        });

    }

    private void initAdapter(){
        order_tasking_top.setEnableLastTime(false);
        order_tasking_smart.setEnableLoadMore(true);
        // The adapter is built over datas with a status label, so later changes to datas only show
        // after a notifyDataSetChanged call.
        adapter = new OrderAdapter(datas,getContext(),"待接单");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        order_tasking_rec.setLayoutManager(manager);
        order_tasking_rec.setAdapter(adapter);

    }
    /**
     * Any "push_order_id" broadcast resets the list to page 1 and reloads, the same as a
     * pull-down.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("push_order_id")){

                datas.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                getOrderListTask();
            }
        }
    };
    public void registerMessageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("push_order_id");
        // Registered on the fragment's context with a filter for the one action the receiver
        // checks.
        getContext().registerReceiver(receiver,filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onCreateView registered, so it stops reloading once the
        // fragment is gone.
        getContext().unregisterReceiver(receiver);
    }
    /**
     * Only logs when request 101 comes back with RESULT_OK; every other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101){
            if (resultCode == Activity.RESULT_OK){
                Log.e("++", "onActivityResult: " );
            }
        }
    }


}
