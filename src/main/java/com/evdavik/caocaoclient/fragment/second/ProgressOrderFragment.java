/*
 * Shows the member's orders with status "3" as a paged list with pull-to-refresh and load-more,
 * using the same flow as the waiting-orders screen: onResume, a pull-down and a "push_order_id"
 * broadcast reset pageNum to 1 and reload, load-more raises it, and getOrderListTask fills the
 * shared datas list and swaps between the list and its empty view. A row tap opens
 * PlaceOrderActivity with the row's sid. The row's other click action opens a dialog with the
 * row's receipt mobile number and, when confirmed with the call permission granted, starts a phone
 * call to it.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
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

//进行中
public class ProgressOrderFragment extends BaseFragment {
    /**
     * Holds the list; set GONE when a successful answer leaves no rows.
     */
    @BindView(R.id.progress_order_smart)
    SmartRefreshLayout progress_order_smart;
    /**
     * Empty-state view, shown instead of the list in that case.
     */
    @BindView(R.id.progress_order_lv)
    LinearLayout progress_order_lv;
    /**
     * Refresh header; initAdapter turns off its last-update time.
     */
    @BindView(R.id.progress_order_top)
    ClassicsHeader progress_order_top;
    @BindView(R.id.progress_order_foot)
    ClassicsFooter progress_order_foot;
    @BindView(R.id.progress_order_rec)
    RecyclerView progress_order_rec;


    private OrderAdapter adapter;
    /**
     * Rows behind the adapter, the click positions and the dialog's phone number; replaced on page
     * 1, appended on later pages.
     */
    private List<GetOrderListResponse.DataBean> datas = new ArrayList<>();
    /**
     * Current page, starting at 1; load-more raises it first, and an empty or failed later page
     * lowers it back.
     */
    private int pageNum = 1;
    /**
     * Rows asked for per page, sent as a string with each request.
     */
    private int pageSize = 10;
    private Boolean isProgressCreate = false;
    private Boolean isProgressShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_progress_order, container, false);
        // Binding has to come before initAdapter and initListener, which use the bound views; the
        // receiver registered below is removed in onDestroy.
        ButterKnife.bind(this, view);
        initAdapter();
        initListener();
        registerMessageReceiver();

        return view;
    }

    @Override
    public void onResume() {
        // Each resume drops the rows and reloads page 1, so changes made on another screen show up
        // on return.
        super.onResume();
        pageNum = 1;
        datas.clear();
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        getOrderListTask();
    }

    /**
     * Same paging as the waiting-orders list but with status "3"; the rows are appended to datas,
     * and a page-1 answer replaces them.
     */
    public void getOrderListTask(){
        // Copied now because pageNum can change before the answer arrives; _onNext and onError
        // compare against this copy.
        final int page = pageNum;
        App.getInstance().rsApiWrapper.getOrderList(App.getInstance().getAccessToken()
                ,App.getInstance().getMemberId(),"3",String.valueOf(pageNum),String.valueOf(pageSize))
                .subscribeWith(new BaseSubscriber<GetOrderListResponse>(getMyActivity()){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(GetOrderListResponse getOrderListResponse) {
                        super._onNext(getOrderListResponse);

                        if (getOrderListResponse.code.equals("0")){
                            List<GetOrderListResponse.DataBean> data = getOrderListResponse.getData();
                            if (page == 1) datas.clear();
                            datas.addAll(data);
                            // An empty page means no orders at all when the list is left empty
                            // (page 1), or the end of the list otherwise, e.g. page 2 empty after
                            // 10 rows sets pageNum from 2 back to 1 and shows a no-more-data
                            // toast.
                            if (data.size() == 0){
                                if (datas.size() == 0){
                                    progress_order_smart.setVisibility(View.GONE);
                                    progress_order_lv.setVisibility(View.VISIBLE);
                                }else{
                                    pageNum--;
                                    showLongToast("暂无更多数据");
                                }
                            }else{
                                // A non-empty page brings the list back in case an earlier answer
                                // had hidden it.
                                progress_order_smart.setVisibility(View.VISIBLE);
                                progress_order_lv.setVisibility(View.GONE);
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
        progress_order_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only a non-empty list is cleared; the reload always starts from page 1.
                if (datas != null && datas.size() > 0){
                    datas.clear();
                }
                pageNum = 1;
                getOrderListTask();
                // This redraw shows the cleared list; _onNext notifies again once rows come in.
                adapter.notifyDataSetChanged();
                // finishRefresh does not wait on the request's callbacks, so the header closes
                // independently of the answer.
                progress_order_smart.finishRefresh(true);

            }
        });

        progress_order_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request; if that page comes back empty,
                // _onNext lowers it again, and onError does if the request fails.
                pageNum++;
                getOrderListTask();
                adapter.notifyDataSetChanged();
                // The footer is likewise closed without waiting on the request's callbacks.
                progress_order_smart.finishLoadMore(true);

            }
        });

        // A row tap opens PlaceOrderActivity with that row's sid as the string extra "id";
        // position indexes datas.
        adapter.setClickListener(new OrderAdapter.OnClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                Intent intent = new Intent(getMyActivity(), PlaceOrderActivity.class);
                intent.putExtra("id",String.valueOf(datas.get(position).getSid()));
                startActivity(intent);
            }

            // The second click action offers to call the receipt mobile number stored on this row.
            @Override
            public void setOnClickListener(View view, int position) {
                initDialog("lian_xi",datas.get(position).getReceiptmobile());
            }
        });
    }

    private void initAdapter(){
        progress_order_top.setEnableLastTime(false);
        progress_order_smart.setEnableLoadMore(true);
        adapter = new OrderAdapter(datas,getContext(),"进行中");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        progress_order_rec.setLayoutManager(manager);
        progress_order_rec.setAdapter(adapter);
    }


    /**
     * Builds and shows a confirm dialog for flag; with "lian_xi" it shows the phone number and a
     * call button, while any other flag keeps the layout's own texts and confirm only closes it.
     */
    public void initDialog(final String flag, String phone) {
        final Dialog mDialog = new Dialog(getMyActivity(), R.style.mask_dialog);
        View dialogView = LayoutInflater.from(getMyActivity()).inflate(R.layout.place_order_dialog_layout, null);
        // The dialog is 180 px narrower than the first value that getScreenMetrics returns, e.g.
        // 1080 gives 900.
        mDialog.setContentView(dialogView, new ViewGroup.LayoutParams(RegexUtils.getScreenMetrics(getMyActivity())[0] - 180, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancle = dialogView.findViewById(R.id.place_order_dialog_cancle_tv);
        TextView confirm = dialogView.findViewById(R.id.place_order_dialog_confirm_tv);
        // Final because the confirm handler reads the number back from this view when it dials.
        final TextView place_order_dialog_bottom_tv = dialogView.findViewById(R.id.place_order_dialog_bottom_tv);
        TextView place_order_dialog_top_tv = dialogView.findViewById(R.id.place_order_dialog_top_tv);

        if (flag.equals("lian_xi")) {
            confirm.setText("拨打");
            if (flag.equals("lian_xi")) {
                place_order_dialog_top_tv.setText("即将拨打骑士电话");
                place_order_dialog_bottom_tv.setText(phone);
            }
        }

        // Cancel closes the dialog without placing a call.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag.equals("lian_xi")) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // The dialed number is the shown text trimmed of outer spaces, so a value with
                    // trailing spaces is dialed without them.
                    Uri data = Uri.parse("tel:" + place_order_dialog_bottom_tv.getText().toString().trim());
                    intent.setData(data);
                    // Without the call permission nothing happens and the dialog stays open
                    if (ActivityCompat.checkSelfPermission(getMyActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // ACTION_CALL places the call at once and needs the CALL_PHONE permission,
                    // which is why the check above comes first.
                    startActivity(intent);


                }

                // Reached after the call starts or for any flag other than "lian_xi"; the
                // permission-denied path returns before it.
                mDialog.dismiss();
            }
        });
        mDialog.show();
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
        // Unregisters the receiver that onCreateView registered, so broadcasts stop reloading once
        // the fragment is gone.
        getContext().unregisterReceiver(receiver);
    }

}
