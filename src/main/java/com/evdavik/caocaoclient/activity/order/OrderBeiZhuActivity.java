/*
 * Lets the user edit an order remark of at most 100 characters, with quick-remark chips fetched
 * from the server. onCreate fills the EditText and the shared StringBuilder from the "bei_zhu"
 * intent extra and installs a watcher that keeps builder and the "n/100" counter in step with the
 * typed text. It then requests the quick remarks. When the reply has code "0", initRemarks
 * inflates one chip per remark into the flexbox, and tapping a chip appends its text to builder,
 * comma-separated after existing content, and writes builder back into the field. Confirm returns
 * the text under "content" with RESULT_OK, and back finishes without setting a result.
 */
package com.evdavik.caocaoclient.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.response.QuestRemarksResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.RegexUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class OrderBeiZhuActivity extends BaseActivity {
    @BindView(R.id.order_bei_zhu_tip_tv)
    EditText order_bei_zhu_tip_tv;

    @BindView(R.id.order_bei_zhu_tip_number_tv)
    TextView order_bei_zhu_tip_number_tv;

    @BindView(R.id.order_bei_zhu_fl)
    FlexboxLayout order_bei_zhu_fl;

    /**
     * Names of the current quick remarks, in server order; a chip's tag is its index here.
     */
    private ArrayList<String> list = new ArrayList<String>();

    /**
     * Receives every chip TextView as it is inflated and is also passed to RegexUtils.getList.
     */
    private ArrayList<TextView> text_list = new ArrayList<TextView>();

    /**
     * Mirrors the remark text: the watcher resets it to the typed text, and chip taps append to it
     * before it is written back into the field.
     */
    StringBuilder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_bei_zhu);
        ButterKnife.bind(this);
        builder = new StringBuilder();
        // A non-empty extra seeds the field, builder and counter together; for example, a
        // 12-character remark shows "12/100".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("bei_zhu")) && getIntent().getStringExtra("bei_zhu") != null) {
            order_bei_zhu_tip_tv.setText(getIntent().getStringExtra("bei_zhu"));
            builder.append(getIntent().getStringExtra("bei_zhu"));
            order_bei_zhu_tip_number_tv.setText(getIntent().getStringExtra("bei_zhu").length() + "/100");
        }
        order_bei_zhu_tip_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text within the limit replaces builder's content with the field text,
                // moves the caret to the end and updates the counter.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (100 >= s.toString().length()) {
                        builder.delete(0, builder.toString().length());
                        // builder was emptied just above, so this check always passes.
                        if (100 >= builder.toString().length()) {
                            builder.append(s.toString());
                        }
                        order_bei_zhu_tip_tv.setSelection(s.toString().length());
                        order_bei_zhu_tip_number_tv.setText(s.toString().length() + "/100");
                    } else {
                        showLongToast("字数已达上限");
                        order_bei_zhu_tip_tv.setText(s.toString().substring(0, 100));
                        order_bei_zhu_tip_number_tv.setText("100/100");
                    }
                } else {
                    // An emptied field also empties builder, so the next chip tap starts a fresh
                    // remark without a leading comma.
                    if (!TextUtils.isEmpty(builder.toString())) {
                        builder.delete(0, builder.toString().length());
                    }
                    order_bei_zhu_tip_number_tv.setText("0/100");
                }
            }
        });
        questRemarksTask();
    }

    private void initRemarks(List<QuestRemarksResponse.DataBean> mList) {
        // Old names and chips are cleared first, so a repeat response replaces the chips rather
        // than adding to them.
        list.clear();
        order_bei_zhu_fl.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            list.add(mList.get(i).getDicName());
        }
        // Each total_list entry is the text a tap on chip i inserts, and an empty entry hides that
        // chip; the loop also reads list.get(i), so total_list must not be longer than list.
        final List<String> total_list = RegexUtils.getList(order_bei_zhu_fl, text_list, list, 3);
        for (int i = 0; i < total_list.size(); i++) {
            View itemView = LayoutInflater.from(OrderBeiZhuActivity.this).inflate(R.layout.order_message_huo_wu_item_layout, null);
            TextView mTextView = itemView.findViewById(R.id.order_message_huo_wu_item_tv);
            text_list.add(mTextView);
            // getDimension returns pixels, and setTextSize expects sp by default, hence the
            // conversion.
            mTextView.setTextSize(ConvertUtils.px2sp(getResources().getDimension(R.dimen.sp_10)));
            mTextView.setText(list.get(i));
            // The index tag lets the shared click logic find this chip's entry in total_list.
            mTextView.setTag(i);
            if (TextUtils.isEmpty(total_list.get(i))) {
                text_list.get(i).setVisibility(View.INVISIBLE);
            }
            // With W the first value from RegexUtils.getScreenMetrics, this one remark gets W*7/12
            // and the rest W*7/24; for W=1080 that is 630 versus 315.
            if (mTextView.getText().toString().trim().equals("配送到小区楼下后,请打电话")) {
                mTextView.getLayoutParams().width = RegexUtils.getScreenMetrics(OrderBeiZhuActivity.this)[0] * 7 / 12;
            } else {
                mTextView.getLayoutParams().width = RegexUtils.getScreenMetrics(OrderBeiZhuActivity.this)[0] * 7 / 24;
            }
            // Integer division runs left to right: for W=1080, 1080*7/24=315, then 315*21/74=89.
            mTextView.getLayoutParams().height = RegexUtils.getScreenMetrics(OrderBeiZhuActivity.this)[0] * 7 / 24 * 21 / 74;
            RegexUtils.setSelectTextColor(OrderBeiZhuActivity.this, mTextView, R.color.color_999999, R.drawable.shape_rectange_solid_color_f7f7f7_stroke_color_f7f7f7);
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    String temp = total_list.get(tag);
                    // Limits use the trimmed field length, while builder itself is not trimmed.
                    if (100 >= order_bei_zhu_tip_tv.getText().toString().trim().length()) {
                        // Room must strictly exceed the chip length: with 95 characters in the
                        // field, a 5-character chip is refused (5 is not > 5), while with 90
                        // characters a 6-character chip is added as ",xxxxxx" for a total of 97.
                        if ((100 - order_bei_zhu_tip_tv.getText().toString().trim().length()) > temp.length()) {
                            // With an empty field, the chip text goes in without a comma if
                            // builder is empty, and after a comma otherwise.
                            if (TextUtils.isEmpty(order_bei_zhu_tip_tv.getText().toString().trim())) {
                                if (TextUtils.isEmpty(builder.toString()) && !TextUtils.isEmpty(temp)) {
                                    if (100 >= builder.toString().length()) {
                                        builder.append(temp);
                                    }
                                } else if (!TextUtils.isEmpty(temp)) {
                                    if (100 >= builder.toString().length()) {
                                        builder.append("," + temp);
                                    }
                                }
                            } else {
                                if (100 >= builder.toString().length()) {
                                    builder.append("," + temp);
                                }
                            }
                            // setText fires the watcher, which resets builder to this same text
                            // before the counter is set from the trimmed length.
                            order_bei_zhu_tip_tv.setText(builder.toString());
                            order_bei_zhu_tip_number_tv.setText(order_bei_zhu_tip_tv.getText().toString().trim().length() + "/100");
                        } else {
                            showLongToast("字数已达上限");
                        }
                    } else {
                        showLongToast("字数已达上限");
                    }
                }
            });
            order_bei_zhu_fl.addView(itemView);
        }
    }

    /**
     * ButterKnife routes both ids to this single handler, which dispatches by view id.
     */
    @OnClick({R.id.title_back_iv, R.id.order_bei_zhu_confirm_tv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.order_bei_zhu_confirm_tv:
                Intent intent = new Intent();
                // The remark is trimmed before it is returned.
                setResult(RESULT_OK, intent.putExtra("content", order_bei_zhu_tip_tv.getText().toString().trim()));
                finish();
                break;
        }
    }

    /**
     * Requests the quick remarks from the "order/getquickremarks" path with the current access
     * token; the reply is handled on the subscriber below.
     */
    public void questRemarksTask() {
        App.getInstance().rsApiWrapper.questRemarks("order/getquickremarks", App.getInstance().getAccessToken())
                .subscribeWith(new BaseSubscriber<QuestRemarksResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(QuestRemarksResponse response) {
                        super._onNext(response);
                        // Only code "0" builds chips; any other code leaves the flexbox as it was.
                        if (response.code.equals("0")) {
                            initRemarks(response.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base handling, the failure is only logged, and no chips are
                        // shown.
                        super.onError(e);
                        Log.e("++", "onError===" + e.getMessage());
                    }
                });
    }
}
