/*
 * Chooses a root folder for the app and records three static paths: the root, a log folder and a
 * db folder. CreatePath picks the root from the external storage state and then builds the
 * subfolders. The getters return null until CreatePath or a setter has run. The log and db paths
 * end with a separator and the root path does not; for example, a root ".../gathyocoo" gives the
 * log path ".../gathyocoo/log/".
 */
package com.evdavik.caocaoclient.utils;

import android.os.Environment;
import android.util.Log;

import com.evdavik.caocaoclient.App;

import java.io.File;

/**
 * 类描述：SD卡操作类
 */
public class SdCardTool {

    /**
     * These static paths are shared by every caller and are overwritten each time CreatePath runs.
     */
    private static String logPath;
    private static String applicationRootPath;
    private static String dbPath;

    public static String getLogPath() {
        return logPath;
    }

    public static void setLogPath(String logPath) {
        SdCardTool.logPath = logPath;
    }

    public static String getApplicationRootPath() {
        return applicationRootPath;
    }

    public static void setApplicationRootPath(String applicationRootPath) {
        SdCardTool.applicationRootPath = applicationRootPath;
    }

    public static String getDbPath() {
        return dbPath;
    }

    public static void setDbPath(String dbPath) {
        SdCardTool.dbPath = dbPath;
    }

    /**
     * Uses external storage when mounted, otherwise a "gathyocoo" folder under the app's data
     * directory; any exception is only printed.
     */
    public static void CreatePath() {

        // The state is read outside the try, so only failures in building the path or creating the
        // folders are caught below.
        String state = Environment.getExternalStorageState();
        try {
            String rootPath = "";
            //判断sd卡是否存在
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                Log.v("--SdCardTool--", "SD卡正常挂载");
                rootPath = Environment.getExternalStorageDirectory()
                        + File.separator + "gathyocoo";
            } else {
                Log.v("--SdCardTool--", "SD卡没有正常挂载");
                // This fallback builds the path from the data directory and App's package name, so
                // App.getInstance() must already be set up.
                rootPath = Environment.getDataDirectory() + File.separator
                        + "data" + File.separator + App.getInstance().getPackageName()
                        + File.separator + "gathyocoo";
            }
            //创建文件夹
            Log.e("++","rootPath==="+rootPath);
            createFile(rootPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void createFile(String rootPath) {

        //applicationRoot
        File f = new File(rootPath);
        // mkdirs also creates any missing parent folders.
        if (!f.exists()) {
            /**创建文件夹，也可用file.mkdir()
             * 二者的区别：mkdir()只能创建一级目录，不能创建多级目录；
             * 而File.mkdirs()既可以创建一级目录，也可以创建多级目录
             * */
            f.mkdirs();
        }
        // The path is recorded whether or not the folder could actually be created.
        setApplicationRootPath(f.getPath());

        //part 1,logRoot
        String logRoot = rootPath + File.separator + "log" + File.separator;
        File logRootFolder = new File(logRoot);
        if (!logRootFolder.exists()) {
            // A single-level mkdir is used here because the root was created just above.
            logRootFolder.mkdir();
        }
        setLogPath(logRoot);

        //part 2,dbRoot
        String dbRoot = rootPath + File.separator + "db" + File.separator;

        File dbFolder = new File(dbRoot);
        if (!dbFolder.exists()) {
            dbFolder.mkdir();
        }
        // The db path is stored with a trailing separator, so callers can append a file name
        // directly.
        setDbPath(dbRoot);
    }
}
