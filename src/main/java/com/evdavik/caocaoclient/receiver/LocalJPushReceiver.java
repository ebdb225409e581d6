/*
 * Handles broadcasts from the push SDK and branches on the intent action. Registration ids are
 * only logged. Custom messages are logged, then announced on the default EventBus as an
 * EventBusBean. Received notifications wake the device and, if the app's process is running and
 * the extra JSON has code 1, re-broadcast the order id. Opened notifications, with the process
 * running, start the coupon screen for code 2 or the order screen for code 1.
 */
package com.evdavik.caocaoclient.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.activity.order.PlaceOrderActivity;
import com.evdavik.caocaoclient.activity.order.YouHuiQuanUseActivity;
import com.evdavik.caocaoclient.bean.BasePushBean;
import com.evdavik.caocaoclient.bean.EventBusBean;
import com.evdavik.caocaoclient.bean.PushMessageBean;
import com.evdavik.caocaoclient.bean.PushOrderBean;
import com.evdavik.caocaoclient.utils.AppUtils;
import com.evdavik.caocaoclient.utils.RegexUtils;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

public class LocalJPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every branch reads from this bundle, so each handled intent is expected to carry extras.
        Bundle bundle = intent.getExtras();
        // Each constant is compared with equals against the action, so a null action matches no
        // branch and the intent is ignored.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.e("++", "[MyReceiver] 接收 Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.e("++", "收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            Log.e("++", "收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_ALERT));
            processCustomMessage(context, bundle);
            // The title is concatenated after the "title:" prefix, so a message without a title
            // posts "title:null".
            EventBus.getDefault().post(new EventBusBean("title:" + bundle.getString(JPushInterface.EXTRA_TITLE)));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.e("++", "收到了通知");
            // This call runs before the process check, so it happens for every received
            // notification.
            RegexUtils.wakeUpAndUnlock(context);
            Log.e("++", "通知的标题===" + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
            Log.e("++", "通知内容===" + bundle.getString(JPushInterface.EXTRA_ALERT));
            Log.e("++", "附加字段===" + bundle.getString(JPushInterface.EXTRA_EXTRA));
            //判断APP在运行
            if (AppUtils.isProcessRunning(context.getApplicationContext(), context.getApplicationContext().getPackageName())) {
                // Parsed twice: first into BasePushBean just to read code, then into the type that
                // code selects. A missing or non-JSON extra leaves basePushBean null, and the push
                // is ignored.
                BasePushBean basePushBean = null;
                try {
                    basePushBean = new Gson().fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), BasePushBean.class);
                } catch (JsonSyntaxException e) {
                    // not JSON: basePushBean stays null
                }
                // Code 1 marks an order push. String.valueOf turns its data into the "id" extra
                // whatever its type, e.g. 57 becomes "57".
                if (basePushBean != null && basePushBean.getCode() == 1) {
                    PushOrderBean pushOrderBean = new Gson().fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), PushOrderBean.class);
                    // This is an implicit broadcast, so any receiver registered for the
                    // "push_order_id" action gets it.
                    Intent broadcast = new Intent("push_order_id");
                    broadcast.putExtra("id", String.valueOf(pushOrderBean.getData()));
                    context.sendBroadcast(broadcast);
                }
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.e("++", "用户点击打开了通知");
            //判断APP在运行
            if (AppUtils.isProcessRunning(context.getApplicationContext(), context.getApplicationContext().getPackageName())) {
                // Same two-step parse as for received notifications, but here code 2 and code 1
                // both open a screen; a missing or non-JSON extra opens none.
                BasePushBean basePushBean = null;
                try {
                    basePushBean = new Gson().fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), BasePushBean.class);
                } catch (JsonSyntaxException e) {
                    // not JSON: basePushBean stays null
                }
                // Code 2 is tested first and code 1 second; any other code opens nothing.
                if (basePushBean != null && basePushBean.getCode() == 2) {
                    PushMessageBean pushMessageBean = new Gson().fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), PushMessageBean.class);
                    Intent couponIntent = new Intent(context, YouHuiQuanUseActivity.class);
                    // The member id is appended directly to the pushed url, so a url ending in
                    // "id=" with member id 42 yields "...id=42".
                    couponIntent.putExtra("url", pushMessageBean.getData().getUrl() + App.getInstance().getMemberId());
                    // NEW_TASK is required because a receiver's context is not an Activity.
                    // CLEAR_TOP removes activities above an existing instance of the screen.
                    couponIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(couponIntent);
                } else if (basePushBean != null && basePushBean.getCode() == 1) {
                    PushOrderBean pushOrderBean = new Gson().fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), PushOrderBean.class);
                    Intent orderIntent = new Intent(context, PlaceOrderActivity.class);
                    orderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    orderIntent.putExtra("id", String.valueOf(pushOrderBean.getData()));
                    // Passed as the String "true", not a boolean, so it must be read with
                    // getStringExtra.
                    orderIntent.putExtra("isFrist", "true");
                    context.startActivity(orderIntent);
                }
            }
        }
    }

    /**
     * Only logs the message text and the extra; context is unused.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        Log.e("++", "processCustomMessage====" + bundle.getString(JPushInterface.EXTRA_EXTRA) + message);
    }
}
