/*
 * Shows the signed-in user's profile (avatar, nickname, sex, phone, registration city) from the
 * App singleton and lets the user change the avatar, nickname or sex. Every change goes through
 * modifyUserInfo, which sends a type code ("1" avatar, "2" nickname, "3" sex) and a value through
 * rsApiWrapper; on a "0" response code it stores the returned value in App and shows it. The
 * avatar comes back from TakePictureActivity under request 101 as a TImage path, which is decoded
 * and Base64-encoded. The nickname comes from a dialog that filters input as it is typed. The sex
 * comes from a wheel in a popup whose handlers are set only when an EventBusBean event arrives.
 */
package com.evdavik.caocaoclient.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.jph.takephoto.model.TImage;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.bean.EventBusBean;
import com.evdavik.caocaoclient.response.PublicsResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.BitMapBase64;
import com.evdavik.caocaoclient.utils.MyGlide;
import com.evdavik.caocaoclient.utils.PopWindowUtils;
import com.evdavik.caocaoclient.utils.RegexUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineUserInformationActivity extends BaseActivity {

    @BindView(R.id.mine_user_information_iv)
    ImageView mine_user_information_iv;

    @BindView(R.id.mine_user_information_nick_name_tv)
    TextView mine_user_information_nick_name_tv;

    @BindView(R.id.mine_user_information_sex_tv)
    TextView mine_user_information_sex_tv;

    @BindView(R.id.mine_user_information_phone_tv)
    TextView mine_user_information_phone_tv;

    @BindView(R.id.mine_user_information_register_address_tv)
    TextView mine_user_information_register_address_tv;


    //弹框选择性别
    private View pop_view;
    /**
     * Built once in onCreate around pop_view, so the same popup and wheel are reused each time the
     * sex row is tapped.
     */
    private PopWindowUtils popWindowUtils;

    /**
     * Last value picked on the wheel; setButtonListeners resets it each time an event rebuilds the
     * wheel.
     */
    private String sex = "男";//性别
    private ArrayList<String> mOptionsItems;

    /**
     * Points at the edit text of the most recent nickname dialog, because initNickNameLayout
     * replaces it on every call.
     */
    EditText mine_user_information_dialog_nick_name_et;//昵称

    private ArrayWheelAdapter arrayWheelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_user_information);
        ButterKnife.bind(this);

        // The popup layout is inflated with no parent, so setButtonListeners can later look up the
        // wheel and cancel icon inside it.
        pop_view = LayoutInflater.from(this).inflate(R.layout.mine_user_information_popwindow_layout, null);
        popWindowUtils = new PopWindowUtils(this, "", pop_view);

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs each time the screen returns to the foreground, so values saved into App while away are
     * shown again. A field whose App value is empty keeps whatever text it already had.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //1、头像
        if (!TextUtils.isEmpty(App.getInstance().getAvatar()) && App.getInstance().getAvatar() != null) {
            MyGlide.loadCircleImage(this, App.getInstance().getAvatar(), mine_user_information_iv);
        }

        //2、昵称
        if (!TextUtils.isEmpty(App.getInstance().getNickName()) && App.getInstance().getNickName() != null) {
            mine_user_information_nick_name_tv.setText(App.getInstance().getNickName());
        }

        //3、性别
        if (!TextUtils.isEmpty(App.getInstance().getSex()) && App.getInstance().getSex() != null) {
            mine_user_information_sex_tv.setText(App.getInstance().getSex());
        }

        //4、电话
        if (!TextUtils.isEmpty(App.getInstance().getMobile()) && App.getInstance().getMobile() != null) {
            mine_user_information_phone_tv.setText(App.getInstance().getMobile());
        }

        //5、注册城市
        if (!TextUtils.isEmpty(App.getInstance().getRegistCity()) && App.getInstance().getRegistCity() != null) {
            mine_user_information_register_address_tv.setText(App.getInstance().getRegistCity());
        }

    }

    /**
     * Rebuilds the sex wheel and its listeners on every EventBusBean, whatever the event carries.
     * Until one arrives, the popup shown by the sex row has no wheel items or handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusBean event) {
        setButtonListeners(pop_view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A single handler serves all four rows, and the binding class forwards each of their clicks
     * here.
     */
    @OnClick({R.id.title_back_iv, R.id.mine_user_information_nick_name_rv, R.id.mine_user_information_sex_rv, R.id.mine_user_information_rv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;

            case R.id.mine_user_information_nick_name_rv:
                initNickNameLayout();
                break;

            case R.id.mine_user_information_sex_rv:
                popWindowUtils.show();
                break;

            case R.id.mine_user_information_rv:
                // Any non-null "source" extra turns off cropping in TakePictureActivity, including
                // the string "false".
                Intent intent = new Intent(this, TakePictureActivity.class);
                intent.putExtra("source", "false");
                startActivityForResult(intent, 101);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        initphoto(requestCode, resultCode, data);
    }

    /**
     * Turns the picked image into an avatar upload. Only the TImage path is used: the file is
     * decoded to a Bitmap and sent as Base64 with type "1".
     */
    public void initphoto(int requestCode, int resultCode, Intent data) {
        // Request 101 matches the code used to start TakePictureActivity; a cancelled pick is
        // ignored.
        if (requestCode == 101 && resultCode == RESULT_OK) {

            // TakePictureActivity puts the single picked image under the "image" key.
            TImage tImage = (TImage) data.getSerializableExtra("image");
            if (tImage != null) {
                String path = tImage.getPath();
                Log.e("++", "path===" + path);
                if (!TextUtils.isEmpty(path)) {
                    Bitmap fileBitmap;
                    // Paths carrying this marker are rebuilt from the external storage root. For
                    // example, "/external_storage_root/DCIM/a.jpg" loses "external_storage_root/",
                    // giving "/DCIM/a.jpg" appended to the external storage directory.
                    if (path.contains("external_storage_root")) {
                        fileBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + path.replaceAll("external_storage_root/", ""));//通过path获得文件
                    } else {
                        fileBitmap = BitmapFactory.decodeFile(path);//通过path获得文件
                    }
                    Log.e("++", "fileBitmap===" + fileBitmap);
                    Log.e("++", "base64===" + BitMapBase64.bitmapToBase64(fileBitmap));
                    // The bitmap is encoded once for the log above and again for the request.
                    modifyUserInfo("1", BitMapBase64.bitmapToBase64(fileBitmap));
                }
            }

        }
    }

    //修改昵称
    public void initNickNameLayout() {
        // A new dialog and view are built on every tap, so no earlier input carries over.
        final Dialog mDialog = new Dialog(this, R.style.mask_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.mine_user_information_dialog_layout, null);
        mDialog.setContentView(view, new ViewGroup.LayoutParams(RegexUtils.getScreenMetrics(this)[0], ViewGroup.LayoutParams.WRAP_CONTENT));
        mine_user_information_dialog_nick_name_et = view.findViewById(R.id.mine_user_information_dialog_nick_name_et);
        RelativeLayout mine_user_information_dialog_confirm_tv = view.findViewById(R.id.mine_user_information_dialog_confirm_tv);
        ImageView cancelIv = view.findViewById(R.id.mine_user_information_dialog_cancle_iv);

        //设置输入框最大长度
        RegexUtils.setEditTextInputSpace(mine_user_information_dialog_nick_name_et, 16);
        //过滤
        mine_user_information_dialog_nick_name_et.addTextChangedListener(new TextWatcher() {
            String filtered;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Calling setText inside this callback fires the watcher again. On that second
                // pass the text already equals its filtered form, so the branch is skipped and the
                // loop stops.
                String text = mine_user_information_dialog_nick_name_et.getText().toString();
                filtered = stringFilter(text, "address");
                // The cursor is moved to the end because replacing the text would otherwise leave
                // it at an arbitrary position.
                if (!text.equals(filtered)) {
                    mine_user_information_dialog_nick_name_et.setText(filtered);
                    //设置新的光标所在位置
                    mine_user_information_dialog_nick_name_et.setSelection(filtered.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //确认
        mine_user_information_dialog_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is what gets sent. Input made only of spaces counts as empty
                // and keeps the dialog open.
                if (!TextUtils.isEmpty(mine_user_information_dialog_nick_name_et.getText().toString().trim())) {
                    modifyUserInfo("2", mine_user_information_dialog_nick_name_et.getText().toString().trim());
                    mDialog.dismiss();
                } else {
                    showLongToast("请输入昵称");
                    mine_user_information_dialog_nick_name_et.requestFocus();
                }
            }
        });

        //取消
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }

    /**
     * Fills the popup wheel with two options and wires its cancel icon and selection listener.
     * Each call makes a new list and adapter, so repeated events replace rather than append items.
     */
    private void setButtonListeners(View view) {
        ImageView cancelIv = view.findViewById(R.id.mine_user_information_popwindow_cancle_iv);
        final WheelView wheelView = view.findViewById(R.id.wheelview_sex);

        wheelView.setTextSize(20);
        wheelView.setLineSpacingMultiplier(2);

        sex = "男";
        wheelView.setCyclic(false);
        wheelView.setDividerType(WheelView.DividerType.WRAP);
        mOptionsItems = new ArrayList<>();
        mOptionsItems.clear();
        mOptionsItems.add("男");
        mOptionsItems.add("女");

        arrayWheelAdapter = new ArrayWheelAdapter<>(mOptionsItems);
        wheelView.setAdapter(arrayWheelAdapter);

        //取消dialog
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtils.dismiss();
            }
        });
    /*
     * 字符串滚动
     */
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index comes from the wheel and maps directly into mOptionsItems, whose two
                // entries are added just above.
                sex = mOptionsItems.get(index);
                mine_user_information_sex_tv.setText(sex);
                // The label is set at once; the success callback then overwrites it with the
                // server's returned value.
                modifyUserInfo("3", sex);

                popWindowUtils.dismiss();
            }
        });
    }

    //修改个人信息
    public void modifyUserInfo(final String changeType, String modifyInfo) {
        // The request uses the stored access token and member id, so it relies on App already
        // holding a logged-in session.
        App.getInstance().rsApiWrapper.modifyUserInfo(App.getInstance().getAccessToken(), App.getInstance().getMemberId(), changeType, modifyInfo)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        // Any code other than "0" leaves the screen and App unchanged. Error
                        // handling is left to BaseSubscriber.
                        if (response.code.equals("0")) {
                            if (changeType.equals("1")) {
                                //头像防止已存在，未刷新问题
                                String avatar = response.getData() + "?" + System.currentTimeMillis();
                                App.getInstance().saveAvatar(avatar);
                                MyGlide.loadCircleImage(MineUserInformationActivity.this, avatar, mine_user_information_iv);
                            } else if (changeType.equals("2")) {
                                // Nickname and sex are taken from the response data, not from what
                                // the user entered.
                                App.getInstance().saveNickName(response.getData());
                                mine_user_information_nick_name_tv.setText(response.getData());
                            } else if (changeType.equals("3")) {
                                App.getInstance().saveSex(response.getData());
                                mine_user_information_sex_tv.setText(response.getData());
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

    /**
     * 正则表达匹配
     */
    public static String stringFilter(String str, String mode) throws PatternSyntaxException {

        //模式不影响过滤规则
        mode.equals("name");
        mode.equals("address");
        // Any character outside ASCII letters, digits and the CJK range 4E00–9FA5 matches. For
        // example, "Tom_ 1!" loses "_", " " and "!" to become "Tom1".
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";//中文英文
        //过滤掉emj表情
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);

        // The mode argument does not change the result.
        return m.replaceAll("").trim();
    }


}
