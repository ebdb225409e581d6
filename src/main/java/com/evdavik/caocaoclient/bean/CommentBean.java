package com.evdavik.caocaoclient.bean;

/**
 * An evaluation label: sid (empty when only shown) and its name.
 */
public class CommentBean {
    /**
     * Empty when the label is only shown.
     */
    private String sid;
    private String dicName;

    public CommentBean(String sid, String dicName) {
        this.sid = sid;
        this.dicName = dicName;
    }

    public String getSid() {
        return sid;
    }

    public String getDicName() {
        return dicName;
    }
}
