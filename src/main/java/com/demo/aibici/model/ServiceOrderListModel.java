/*
 * Holds a list of service order summaries: the outer object wraps a List of DataBean, and each
 * DataBean is a flat set of order fields with plain getters and setters. Both classes implement
 * Serializable, so an instance can be written whole through Java serialization, which also
 * requires the stored list object to be serializable. Unlike the detail model, most fields here
 * are strings, including the state code, remaining time and paid amount, so callers parse them
 * before doing arithmetic.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class ServiceOrderListModel implements Serializable {


    /**
     * Null until set. An empty list and a null list are distinct states, and iterating a null list
     * throws NullPointerException.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * With no declared serialVersionUID, the runtime derives one from the class structure. Adding,
     * removing or retyping a field makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    public static class DataBean implements Serializable {

        /**
         * The state code is kept as a String. Comparing it with an int code needs
         * Integer.parseInt, which throws NumberFormatException on null, empty or non-numeric text.
         */
        private String BillState;
        private String BillStateName;
        private String CreateDate;
        private String CustomerId;
        /**
         * Spelled Encode here, while the detail model spells its field EnCode, so their accessors
         * are getEncode and getEnCode respectively.
         */
        private String Encode;
        private String Integral;
        private String IsWorkOrder;
        private String Keywords;
        private String OrderServiceId;
        private String PayEndTime;
        /**
         * Remaining time as text: it must be parsed before any comparison, and it is not
         * recomputed from PayEndTime.
         */
        private String PayRemainingTime;
        private String Pic;
        private String RequirementId;
        private String ServiceId;
        private String ServiceName;
        private String SolutionUrl;
        /**
         * Paid amount as text; Double.parseDouble turns it into a number, for example "12.50"
         * becomes 12.5.
         */
        private String TPayedAmounts;
        private String ShareUrl;
        /**
         * LimitPoint and FreezeAmounts are the only numeric fields in this record. They default to
         * 0 and 0.0 when unset, while every String field defaults to null.
         */
        private int LimitPoint;
        private double FreezeAmounts;

        public String getBillState() {
            return BillState;
        }

        public void setBillState(String BillState) {
            this.BillState = BillState;
        }

        public String getBillStateName() {
            return BillStateName;
        }

        public void setBillStateName(String BillStateName) {
            this.BillStateName = BillStateName;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getEncode() {
            return Encode;
        }

        public void setEncode(String Encode) {
            this.Encode = Encode;
        }

        public String getIntegral() {
            return Integral;
        }

        public void setIntegral(String Integral) {
            this.Integral = Integral;
        }

        public String getIsWorkOrder() {
            return IsWorkOrder;
        }

        public void setIsWorkOrder(String IsWorkOrder) {
            this.IsWorkOrder = IsWorkOrder;
        }

        public String getKeywords() {
            return Keywords;
        }

        public void setKeywords(String Keywords) {
            this.Keywords = Keywords;
        }

        public String getOrderServiceId() {
            return OrderServiceId;
        }

        public void setOrderServiceId(String OrderServiceId) {
            this.OrderServiceId = OrderServiceId;
        }

        public String getPayEndTime() {
            return PayEndTime;
        }

        public void setPayEndTime(String PayEndTime) {
            this.PayEndTime = PayEndTime;
        }

        public String getPayRemainingTime() {
            return PayRemainingTime;
        }

        public void setPayRemainingTime(String PayRemainingTime) {
            this.PayRemainingTime = PayRemainingTime;
        }

        public String getPic() {
            return Pic;
        }

        public void setPic(String Pic) {
            this.Pic = Pic;
        }

        public String getRequirementId() {
            return RequirementId;
        }

        public void setRequirementId(String RequirementId) {
            this.RequirementId = RequirementId;
        }

        public String getServiceId() {
            return ServiceId;
        }

        public void setServiceId(String ServiceId) {
            this.ServiceId = ServiceId;
        }

        public String getServiceName() {
            return ServiceName;
        }

        public void setServiceName(String ServiceName) {
            this.ServiceName = ServiceName;
        }

        public String getSolutionUrl() {
            return SolutionUrl;
        }

        public void setSolutionUrl(String SolutionUrl) {
            this.SolutionUrl = SolutionUrl;
        }

        public String getTPayedAmounts() {
            return TPayedAmounts;
        }

        public void setTPayedAmounts(String TPayedAmounts) {
            this.TPayedAmounts = TPayedAmounts;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String shareUrl) {
            ShareUrl = shareUrl;
        }

        public int getLimitPoint() {
            return LimitPoint;
        }

        public void setLimitPoint(int limitPoint) {
            LimitPoint = limitPoint;
        }

        public double getFreezeAmounts() {
            return FreezeAmounts;
        }

        public void setFreezeAmounts(double freezeAmounts) {
            FreezeAmounts = freezeAmounts;
        }
    }

}
