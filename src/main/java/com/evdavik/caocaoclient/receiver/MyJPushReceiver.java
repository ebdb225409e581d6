/*
 * Handles push SDK callbacks: registration passes straight to the superclass, and alias results
 * are logged, with error code and alias, after the superclass handles them.
 */
package com.evdavik.caocaoclient.receiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushReceiver extends JPushMessageReceiver {
    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.e("++", "jPushMessage==" + jPushMessage.getErrorCode());
        Log.e("++", "jPushMessage==" + jPushMessage.getAlias());
    }
}
