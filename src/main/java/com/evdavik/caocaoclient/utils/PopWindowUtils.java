/*
 * Shows a given content view in a full-width popup at the bottom of the screen, posts an EventBus
 * event for the current flag, and dims the host activity's window while the popup is open. The
 * dimming is a fade: show queues delayed handler messages that each carry a target alpha, and the
 * handler applies each one through backgroundAlpha. When the popup is dismissed, the dismiss
 * listener queues messages that raise alpha back toward 1. The last of those steps clears the dim
 * and may send a broadcast. The alpha field is shared by both loops, so the fade back starts from
 * wherever the fade-out left it.
 */
package com.evdavik.caocaoclient.utils;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.bean.EventBusBean;

import org.greenrobot.eventbus.EventBus;

public class PopWindowUtils {
    private AppCompatActivity activity;
    private PopupWindow popupWindow;
    private String flag;
    private View view;
    /**
     * Current target alpha shared by the fade-out loop and the dismiss listener; popwindow resets
     * it to 0.8 on every show.
     */
    private float alpha = 0.8f;
    private PopWindowUtils popWindowUtils;
    /**
     * Messages with what == 1 carry a boxed Float alpha in obj, which is unboxed and applied
     * through backgroundAlpha.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                backgroundAlpha((float)msg.obj);
            }
        }
    };


    /**
     * Nothing is shown here; the popup is built only when show is called.
     */
    public PopWindowUtils(AppCompatActivity activity, String flag, View view) {
        this.activity = activity;
        this.view = view;
        this.flag = flag;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * backgroundAlpha reads this field, so changing it while a popup is open changes the broadcast
     * check made when that popup's fade back finishes.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void show(){
        // Returning while a popup is still showing keeps repeated calls from stacking windows or
        // starting a second fade.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        } else {
            popwindow(view, flag);
        }
    }

    /**
     * 显示弹出框的布局
     */
    private void popwindow(View contentView, String flag) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable together with a non-null background lets touches outside the popup and
        // the back key dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        // The y offset is the negative of the view's screen top; for example, a view at y = 0
        // gives offset 0, which is flush with the bottom-left corner.
        popupWindow.showAtLocation(contentView, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        setButtonListeners(contentView, flag);
        alpha = .8F;
        // The listener is set before the fade starts, so any dismissal, however early, triggers
        // the fade back.
        popupWindow.setOnDismissListener(new PopOnDismissListener());
        backgroundAlpha(alpha);
        // Posts about 30 steps from 0.8 down to 0.5, 4 ms apart, so the handler fades the window
        // over roughly 120 ms without blocking the calling thread.
        long delay = 0;
        while (alpha>.5f){
            Message msg=mHandler.obtainMessage();
            msg.what=1;
            alpha-=0.01f;
            msg.obj=alpha;
            mHandler.sendMessageDelayed(msg, delay += 4);
        }

    }

    /**
     * 设置布局中按钮的点击事件的处理
     *
     * @param contentView layout
     */
    public void setButtonListeners(View contentView, String flag) {
        // The event comes from EventBusBean for the flag passed in, not the field, so subscribers
        // get the flag of the popup being shown.
        EventBus.getDefault().post(EventBusBean.getInstance(flag));

    }

    //添加黑色半透明背景
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Values just below 1 snap to fully opaque; for example, 0.995 becomes 1f.
        lp.alpha = bgAlpha > 0.99 ? 1f : bgAlpha;
        activity.getWindow().setAttributes(lp);
        // The dim flag is added on every step, including the final one, which the branch below
        // then clears.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Above 0.99 the window is set fully opaque, the dim flag is cleared again, and the matching
        // activity and flag get a "complete_dismiss" broadcast.
        if (bgAlpha> 0.99) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            if (activity.getLocalClassName().equals("activity.bang_song.BangSongGoodsMessageActivity")) {
                if (flag.equals("wu_pin_xin_xi")) {
                    activity.sendBroadcast(new Intent("complete_dismiss"));
                }
            }

        }
    }

    /**
     * Fades the alpha back up in 0.01 steps, 4 ms apart, until it reaches at least 0.99, which hits
     * the branch that clears the dim.
     */
    class PopOnDismissListener implements PopupWindow.OnDismissListener{
        @Override
        public void onDismiss() {
            // Delays restart at 4 ms; from about 0.5 it takes roughly 49 steps, or about 196 ms,
            // to pass 0.99.
            long delay = 0;
            while (alpha<0.99f){
                Message msg=mHandler.obtainMessage();
                msg.what=1;
                alpha+=0.01f;
                msg.obj=alpha;
                mHandler.sendMessageDelayed(msg, delay += 4);
            }
        }
    }

    public void dismiss(){
        // popupWindow is created only by show, so this needs an earlier show call.
        popupWindow.dismiss();
    }
}
