/*
 * Measures and clears the app's cache directories. getFolderSize and deleteDir walk a directory
 * tree recursively. getFormatSize turns a byte count into a short text with two decimals. Only the
 * external side depends on the mount state.
 */
package com.evdavik.caocaoclient.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清除: the app's internal cache dir and, when external storage is mounted, its
 * external cache dir.
 */
public class DataCleanManager {

    /**
     * 内部缓存大小
     */
    public static String getCacheSize(Context context) {
        return getFormatSize(getFolderSize(context.getCacheDir()));
    }

    /**
     * 内部与外部缓存总大小
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external cache counts only when storage is mounted. getExternalCacheDir can still
        // return null, which getFolderSize treats as 0.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除内部与外部缓存 (the dirs stay, their contents go)
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes everything under dir depth first but leaves dir itself. A null or non-directory
     * argument does nothing.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            // Runs after the recursive call because File.delete fails on a non-empty directory. A
            // failed delete returns false and is not reported.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return size;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or an unreadable directory; a file counts its
        // length, anything else 0.
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                size += getFolderSize(child);
            } else {
                size += child.length();
            }
        }
        return size;
    }

    /**
     * 格式化大小: below 1 KB "0K", then KB, MB, GB or TB with two decimals, e.g. 1536 gives
     * "1.50KB".
     */
    public static String getFormatSize(double size) {
        // Example: 1536 bytes gives 1.5 KB, which is at least 1, so the loop is skipped and the
        // result is "1.50KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kiloByte;
        int unit = 0;
        // Divides by 1024 once per step up. For example, 5242880 bytes is 5120 KB, which becomes
        // 5.00 and "MB". It stops at TB, so larger values stay in TB above 1024.
        while (value >= 1024 && unit < units.length - 1) {
            value = value / 1024;
            unit++;
        }
        // Double.toString gives the short decimal form, so rounding works on the digits shown
        // rather than the binary expansion. Half-up rounding makes 1.005 give "1.01".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
