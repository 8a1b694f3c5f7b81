/*
 * Wraps a list of order records under the dataStr property. Each ServerOrdersModel is a flat set
 * of string fields covering the order's identity and state, the service, tags, prices and point
 * use, address and contact, and a series of timestamps. The nested class is Serializable on its
 * own, so a single order can be serialized without the wrapper, which is not Serializable. Every
 * value, including prices, flags and times, is a String, so any arithmetic, comparison or date
 * handling needs parsing by the caller.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class ServerOrdersInfo {
    /**
     * Holds a list of order objects, not text. It is null until setDataStr is called, and the
     * getter returns the same list reference.
     */
    private List<ServerOrdersModel> dataStr;

    public List<ServerOrdersModel> getDataStr() {
        return dataStr;
    }

    public void setDataStr(List<ServerOrdersModel> dataStr) {
        this.dataStr = dataStr;
    }

    /**
     * No serialVersionUID is declared, so the runtime computes one from the class's members.
     * Adding, removing or retyping a field changes that value and makes previously serialized
     * orders unreadable.
     */
    public static class ServerOrdersModel implements Serializable {
        private String id;
        private String orderEncode;
        /**
         * orderState and stateName are separate strings, and nothing here keeps them consistent,
         * so updating one does not update the other.
         */
        private String orderState;
        private String stateName;
        private String serviceName;
        private String pic;
        private String tag1;
        private String tag2;
        /**
         * integral, totalPrice, useAccount and usePoint hold numbers as strings, so comparing them
         * directly compares text; for example, "10" sorts before "9".
         */
        private String integral;
        /**
         * A string flag rather than a boolean, so any test against it has to compare text. It is
         * null when never set.
         */
        private String isRefund;
        private String totalPrice;
        private String useAccount;
        private String usePoint;
        private String serviceTime;
        private String serviceInfo;
        /**
         * serviceInfoMsg is stored separately from serviceInfo, and neither setter touches the
         * other field.
         */
        private String serviceInfoMsg;
        private String serviceAddress;
        private String contactInfo;
        /**
         * The time fields from createTime to evaluateTime are independent strings. This class does
         * not check that they are in any order, or even present.
         */
        private String createTime;
        private String verifyTime;
        private String payTime;
        private String startTime;
        private String applyTime;
        private String evaluateTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderEncode() {
            return orderEncode;
        }

        public void setOrderEncode(String orderEncode) {
            this.orderEncode = orderEncode;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTag1() {
            return tag1;
        }

        public void setTag1(String tag1) {
            this.tag1 = tag1;
        }

        public String getTag2() {
            return tag2;
        }

        public void setTag2(String tag2) {
            this.tag2 = tag2;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getIsRefund() {
            return isRefund;
        }

        public void setIsRefund(String isRefund) {
            this.isRefund = isRefund;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getUseAccount() {
            return useAccount;
        }

        public void setUseAccount(String useAccount) {
            this.useAccount = useAccount;
        }

        public String getUsePoint() {
            return usePoint;
        }

        public void setUsePoint(String usePoint) {
            this.usePoint = usePoint;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public String getServiceInfo() {
            return serviceInfo;
        }

        public void setServiceInfo(String serviceInfo) {
            this.serviceInfo = serviceInfo;
        }

        public String getServiceInfoMsg() {
            return serviceInfoMsg;
        }

        public void setServiceInfoMsg(String serviceInfoMsg) {
            this.serviceInfoMsg = serviceInfoMsg;
        }

        public String getServiceAddress() {
            return serviceAddress;
        }

        public void setServiceAddress(String serviceAddress) {
            this.serviceAddress = serviceAddress;
        }

        public String getContactInfo() {
            return contactInfo;
        }

        public void setContactInfo(String contactInfo) {
            this.contactInfo = contactInfo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getVerifyTime() {
            return verifyTime;
        }

        public void setVerifyTime(String verifyTime) {
            this.verifyTime = verifyTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getEvaluateTime() {
            return evaluateTime;
        }

        public void setEvaluateTime(String evaluateTime) {
            this.evaluateTime = evaluateTime;
        }
    }
}
