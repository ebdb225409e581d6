package com.evdavik.caocaoclient.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Map;

/**
 * 存取应用程序到手机操作类
 *
 */
public class SharedPrefsUtils {
    /**
     * Static helpers only; all typed methods use the default preferences file for the context.
     */
    private SharedPrefsUtils() {
    }

    /**
     * get string preferences
     *
     * @param context
     * @param key     the name of the preference to retrieve
     * @return if exists, return the value,otherwise return null
     */
    public static String getStringPreference(Context context, String key) {
        // A missing key returns null, never an empty string.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        if (null != settings) {
            return settings.getString(key, null);
        }

        return null;
    }

    /**
     * set string preferences
     *
     * @param context
     * @param key     the name of the preference to modify
     * @param value   the new value for the preference
     * @return true, if edit sharedPreferences success
     */
    public static boolean setStringPreference(Context context, String key, String value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty key is rejected with false; a null value is handed to putString unchanged.
        if (null != settings && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(key, value);
            // commit writes synchronously and returns whether the disk write succeeded, so callers
            // on the main thread wait for I/O.
            return editor.commit();
        }

        return false;
    }

    /**
     * get float preferences
     *
     * @param context
     * @param key          the name of the preference to retrieve
     * @param defaultValue Value to return if this preference does not exist
     * @return if exists, return the true value,otherwise return the defaultValue
     */
    public static float getFloatPreference(Context context, String key, float defaultValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        if (null != settings) {
            return settings.getFloat(key, defaultValue);
        }

        return defaultValue;
    }

    /**
     * set float preferences
     *
     * @param context
     * @param key     the name of the preference to modify
     * @param value   the new value for the preference
     * @return true, if edit sharedPreferences success
     */
    public static boolean setFloatPreference(Context context, String key, float value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        if (null != settings) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putFloat(key, value);
            return editor.commit();
        }

        return false;
    }


    /**
     * get long preferences
     *
     * @param context
     * @param key          the name of the preference to retrieve
     * @param defaultValue Value to return if this preference does not exist
     * @return if exists, return the true value,otherwise return the defaultValue
     */
    public static long getLongPreference(Context context, String key, long defaultValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        if (null != settings) {
            return settings.getLong(key, defaultValue);
        }

        return defaultValue;
    }

    /**
     * set long preferences
     *
     * @param context
     * @param key     the name of the preference to modify
     * @param value   the new value for the preference
     * @return true, if edit sharedPreferences success
     */
    public static boolean setLongPreference(Context context, String key, long value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        if (null != settings) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putLong(key, value);
            return editor.commit();
        }

        return false;
    }


    /**
     * get int preferences
     *
     * @param context
     * @param key          the name of the preference to retrieve
     * @param defaultValue Value to return if this preference does not exist
     * @return if exists, return the true value,otherwise return the defaultValue
     */
    public static int getIntegerPreference(Context context, String key, int defaultValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        if (null != settings) {
            return settings.getInt(key, defaultValue);
        }

        return defaultValue;
    }

    /**
     * set int preferences
     *
     * @param context
     * @param key     the name of the preference to modify
     * @param value   the new value for the preference
     * @return true, if edit sharedPreferences success
     */
    public static boolean setIntegerPreference(Context context, String key, int value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        if (null != settings) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(key, value);
            return editor.commit();
        }

        return false;
    }

    /**
     * get boolean preferences
     *
     * @param context
     * @param key          the name of the preference to retrieve
     * @param defaultValue Value to return if this preference does not exist
     * @return if exists, return the true value,otherwise return the defaultValue
     */
    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        if (null != settings) {
            return settings.getBoolean(key, defaultValue);
        }

        return defaultValue;
    }

    /**
     * set boolean preferences
     *
     * @param context
     * @param key     the name of the preference to modify
     * @param value   the new value for the preference
     * @return true, if edit sharedPreferences success
     */
    public static boolean setBooleanPreference(Context context, String key, boolean value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        if (null != settings) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(key, value);
            return editor.commit();
        }

        return false;
    }

    /*
    * MODE_PRIVATE : 私有数据，只能被应用本身访问，在该模式下，写入的内容会覆盖原文件的内容。
    * MODE_APPEND	: 该模式会检查文件是否存在，存在就往文件追加内容，否则就创建新文件。
    * MODE_WORLD_READABLE : 表示当前文件可以被其他应用读取。
    * MODE_WORLD_WRITEABLE : 表示当前文件可以被其他应用写入。
    * */
    public static boolean saveMsg(Context ctx, String tableName,
                                  Map<String, String> dataMap) {
        // 存在则打开，否则新建
        SharedPreferences preferences = ctx.getSharedPreferences(tableName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();// 获取编辑器
        for (Map.Entry<String, String> entry : dataMap.entrySet()) {
            String key = entry.getKey();
            // Values come from a Map of strings, so only the String branch can match; the other
            // branches never run.
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            }
        }
        return editor.commit();
    }

    /**
     * Returns every key in the named file, or an empty map if the file has no entries.
     */
    public static Map<String, ?> getMsg(Context ctx, String tableName) {
        SharedPreferences preferences = ctx.getSharedPreferences(tableName,
                Context.MODE_PRIVATE);
        return preferences.getAll();
    }

    /**
     * 清空SharedPrefrence信息
     *
     * @param context
     */
    public static boolean clearPreference(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        if (null != settings) {
            SharedPreferences.Editor editor = settings.edit();
            editor.remove(SPUtils.MEMBER_ID);
            editor.remove(SPUtils.REGIST_AGENT_ID);
            editor.remove(SPUtils.REGIST_CITY);
            editor.remove(SPUtils.USER_NAME);
            editor.remove(SPUtils.STATUS);
            editor.remove(SPUtils.NAME);
            editor.remove(SPUtils.MOBILE);
            editor.remove(SPUtils.BALANCE);
            editor.remove(SPUtils.INTEGRAL);
            editor.remove(SPUtils.NICK_NAME);
            editor.remove(SPUtils.AVATAR);
            editor.remove(SPUtils.NEAR_BY_STAFF);
            editor.remove(SPUtils.SEX);
            editor.remove(SPUtils.NEXT_LEVEL_NAME);
            editor.remove(SPUtils.NEXT_LEVEL_NEED);
            editor.remove(SPUtils.LEVEL_NAME);
            editor.remove(SPUtils.ACCESS_TOKEN);
            editor.remove(SPUtils.REFRESH_TOKEN);
            editor.remove(SPUtils.ACCESS_TOKEN_TIME);
            editor.remove(SPUtils.REFRESH_TOKEN_TIME);
            editor.remove(SPUtils.SELECT_CITY);
            editor.remove(SPUtils.TIMER_NUMBER);
            editor.remove(SPUtils.GET_CODE_PHONE);
            editor.remove(SPUtils.SMS_CODE);
            editor.remove(SPUtils.FA_ADDRESS_ID);
            // The commit result is discarded, so true only means the preferences object existed.
            editor.commit();
            return true;
        }

        return false;
    }

}
