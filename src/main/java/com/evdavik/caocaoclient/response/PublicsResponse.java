package com.evdavik.caocaoclient.response;

/**
 * Reply whose data is a single text value (a code, an id, a count, a URL or an order string).
 * data is public because some callers read the field directly.
 */
public class PublicsResponse extends BaseResponse {
    /**
     * Some callers read this field directly, so it must stay public and keep this name.
     */
    public String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
