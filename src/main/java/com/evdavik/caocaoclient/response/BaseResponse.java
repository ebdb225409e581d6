/*
 * check() passes only when code equals "0"; a null code throws.
 */
package com.evdavik.caocaoclient.response;

/**
 * Retrofit接口响应Bean父类
 */
public class BaseResponse {

    public String code;
    public String message;
    public boolean check() {
        return code.equals("0");
    }
}
