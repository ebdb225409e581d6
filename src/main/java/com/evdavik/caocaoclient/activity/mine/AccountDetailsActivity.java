/*
 * Shows the member's balance records in a RecyclerView inside a pull-to-refresh layout, fetched
 * page by page. onCreate binds the views, attaches the adapter to datas, sets the refresh and
 * load-more listeners and loads page 1. getRecordTask is the only fetch path; its success callback
 * appends rows and notifies the adapter. Refresh empties datas and restarts at page 1, while
 * load-more raises pageNum before calling the same fetch.
 */
package com.evdavik.caocaoclient.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.adapter.AccountDetailsAdapter;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.response.RechargeGetRecordResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.NetWorkUtil;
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
 * 余额明细: the member's balance records, ten per page, with pull-to-refresh and load-more.
 */
public class AccountDetailsActivity extends BaseActivity {

    @BindView(R.id.account_details_smart)
    SmartRefreshLayout account_details_smart;
    /**
     * Empty-state layout, shown instead of the refresh layout when no record has been loaded.
     */
    @BindView(R.id.account_details_lv)
    LinearLayout account_details_lv;
    @BindView(R.id.account_details_top)
    ClassicsHeader account_details_top;
    @BindView(R.id.account_details_foot)
    ClassicsFooter account_details_foot;
    @BindView(R.id.account_details_rec)
    RecyclerView account_details_rec;

    private AccountDetailsAdapter adapter;
    /**
     * List given to the adapter; pages are appended here and a refresh clears it.
     */
    private List<RechargeGetRecordResponse.DataBean> datas = new ArrayList<>();
    /**
     * 1-based page to request next, shared by the listeners and the fetch callback.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        // The content view must be set before bind, and both init methods use bound views, so this
        // order cannot change.
        ButterKnife.bind(this);
        initAdapter();
        initListener();
        getRecordTask();
    }

    @OnClick({R.id.title_back_iv})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
        }
    }

    /**
     * Fetches page pageNum and appends it to datas.
     */
    public void getRecordTask() {
        // Without a connection, only a toast is shown and no request is made.
        if (NetWorkUtil.isConnected(this)) {
            // Sends the access token, member id, page and page size, all as strings.
            App.getInstance().rsApiWrapper.rechargeGetRecord(App.getInstance().getAccessToken(),
                    App.getInstance().getMemberId(), String.valueOf(pageNum), String.valueOf(pageSize))
                    .subscribeWith(new BaseSubscriber<RechargeGetRecordResponse>(this) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void _onNext(RechargeGetRecordResponse response) {
                            super._onNext(response);
                            // A reply whose code is not "0" leaves datas and both layouts
                            // unchanged.
                            if (response.code.equals("0")) {
                                List<RechargeGetRecordResponse.DataBean> data = response.getData();
                                datas.addAll(data);
                                // Empty page with no rows at all shows the empty layout; empty
                                // page after earlier rows steps pageNum back.
                                if (data.size() == 0) {
                                    if (datas.size() == 0) {
                                        account_details_smart.setVisibility(View.GONE);
                                        account_details_lv.setVisibility(View.VISIBLE);
                                    } else {
                                        // Example: pages of 10, page 3 comes back empty, so
                                        // pageNum returns to 2 and the next load-more requests
                                        // page 3 again.
                                        pageNum--;
                                        showLongToast("暂无更多数据");
                                    }
                                } else {
                                    // A non-empty page brings the list back into view and hides
                                    // the empty layout.
                                    account_details_smart.setVisibility(View.VISIBLE);
                                    account_details_lv.setVisibility(View.GONE);
                                }
                                // Called for every code "0" reply, even an empty one, so the list
                                // shows what datas holds.
                                adapter.notifyDataSetChanged();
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
        } else {
            showLongToast("网络错误,请检查网络");
        }
    }

    private void initAdapter() {
        // Hides the header's last-refresh time and turns load-more on before the adapter is
        // attached.
        account_details_top.setEnableLastTime(false);
        account_details_smart.setEnableLoadMore(true);
        adapter = new AccountDetailsAdapter(datas, this);
        account_details_rec.setLayoutManager(new LinearLayoutManager(this));
        account_details_rec.setAdapter(adapter);
    }

    private void initListener() {
        account_details_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the fetch makes page 1 replace the old rows; notifying at once
                // empties the list until the reply arrives.
                datas.clear();
                pageNum = 1;
                adapter.notifyDataSetChanged();
                getRecordTask();
                // The refresh indicator is closed right after the request starts, not when the
                // reply comes.
                account_details_smart.finishRefresh(true);
            }
        });
        account_details_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the fetch so the next page is requested; _onNext lowers it if that
                // page is empty.
                pageNum++;
                getRecordTask();
                account_details_smart.finishLoadMore(true);
            }
        });
    }
}
