/*
 * Wraps one data object holding an int agent id and three Strings: a district code, a township and
 * disType. Each value is null or 0 until set.
 */
package com.evdavik.caocaoclient.response;

public class OrderAgentResponse extends BaseResponse {
    /**
     * data : {"agentid":0,"districtCode":"string","townShip":"string","disType":"string"}
     */

    private DataBean data;

    /**
     * Null until set, so callers must check it before reading the agent fields.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * agentid : 0
         * districtCode : string
         * townShip : string
         * disType : string
         */

        private int agentid;
        /**
         * Kept as a String, so a code such as "0101" keeps its leading zero.
         */
        private String districtCode;
        private String townShip;
        private String disType;

        public int getAgentid() {
            return agentid;
        }

        public void setAgentid(int agentid) {
            this.agentid = agentid;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getTownShip() {
            return townShip;
        }

        public void setTownShip(String townShip) {
            this.townShip = townShip;
        }

        public String getDisType() {
            return disType;
        }

        public void setDisType(String disType) {
            this.disType = disType;
        }
    }
}
