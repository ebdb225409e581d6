/*
 * Order rating screen with two modes, picked by the "comment" intent extra. "评价此单" loads the
 * rating labels, splits them into bad and good sets by level, and lets each rating bar change show
 * the matching tag grid for the user to pick from. "查看评价" loads a stored evaluation and shows its
 * stars, remark and labels read-only. The rating listener sets save_rating and clears comment_sid,
 * tag clicks build comment_sid, and the commit button reads both in orderAddEvaluateTask.
 * initFlexBox rebuilds the tag grid and text_list on every call.
 */
package com.evdavik.caocaoclient.activity.commmet;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.bean.CommentBean;
import com.evdavik.caocaoclient.response.EvaluateLabelsResponse;
import com.evdavik.caocaoclient.response.OrderEvaluateResponse;
import com.evdavik.caocaoclient.response.PublicsResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.MyGlide;
import com.evdavik.caocaoclient.utils.RegexUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class OrderCommmentActivity extends BaseActivity {

    @BindView(R.id.order_comment_ratingbar_rb) //评价
    RatingBar order_comment_ratingbar_rb;
    @BindView(R.id.order_commment_man_yi_state_tv) //满意状态
    TextView order_commment_man_yi_state_tv;
    @BindView(R.id.order_commment_man_yi_state_select_type_fl) //评价标签
    FlexboxLayout order_commment_man_yi_state_select_type_fl;
    @BindView(R.id.order_commment_details_lv) //评价详情布局
    LinearLayout order_commment_details_lv;
    @BindView(R.id.order_comment_shou_jian_ren_photo_iv) //像片
    ImageView order_comment_shou_jian_ren_photo_iv;
    @BindView(R.id.order_comment_shou_jian_ren_name_tv) //姓名
    TextView order_comment_shou_jian_ren_name_tv;
    @BindView(R.id.order_comment_shou_jian_ren_time_tv) //送达时间
    TextView order_comment_shou_jian_ren_time_tv;
    @BindView(R.id.order_comment_shou_jian_ren_distance_tv) //送达距离
    TextView order_comment_shou_jian_ren_distance_tv;
    @BindView(R.id.order_comment_liu_yan_et) //留言
    TextView order_comment_liu_yan_et;
    @BindView(R.id.order_comment_liu_yan_rv) //留言布局
    RelativeLayout order_comment_liu_yan_rv;
    @BindView(R.id.order_comment_commit_tv) //提交
    TextView order_comment_commit_tv;


    private ArrayList<String> list = new ArrayList<String>();
    /**
     * TextViews from the latest initFlexBox call, in list order, so a tag's index also indexes
     * this list for restyling on click.
     */
    private ArrayList<TextView> text_list = new ArrayList<>();

    private String comment = "";

    /**
     * Index 0 of this array and of drawable_resource give the selected tag style, index 1 the
     * unselected one; both arrays are always read with the same index.
     */
    private int color_resource[] = {R.color.white, R.color.color_666666};
    private int drawable_resource[] = {R.drawable.shape_rectange_solid_color_fd2266_stroke_color_fd2266,
            R.drawable.shape_rectange_solid_color_f7f7f7_stroke_color_f7f7f7};

    /**
     * Order id from the intent; sent both when fetching a stored evaluation and when submitting a
     * new one.
     */
    private String id = "";

    /**
     * String form of the last rating bar value, e.g. "3.5"; stays empty until the user moves the
     * bar, and commit is refused while it is empty.
     */
    private String save_rating = "";
    /**
     * Comma-prefixed list of picked label sids, e.g. ",5,9"; reset to empty on each rating change.
     */
    private String comment_sid = "";

    /**
     * Filled once from the label response, level 2 here and level 1 in bad_list; initFlexBox may
     * append blank padding entries to them.
     */
    private ArrayList<CommentBean> good_list = new ArrayList<>();
    private ArrayList<CommentBean> bad_list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_commment);
        ButterKnife.bind(this);

        // Selects the mode checked at the end of onCreate.
        comment = getIntent().getStringExtra("comment");

        if (!RegexUtils.isStringNullOrEmpty(getIntent().getStringExtra("name"))) {
            order_comment_shou_jian_ren_name_tv.setText(getIntent().getStringExtra("name"));
        }

        if (!RegexUtils.isStringNullOrEmpty(getIntent().getStringExtra("photo"))) {
            MyGlide.loadCircleImage(this, getIntent().getStringExtra("photo"), order_comment_shou_jian_ren_photo_iv);
        }

        if (!RegexUtils.isStringNullOrEmpty(getIntent().getStringExtra("time"))) {
            order_comment_shou_jian_ren_time_tv.setText("配送时长: " + getIntent().getStringExtra("time") + "分钟");
        }

        if (!RegexUtils.isStringNullOrEmpty(getIntent().getStringExtra("distance"))) {
            // The distance extra is divided by 1000 through getCalculatedValue before the KM
            // suffix is appended.
            order_comment_shou_jian_ren_distance_tv.setText("配送距离: " + RegexUtils.getCalculatedValue(getIntent().getStringExtra("distance"), "1000", "divide", true) + "KM");
        }

        if (!RegexUtils.isStringNullOrEmpty(getIntent().getStringExtra("id"))) {
            id = getIntent().getStringExtra("id");
        }

        // Any other value of the extra loads nothing, leaving the screen without tags or stored
        // data.
        if (comment.equals("评价此单")) {
            getEvaluateLabelsTask();
        } else if (comment.equals("查看评价")) {
            getOrderEvaluateTask();
        }

    }

    //查看评价
    private void getOrderEvaluateTask() {
        Log.e("++", "getOrderEvaluateTask===" + id);
        App.getInstance().rsApiWrapper.getOrderEvaluate(App.getInstance().getAccessToken(), id)
                .subscribeWith(new BaseSubscriber<OrderEvaluateResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(OrderEvaluateResponse orderEvaluateResponse) {
                        super._onNext(orderEvaluateResponse);

                        // Only code "0" changes the layout; other codes leave the screen as
                        // inflated.
                        if (orderEvaluateResponse.code.equals("0")) {

                            order_commment_details_lv.setVisibility(View.VISIBLE);
                            // Viewing mode hides the commit button, so no new evaluation can be
                            // sent from here.
                            order_comment_commit_tv.setVisibility(View.GONE);

                            if (RegexUtils.isStringNullOrEmpty(orderEvaluateResponse.getData().getRemark())) {
                                order_comment_liu_yan_rv.setVisibility(View.GONE);
                            } else {
                                order_comment_liu_yan_rv.setVisibility(View.VISIBLE);
                                order_comment_liu_yan_et.setText(orderEvaluateResponse.getData().getRemark());
                            }

                            // Disabling the text and making the bar an indicator turns the stored
                            // evaluation read-only.
                            order_comment_liu_yan_et.setEnabled(false);
                            order_comment_ratingbar_rb.setRating(orderEvaluateResponse.getData().getEvaluateLevel());
                            order_comment_ratingbar_rb.setIsIndicator(true);

                            // Same threshold as the input mode: level 3 shows 满意, level 2 shows
                            // 不满意.
                            if (orderEvaluateResponse.getData().getEvaluateLevel() >= 3) {
                                order_commment_man_yi_state_tv.setText("满意");
                            } else {
                                order_commment_man_yi_state_tv.setText("不满意");
                            }

                            if (orderEvaluateResponse.getData().getLabelnames().size() > 0) {
                                ArrayList<CommentBean> comment_list = new ArrayList<>();
                                for (int i = 0; i < orderEvaluateResponse.getData().getLabelnames().size(); i++) {
                                    // Stored labels come as names only, so sid is left empty; view
                                    // mode never reads it because its tags ignore clicks.
                                    CommentBean map = new CommentBean("", orderEvaluateResponse.getData().getLabelnames().get(i));
                                    comment_list.add(map);
                                }
                                initFlexBox("cha_kan", comment_list);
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
                    }
                });
    }

    private void getEvaluateLabelsTask() {
        // The endpoint path itself is passed as the second argument.
        App.getInstance().rsApiWrapper.getEvaluateLabels(App.getInstance().getAccessToken(), "order/getevaluatelabels")
                .subscribeWith(new BaseSubscriber<EvaluateLabelsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(EvaluateLabelsResponse commentResponse) {
                        super._onNext(commentResponse);
                        if (commentResponse.code.equals("0")) {
                            List<EvaluateLabelsResponse.DataBean> comment_list = commentResponse.getData();
                            CommentBean map;
                            for (int i = 0; i < comment_list.size(); i++) {
                                map = new CommentBean(String.valueOf(comment_list.get(i).getSid()),
                                        comment_list.get(i).getDicName());

                                //1 差评 2 好评
                                if (comment_list.get(i).getDicLevel() == 1) {
                                    bad_list.add(map);
                                } else if (comment_list.get(i).getDicLevel() == 2) {
                                    good_list.add(map);
                                }
                            }

                            // The listener is set only after labels arrive, so earlier rating
                            // changes neither record save_rating nor show tags.
                            order_comment_ratingbar_rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                                @Override
                                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                                    // The tag grid is rebuilt below with nothing selected, so
                                    // earlier picks are dropped to match.
                                    comment_sid = "";
                                    order_commment_details_lv.setVisibility(View.VISIBLE);
                                    order_commment_man_yi_state_select_type_fl.setVisibility(View.VISIBLE);
                                    save_rating = String.valueOf(rating);
                                    // E.g. 2.5 gives 不满意 and the bad labels; 3.0 gives 满意 and the
                                    // good labels.
                                    if (rating >= 3) {
                                        order_commment_man_yi_state_tv.setText("满意");
                                    } else {
                                        order_commment_man_yi_state_tv.setText("不满意");
                                    }

                                    if (order_commment_man_yi_state_tv.getText().toString().trim().equals("不满意")) {
                                        initFlexBox("tian_xie", bad_list);
                                    } else if (order_commment_man_yi_state_tv.getText().toString().trim().equals("满意")) {
                                        initFlexBox("tian_xie", good_list);
                                    }
                                }
                            });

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
    }


    @OnClick({R.id.title_back_iv, R.id.order_comment_commit_tv})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.order_comment_commit_tv:

                // Without a rating change save_rating is empty and nothing is sent; picked labels
                // and the remark are optional.
                if (TextUtils.isEmpty(save_rating)) {
                    showLongToast("请对骑士进行评价");
                    return;
                }

                orderAddEvaluateTask();
                break;
        }
    }

    //提交评价
    private void orderAddEvaluateTask() {

        // Converts the stored float string to a whole score by truncation: "3.5" becomes 3.
        int new_score = (int) Double.parseDouble(save_rating);

        String labelpraiseid = "";
        if (TextUtils.isEmpty(comment_sid)) {
            labelpraiseid = "";
        } else {
            // Drops the leading comma: ",5,9" becomes "5,9".
            labelpraiseid = comment_sid.substring(1, comment_sid.length());
        }

        App.getInstance().rsApiWrapper.orderAddEvaluate(App.getInstance().getAccessToken(), id, String.valueOf(new_score), labelpraiseid,
                order_comment_liu_yan_et.getText().toString().trim()).subscribeWith(new BaseSubscriber<PublicsResponse>(this) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void _onNext(PublicsResponse publicsResponse) {
                super._onNext(publicsResponse);
                // On success the caller gets RESULT_OK and this screen closes; any other code
                // keeps the screen open for another try.
                if (publicsResponse.code.equals("0")) {
                    showLongToast(publicsResponse.message);
                    setResult(RESULT_OK);
                    finish();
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
    }

    //初始化评价名称
    private void initFlexBox(String type, ArrayList<CommentBean> list) {
        // Clears the old tag views and their TextView list so indexes restart at 0 and match the
        // new list.
        order_commment_man_yi_state_select_type_fl.removeAllViews();
        text_list.clear();
        //集合统一加成4的倍数  空的为了布局好看
        if (list.size() % 4 > 1) {
            int number = list.size() % 4;
            for (int i = 0; i < 4 - number; i++) {
                CommentBean map = new CommentBean("", "");
                list.add(map);
            }
        }

        for (int i = 0; i < list.size(); i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.order_message_huo_wu_item_layout, null);
            TextView text = v.findViewById(R.id.order_message_huo_wu_item_tv);
            // Tag size comes from the first getScreenMetrics value: for 1080 the width is
            // 1080*17/80 = 229 and the height 229*26/70 = 85, using integer division at each step.
            text.getLayoutParams().width = RegexUtils.getScreenMetrics(this)[0] * 17 / 80;
            text.getLayoutParams().height = RegexUtils.getScreenMetrics(this)[0] * 17 / 80 * 26 / 70;
            // getDimension returns pixels, while setTextSize takes sp, hence the conversion.
            text.setTextSize(ConvertUtils.px2sp(getResources().getDimension(R.dimen.sp_10)));
            text_list.add(text);
            if (TextUtils.isEmpty(list.get(i).getDicName())) {
                // Blank padding entries stay invisible but keep their slot, so the row layout
                // holds.
                text_list.get(i).setVisibility(View.INVISIBLE);
            }
            text.setText(list.get(i).getDicName());
            // The tag holds the item's index, which the click handler reads back to find the sid
            // and the TextView.
            text.setTag(i);

            // Input tags start unselected; view-mode tags all show the selected style, as they are
            // the stored labels.
            if (type.equals("tian_xie")) {
                RegexUtils.setSelectTextColor(this, text, color_resource[1], drawable_resource[1]);
            } else if (type.equals("cha_kan")) {
                RegexUtils.setSelectTextColor(this, text, color_resource[0], drawable_resource[0]);
            }

            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click appends the sid and marks the item selected; a second click on it
                    // takes the sid out again and unmarks it.
                    if (type.equals("tian_xie")) {
                        int data = (int) v.getTag();
                        for (int i = 0; i < list.size(); i++) {
                            if (i == data) {
                                String sid = "," + list.get(i).getSid();
                                // Adding a trailing comma to both sides matches whole sids only,
                                // so ",1" is not found inside ",12".
                                boolean picked = (comment_sid + ",").contains(sid + ",");
                                // E.g. with ",5,9", clicking sid 5 gives ",9," after the replace
                                // and ",9" after the trailing comma is cut; clicking sid 7 gives
                                // ",5,9,7".
                                comment_sid = picked ? (comment_sid + ",").replace(sid + ",", ",").replaceAll(",$", "") : comment_sid + sid;
                                // A tag that was picked goes back to the unselected style (index
                                // 1); a newly picked one gets the selected style (index 0).
                                RegexUtils.setSelectTextColor(OrderCommmentActivity.this, text_list.get(i), color_resource[picked ? 1 : 0], drawable_resource[picked ? 1 : 0]);
                            }
                        }
                    }
                }
            });

            order_commment_man_yi_state_select_type_fl.addView(v);
        }

    }


}
