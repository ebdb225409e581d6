package com.evdavik.caocaoclient.activity.shipin.douyin;

/**
 * 一条短视频: 标题、封面图地址和视频地址 (由 assets 中的 tiktok.txt 解析而来)。
 */
public class TiktokBean {
    /**
     * Field names must match the keys in tiktok.txt, since Gson maps by name.
     */
    public String title;
    public String coverImgUrl;
    public String videoDownloadUrl;
}
