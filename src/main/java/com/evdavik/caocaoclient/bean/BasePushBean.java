package com.evdavik.caocaoclient.bean;

/**
 * Push extra, read first for its code: 1 order push, 2 message push.
 */
public class BasePushBean {
    /**
     * Stays 0 when the extra has no code, which matches neither push kind.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
