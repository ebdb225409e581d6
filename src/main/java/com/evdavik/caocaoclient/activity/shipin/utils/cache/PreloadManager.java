package com.evdavik.caocaoclient.activity.shipin.utils.cache;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * 视频预加载任务: keeps the pending preload task of each video URL with its page position. Pages add
 * their task when they are built and remove it when the pager drops them.
 */
public class PreloadManager {

    private static PreloadManager sPreloadManager;

    /**
     * url -> position of the page that asked for it
     */
    private final LinkedHashMap<String, Integer> mPreloadTasks = new LinkedHashMap<>();

    private PreloadManager() {
    }

    /**
     * Creates one shared instance on first call. The context is not used.
     */
    public static PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            sPreloadManager = new PreloadManager();
        }
        return sPreloadManager;
    }

    /**
     * 添加预加载任务; a URL already pending keeps one task, now for the latest position.
     */
    public void addPreloadTask(String rawUrl, int position) {
        // A repeated URL keeps its first place in the map's order.
        mPreloadTasks.put(rawUrl, position);
    }

    /**
     * 移除预加载任务
     */
    public void removePreloadTask(String rawUrl) {
        // Removing a URL that is not pending does nothing.
        mPreloadTasks.remove(rawUrl);
    }
}
