/*
 * Carries one page of member messages. Each message has a title, a body, a creation time kept as
 * text and a read flag.
 */
package com.evdavik.caocaoclient.response;

import java.util.List;

/**
 * Member messages, one page.
 */
public class GetMemberNewsInfoResponse extends BaseResponse {
    /**
     * Null when the reply has no data, while an empty list is an empty page.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * reads is 0 while the message is unread.
     */
    public static class DataBean {
        private String title;
        private String content;
        private String createDate;
        /**
         * Test for 0 rather than for 1, since only the unread value is documented. An absent field
         * also reads as 0.
         */
        private int reads;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getReads() {
            return reads;
        }

        public void setReads(int reads) {
            this.reads = reads;
        }
    }
}
