// Stand-in for JPush (Jiguang push SDK, cn.jpush.android): not served by any registry here.
// Push service kept in memory: init makes a registration id, alias and stopped flag are held here; the
// results go to the app's receivers as the SDK does it, by broadcasts inside the app's own package.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Action that JPushMessageReceiver subclasses are declared with in the manifest. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

    private static boolean debug;
    private static boolean stopped;
    private static String registrationId;
    private static String alias;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static synchronized void init(Context context) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        }
        if (debug) Log.d("JPush", "init, registration id " + registrationId);
        send(context, new Intent(ACTION_REGISTRATION_ID).putExtra(EXTRA_REGISTRATION_ID, registrationId));
        send(context, new Intent(ACTION_RECEIVE_MESSAGE).putExtra("op", "register").putExtra(EXTRA_REGISTRATION_ID, registrationId));
    }

    /** The registration id made by init ("" before it). */
    public static String getRegistrationID(Context context) {
        return registrationId == null ? "" : registrationId;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        // The stub always reports errorCode 0, and at once; the SDK can report a failure code.
        aliasResult(context, sequence, newAlias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        aliasResult(context, sequence, null);
    }

    /** The alias currently set (null when none); for tests. */
    public static String getAliasForTest() {
        return alias;
    }

    private static void aliasResult(Context context, int sequence, String newAlias) {
        send(context, new Intent(ACTION_RECEIVE_MESSAGE).putExtra("op", "alias")
                .putExtra("sequence", sequence).putExtra("alias", newAlias).putExtra("errorCode", 0));
    }

    private static void send(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
