package com.evdavik.caocaoclient.base;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.activity.order.YouHuiQuanUseActivity;
import com.evdavik.caocaoclient.response.PublicsResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;

import io.reactivex.disposables.Disposable;

/**
 * Base of every fragment. The host is always a BaseActivity; toasts and login go through its
 * methods.
 */
public class BaseFragment extends Fragment {

    /**
     * Stays null until onAttach runs.
     */
    private BaseActivity mActivity;

    /**
     * Throws ClassCastException if the host is not a BaseActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept after detach, so a late network callback still has an Activity to work with.
        mActivity = (BaseActivity) context;
    }

    /**
     * 获取所在的BaseActivity
     */
    public BaseActivity getMyActivity() {
        return mActivity;
    }

    public void showLongToast(String str) {
        getMyActivity().showLongToast(str);
    }

    /**
     * 跳转登录
     */
    public void login() {
        getMyActivity().login(null);
    }

    /**
     * 推荐有奖: the server answers the page URL for this member, and it opens in the web page
     * screen.
     */
    public void initgetRecommendPage() {
        // The reply opens a screen only when code is "0" and data is non-null. Any other reply
        // opens nothing here.
        App.getInstance().rsApiWrapper.getRecommendPage("user/GetRecommendPage", App.getInstance().getMemberId())
                .subscribeWith(new BaseSubscriber<PublicsResponse>(getMyActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        if (response.code.equals("0") && response.getData() != null) {
                            // The page URL and the title go to the web screen as the "url" and
                            // "title" extras.
                            startActivity(new Intent(getMyActivity(), YouHuiQuanUseActivity.class).putExtra("url", response.getData()).putExtra("title", "推荐有奖"));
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
