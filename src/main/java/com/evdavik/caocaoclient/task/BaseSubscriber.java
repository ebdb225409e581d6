/*
 * Implements an RxJava Observer that shows a non-cancellable progress HUD as soon as it is
 * constructed and dismisses it on completion or error. onNext inspects BaseResponse results.
 * Passing results go to _onNext, which subclasses override. Codes 40010/40011 trigger a token
 * refresh, and 40007/40008 force a return to the login screen. Other nonzero codes become an
 * ApiException routed through onError. onError maps the failure type to a toast message.
 */
package com.evdavik.caocaoclient.task;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.activity.login.LoginActivity;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.response.BaseResponse;
import com.evdavik.caocaoclient.utils.RegexUtils;
import com.evdavik.caocaoclient.view.KProgressHUD;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;

public class BaseSubscriber<T> implements Observer<T> {

    protected Context mContext;
    public KProgressHUD progressHUD;

    /**
     * The HUD is shown right here, before onSubscribe, and only when the Activity reached through
     * its context is neither finishing nor destroyed and the HUD is not already visible.
     */
    public BaseSubscriber(Activity context) {
        mContext = context;
        progressHUD = KProgressHUD.create(context)
                .setLabel("正在加载数据...")
                .setCancellable(false);
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (getActivity(progressHUD.getContext()) != null && !getActivity(progressHUD.getContext()).isFinishing() && !getActivity(progressHUD.getContext()).isDestroyed() &&
                !progressHUD.isShowing()) {
            progressHUD.show();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }


    @Override
    public void onError(Throwable e) {

        e.printStackTrace();
        // Dismiss only while the owning Activity is still alive, so a HUD on a finishing or
        // destroyed screen is left untouched.
        if (getActivity(progressHUD.getContext()) != null && !getActivity(progressHUD.getContext()).isFinishing() && !getActivity(progressHUD.getContext()).isDestroyed() &&
                progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // Order matters. A message containing "404" wins over every type check.
        // SocketTimeoutException is itself an IOException, so the IOException branch excludes it
        // explicitly to let the timeout branch run.
        if (e.getMessage() != null && (e.getMessage().equals("404") || e.getMessage().contains("404"))) {
            tip("网络超时,请稍后重试");
        } else if (e instanceof EOFException) {
            tip("服务器返回数据为空!");
        } else if (e instanceof IOException && !(e instanceof SocketTimeoutException)) {
            tip("无法连接到服务器!");
        } else if (e instanceof SocketTimeoutException) {
            tip("连接服务器超时!");
        } else if (e instanceof CompositeException) {
            tip("连接服务器异常! msg:" + e.getMessage());
        } else if (!(e instanceof ApiException) || ((ApiException) e).getCode() != 40308) {
            // 40308 is silently ignored
            tip(e.getMessage());
        }
    }

    public void tip(String text) {

        // The toast uses the application context rather than the Activity.
        Toast.makeText(mContext.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete() {
        // On completion the HUD is dismissed when its Activity is still alive and currently
        // showing it.
        if (getActivity(progressHUD.getContext()) != null && !getActivity(progressHUD.getContext()).isFinishing()  && !getActivity(progressHUD.getContext()).isDestroyed()
                && (!RegexUtils.getActivityByContext(mContext).getLocalClassName().equals("activity.bang_song.BangSongGoodsMessageActivity")
                || !RegexUtils.getActivityByContext(mContext).getLocalClassName().equals("activity.bang_mai.BangMaiGoodsMessageActivity")
                || !RegexUtils.getActivityByContext(mContext).getLocalClassName().equals("activity.bang_ban.BangBanGoodsMessageActivity"))) {
            if (progressHUD != null && progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
        }
    }

    @Override
    public void onNext(T o) {
        // Only BaseResponse results have their code inspected; any other type goes straight to
        // _onNext.
        if (o instanceof BaseResponse) {
            BaseResponse result = (BaseResponse) o;
            if (result.check()) {
                _onNext(o);
            } else {
                String code = result.code;
                // For these codes the current BaseActivity is asked for a new token, and the
                // response is not delivered to _onNext.
                if (code.equals("40010") || code.equals("40011")) {
                    BaseActivity.activity.getAcctoken();
                } else if(code.equals("40007") || code.equals("40008")){
                    // Stored preferences are cleared and LoginActivity starts in a fresh task that
                    // replaces the existing back stack.
                    App.getInstance().clearPreference();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ActivityUtils.startActivity(intent);
                } else if(!code.equals("0") && !TextUtils.isEmpty(code)  && code != null){
                    onError(new ApiException(Integer.parseInt(code), result.message));
                }
            }
        } else {
            _onNext(o);
        }
    }

    /**
     * Unwraps ContextWrapper base contexts recursively until an Activity is found. Returns null
     * for a null context or a chain that ends without one.
     */
    private Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else {
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }
        return null;
    }

    /**
     * Hook for subclasses to receive results that passed the check; the default does nothing.
     */
    public void _onNext(T o) {

    }
}
