package com.evdavik.caocaoclient.bean;

/**
 * Message push extra; data.url is the page to open.
 */
public class PushMessageBean {
    /**
     * Null when the extra has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Page address; the member id is appended by the receiver.
     */
    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
