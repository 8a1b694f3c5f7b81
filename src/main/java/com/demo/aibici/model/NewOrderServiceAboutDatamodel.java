/*
 * Holds a status (code and description strings) and a list of order entries. Each entry carries
 * id, name and picture strings, an int order type, an int bill state, a display name for that
 * state, a date string and a double total. The entries are plain holders: nothing here keeps
 * billState and billStateName in step, and the list is returned without copying.
 */
package com.demo.aibici.model;

import java.util.List;

public class NewOrderServiceAboutDatamodel {
    private StatusBean status;
    /**
     * Null until setResult runs; a caller iterating it checks for null first.
     */
    private List<ResultBean> result;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class StatusBean {
        private String code;
        private String desc;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    public static class ResultBean {
        private String orderServiceId;
        private String requirementId;
        /**
         * Primitive int defaulting to 0 when never set.
         */
        private int orderType;
        private String serviceName;
        private String servicePic;
        private String activityPic;
        /**
         * Numeric state stored beside billStateName. Setting one leaves the other untouched, so
         * updating the state does not update its name.
         */
        private int billState;
        private String billStateName;
        /**
         * Held as text, so sorting entries by it compares character by character: "10" sorts
         * before "9". Values order correctly only if every one uses the same zero-padded layout.
         */
        private String createDateStr;
        /**
         * A binary double, so summing totals can drift: 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double totalAmount;

        public String getOrderServiceId() {
            return orderServiceId;
        }

        public void setOrderServiceId(String orderServiceId) {
            this.orderServiceId = orderServiceId;
        }

        public String getRequirementId() {
            return requirementId;
        }

        public void setRequirementId(String requirementId) {
            this.requirementId = requirementId;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServicePic() {
            return servicePic;
        }

        public void setServicePic(String servicePic) {
            this.servicePic = servicePic;
        }

        public String getActivityPic() {
            return activityPic;
        }

        public void setActivityPic(String activityPic) {
            this.activityPic = activityPic;
        }

        public int getBillState() {
            return billState;
        }

        public void setBillState(int billState) {
            this.billState = billState;
        }

        public String getBillStateName() {
            return billStateName;
        }

        public void setBillStateName(String billStateName) {
            this.billStateName = billStateName;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
