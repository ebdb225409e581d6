/*
 * Lists the member's addresses in address_setting_rec and opens GoodsAddressActivity to add or
 * edit one. The list datas is shared by the adapter, the row click callback and the network
 * callback. getAddressList refills it when the server answers with code "0", and the click
 * callback reads sids from it by position. onResume starts the fetch, so the list loads the first
 * time the screen shows and again each time the user comes back.
 */
package com.evdavik.caocaoclient.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.activity.goodsAddress.GoodsAddressActivity;
import com.evdavik.caocaoclient.adapter.AddressSettingAdapter;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.bean.GetAddressListBean;
import com.evdavik.caocaoclient.response.GetAddressListResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.NetWorkUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理: the member's saved addresses. The labelled list (家, 公司, 店铺) comes first, so its three
 * entries fill the adapter's three header rows, then the common addresses. Adding and editing go
 * through GoodsAddressActivity, and the list reloads on every resume.
 */
public class AddressSettingActivity extends BaseActivity {

    @BindView(R.id.address_setting_rec)
    RecyclerView address_setting_rec;

    private AddressSettingAdapter adapter;
    /**
     * Handed to the adapter in onCreate and only cleared and refilled, never reassigned, so the
     * adapter and the click callback keep working on the same list object.
     */
    private List<GetAddressListBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_setting);
        // Must follow setContentView. Binding fills address_setting_rec, which the next lines use,
        // and wires the back and add buttons to OnClick.
        ButterKnife.bind(this);
        adapter = new AddressSettingAdapter(datas, this);
        address_setting_rec.setLayoutManager(new LinearLayoutManager(this));
        address_setting_rec.setAdapter(adapter);
        adapter.setClickListener(new AddressSettingAdapter.OnClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position, String key) {
                // key is the row kind ("jia", "gong_si", "dian_pu", "chang_yong"), which
                // GoodsAddressActivity takes as its flag; a sid of "0" there means a new address,
                // any other sid is loaded and edited ("adit").
                if (datas.size() > position) {
                    // Positions at or past datas.size() are ignored: with 4 entries loaded, a tap
                    // reported at position 4 opens nothing. The sid is sent as a String, the same
                    // type as the "0" the add button sends.
                    startActivity(new Intent(AddressSettingActivity.this, GoodsAddressActivity.class)
                            .putExtra("flag", key)
                            .putExtra("sid", String.valueOf(datas.get(position).getSid()))
                            .putExtra("adit", "adit"));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate picks up whatever GoodsAddressActivity added or
        // changed once the user returns to this screen.
        getAddressList();
    }

    @OnClick({R.id.title_back_iv, R.id.address_setting_add_tv})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.address_setting_add_tv: // 新增常用地址
                // No adit extra is sent on this path, and the flag is fixed to chang_yong.
                startActivity(new Intent(AddressSettingActivity.this, GoodsAddressActivity.class)
                        .putExtra("flag", "chang_yong")
                        .putExtra("sid", "0"));
                break;
        }
    }

    /**
     * 获取地址列表
     */
    public void getAddressList() {
        // When offline, nothing is fetched and datas keeps the last loaded entries; only the toast
        // below is shown.
        if (NetWorkUtil.isConnected(this)) {
            App.getInstance().rsApiWrapper.getAddressList(App.getInstance().getAccessToken(), App.getInstance().getMemberId())
                    .subscribeWith(new BaseSubscriber<GetAddressListResponse>(this) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void _onNext(GetAddressListResponse response) {
                            super._onNext(response);
                            // Any other code leaves datas and the adapter as they were.
                            if (response.code.equals("0")) {
                                // Clearing before refilling stops a reload from doubling the list.
                                // lsbrlList is appended first, then list. With 3 entries in
                                // lsbrlList and 2 in list, positions 0 to 2 come from lsbrlList
                                // and positions 3 to 4 come from list.
                                datas.clear();
                                List<GetAddressListResponse.DataBean.LsbrlListBean> lsbrlList = response.getData().getLsbrlList();
                                for (int i = 0; i < lsbrlList.size(); i++) {
                                    // Both loops copy the same thirteen values into
                                    // GetAddressListBean, so both groups end up as one bean type.
                                    datas.add(new GetAddressListBean(lsbrlList.get(i).getSid(), lsbrlList.get(i).getAddrLabel(), lsbrlList.get(i).getSex(),
                                            lsbrlList.get(i).getSexText(), lsbrlList.get(i).getNameX(), lsbrlList.get(i).getMobile(),
                                            lsbrlList.get(i).getAddr(), lsbrlList.get(i).getDistrictCode(), lsbrlList.get(i).getTownShip(),
                                            lsbrlList.get(i).getAddraoi(), lsbrlList.get(i).getAddrHouse(), lsbrlList.get(i).getLon(), lsbrlList.get(i).getLat()));
                                }
                                List<GetAddressListResponse.DataBean.ListBean> list = response.getData().getList();
                                for (int i = 0; i < list.size(); i++) {
                                    datas.add(new GetAddressListBean(list.get(i).getSid(), list.get(i).getAddrLabel(), list.get(i).getSex(),
                                            list.get(i).getSexText(), list.get(i).getNameX(), list.get(i).getMobile(),
                                            list.get(i).getAddr(), list.get(i).getDistrictCode(), list.get(i).getTownShip(),
                                            list.get(i).getAddraoi(), list.get(i).getAddrHouse(), list.get(i).getLon(), list.get(i).getLat()));
                                }
                                // A full notifyDataSetChanged is used because both the size and
                                // every row may differ from the last load.
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are left to BaseSubscriber. datas is not touched, so the
                            // previous list stays on screen.
                            super.onError(e);
                        }
                    });
        } else {
            showLongToast("网络错误,请检查网络");
        }
    }
}
