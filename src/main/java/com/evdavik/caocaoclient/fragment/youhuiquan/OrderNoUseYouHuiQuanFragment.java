/*
 * Shows a paged list of coupons for the signed-in member inside a tab, fetched with getCouponList
 * using the filter value "3" and ten rows per request. onCreateView binds the views, builds the
 * adapter over datas and sets up the refresh and load-more listeners. A first-page load starts
 * once both the view exists and the tab is visible, and again on each later turn to visible.
 * GetCouponListTask is the single fetch path: it replaces or appends rows and toggles between the
 * list and the empty-state layout. pageNum is the one cursor that refresh, load-more and the
 * callbacks all read and change.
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

public class OrderNoUseYouHuiQuanFragment extends BaseFragment {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.order_no_use_you_hui_quansmart)
    SmartRefreshLayout order_no_use_you_hui_quansmart;
    @BindView(R.id.order_no_use_you_hui_quanlv)
    LinearLayout order_no_use_you_hui_quanlv;
    @BindView(R.id.order_no_use_you_hui_quantop)
    ClassicsHeader order_no_use_you_hui_quantop;
    @BindView(R.id.order_no_use_you_hui_quanfoot)
    ClassicsFooter order_no_use_you_hui_quanfoot;
    @BindView(R.id.order_no_use_you_hui_quanrec)
    RecyclerView order_no_use_you_hui_quanrec;
    private MineOrderYouHuiQuanAdapter adapter;
    /**
     * Backing list for the adapter, handed to its constructor; after every change the code calls
     * notifyDataSetChanged.
     */
    private List<GetCouponListResponse.DataBean> datas = new ArrayList<>();
    /**
     * 1-based page for the next request; load-more raises it first, and an empty page or a failed
     * request lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * isNoCanShow records the latest visibility hint, isNoCanCreate turns true once views are
     * bound; a load needs both, whichever order the two calls come in.
     */
    private Boolean isNoCanShow = false,isNoCanCreate = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_no_use_you_hui_quan, container, false);
        ButterKnife.bind(this, view);
        initAdapter();
        initListener();
        // Covers a hint of true that arrived before the view existed, when setUserVisibleHint had
        // to skip loading.
        if(isNoCanShow){
            datas.clear();
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
            pageNum = 1;
            GetCouponListTask();
        }
        // Set after the check so later hints can load, knowing the views and adapter exist.
        isNoCanCreate = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isNoCanShow = isVisibleToUser;
        // Becoming visible again after creation always empties the list and restarts from page 1;
        // a hint of false loads nothing.
        if(isNoCanCreate && isNoCanShow){
            datas.clear();
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
            pageNum = 1;
            GetCouponListTask();
        }
    }
    public void GetCouponListTask() {
        // Captured so each reply is handled for the page it asked for, whatever pageNum holds when
        // it arrives.
        final int page = pageNum;
        if (NetWorkUtil.isConnected(getMyActivity())) {
            App.getInstance().rsApiWrapper.getCouponList(App.getInstance().getAccessToken(),
                    App.getInstance().getMemberId(), "", "", "3",String.valueOf(pageNum),String.valueOf(pageSize))
                    .subscribeWith(new BaseSubscriber<GetCouponListResponse>(getMyActivity()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void _onNext(GetCouponListResponse getCouponListResponse) {
                            // Replies with any code other than "0" change nothing, not even
                            // pageNum.
                            if (getCouponListResponse.code.equals("0")) {
                                List<GetCouponListResponse.DataBean> data = getCouponListResponse.getData();
                                // A reply for page 1 replaces the rows, so refreshed data is never
                                // appended to stale data.
                                if (page == 1) datas.clear();
                                datas.addAll(data);
                                // No rows returned and none held shows the empty-state layout; no
                                // rows after earlier pages means the end, so pageNum steps back,
                                // e.g. from 4 to 3, letting the next pull retry page 4.
                                if(data.size()==0 ){
                                    if(datas.size()==0){
                                        order_no_use_you_hui_quansmart.setVisibility(View.GONE);
                                        order_no_use_you_hui_quanlv.setVisibility(View.VISIBLE);
                                    }else {
                                        pageNum--;
                                        showLongToast("暂无更多数据");
                                    }
                                }else {
                                    // A page with rows shows the list and hides the empty-state
                                    // layout.
                                    order_no_use_you_hui_quansmart.setVisibility(View.VISIBLE);
                                    order_no_use_you_hui_quanlv.setVisibility(View.GONE);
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
            // Offline, nothing is sent and a load-more increment is undone, e.g. pageNum 2 back to
            // 1; page 1 stays 1.
            showLongToast("网络错误,请检查网络");
            if (page > 1 && pageNum == page) pageNum--;
        }
    }
    private void initListener() {

        // Refresh resets to page 1 and fetches; finishRefresh(true) ends the header animation
        // immediately, not when data arrives.
        order_no_use_you_hui_quansmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // With no rows loaded there is nothing to clear; pageNum always restarts at 1.
                if(datas!=null && datas.size()>0){
                    datas.clear();
                }
                pageNum = 1;
                adapter.notifyDataSetChanged();
                GetCouponListTask();
                order_no_use_you_hui_quansmart.finishRefresh(true);
            }
        });
        order_no_use_you_hui_quansmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the fetch so the request asks for the next page, e.g. 2 to 3. The
                // notify and finishLoadMore calls run before the reply, and _onNext notifies again
                // when rows arrive.
                pageNum++;
                GetCouponListTask();
                adapter.notifyDataSetChanged();
                order_no_use_you_hui_quansmart.finishLoadMore(true);
            }
        });
    }
    private void initAdapter() {
        // Hides the header's last-update time and enables pull-up loading so onLoadMore can fire.
        order_no_use_you_hui_quantop.setEnableLastTime(false);
        //启用上拉加载更多
        order_no_use_you_hui_quansmart.setEnableLoadMore(true);
        // The adapter receives the datas list itself and the tag "no"; rows show only after
        // notifyDataSetChanged.
        adapter = new MineOrderYouHuiQuanAdapter(datas, getContext(),"no");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        order_no_use_you_hui_quanrec.setLayoutManager(linearLayoutManager);
        order_no_use_you_hui_quanrec.setAdapter(adapter);
    }

}
