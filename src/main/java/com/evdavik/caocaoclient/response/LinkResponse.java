package com.evdavik.caocaoclient.response;

import java.util.List;

/**
 * Mini program links shown on the home and circle pages, in tile order.
 */
public class LinkResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * adcodes lists the districts where the link is open.
     */
    public static class DataBean {
        private String originalId;
        private String linkUrl;
        /**
         * This is null when the key is absent, which differs from an empty list. Check both before
         * testing whether a district is included.
         */
        private List<String> adcodes;

        public String getOriginalId() {
            return originalId;
        }

        public void setOriginalId(String originalId) {
            this.originalId = originalId;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public List<String> getAdcodes() {
            return adcodes;
        }

        public void setAdcodes(List<String> adcodes) {
            this.adcodes = adcodes;
        }
    }
}
