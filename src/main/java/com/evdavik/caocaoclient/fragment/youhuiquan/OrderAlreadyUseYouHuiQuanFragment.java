/*
 * Shows the coupons with status "2" in a pull-to-refresh list. A load from page 1 starts once both
 * the view exists and the tab is visible, from onCreateView or setUserVisibleHint, whichever comes
 * second; pull-down reloads page 1 and pull-up asks for pageNum + 1. GetCouponListTask captures
 * the requested page, fills datas in _onNext and shows either the list or the empty layout. It
 * steps pageNum back when a later page fails or comes back empty, so the next pull-up asks for
 * that page again. datas is shared with the adapter, so each change is followed by
 * notifyDataSetChanged.
 */
package com.evdavik.caocaoclient.fragment.youhuiquan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.adapter.MineOrderYouHuiQuanAdapter;
import com.evdavik.caocaoclient.base.BaseFragment;
import com.evdavik.caocaoclient.response.GetCouponListResponse;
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
 * 已使用优惠券: the same list as the status "1" (可使用) and "3" tabs, asking the server for status
 * "2", ten per page, shown in the grey "no" adapter mode.
 */
public class OrderAlreadyUseYouHuiQuanFragment extends BaseFragment {
    @BindView(R.id.order_already_use_you_hui_quan_smart)
    SmartRefreshLayout order_already_use_you_hui_quan_smart;
    @BindView(R.id.order_already_use_you_hui_quan_lv)
    LinearLayout order_already_use_you_hui_quan_lv;
    @BindView(R.id.order_already_use_you_hui_quan_top)
    ClassicsHeader order_already_use_you_hui_quan_top;
    @BindView(R.id.order_already_use_you_hui_quan_foot)
    ClassicsFooter order_already_use_you_hui_quan_foot;
    @BindView(R.id.order_already_use_you_hui_quan_rec)
    RecyclerView order_already_use_you_hui_quan_rec;
    private MineOrderYouHuiQuanAdapter adapter;
    /**
     * The adapter holds this same list object, so the list is cleared and filled in place and
     * never replaced.
     */
    private List<GetCouponListResponse.DataBean> datas = new ArrayList<>();
    /**
     * Page numbers start at 1; with pageSize 10, page 3 covers items 21 to 30.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The first load waits for both: the view is created and the tab is visible, whichever comes
     * last.
     */
    private Boolean isAlreadyShow = false, isAlreadyCreate = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_already_use_you_hui_quan, container, false);
        ButterKnife.bind(this, view);
        // The adapter and listeners are set up before any load, so the reply handler finds a
        // non-null adapter.
        initAdapter();
        initListener();
        // Covers the case where the tab was shown before its view existed.
        if (isAlreadyShow) {
            datas.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            pageNum = 1;
            GetCouponListTask();
        }
        isAlreadyCreate = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isAlreadyShow = isVisibleToUser;
        // Becoming visible again reloads from page 1.
        if (isAlreadyCreate && isAlreadyShow) {
            datas.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            pageNum = 1;
            GetCouponListTask();
        }
    }

    public void GetCouponListTask() {
        // The page is captured now because pageNum can change before the reply arrives, for
        // example when a refresh resets it to 1.
        final int page = pageNum;
        if (NetWorkUtil.isConnected(getMyActivity())) {
            // Sends the token, the member id, status "2", and the page number and size as strings.
            App.getInstance().rsApiWrapper.getCouponList(App.getInstance().getAccessToken(),
                    App.getInstance().getMemberId(), "", "", "2", String.valueOf(pageNum), String.valueOf(pageSize))
                    .subscribeWith(new BaseSubscriber<GetCouponListResponse>(getMyActivity()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void _onNext(GetCouponListResponse getCouponListResponse) {
                            if (getCouponListResponse.code.equals("0")) {
                                List<GetCouponListResponse.DataBean> data = getCouponListResponse.getData();
                                // A page-1 reply replaces the list, so two page-1 loads started
                                // close together (view creation and visibility) do not show the
                                // coupons twice.
                                if (page == 1) datas.clear();
                                datas.addAll(data);
                                // An empty page with nothing shown means there are no coupons at
                                // all, so the empty layout replaces the list. An empty later page
                                // steps pageNum back, for example from 3 to 2 with 20 items shown,
                                // so the next pull-up asks for page 3 again.
                                if (data.size() == 0) {
                                    if (datas.size() == 0) {
                                        order_already_use_you_hui_quan_smart.setVisibility(View.GONE);
                                        order_already_use_you_hui_quan_lv.setVisibility(View.VISIBLE);
                                    } else {
                                        pageNum--;
                                        showLongToast("暂无更多数据");
                                    }
                                } else {
                                    order_already_use_you_hui_quan_smart.setVisibility(View.VISIBLE);
                                    order_already_use_you_hui_quan_lv.setVisibility(View.GONE);
                                }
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
                            // A failed load-more steps pageNum back, so the next pull asks for it again.
                            if (page > 1 && pageNum == page) pageNum--;
                        }
                    });
        } else {
            showLongToast("网络错误,请检查网络");
            // Same step-back rule as in onError, since no request was sent.
            if (page > 1 && pageNum == page) pageNum--;
        }
    }

    private void initAdapter() {
        order_already_use_you_hui_quan_top.setEnableLastTime(false);
        //启用上拉加载更多
        order_already_use_you_hui_quan_smart.setEnableLoadMore(true);
        adapter = new MineOrderYouHuiQuanAdapter(datas, getContext(), "no");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        order_already_use_you_hui_quan_rec.setLayoutManager(linearLayoutManager);
        order_already_use_you_hui_quan_rec.setAdapter(adapter);
    }

    private void initListener() {
        order_already_use_you_hui_quan_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing before the reply empties the screen at once; the page-1 reply clears
                // the list again anyway.
                if (datas != null && datas.size() > 0) {
                    datas.clear();
                }
                pageNum = 1;
                adapter.notifyDataSetChanged();
                GetCouponListTask();
                // The header is closed right away; the list is updated later, when the reply
                // reaches _onNext.
                order_already_use_you_hui_quan_smart.finishRefresh(true);
            }
        });
        order_already_use_you_hui_quan_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageNum is raised before the call so that GetCouponListTask captures the new
                // page; for example 1 becomes 2 and items 11 to 20 are asked for.
                pageNum++;
                GetCouponListTask();
                adapter.notifyDataSetChanged();
                order_already_use_you_hui_quan_smart.finishLoadMore(true);
            }
        });
    }
}
