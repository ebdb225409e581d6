/*
 * Gson model of an agent reply: data holds a list whose entries carry one name each.
 */
package com.evdavik.caocaoclient.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Cities served by an agent.
 */
public class AgentResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One entry per agent.
     */
    public static class DataBean {
        /**
         * Stays null when the reply has no "list" key, since Gson leaves absent fields at their
         * default.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * The JSON key is "name".
         */
        public static class ListBean {
            /**
             * The Java field is named nameX, while the JSON and this annotation use "name";
             * renaming the field is harmless, but changing the annotation is not.
             */
            @SerializedName("name")
            private String nameX;

            public String getNameX() {
                return nameX;
            }

            public void setNameX(String nameX) {
                this.nameX = nameX;
            }
        }
    }
}
