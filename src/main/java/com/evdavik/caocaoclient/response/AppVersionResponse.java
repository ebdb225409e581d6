/*
 * Gson model of the version check reply: data.version carries verNo, verUrl, remark and the
 * isQiang flag of the newest release.
 */
package com.evdavik.caocaoclient.response;

/**
 * Latest app version reply.
 */
public class AppVersionResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * version describes the newest release.
     */
    public static class DataBean {
        /**
         * version stays null when the reply lacks it, so it has to be checked before its fields
         * are read.
         */
        private VersionBean version;

        public VersionBean getVersion() {
            return version;
        }

        public void setVersion(VersionBean version) {
            this.version = version;
        }

        /**
         * verNo is compared as a string with the installed version name; isQiang 1 forces the update.
         */
        public static class VersionBean {
            /**
             * Kept as a String exactly as sent, with no parsing into numbers.
             */
            private String verNo;
            private String verUrl;
            private String remark;
            /**
             * An int, so a reply without isQiang leaves it at 0, which is not the forcing value 1.
             */
            private int isQiang;

            public String getVerNo() {
                return verNo;
            }

            public void setVerNo(String verNo) {
                this.verNo = verNo;
            }

            public String getVerUrl() {
                return verUrl;
            }

            public void setVerUrl(String verUrl) {
                this.verUrl = verUrl;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getIsQiang() {
                return isQiang;
            }

            public void setIsQiang(int isQiang) {
                this.isQiang = isQiang;
            }
        }
    }
}
