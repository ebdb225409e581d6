/*
 * Immutable update description in which every value, including the version and the flag, is held
 * as text.
 */
package com.evdavik.caocaoclient.bean;

/**
 * An app update: download URL, version, "true"/"false" forced flag and the change notes.
 */
public class UpdateApkBean {
    private String url;
    private String versionCode;
    private String versionName;
    private String isForce;
    private String content;

    public UpdateApkBean(String url, String versionCode, String versionName, String isForce, String content) {
        this.url = url;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.isForce = isForce;
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The version is text, so comparing versions needs a numeric parse first: compared as strings,
     * "10" sorts before "9".
     */
    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Being a String, the flag is tested by comparing its text; a null value matches neither
     * "true" nor "false".
     */
    public String getIsForce() {
        return isForce;
    }

    public String getContent() {
        return content;
    }
}
