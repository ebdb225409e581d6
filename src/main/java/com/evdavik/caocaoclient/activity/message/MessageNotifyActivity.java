/*
 * Shows the member's message list in a RecyclerView inside a pull-to-refresh layout, fetching it
 * page by page. onCreate binds the views, hooks the adapter to the datas list, sets the refresh
 * and load-more listeners and requests page 1. Every fetch goes through getMemberNewsTask, whose
 * success callback appends the rows to datas and notifies the adapter. Refresh clears datas and
 * resets pageNum to 1 before fetching, while load-more raises pageNum first. pageNum and datas are
 * the state the listeners and the fetch callback share.
 */
package com.evdavik.caocaoclient.activity.message;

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
import com.evdavik.caocaoclient.adapter.MessageNotifyAdapter;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.response.GetMemberNewsInfoResponse;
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
 * 消息中心: the member's messages, ten per page, with pull-to-refresh and load-more.
 */
public class MessageNotifyActivity extends BaseActivity {

    @BindView(R.id.message_notify_smart)
    SmartRefreshLayout message_notify_smart;
    /**
     * Empty-state layout, shown in place of the refresh layout when no message has been loaded at
     * all.
     */
    @BindView(R.id.message_notify_lv)
    LinearLayout message_notify_lv;
    @BindView(R.id.message_notify_top)
    ClassicsHeader message_notify_top;
    @BindView(R.id.message_notify_foot)
    ClassicsFooter message_notify_foot;
    @BindView(R.id.message_notify_rec)
    RecyclerView message_notify_rec;

    private MessageNotifyAdapter adapter;
    /**
     * List given to the adapter; each fetched page is appended here and a refresh clears it.
     */
    private List<GetMemberNewsInfoResponse.DataBean> datas = new ArrayList<>();
    /**
     * 1-based page to request next; load-more raises it before fetching and an empty later page
     * lowers it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notify);
        // bind needs the content view set first, and initAdapter and initListener use the bound
        // views, so these calls must stay in this order.
        ButterKnife.bind(this);
        initAdapter();
        initListener();
        getMemberNewsTask();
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
    public void getMemberNewsTask() {
        // Offline, only a toast is shown and no request is sent.
        if (NetWorkUtil.isConnected(this)) {
            // Sends the access token, member id, page, page size and the fixed argument "2", all
            // as strings.
            App.getInstance().rsApiWrapper.getMemberNewsInfo(App.getInstance().getAccessToken(),
                    App.getInstance().getMemberId(), String.valueOf(pageNum), String.valueOf(pageSize), "2")
                    .subscribeWith(new BaseSubscriber<GetMemberNewsInfoResponse>(this) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void _onNext(GetMemberNewsInfoResponse response) {
                            super._onNext(response);
                            // Only code "0" changes anything; any other code leaves datas and both
                            // layouts as they were.
                            if (response.code.equals("0")) {
                                List<GetMemberNewsInfoResponse.DataBean> data = response.getData();
                                datas.addAll(data);
                                // Empty page with no rows at all shows the empty layout; empty
                                // page after earlier rows steps pageNum back.
                                if (data.size() == 0) {
                                    if (datas.size() == 0) {
                                        message_notify_smart.setVisibility(View.GONE);
                                        message_notify_lv.setVisibility(View.VISIBLE);
                                    } else {
                                        // Example: page 1 gave 10 rows, load-more asks for page 2
                                        // and gets none, so pageNum goes back to 1 and the next
                                        // load-more asks for page 2 again.
                                        pageNum--;
                                        showLongToast("暂无更多数据");
                                    }
                                } else {
                                    // A non-empty page puts the list back on screen, for instance
                                    // after a refresh that follows an empty state.
                                    message_notify_smart.setVisibility(View.VISIBLE);
                                    message_notify_lv.setVisibility(View.GONE);
                                }
                                // Runs for every code "0" reply, empty pages included, so the list
                                // matches datas.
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
        message_notify_top.setEnableLastTime(false);
        message_notify_smart.setEnableLoadMore(true);
        adapter = new MessageNotifyAdapter(datas, this);
        message_notify_rec.setLayoutManager(new LinearLayoutManager(this));
        message_notify_rec.setAdapter(adapter);
    }

    private void initListener() {
        message_notify_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and resetting before the fetch makes page 1 replace the old rows
                // instead of being appended to them; the adapter is told at once, so the list
                // shows empty until the reply arrives.
                datas.clear();
                pageNum = 1;
                adapter.notifyDataSetChanged();
                getMemberNewsTask();
                // The refresh indicator is closed as soon as the request has been started; the
                // rows come in later through _onNext.
                message_notify_smart.finishRefresh(true);
            }
        });
        message_notify_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the fetch so the request asks for the next page; _onNext lowers it
                // again if that page comes back empty.
                pageNum++;
                getMemberNewsTask();
                message_notify_smart.finishLoadMore(true);
            }
        });
        // The adapter calls its listener on every row tap without a null check; the row already
        // shows the whole message, so a tap has nothing more to open.
        adapter.setClickListener(new MessageNotifyAdapter.OnClickListener() {
            @Override
            public void setOnItemClickListener(View v, int position) {
            }
        });
    }
}
