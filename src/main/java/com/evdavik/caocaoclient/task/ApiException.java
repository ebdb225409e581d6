/*
 * Carries an integer error code alongside the message, so callers can read it with getCode or
 * check it against 1001 with isTokenExpired.
 */
package com.evdavik.caocaoclient.task;

/**
 * description: 错误的异常
 */
public class ApiException extends RuntimeException {
    private int mErrorCode;
    public ApiException(int errorCode, String message) {
        super(message);
        this.mErrorCode = errorCode;
    }

    /**
     * 是否token过期
     */
    public boolean isTokenExpired() {
        return this.mErrorCode == 1001;
    }

    public int getCode() {
        return this.mErrorCode;
    }

}
