/*
 * Shows a paged list of coupons for the signed-in member inside a tab, fetched with getCouponList
 * using the filter value "1" and ten rows per request. onCreateView binds the views, builds the
 * adapter over the shared datas list and wires pull-to-refresh and load-more. The first page loads
 * once the view exists and the tab is visible, and again each time the tab turns visible. Every
 * fetch goes through GetCouponListTask, which replaces or appends rows in datas and switches
 * between the list and an empty-state layout. pageNum is the one page cursor shared by refresh,
 * load-more and the response callbacks.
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

public class OrderCanUseYouHuiQuanFragment extends BaseFragment {
    /**
     * The five view fields below are set when ButterKnife.bind runs in onCreateView, so they are
     * null before that.
     */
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
    private MineOrderYouHuiQuanAdapter adapter;
    /**
     * Rows shown by the adapter; this same list object goes to its constructor, so each change
     * here is followed by notifyDataSetChanged.
     */
    private List<GetCouponListResponse.DataBean> datas = new ArrayList<>();
    /**
     * 1-based page sent with the next request; load-more raises it before fetching, and the
     * callbacks lower it again when that page comes back empty or fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * isCanShow holds the last visibility hint and isCanCreate turns true once the view is bound;
     * a load needs both, so it works whether the hint arrives before or after onCreateView.
     */
    private Boolean isCanShow = false, isCanCreate = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_can_use_you_hui_quan, container, false);
        ButterKnife.bind(this, view);
        initAdapter();
        initListener();
        // If the tab was marked visible before its view existed, the first page loads here,
        // because setUserVisibleHint skipped the load while isCanCreate was false.
        if (isCanShow) {
            datas.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            pageNum = 1;
            GetCouponListTask();
        }
        // Set after the check above so that later visibility hints know the views and adapter are
        // ready.
        isCanCreate = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanShow = isVisibleToUser;
        // Each time the tab turns visible after creation, the list is emptied and reloaded from
        // page 1; a hint of false only records the state.
        if (isCanCreate && isCanShow) {
            datas.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            pageNum = 1;
            GetCouponListTask();
        }
    }

    public void GetCouponListTask() {
        // The requested page is captured so the callbacks still know which page they answer, even
        // if pageNum changes before the reply arrives.
        final int page = pageNum;
        if (NetWorkUtil.isConnected(getMyActivity())) {
            App.getInstance().rsApiWrapper.getCouponList(App.getInstance().getAccessToken(),
                    App.getInstance().getMemberId(), "", "", "1",String.valueOf(pageNum),String.valueOf(pageSize))
                    .subscribeWith(new BaseSubscriber<GetCouponListResponse>(getMyActivity()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void _onNext(GetCouponListResponse getCouponListResponse) {
                            // Only code "0" touches the list; any other code leaves rows, views
                            // and pageNum as they were.
                            if (getCouponListResponse.code.equals("0")) {
                                List<GetCouponListResponse.DataBean> data = getCouponListResponse.getData();
                                // A page-1 reply replaces the list instead of appending, so a
                                // refresh never shows old rows above new ones.
                                if (page == 1) datas.clear();
                                datas.addAll(data);
                                // An empty page with no rows at all shows the empty-state layout.
                                // An empty page after earlier rows means the end was reached, so
                                // pageNum steps back: load-more raised it from 2 to 3, it returns
                                // to 2, and the next pull asks for page 3 again.
                                if(data.size()==0 ){
                                    if(datas.size()==0){
                                        order_can_use_you_hui_quan_smart.setVisibility(View.GONE);
                                        order_can_use_you_hui_quan_lv.setVisibility(View.VISIBLE);
                                    }else {
                                        pageNum--;
                                        showLongToast("暂无更多数据");
                                    }
                                }else {
                                    // Any non-empty page brings the list back into view and hides
                                    // the empty-state layout.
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
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed load-more steps pageNum back, so the next pull asks for it again.
                            if (page > 1 && pageNum == page) pageNum--;
                        }
                    });
        } else {
            // Offline, no request is made and a load-more step is undone, so pageNum 3 returns to
            // 2; page 1 is never lowered to 0.
            showLongToast("网络错误,请检查网络");
            if (page > 1 && pageNum == page) pageNum--;
        }
    }

    private void initAdapter() {
        // Hides the last-update time in the header; load-more is switched on so that pulling up
        // fires onLoadMore.
        order_can_use_you_hui_quan_top.setEnableLastTime(false);
        //启用上拉加载更多
        order_can_use_you_hui_quan_smart.setEnableLoadMore(true);
        // The adapter gets the datas list itself plus the tag "can"; rows appear only after
        // notifyDataSetChanged.
        adapter = new MineOrderYouHuiQuanAdapter(datas, getContext(),"can");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        order_can_use_you_hui_quan_rec.setLayoutManager(linearLayoutManager);
        order_can_use_you_hui_quan_rec.setAdapter(adapter);

    }


    private void initListener() {
        // Refresh restarts at page 1 and fetches; finishRefresh(true) closes the header at once
        // rather than when the reply arrives.
        order_can_use_you_hui_quan_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // datas is cleared only when rows exist; pageNum always restarts at 1.
                if (datas != null && datas.size() > 0){
                    datas.clear();
                }
                pageNum = 1;
                adapter.notifyDataSetChanged();
                GetCouponListTask();
                order_can_use_you_hui_quan_smart.finishRefresh(true);
            }
        });
        order_can_use_you_hui_quan_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageNum is raised before the fetch so GetCouponListTask captures the next page,
                // e.g. 1 to 2. The notify and finishLoadMore calls below run before the reply, and
                // appended rows show when _onNext notifies again.
                pageNum++;
                GetCouponListTask();
                adapter.notifyDataSetChanged();
                order_can_use_you_hui_quan_smart.finishLoadMore(true);
            }
        });
    }

}
