package com.evdavik.caocaoclient.response;

/**
 * Gift bag query reply. data is a number when there is no gift bag and an object (see
 * GetIsTheFirstGiftBagBean) when there is one, so it is kept untyped.
 */
public class GetIsTheFirstGiftBagResponse extends BaseResponse {
    /**
     * Gson yields a Double for a number and a map for an object, so check the type before
     * converting.
     */
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
