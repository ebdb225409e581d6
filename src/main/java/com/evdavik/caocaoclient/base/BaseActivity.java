/*
 * Base Activity for the app's screens: it styles the status bar, keeps one reusable Toast and a
 * static reference to the latest created instance, and offers a progress HUD, dialing, navigation,
 * update and exit-dialog helpers. Network work goes through App.getInstance().rsApiWrapper, with
 * each request subscribed by a BaseSubscriber bound to this Activity and acting only in _onNext
 * when the response code is "0". The gift-bag flow is a chain: GetIsTheFirstGiftBagTask either
 * shows a reward dialog or, when its data is a Double, falls back to GetIsTheFirstGiftBagTasks.
 * Each reward dialog's claim button sends the matching claim request, which closes that dialog.
 * Subclasses must let onCreate run before any toast helper and call initKProgressHUD before
 * showProgressDialog.
 */
package com.evdavik.caocaoclient.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.activity.MainActivity;
import com.evdavik.caocaoclient.activity.login.LoginActivity;
import com.evdavik.caocaoclient.activity.order.YouHuiQuanUseActivity;
import com.evdavik.caocaoclient.bean.GetIsTheFirstGiftBagBean;
import com.evdavik.caocaoclient.bean.UpdateApkBean;
import com.evdavik.caocaoclient.response.GetAccessCodeResponse;
import com.evdavik.caocaoclient.response.GetIsTheFirstGiftBagResponse;
import com.evdavik.caocaoclient.response.PublicsResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.NetWorkUtil;
import com.evdavik.caocaoclient.utils.RegexUtils;
import com.evdavik.caocaoclient.utils.UpdateManager;
import com.evdavik.caocaoclient.view.KProgressHUD;

import io.reactivex.disposables.Disposable;

/**
 * Subclasses inherit the lifecycle setup in onCreate and onDestroy, so overriding either must
 * still call super to keep the toast and the static instance in step.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Reassigned in every onCreate, so it holds whichever BaseActivity subclass was created most
     * recently, not the one in the foreground; it is null until the first onCreate runs.
     */
    public static BaseActivity activity;
    /**
     * Null until initKProgressHUD runs; showProgressDialog reads it without a null check, while
     * hideProgressDialog tolerates null.
     */
    public KProgressHUD kProgressHUD;
    /**
     * One Toast per Activity, reused by both toast helpers so a new message replaces the visible
     * text instead of queuing another toast.
     */
    private Toast toast;

    /**
     * Replaced on each initUpdate call, so only the most recent update check is held here.
     */
    private UpdateManager updManager = null;

    /**
     * Handed to every UpdateManager built in initUpdate; when the manager signals exit, this
     * Activity is finished, and a finished update needs no action here.
     */
    private UpdateManager.OnUpdateManagerListener updateListener = new UpdateManager.OnUpdateManagerListener() {
        @Override
        public void OnNotifyExit() {
            finish();
        }

        @Override
        public void OnUpdateFinished() {

        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is set to white and then its text colour is adjusted, so the icons stay
        // readable on a light bar.
        RegexUtils.setStatusBar(R.color.white, BaseActivity.this);
        RegexUtils.setStatusBarTextColor(BaseActivity.this);
        // Creating the Toast here, with an empty message, gives showLongToast and showShortToast
        // an object to reuse; calling them before onCreate would dereference null.
        if (toast == null) {
            toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
        }
        activity = BaseActivity.this;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Returns the most recently created instance; callers get null if no BaseActivity has been
     * created yet.
     */
    public static BaseActivity getInstance() {
        return activity;
    }


    /**
     * Must run before showProgressDialog; the context passed in decides which Activity the HUD is
     * checked against when showing and hiding.
     */
    public void initKProgressHUD(Context context) {
        kProgressHUD = createDialog(context);
    }

    /**
     * Builds a HUD with a fixed loading label that the user cannot cancel, so it stays until
     * hideProgressDialog dismisses it.
     */
    public KProgressHUD createDialog(Context context) {
        return KProgressHUD.create(context)
                .setLabel("正在加载数据...")
                .setCancellable(false);
    }

    public void showProgressDialog() {
        // The HUD is only shown when its context resolves to an Activity that is neither finishing
        // nor destroyed. kProgressHUD must already be set by initKProgressHUD, because this method
        // has no null check.
        if (getActivity(kProgressHUD.getContext()) == null
                || (getActivity(kProgressHUD.getContext()).isFinishing() ||
                getActivity(kProgressHUD.getContext()).isDestroyed())) {
            return;
        }
        // Calling show again on a visible HUD is skipped, so repeated loads started together keep
        // a single HUD.
        if (!kProgressHUD.isShowing()) {
            kProgressHUD.show();
        }
    }


    /**
     * Safe to call before initKProgressHUD, since a null HUD returns at once.
     */
    public void hideProgressDialog() {
        if (kProgressHUD == null) {
            return;
        }
        // Dismissing never touches the window of an Activity that is both finishing and destroyed;
        // a HUD on an Activity that is only finishing is still dismissed.
        if (getActivity(kProgressHUD.getContext()) == null
                || (getActivity(kProgressHUD.getContext()).isFinishing() &&
                getActivity(kProgressHUD.getContext()).isDestroyed())) {
            return;
        }
        if (kProgressHUD != null && kProgressHUD.isShowing()) {
            kProgressHUD.dismiss();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, e.g.
     * "123" becomes the URI tel:123.
     */
    protected void callNum(String num) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
        startActivity(intent);

    }

    /**
     * Reuses the shared Toast, so a second call while one is visible swaps the text and restarts
     * it with the long duration.
     */
    public void showLongToast(String str) {
        toast.setText(str);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

    }

    /**
     * Same shared Toast as showLongToast, only with the short duration.
     */
    public void showShortToast(String str) {
        toast.setText(str);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }

    /**
     * Overloads the framework getString(int) with a TextView argument; leading and trailing
     * whitespace is stripped, so "  abc " gives "abc".
     */
    public String getString(TextView textView) {
        return textView.getText().toString().trim();
    }


    /**
     * color is a colour resource id resolved through the Activity's resources, not a packed ARGB
     * value.
     */
    public void setTextColor(TextView textView, int color) {
        textView.setTextColor(getResources().getColor(color));
    }


    public void setBackground(TextView textView, int drawable) {
        textView.getResources().getDrawable(drawable);
    }


    /**
     * Trims before testing, so text made only of spaces counts as empty and gives false; only a
     * non-blank value gives true.
     */
    public Boolean textViewIsNotEmpty(TextView textView) {
        if (TextUtils.isEmpty(textView.getText().toString().trim())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only clears the preferences kept by App; it starts no screen and does not finish this
     * Activity.
     */
    public void signOut() {
        App.getInstance().clearPreference();

    }

    /**
     * The flag string is forwarded to LoginActivity as the "flag" extra, and this Activity stays
     * on the back stack.
     */
    public void login(String flag) {
        Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
        intent.putExtra("flag", flag);
        startActivity(intent);
    }

    public void toMain() {
        Intent intent = new Intent(BaseActivity.this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every Activity in the task, so MainActivity
        // starts as the only screen and Back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    /**
     * Does the same as toMain: MainActivity in a cleared task, then finish().
     */
    public void main() {
        Intent intent = new Intent(BaseActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the shared Toast stops its text from showing after this Activity is gone;
        // toast was created in onCreate, so it is not null here.
        super.onDestroy();
        toast.cancel();
    }


    /**
     * 更新apk
     *
     * @param bean
     */
    public void updateApk(UpdateApkBean bean) {
        initUpdate(bean);
    }


    /**
     * Any exception thrown while building the UpdateManager or checking the bean is caught and
     * dropped, so a failed update check leaves the screen running; a null bean builds the manager
     * but checks nothing.
     */
    public void initUpdate(UpdateApkBean bean) {
        try {

            updManager = new UpdateManager(BaseActivity.this, updateListener);

            if (bean != null) {
                updManager.checkUpdate(bean);
            }

        } catch (Exception ex) {
        }


    }


    /**
     * 获取最新acctoken
     */
    public void getAcctoken() {
        // Offline, no request is made and the shared Toast reports the network error instead.
        if (NetWorkUtil.isConnected(BaseActivity.this)) {
            App.getInstance().rsApiWrapper.refreshToken(App.getInstance().getRefreshToken(), "6.0", "2")
                    .subscribeWith(new BaseSubscriber<GetAccessCodeResponse>(BaseActivity.this) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void _onNext(GetAccessCodeResponse response) {
                            super._onNext(response);
                            // Only code "0" stores the new access token and its expiry through
                            // App; any other code leaves the saved token as it was.
                            if (response.code.equals("0")) {
                                App.getInstance().saveAccessToken(response.getData().getAccessToken());
                                App.getInstance().saveAccessTokenTime(response.getData().getAccessExpires());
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


    /**
     * Builds an exit confirmation dialog; its mainActivity parameter is not read, and everything
     * runs on this Activity.
     */
    public void initLayout(MainActivity mainActivity) {
        final Dialog mDialog = new Dialog(BaseActivity.this, R.style.mask_dialog);
        View view = LayoutInflater.from(BaseActivity.this).inflate(R.layout.xi_tong_setting_dialog_layout, null);
        // The dialog width is the first value from getScreenMetrics minus 60, with the height
        // wrapping its content.
        mDialog.setContentView(view, new ViewGroup.LayoutParams(RegexUtils.getScreenMetrics(BaseActivity.this)[0] - 60, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView xi_tong_setting_dialog_message_tv = view.findViewById(R.id.xi_tong_setting_dialog_message_tv);
        TextView xi_tong_setting_dialog_message_hint_tv = view.findViewById(R.id.xi_tong_setting_dialog_message_hint_tv);
        TextView xi_tong_setting_dialog_confirm = view.findViewById(R.id.xi_tong_setting_dialog_confirm_tv);
        TextView xi_tong_setting_dialog_cancle = view.findViewById(R.id.xi_tong_setting_dialog_cancle_tv);

        xi_tong_setting_dialog_message_tv.setText("是否确定退出app?");

        // The hint line is hidden, so the dialog shows only the question and the two buttons.
        xi_tong_setting_dialog_message_hint_tv.setVisibility(View.GONE);

        xi_tong_setting_dialog_confirm.setText("确定");
        xi_tong_setting_dialog_cancle.setText("取消");
        xi_tong_setting_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // System.exit(0) ends the whole process at once, without finishing Activities or
                // dismissing this dialog first.
                System.exit(0);

            }
        });
        xi_tong_setting_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the app keeps running.
                mDialog.dismiss();
            }
        });

        mDialog.show();


    }


    /**
     * Sends the same refresh request as getAcctoken; offline it shows a new short Toast rather
     * than reusing the shared one.
     */
    public void getAccessToken() {
        if (NetWorkUtil.isConnected(BaseActivity.this)) {
            App.getInstance().rsApiWrapper.refreshToken(App.getInstance().getRefreshToken(), "6.0", "2")
                    .subscribeWith(new BaseSubscriber<GetAccessCodeResponse>(BaseActivity.this) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void _onNext(GetAccessCodeResponse response) {
                            super._onNext(response);
                            // On code "0" the new access token and its expiry are saved; any other
                            // code leaves stored values unchanged.
                            if (response.code.equals("0")) {
                                App.getInstance().saveAccessToken(response.getData().getAccessToken());
                                App.getInstance().saveAccessTokenTime(response.getData().getAccessExpires());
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
            Toast.makeText(BaseActivity.this, "网络错误,请检查网络", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fetches data for the given id and, on code "0", opens YouHuiQuanUseActivity with the
     * returned data as the "url" extra and the caller's title as the "title" extra; other codes
     * open nothing.
     */
    public void getProtpcpListTask(final String id, final String title) {

        App.getInstance().rsApiWrapper.getProtpcpiList(id).subscribeWith(new BaseSubscriber<PublicsResponse>(BaseActivity.this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void _onNext(PublicsResponse response) {
                super._onNext(response);
                if (response.code.equals("0")) {
                    startActivity(new Intent(BaseActivity.this, YouHuiQuanUseActivity.class).putExtra("url", response.getData()).putExtra("title", title));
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
     * Climbs the ContextWrapper chain through getBaseContext until it reaches an Activity. It
     * returns null when the chain ends on a context that is not a wrapper, so a HUD built on the
     * application context is never shown.
     */
    private Activity getActivity(Context context) {
        while ((!(context instanceof Activity)) && (context instanceof ContextWrapper)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }


    /**
     * 更新登陆时间
     */
    public void upLoginTimeTask(String appOperRemark) {
        // Sends nothing when App reports the user is logged out.
        if (App.getInstance().getLoginStatus()) {
            App.getInstance().rsApiWrapper.upLoginTime(App.getInstance().getAccessToken(), App.getInstance().getMobile(), "2", RegexUtils.getMobileType(), App.getInstance().getMemberId(), RegexUtils.getVersionName(this), appOperRemark).subscribeWith(new BaseSubscriber<PublicsResponse>(BaseActivity.this) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void _onNext(PublicsResponse publicsResponse) {
                    super._onNext(publicsResponse);
                    // The success line is logged for every response reaching _onNext, whatever its
                    // code.
                    Log.e("++", "上传时间成功");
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
    }





    /**
     * 是否领取福利
     */
    public void GetIsTheFirstGiftBagTask() {
        // Only runs for a logged-in user; the empty third argument is sent as it stands.
        if (App.getInstance().getLoginStatus()) {
            App.getInstance().rsApiWrapper.getIsTheFirstGiftBag(App.getInstance().getMemberId(),
                    App.getInstance().getDeviceId_2(),
                    "",
                    App.getInstance().getRegistAgentId(),
                    App.getInstance().getAccessToken()).subscribeWith(new BaseSubscriber<GetIsTheFirstGiftBagResponse>(BaseActivity.this) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void _onNext(GetIsTheFirstGiftBagResponse response) {
                    super._onNext(response);
                    if (response != null && response.code.equals("0")) {
                        // A Double as data makes the flow hand off to GetIsTheFirstGiftBagTasks,
                        // which checks the second gift endpoint; any other data is read as a gift
                        // record below.
                        if (response.getData() instanceof Double) {

                            GetIsTheFirstGiftBagTasks();

                        } else {
                            if (response != null) {
                                Gson gson = new Gson();
                                // Serializing the response back to JSON and parsing it as
                                // GetIsTheFirstGiftBagBean turns its untyped data into a bean with
                                // getGift_money and getSid.
                                GetIsTheFirstGiftBagBean bean = gson.fromJson(gson.toJson(response), GetIsTheFirstGiftBagBean.class);
                                // The dialog appears only when both values give non-empty strings
                                // and sid is not 0: gift_money 10 with sid 5 shows "10元", while
                                // sid 0 shows nothing.
                                if (!RegexUtils.isStringNullOrEmpty(String.valueOf(bean.getData().getGift_money())) && !RegexUtils.isStringNullOrEmpty(String.valueOf(bean.getData().getSid())) && bean.getData().getSid() != 0) {
                                    initGetRewardLayout(String.valueOf(bean.getData().getGift_money()), String.valueOf(bean.getData().getSid()));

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
    }

    /**
     * Uses the layout's "new" container and hides the "old" one; initGetRewardLayouts does the
     * reverse on the same layout.
     */
    public void initGetRewardLayout(String money, final String sid) {
        final Dialog mDialog = new Dialog(BaseActivity.this, R.style.mask_dialog);
        View view = LayoutInflater.from(BaseActivity.this).inflate(R.layout.you_hui_quan_dialog_layout, null);
        // Width is the first screen metric minus 60, so a value of 1080 gives a dialog 1020 pixels
        // wide with height wrapping its content.
        mDialog.setContentView(view, new ViewGroup.LayoutParams(RegexUtils.getScreenMetrics(BaseActivity.this)[0] - 60, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView youHuiQuanCloseIv = view.findViewById(R.id.you_hui_quan_close_iv);
        TextView youHuiQuanDialogNumberTv = view.findViewById(R.id.you_hui_quan_dialog_number_tv);
        ImageView youHuiQuanDialogLingQuIv = view.findViewById(R.id.you_hui_quan_dialog_ling_qu_iv);
        RelativeLayout you_hui_quan_dialog_new_rv = view.findViewById(R.id.you_hui_quan_dialog_new_rv);
        RelativeLayout you_hui_quan_dialog_old_rv = view.findViewById(R.id.you_hui_quan_dialog_old_rv);
        you_hui_quan_dialog_new_rv.setVisibility(View.VISIBLE);
        you_hui_quan_dialog_old_rv.setVisibility(View.GONE);

        youHuiQuanDialogNumberTv.setText(money + "元");

        youHuiQuanDialogLingQuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is passed along so the claim request can dismiss it once the server
                // answers.
                GetTheFirstGiftBag(sid, mDialog);
            }
        });

        youHuiQuanCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });


        mDialog.show();

    }


    /**
     * 领取红包
     */
    public void GetTheFirstGiftBag(String sid, final Dialog dialog) {
        if (App.getInstance().getLoginStatus()) {
            App.getInstance().rsApiWrapper.GetTheFirstGiftBag(App.getInstance().getMemberId(),
                    App.getInstance().getDeviceId_2(),
                    "",
                    App.getInstance().getRegistAgentId(),
                    sid,
                    App.getInstance().getAccessToken()).subscribeWith(new BaseSubscriber<PublicsResponse>(BaseActivity.this) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void _onNext(PublicsResponse response) {
                    super._onNext(response);
                    // The dialog closes only on code "0" with non-null data, and that data is
                    // shown as a short toast; any other code leaves the dialog open so the user
                    // can retry or close it.
                    if (response.code.equals("0")) {
                        if (response != null && response.getData() != null) {
                            dialog.dismiss();
                            ToastUtils.showShort(response.getData());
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
                    // On a failed request the dialog is dismissed and the error message is
                    // toasted.
                    dialog.dismiss();
                    ToastUtils.showShort(e.getMessage());
                }
            });
        }
    }


    /**
     * 是否领取福利
     */
    public void GetIsTheFirstGiftBagTasks() {
        // Second variant of the gift check, reached from GetIsTheFirstGiftBagTask when its data is
        // a Double; it only runs for a logged-in user.
        if (App.getInstance().getLoginStatus()) {
            App.getInstance().rsApiWrapper.getIsTheFirstGiftBags(App.getInstance().getMemberId(),
                    App.getInstance().getDeviceId_2(),
                    "",
                    App.getInstance().getRegistAgentId(),
                    App.getInstance().getAccessToken()).subscribeWith(new BaseSubscriber<GetIsTheFirstGiftBagResponse>(BaseActivity.this) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void _onNext(GetIsTheFirstGiftBagResponse response) {
                    super._onNext(response);
                    if (response != null && response.code.equals("0")) {

                        // A Double here ends the chain with no dialog, so this variant never falls
                        // back again.
                        if (!(response.getData() instanceof Double)) {
                            if (response != null) {
                                Gson gson = new Gson();
                                GetIsTheFirstGiftBagBean bean = gson.fromJson(gson.toJson(response), GetIsTheFirstGiftBagBean.class);
                                // Same test as the first check: non-empty gift_money and sid with
                                // sid not 0, e.g. gift_money 20 with sid 3 opens the dialog with
                                // "20元好礼".
                                if (!RegexUtils.isStringNullOrEmpty(String.valueOf(bean.getData().getGift_money())) && !RegexUtils.isStringNullOrEmpty(String.valueOf(bean.getData().getSid())) && bean.getData().getSid() != 0) {
                                    initGetRewardLayouts(String.valueOf(bean.getData().getGift_money()), String.valueOf(bean.getData().getSid()));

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

    }

    /**
     * Shows the "old" container and reads its fu_li_she views from the same layout used by
     * initGetRewardLayout.
     */
    public void initGetRewardLayouts(String money, final String sid) {
        final Dialog mDialog = new Dialog(BaseActivity.this, R.style.mask_dialog);
        View view = LayoutInflater.from(BaseActivity.this).inflate(R.layout.you_hui_quan_dialog_layout, null);
        mDialog.setContentView(view, new ViewGroup.LayoutParams(RegexUtils.getScreenMetrics(BaseActivity.this)[0] - 60, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView fuLiSheCloseIv = view.findViewById(R.id.fu_li_she_close_iv);
        TextView fuLiSheDialogNumberTv = view.findViewById(R.id.fu_li_she_dialog_number_tv);
        ImageView fuLiSheDialogLingQuIv = view.findViewById(R.id.fu_li_she_dialog_ling_qu_iv);
        RelativeLayout you_hui_quan_dialog_new_rv = view.findViewById(R.id.you_hui_quan_dialog_new_rv);
        RelativeLayout you_hui_quan_dialog_old_rv = view.findViewById(R.id.you_hui_quan_dialog_old_rv);
        // Only the "old" container is shown, so just the views found above respond to taps.
        you_hui_quan_dialog_new_rv.setVisibility(View.GONE);
        you_hui_quan_dialog_old_rv.setVisibility(View.VISIBLE);

        fuLiSheDialogNumberTv.setText(money + "元好礼");

        fuLiSheDialogLingQuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The claim goes to GetTheFirstGiftBags, the endpoint paired with this second
                // check, with the dialog passed so it can be closed on reply.
                GetTheFirstGiftBags(sid, mDialog);
            }
        });

        fuLiSheCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });


        mDialog.show();

    }


    /**
     * 领取红包
     */
    public void GetTheFirstGiftBags(String sid, final Dialog dialog) {
        if (App.getInstance().getLoginStatus()) {
            App.getInstance().rsApiWrapper.GetTheFirstGiftBags(App.getInstance().getMemberId(),
                    App.getInstance().getDeviceId_2(),
                    "",
                    App.getInstance().getRegistAgentId(),
                    sid,
                    App.getInstance().getAccessToken()).subscribeWith(new BaseSubscriber<PublicsResponse>(BaseActivity.this) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void _onNext(PublicsResponse response) {
                    super._onNext(response);
                    // Success needs code "0" and non-null data; only then is the dialog closed and
                    // the data toasted.
                    if (response.code.equals("0")) {
                        if (response != null && response.getData() != null) {
                            dialog.dismiss();
                            ToastUtils.showShort(response.getData());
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
                    // Errors always close the dialog and toast the throwable's message, unlike a
                    // non-zero code, which keeps it open.
                    dialog.dismiss();
                    ToastUtils.showShort(e.getMessage());
                }
            });
        }
    }

}
