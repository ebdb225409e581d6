/*
 * Settings screen for the signed-in user: it shows the app version and cache size, and opens the
 * profile and password screens. It also runs confirmation dialogs for unbinding, clearing the
 * cache and logging out, and an update dialog. The two dialog builders, initDialog and initLayout,
 * both store their dialog in the shared mDialog field, and every listener and network callback
 * dismisses whatever that field holds at that moment. The update dialog first inflates its views
 * into fields, then calls getAppVersion. That response fills those fields and sets
 * versionResponse, which the update button later reads.
 */
package com.evdavik.caocaoclient.activity.mine;

import android.app.Dialog;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ConvertUtils;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.activity.login.InputVertifyCodeActivity;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.bean.UpdateApkBean;
import com.evdavik.caocaoclient.response.AppVersionResponse;
import com.evdavik.caocaoclient.response.PublicsResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.DataCleanManager;
import com.evdavik.caocaoclient.utils.RegexUtils;

import io.reactivex.disposables.Disposable;

public class XiTongSheZhiActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; it is null before that call.
     */
    @BindView(R.id.mine_information_setting_version_name_tv)
    TextView mine_information_setting_version_name_tv;
    /**
     * Assigned each time initDialog inflates a dialog, and written later by the getAppVersion
     * response, so it always points at the newest update dialog.
     */
    private TextView mine_information_setting_dialog_most_new_version_tv;

    /**
     * Shows the formatted cache size: set in onCreate, after a clear in initLayout, and by both
     * branches of getCacheSize.
     */
    @BindView(R.id.mine_xi_tong_clear_cache_tv)
    TextView mine_xi_tong_clear_cache_tv;
    /**
     * Container in the update dialog; getAppVersion appends one TextView to it per line of the
     * release notes.
     */
    private LinearLayout mine_information_setting_dialog_up_date_information_lv;
    /**
     * Update and cancel buttons of the update dialog. getAppVersion rewrites the update button's
     * label, and the click handler in initDialog branches on that label.
     */
    private TextView safety_management_dialog_up_tv, safety_management_dialog_cancle_up_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, because the bound views are looked up in
        // the layout that has just been set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xi_tong_she_zhi);
        ButterKnife.bind(this);
        mine_information_setting_version_name_tv.setText("v" + RegexUtils.getVersionName(this));
        // Reading the cache size can throw; the exception is only printed, so the label keeps its
        // layout default.
        try {
            mine_xi_tong_clear_cache_tv.setText(DataCleanManager.getCacheSize(this));
            Log.e("++", "图片吗==" + DataCleanManager.getCacheSize(this));
            Log.e("++", "图片吗=11=" + DataCleanManager.getTotalCacheSize(XiTongSheZhiActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.title_back_iv, R.id.mine_xi_tong_people_information_rv, R.id.mine_xi_tong_modifu_password_rv, R.id.mine_xi_tong_jie_chu_bind_rv, R.id.mine_information_setting_version_name_rv, R.id.mine_xi_tong_clear_cache_rv, R.id.mine_xi_tong_out_of_login_rv, R.id.mine_xi_tong_law_rule_rv, R.id.mine_xi_tong_about_cao_cao_rv})
    public void OnClick(View view) {
        // Each row id opens a screen, opens a dialog or finishes the activity; the about row
        // matches a case but does nothing.
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.mine_xi_tong_people_information_rv:
                startActivity(new Intent(XiTongSheZhiActivity.this, MineUserInformationActivity.class));
                break;
            case R.id.mine_xi_tong_modifu_password_rv:
                // The verification-code screen gets source "modify" together with the stored
                // mobile number, so it runs for a password change on that number.
                startActivity(new Intent(XiTongSheZhiActivity.this, InputVertifyCodeActivity.class).putExtra("source", "modify").putExtra("phone", App.getInstance().getMobile()));
                break;
            case R.id.mine_xi_tong_about_cao_cao_rv:
                break;
            case R.id.mine_xi_tong_jie_chu_bind_rv:
                initLayout("bind");
                break;
            case R.id.mine_information_setting_version_name_rv:
                initDialog("up_date");
                break;
            case R.id.mine_xi_tong_clear_cache_rv:
                initLayout("clear");

                break;
            case R.id.mine_xi_tong_out_of_login_rv:
                initLayout("login_out");
                break;
            case R.id.mine_xi_tong_law_rule_rv:
                // Base-class helper; it is given the argument "2" and the privacy-policy title
                // shown on the page.
                getProtpcpListTask("2", "个人信息保护隐私政策");

                break;
        }
    }

    /**
     * Null until a getAppVersion response with code "0" and non-null data arrives; the update
     * button reads it only after its label shows that such a response came in.
     */
    private AppVersionResponse versionResponse;
    /**
     * Shared by both dialog builders; opening a new dialog replaces the reference, and the older
     * dialog is then no longer dismissed through this field.
     */
    private Dialog mDialog;
    /**
     * Close icon of the update dialog; getAppVersion hides it for a forced update so the dialog
     * cannot be closed with it.
     */
    private ImageView safety_management_dialog_close_iv;


    /**
     * Builds and shows the update dialog, then fires getAppVersion to fill in the newest version
     * and the notes. The flag argument is not read here. Until the response arrives, the update
     * button keeps its layout label, so tapping it only dismisses the dialog.
     */
    public void initDialog(final String flag) {
        mDialog = new Dialog(this, R.style.mask_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.xi_tong_item_up_date_layout, null);
        // The dp_26 dimension in pixels is subtracted from the pixel screen width taken from
        // getScreenMetrics index 0.
        int dp_26 = (int) getResources().getDimension(R.dimen.dp_26);
        mDialog.setContentView(view, new ViewGroup.LayoutParams(RegexUtils.getScreenMetrics(this)[0] - dp_26, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout mine_information_setting_dialog_login_out_lv = view.findViewById(R.id.mine_information_setting_dialog_login_out_lv);
        LinearLayout mine_information_setting_dialog_up_date_lv = view.findViewById(R.id.mine_information_setting_dialog_up_date_lv);
        LinearLayout mine_information_setting_dialog_lv = view.findViewById(R.id.mine_information_setting_dialog_lv);
        mine_information_setting_dialog_lv.getLayoutParams().width = RegexUtils.getScreenMetrics(this)[0] - dp_26;
        // The content keeps a 333:480 width-to-height ratio. For example, a 1080 px screen with
        // dp_26 resolving to 78 px gives width 1002 and height 1002 * 480 / 333 = 1442 after
        // integer division.
        mine_information_setting_dialog_lv.getLayoutParams().height = (RegexUtils.getScreenMetrics(this)[0] - dp_26) * 480 / 333;
        // The same layout holds a logout section and an update section; only the update one is
        // shown here.
        mine_information_setting_dialog_login_out_lv.setVisibility(View.GONE);
        mine_information_setting_dialog_up_date_lv.setVisibility(View.VISIBLE);
        safety_management_dialog_up_tv = view.findViewById(R.id.safety_management_dialog_up_tv);
        safety_management_dialog_cancle_up_tv = view.findViewById(R.id.safety_management_dialog_cancle_up_tv);
        safety_management_dialog_close_iv = view.findViewById(R.id.safety_management_dialog_close_iv);
        TextView mine_information_setting_dialog_current_version_tv = view.findViewById(R.id.mine_information_setting_dialog_current_version_tv);
        mine_information_setting_dialog_most_new_version_tv = view.findViewById(R.id.mine_information_setting_dialog_most_new_version_tv);
        mine_information_setting_dialog_up_date_information_lv = view.findViewById(R.id.mine_information_setting_dialog_up_date_information_lv);
        mine_information_setting_dialog_current_version_tv.setVisibility(View.VISIBLE);
        mine_information_setting_dialog_current_version_tv.setText("当前版本: v" + RegexUtils.getVersionName(this));
        safety_management_dialog_up_tv.setTextColor(getResources().getColor(R.color.color_333333));
        getAppVersion();
        safety_management_dialog_close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        safety_management_dialog_up_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is set to this text only in getAppVersion, when the server version is
                // newer. That guarantees versionResponse is non-null here; with any other label
                // the tap just closes the dialog.
                if (safety_management_dialog_up_tv.getText().toString().trim().equals("开始更新")) {
                    String qiang = "";
                    // isQiang 0 maps to "false" and 1 to "true"; any other value leaves qiang
                    // empty.
                    if (versionResponse.getData().getVersion().getIsQiang() == 0) {
                        qiang = "false";
                    } else if (versionResponse.getData().getVersion().getIsQiang() == 1) {
                        qiang = "true";
                    }
                    String content = "";
                    if (!TextUtils.isEmpty(versionResponse.getData().getVersion().getRemark()) && versionResponse.getData().getVersion().getRemark() != null) {
                        String remark = versionResponse.getData().getVersion().getRemark();
                        // The release notes are joined with commas: "a\nb" gives "a,b," and the
                        // trailing comma is cut below. A remark of just "\n" splits into an empty
                        // array, so the else branch appends it whole, giving "\n".
                        String[] split = remark.split("\n");
                        if (split.length > 0) {
                            for (int i = 0; i < split.length; i++) {
                                content += split[i] + ",";
                            }
                        } else {
                            content += versionResponse.getData().getVersion().getRemark() + ",";
                        }
                    }

                    // The download starts only when both URL and version number are non-empty; the
                    // version number fills two UpdateApkBean parameters. The dialog is dismissed
                    // either way.
                    if (!TextUtils.isEmpty(versionResponse.getData().getVersion().getVerUrl()) && versionResponse.getData().getVersion().getVerUrl() != null && !TextUtils.isEmpty(versionResponse.getData().getVersion().getVerNo()) && versionResponse.getData().getVersion().getVerNo() != null) {
                        updateApk(new UpdateApkBean(versionResponse.getData().getVersion().getVerUrl()
                                , versionResponse.getData().getVersion().getVerNo(), versionResponse.getData().getVersion().getVerNo(), qiang, content.isEmpty() ? content : content.substring(0, content.length() - 1)));
                    }

                }
                mDialog.dismiss();
            }
        });
        safety_management_dialog_cancle_up_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Builds one confirmation dialog for "bind", "clear" or "login_out". The same flag picks the
     * text shown and the action run on confirm; any other flag shows the layout's default text,
     * and confirm then does nothing.
     */
    public void initLayout(final String flag) {
        mDialog = new Dialog(this, R.style.mask_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.xi_tong_setting_dialog_layout, null);
        // The 60 here is raw pixels, not a dimension resource, so the side margin shrinks with
        // density, unlike the dp_26 margin of the update dialog.
        mDialog.setContentView(view, new ViewGroup.LayoutParams(RegexUtils.getScreenMetrics(this)[0] - 60, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView xi_tong_setting_dialog_message_tv = view.findViewById(R.id.xi_tong_setting_dialog_message_tv);
        TextView xi_tong_setting_dialog_message_hint_tv = view.findViewById(R.id.xi_tong_setting_dialog_message_hint_tv);
        TextView xi_tong_setting_dialog_confirm_tv = view.findViewById(R.id.xi_tong_setting_dialog_confirm_tv);
        TextView xi_tong_setting_dialog_cancle_tv = view.findViewById(R.id.xi_tong_setting_dialog_cancle_tv);
        if (flag.equals("bind")) {
            xi_tong_setting_dialog_message_tv.setText("确定解除绑定 微信 / QQ");
            xi_tong_setting_dialog_message_hint_tv.setText("解绑后将无法使用快捷登录");
            xi_tong_setting_dialog_confirm_tv.setText("确定");
            xi_tong_setting_dialog_cancle_tv.setText("取消");
        } else if (flag.equals("clear")) {
            xi_tong_setting_dialog_message_tv.setText("确定删除所有缓存");
            xi_tong_setting_dialog_message_hint_tv.setText("你可能不信，一般删了没啥影响");
            xi_tong_setting_dialog_confirm_tv.setText("确定");
            xi_tong_setting_dialog_cancle_tv.setText("取消");
        } else if (flag.equals("login_out")) {
            xi_tong_setting_dialog_message_tv.setText("确定要退出登陆?");
            // Logout has no hint line, so the hint view is hidden rather than left empty.
            xi_tong_setting_dialog_message_hint_tv.setVisibility(View.GONE);
            xi_tong_setting_dialog_confirm_tv.setText("确定");
            xi_tong_setting_dialog_cancle_tv.setText("取消");
        }
        xi_tong_setting_dialog_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag.equals("bind")) {//解绑微信qq
                    relieveBindTask();
                    mDialog.dismiss();
                } else if (flag.equals("clear")) {//清除缓存
                    // At startup the label shows getCacheSize, while after clearing it shows
                    // getTotalCacheSize.
                    DataCleanManager.clearAllCache(getApplicationContext());
                    try {
                        mine_xi_tong_clear_cache_tv.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mDialog.dismiss();
                } else if (flag.equals("login_out")) {//退出登陆
                    // For logout the dialog closes before the request starts; for unbind it closes
                    // right after relieveBindTask subscribes, and again in that request's
                    // onComplete.
                    mDialog.dismiss();
                    loginOutTask();
                }
            }
        });
        xi_tong_setting_dialog_cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Sends the unbind request with the stored token and member id. Only code "0" shows the
     * success toast; other codes produce nothing in this method.
     */
    public void relieveBindTask() {
        App.getInstance().rsApiWrapper.relieveBind("user/RelieveBind", App.getInstance().getAccessToken(), App.getInstance().getMemberId()).subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void _onNext(PublicsResponse model) {
                super._onNext(model);
                if (model.code.equals("0")) {
                    showLongToast("解绑成功");
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // mDialog is dismissed again here, whichever dialog the field holds when the
                // request completes.
                mDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Sends the logout request with the stored token and mobile number plus the fixed arguments
     * "6.0" and "2". Local logout steps run only when the server answers code "0".
     */
    public void loginOutTask() {
        App.getInstance().rsApiWrapper.loginOut(App.getInstance().getAccessToken(), App.getInstance().getMobile(), "6.0", "2").subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void _onNext(PublicsResponse model) {
                super._onNext(model);
                if (model.code.equals("0")) {
                    // Integer.parseInt throws NumberFormatException if the member id is not a
                    // decimal integer, and then the cache clear, signOut and main calls below do
                    // not run.
                    JPushInterface.deleteAlias(XiTongSheZhiActivity.this, Integer.parseInt(App.getInstance().getMemberId()));
                    mDialog.dismiss();
                    // Order: drop the push alias, close the dialog and clear the cache, then the
                    // base-class signOut and main steps.
                    DataCleanManager.clearAllCache(XiTongSheZhiActivity.this);
                    signOut();
                    main();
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
     * Asks the server for the newest version with the arguments "2" and "2", then sets the update
     * dialog's labels and buttons. It writes into the fields initDialog inflated, so initDialog
     * must have built the dialog first.
     */
    public void getAppVersion() {
        App.getInstance().rsApiWrapper.getAppVersion("2", "2").subscribeWith(new BaseSubscriber<AppVersionResponse>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void _onNext(AppVersionResponse model) {
                super._onNext(model);
                if (model.code.equals("0")) {
                    if (model.getData() != null) {
                        versionResponse = model;
                        // A missing version number is handled like "already up to date": cancel is
                        // hidden, close is shown, and the update button gets a label that makes
                        // its tap just dismiss.
                        if (TextUtils.isEmpty(model.getData().getVersion().getVerNo()) && model.getData().getVersion().getVerNo() == null) {
                            safety_management_dialog_cancle_up_tv.setVisibility(View.GONE);
                            safety_management_dialog_close_iv.setVisibility(View.VISIBLE);
                            safety_management_dialog_up_tv.setText("已是最新版本");
                        } else {
                            mine_information_setting_dialog_most_new_version_tv.setText(model.getData().getVersion().getVerNo());
                            // Versions are compared part by part as numbers. For example, "1.10.0"
                            // is higher than "1.9.0", and "2.0" lower than "10.0".
                            if (RegexUtils.compareVersion(model.getData().getVersion().getVerNo(), RegexUtils.getVersionName(XiTongSheZhiActivity.this)) > 0) {
                                safety_management_dialog_up_tv.setText("开始更新");
                                // isQiang 0 is an optional update, so cancel and close stay
                                // visible. Any other value hides both, leaving the update button
                                // as the only control on the dialog.
                                if (versionResponse.getData().getVersion().getIsQiang() == 0) {
                                    safety_management_dialog_cancle_up_tv.setVisibility(View.VISIBLE);
                                    safety_management_dialog_close_iv.setVisibility(View.VISIBLE);
                                } else {
                                    safety_management_dialog_cancle_up_tv.setVisibility(View.GONE);
                                    safety_management_dialog_close_iv.setVisibility(View.GONE);
                                }
                            } else {
                                safety_management_dialog_cancle_up_tv.setVisibility(View.GONE);
                                safety_management_dialog_close_iv.setVisibility(View.VISIBLE);
                                safety_management_dialog_up_tv.setText("已是最新版本");
                            }

                        }
                        // Each line of the notes becomes its own TextView in the dialog's
                        // container, with a bottom margin of dp_10 between lines.
                        if (!TextUtils.isEmpty(model.getData().getVersion().getRemark()) || model.getData().getVersion().getRemark() != null) {
                            String text = model.getData().getVersion().getRemark();
                            String[] split = text.split("\n");
                            for (int i = 0; i < split.length; i++) {
                                TextView textView = new TextView(XiTongSheZhiActivity.this);
                                textView.setTextColor(getResources().getColor(R.color.color_666666));
                                // The text size is converted with px2sp for setTextSize, which expects
                                // sp; the margin stays in pixels for setMargins.
                                textView.setTextSize(ConvertUtils.px2sp(getResources().getDimension(R.dimen.sp_10)));
                                textView.setText(split[i]);
                                int dp_10 = (int) getResources().getDimension(R.dimen.dp_10);
                                LinearLayout.LayoutParams linearLayoutParamsRight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);//创建一个LinearLayout.LayoutParams,其宽高都是自适应内容
                                linearLayoutParamsRight.setMargins(0, 0, 0, dp_10);
                                textView.setLayoutParams(linearLayoutParamsRight);
                                mine_information_setting_dialog_up_date_information_lv.addView(textView);
                            }
                        }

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
     * Puts the formatted cache size into the cache label. On Android O and later it queries
     * StorageStatsManager by the package's storage volume and uid. On older versions it calls the
     * hidden PackageManager.getPackageSizeInfo through reflection, and the result arrives later
     * through MyIPackageStatsObserver. Any failure is only printed.
     */
    private void getCacheSize(Context mContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager stats = (StorageStatsManager) mContext
                    .getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageManager mStorageManager = (StorageManager) mContext
                    .getSystemService(Context.STORAGE_SERVICE);
            try {
                PackageManager packageManager = mContext.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.evdavik.caocaoclient", 0);
                StorageStats storageStats = stats.queryStatsForUid(applicationInfo.storageUuid, applicationInfo.uid);
                long cacheSize = storageStats.getCacheBytes();
                long dataSize = storageStats.getDataBytes();
                long appSize = storageStats.getAppBytes();
                mine_xi_tong_clear_cache_tv.setText(DataCleanManager.getFormatSize(cacheSize));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                PackageManager pm = getPackageManager();  //得到pm对象
                Method method = PackageManager.class.getDeclaredMethod("getPackageSizeInfo", String.class,IPackageStatsObserver.class);
                // Nothing is returned here; the size is written by the observer when
                // onGetStatsCompleted is called.
                method.invoke(pm, "com.evdavik.caocaoclient", new MyIPackageStatsObserver());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Callback for the reflective size query; it reads cacheSize from PackageStats and formats it
     * into the cache label without looking at succeeded.
     */
    private class MyIPackageStatsObserver extends IPackageStatsObserver.Stub {
        @Override
        public void onGetStatsCompleted(PackageStats stats, boolean succeeded)
                throws RemoteException {

            // Looper.prepare sets up a Looper for the calling thread before the view is touched.
            Looper.prepare();
            long cacheSize = stats.cacheSize;
            long dataSize = stats.dataSize;
            mine_xi_tong_clear_cache_tv.setText(DataCleanManager.getFormatSize(cacheSize));
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The base-class hideProgressDialog runs after super.onDestroy, as the last step when the
        // screen is torn down.
        hideProgressDialog();
    }
}
