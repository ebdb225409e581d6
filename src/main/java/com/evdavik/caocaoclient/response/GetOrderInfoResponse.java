/*
 * Maps the full detail reply for one order into nested beans. The top level holds the ids,
 * amounts, distance and timing. Separate beans hold the order type and status, the payment, the
 * sender and receiver, the rider, a timeline of status entries and the per-stop blocks of
 * multi-stop orders. Fee lines reuse ContinuePayResponse.DataBean.FeeinfoBean, so a change there
 * changes this reply too. Every bean is a mutable holder with no checks, and any nested object or
 * list is null when the reply leaves it out.
 */
package com.evdavik.caocaoclient.response;

import java.util.List;

/**
 * Details of one order.
 */
public class GetOrderInfoResponse extends BaseResponse {
    /**
     * Null until setData is called, so check it before reaching into any nested bean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * ordertype 1 send, 2 buy, 3 errand (102/103 multi-stop). Distances in metres, amounts in yuan.
     */
    public static class DataBean {
        /**
         * As a primitive int, agentSid reads 0 when the reply omits it, so absent and zero cannot
         * be told apart.
         */
        private int agentSid;
        /**
         * The order number is text, not a number, so compare it with equals.
         */
        private String orderNo;
        /**
         * createDate and showDate are both kept as text; nothing here parses or orders them.
         */
        private String createDate;
        private String showDate;
        /**
         * remark is free text and is null when the reply has none.
         */
        private String remark;
        /**
         * A double in yuan. Format it with two decimals for display, so that 12.5 shows as 12.50.
         */
        private double payAmount;
        /**
         * specialPrice and timePrice carry the same names as in OrderPriceResponse.DataBean, so a
         * quote and the later order can be compared field by field.
         */
        private double specialPrice;
        private double timePrice;
        /**
         * Unlike the double amounts, rewardMoney is an int. A value of 0 stands both for no reward
         * and for a missing field.
         */
        private int rewardMoney;
        /**
         * With the int default, an order whose reply has no evaluation id reads 0 here.
         */
        private int evaluateSid;
        /**
         * In metres. dispatchingTime just below has no unit given here.
         */
        private int dispatchingDis;
        private int dispatchingTime;
        /**
         * Its values are not listed here; it is passed through as received.
         */
        private int dispatchingtype;
        /**
         * Holds ordertype and orderStatus, which decide which other blocks are meaningful. For
         * example, staffInfo has only empty strings while orderStatus is 1.
         */
        private OrderTypeInfoBean orderTypeInfo;
        private PayInfoBean payInfo;
        /**
         * For the multi-stop types 102 and 103, the blocks for each stop are in multiSplitOrder.
         */
        private SendAndReceiptInfoBean sendAndReceiptInfo;
        private StaffInfoBean staffInfo;
        /**
         * A timeline kept in the order the reply lists it. It is null when absent.
         */
        private List<StatusInfoBean> statusInfo;
        /**
         * Because this reuses ContinuePayResponse's fee line type, both replies depend on the same
         * fee fields.
         */
        private List<ContinuePayResponse.DataBean.FeeinfoBean> feeInfo;
        /**
         * Each entry wraps the same SendAndReceiptInfoBean type as the top-level block.
         */
        private List<MultiSplitOrderBean> multiSplitOrder;

        public int getAgentSid() {
            return agentSid;
        }

        public void setAgentSid(int agentSid) {
            this.agentSid = agentSid;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getShowDate() {
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public double getSpecialPrice() {
            return specialPrice;
        }

        public void setSpecialPrice(double specialPrice) {
            this.specialPrice = specialPrice;
        }

        public double getTimePrice() {
            return timePrice;
        }

        public void setTimePrice(double timePrice) {
            this.timePrice = timePrice;
        }

        public int getRewardMoney() {
            return rewardMoney;
        }

        public void setRewardMoney(int rewardMoney) {
            this.rewardMoney = rewardMoney;
        }

        public int getEvaluateSid() {
            return evaluateSid;
        }

        public void setEvaluateSid(int evaluateSid) {
            this.evaluateSid = evaluateSid;
        }

        public int getDispatchingDis() {
            return dispatchingDis;
        }

        public void setDispatchingDis(int dispatchingDis) {
            this.dispatchingDis = dispatchingDis;
        }

        public int getDispatchingTime() {
            return dispatchingTime;
        }

        public void setDispatchingTime(int dispatchingTime) {
            this.dispatchingTime = dispatchingTime;
        }

        public int getDispatchingtype() {
            return dispatchingtype;
        }

        public void setDispatchingtype(int dispatchingtype) {
            this.dispatchingtype = dispatchingtype;
        }

        public OrderTypeInfoBean getOrderTypeInfo() {
            return orderTypeInfo;
        }

        public void setOrderTypeInfo(OrderTypeInfoBean orderTypeInfo) {
            this.orderTypeInfo = orderTypeInfo;
        }

        public PayInfoBean getPayInfo() {
            return payInfo;
        }

        public void setPayInfo(PayInfoBean payInfo) {
            this.payInfo = payInfo;
        }

        public SendAndReceiptInfoBean getSendAndReceiptInfo() {
            return sendAndReceiptInfo;
        }

        public void setSendAndReceiptInfo(SendAndReceiptInfoBean sendAndReceiptInfo) {
            this.sendAndReceiptInfo = sendAndReceiptInfo;
        }

        public StaffInfoBean getStaffInfo() {
            return staffInfo;
        }

        public void setStaffInfo(StaffInfoBean staffInfo) {
            this.staffInfo = staffInfo;
        }

        public List<StatusInfoBean> getStatusInfo() {
            return statusInfo;
        }

        public void setStatusInfo(List<StatusInfoBean> statusInfo) {
            this.statusInfo = statusInfo;
        }

        public List<ContinuePayResponse.DataBean.FeeinfoBean> getFeeInfo() {
            return feeInfo;
        }

        public void setFeeInfo(List<ContinuePayResponse.DataBean.FeeinfoBean> feeInfo) {
            this.feeInfo = feeInfo;
        }

        public List<MultiSplitOrderBean> getMultiSplitOrder() {
            return multiSplitOrder;
        }

        public void setMultiSplitOrder(List<MultiSplitOrderBean> multiSplitOrder) {
            this.multiSplitOrder = multiSplitOrder;
        }

        /**
         * orderStatus: 1 waiting for a rider, 2 going to the sender, 3 at the sender,
         * 4 going to the receiver, 5/6 done, 21-23 cancelled. goodsWeight is the band "1".."3".
         */
        public static class OrderTypeInfoBean {
            /**
             * The multi-stop codes 102 and 103 lie outside 1 to 3, so a range check on 1..3 would
             * reject them.
             */
            private int ordertype;
            /**
             * Codes are not contiguous: 5 and 6 both mean done, and 21 to 23 all mean cancelled.
             * Test ranges such as orderStatus >= 21 && orderStatus <= 23 rather than a single
             * value.
             */
            private int orderStatus;
            private String goodsType;
            /**
             * A string band, so compare it with equals, as in "2".equals(goodsWeight), not with
             * ==.
             */
            private String goodsWeight;

            public int getOrdertype() {
                return ordertype;
            }

            public void setOrdertype(int ordertype) {
                this.ordertype = ordertype;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public String getGoodsWeight() {
                return goodsWeight;
            }

            public void setGoodsWeight(String goodsWeight) {
                this.goodsWeight = goodsWeight;
            }
        }

        /**
         * paystatus 1 means paid.
         */
        public static class PayInfoBean {
            /**
             * Any value other than 1 is unpaid, and an absent field reads as 0.
             */
            private int paystatus;
            /**
             * Kept as text and not parsed here.
             */
            private String payTime;

            public int getPaystatus() {
                return paystatus;
            }

            public void setPaystatus(int paystatus) {
                this.paystatus = paystatus;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }
        }

        /**
         * Sender and receiver; coordinates as strings.
         */
        public static class SendAndReceiptInfoBean {
            /**
             * The sender side has sendAddr plus area and house parts. The receiver side has only
             * area and house parts and no receiptAddr field.
             */
            private String sendName;
            private String sendMobile;
            private String sendAddr;
            private String sendAddrAoi;
            private String sendAddrHouse;
            /**
             * Coordinate pairs are strings, so parse both before plotting and handle
             * NumberFormatException on empty text.
             */
            private String sendLon;
            private String sendLat;
            private String receiptName;
            private String receiptMobile;
            private String receiptAddrAoi;
            private String receiptAddrHouse;
            private String receiptLon;
            private String receiptLat;

            public String getSendName() {
                return sendName;
            }

            public void setSendName(String sendName) {
                this.sendName = sendName;
            }

            public String getSendMobile() {
                return sendMobile;
            }

            public void setSendMobile(String sendMobile) {
                this.sendMobile = sendMobile;
            }

            public String getSendAddr() {
                return sendAddr;
            }

            public void setSendAddr(String sendAddr) {
                this.sendAddr = sendAddr;
            }

            public String getSendAddrAoi() {
                return sendAddrAoi;
            }

            public void setSendAddrAoi(String sendAddrAoi) {
                this.sendAddrAoi = sendAddrAoi;
            }

            public String getSendAddrHouse() {
                return sendAddrHouse;
            }

            public void setSendAddrHouse(String sendAddrHouse) {
                this.sendAddrHouse = sendAddrHouse;
            }

            public String getSendLon() {
                return sendLon;
            }

            public void setSendLon(String sendLon) {
                this.sendLon = sendLon;
            }

            public String getSendLat() {
                return sendLat;
            }

            public void setSendLat(String sendLat) {
                this.sendLat = sendLat;
            }

            public String getReceiptName() {
                return receiptName;
            }

            public void setReceiptName(String receiptName) {
                this.receiptName = receiptName;
            }

            public String getReceiptMobile() {
                return receiptMobile;
            }

            public void setReceiptMobile(String receiptMobile) {
                this.receiptMobile = receiptMobile;
            }

            public String getReceiptAddrAoi() {
                return receiptAddrAoi;
            }

            public void setReceiptAddrAoi(String receiptAddrAoi) {
                this.receiptAddrAoi = receiptAddrAoi;
            }

            public String getReceiptAddrHouse() {
                return receiptAddrHouse;
            }

            public void setReceiptAddrHouse(String receiptAddrHouse) {
                this.receiptAddrHouse = receiptAddrHouse;
            }

            public String getReceiptLon() {
                return receiptLon;
            }

            public void setReceiptLon(String receiptLon) {
                this.receiptLon = receiptLon;
            }

            public String getReceiptLat() {
                return receiptLat;
            }

            public void setReceiptLat(String receiptLat) {
                this.receiptLat = receiptLat;
            }
        }

        /**
         * The rider; empty strings until the order is taken.
         */
        public static class StaffInfoBean {
            /**
             * A string here, unlike the int sids elsewhere. Test it as text, for example with
             * isEmpty(), to tell whether a rider is assigned.
             */
            private String staffSid;
            private String name;
            private String mobile;
            /**
             * With default field naming, this spelling must match the reply key, so keep it as is.
             */
            private String avator;
            /**
             * The rider's position uses lat and lng, while sender and receiver use Lon and Lat, so
             * code reading both must not mix up the names.
             */
            private String lat;
            private String lng;

            public String getStaffSid() {
                return staffSid;
            }

            public void setStaffSid(String staffSid) {
                this.staffSid = staffSid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAvator() {
                return avator;
            }

            public void setAvator(String avator) {
                this.avator = avator;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }
        }

        /**
         * key is the status text, value its time.
         */
        public static class StatusInfoBean {
            /**
             * Both parts are strings. value is not parsed as a time, and nothing here sorts the
             * entries.
             */
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * One stop of a multi-stop order; its receiver fields are those of the order's own.
         */
        public static class MultiSplitOrderBean {
            /**
             * Reuses the top-level bean type, so each stop has the same sender and receiver field
             * names and string coordinates.
             */
            private SendAndReceiptInfoBean sendAndReceiptInfo;

            public SendAndReceiptInfoBean getSendAndReceiptInfo() {
                return sendAndReceiptInfo;
            }

            public void setSendAndReceiptInfo(SendAndReceiptInfoBean sendAndReceiptInfo) {
                this.sendAndReceiptInfo = sendAndReceiptInfo;
            }
        }
    }
}
