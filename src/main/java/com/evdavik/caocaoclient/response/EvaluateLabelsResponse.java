/*
 * Carries the list of labels a rater can pick from. Each label has an id, a text and a level that
 * puts it in the complaint or the praise group.
 */
package com.evdavik.caocaoclient.response;

import java.util.List;

/**
 * Evaluation labels.
 */
public class EvaluateLabelsResponse extends BaseResponse {
    /**
     * Null when the reply has no data; an empty list means there are no labels.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * dicLevel 1 is a complaint label, 2 a praise label.
     */
    public static class DataBean {
        private int sid;
        private String dicName;
        /**
         * Only 1 and 2 are documented, and an absent field reads as the int default 0, which is in
         * neither group.
         */
        private int dicLevel;

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getDicName() {
            return dicName;
        }

        public void setDicName(String dicName) {
            this.dicName = dicName;
        }

        public int getDicLevel() {
            return dicLevel;
        }

        public void setDicLevel(int dicLevel) {
            this.dicLevel = dicLevel;
        }
    }
}
