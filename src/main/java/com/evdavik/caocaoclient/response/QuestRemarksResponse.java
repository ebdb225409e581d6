/*
 * Holds a reply whose data is a list of remark suggestions, each carrying only its dicName text;
 * the accessors store and return fields with no checks.
 */
package com.evdavik.caocaoclient.response;

import java.util.List;

/**
 * Quick remark suggestions for an order.
 */
public class QuestRemarksResponse extends BaseResponse {
    /**
     * Null until set; setData keeps the caller's list by reference.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One suggestion.
     */
    public static class DataBean {
        private String dicName;

        public String getDicName() {
            return dicName;
        }

        public void setDicName(String dicName) {
            this.dicName = dicName;
        }
    }
}
