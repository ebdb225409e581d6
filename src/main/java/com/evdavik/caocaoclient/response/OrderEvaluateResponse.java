/*
 * Holds an existing evaluation of an order: a star rating as a float, the chosen label names and a
 * free-text remark.
 */
package com.evdavik.caocaoclient.response;

import java.util.List;

/**
 * The evaluation of an order.
 */
public class OrderEvaluateResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * evaluateLevel is the star rating.
     */
    public static class DataBean {
        /**
         * A float keeps fractional ratings such as 4.5, and an absent field reads as 0.0.
         */
        private float evaluateLevel;
        /**
         * These are label texts, not the sid values from EvaluateLabelsResponse. Matching them
         * back to labels therefore means comparing them with dicName strings.
         */
        private List<String> labelnames;
        private String remark;

        public float getEvaluateLevel() {
            return evaluateLevel;
        }

        public void setEvaluateLevel(float evaluateLevel) {
            this.evaluateLevel = evaluateLevel;
        }

        public List<String> getLabelnames() {
            return labelnames;
        }

        public void setLabelnames(List<String> labelnames) {
            this.labelnames = labelnames;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
