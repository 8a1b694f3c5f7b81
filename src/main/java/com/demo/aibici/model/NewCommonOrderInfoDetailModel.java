/*
 * Describes one order in detail: a status of code and description strings and a single result
 * object rather than a list. The result gathers order, requirement, solution, service, activity
 * and bill identifiers and names, and several prices and amounts as doubles. It also holds dates
 * and payment mode as strings, an untyped data slot, a nested invoice object, and two lists of
 * coupon and benefit lines. Every accessor only reads or writes its field, so no amounts are
 * summed or checked against each other here, and any total comes from whatever value was stored.
 */
package com.demo.aibici.model;

import java.util.List;

public class NewCommonOrderInfoDetailModel {
    private StatusBean status;
    /**
     * A single ResultBean, not a List as in the list models, and null until setResult is called.
     */
    private ResultBean result;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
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
        /**
         * Each identifier is kept as a String, so comparisons must use equals rather than ==, and
         * no format or non-empty check is applied.
         */
        private String orderServiceId;
        private String requirementId;
        /**
         * Each EnCode field sits beside its Id counterpart as a separate string, and nothing here
         * keeps an id and its code in step.
         */
        private String requirementEnCode;
        private String solutionId;
        private String solutionEnCode;
        /**
         * Stored as a double; like the other money fields here, this class does not round or scale
         * it, so any display formatting is up to the caller.
         */
        private double solutionTotalPrice;
        private String serviceId;
        private String serviceName;
        private String servicePic;
        private String activityId;
        private String subActivityId;
        private String subActivityButtonName;
        /**
         * Refers to another order by its id string and is null when unset; nothing here checks
         * that the referenced order exists.
         */
        private String parentOrderServiceId;
        private String activityName;
        private String activityPic;
        private String activityShortDesc;
        /**
         * activityType, activityAmount, onlineState and orderType are ints that start at 0, so an
         * unset field cannot be told apart from one set to 0.
         */
        private int activityType;
        private int activityAmount;
        /**
         * A String despite the Data suffix; any structure inside it is not parsed here.
         */
        private String activityInventoryUsedData;
        private int onlineState;
        private int orderType;
        /**
         * Bill state is a String, while orderType and onlineState are ints, so the two kinds of
         * state cannot be compared without conversion.
         */
        private String billState;
        private String billStateName;
        /**
         * billStateName and billStateNameDetail are independent strings, so setting one does not
         * update the other.
         */
        private String billStateNameDetail;
        private String enCode;
        /**
         * totalAmount, orderTotalPrice and solutionTotalPrice are three separate doubles. None is
         * derived from another or from the coupon and benefit lines, so callers must pick the one
         * they need.
         */
        private double totalAmount;
        private double orderTotalPrice;
        /**
         * All the dates are kept as raw strings with no parsing, so their format is whatever the
         * setter was given. Sorting them as strings orders them by time only if that format does.
         */
        private String createDate;
        private String paymentDate;
        private String paymentMode;
        private String closeDate;
        /**
         * The field and its accessors use the spelling comfirmDate, and any code matching them by
         * name has to use that spelling exactly.
         */
        private String comfirmDate;
        /**
         * Typed as Object, so it can hold a value of any type; getData returns it as Object, and
         * callers must check and cast it themselves.
         */
        private Object data;
        /**
         * Nested invoice details made of a title and a receiver-info string; null when no invoice
         * object was set.
         */
        private InvoiceApproveBean invoiceApprove;
        /**
         * coupons and benfits are independent lists, each null until set, and this class does not
         * subtract their amounts from any total.
         */
        private List<CouponsBean> coupons;
        /**
         * Named benfits here and in its accessors, while its entries use the names benefitName and
         * benefitDiscountAmount.
         */
        private List<BenfitsBean> benfits;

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

        public String getRequirementEnCode() {
            return requirementEnCode;
        }

        public void setRequirementEnCode(String requirementEnCode) {
            this.requirementEnCode = requirementEnCode;
        }

        public String getSolutionId() {
            return solutionId;
        }

        public void setSolutionId(String solutionId) {
            this.solutionId = solutionId;
        }

        public String getSolutionEnCode() {
            return solutionEnCode;
        }

        public void setSolutionEnCode(String solutionEnCode) {
            this.solutionEnCode = solutionEnCode;
        }

        public double getSolutionTotalPrice() {
            return solutionTotalPrice;
        }

        public void setSolutionTotalPrice(double solutionTotalPrice) {
            this.solutionTotalPrice = solutionTotalPrice;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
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

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getSubActivityId() {
            return subActivityId;
        }

        public void setSubActivityId(String subActivityId) {
            this.subActivityId = subActivityId;
        }

        public String getSubActivityButtonName() {
            return subActivityButtonName;
        }

        public void setSubActivityButtonName(String subActivityButtonName) {
            this.subActivityButtonName = subActivityButtonName;
        }

        public String getParentOrderServiceId() {
            return parentOrderServiceId;
        }

        public void setParentOrderServiceId(String parentOrderServiceId) {
            this.parentOrderServiceId = parentOrderServiceId;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getActivityPic() {
            return activityPic;
        }

        public void setActivityPic(String activityPic) {
            this.activityPic = activityPic;
        }

        public String getActivityShortDesc() {
            return activityShortDesc;
        }

        public void setActivityShortDesc(String activityShortDesc) {
            this.activityShortDesc = activityShortDesc;
        }

        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public int getActivityAmount() {
            return activityAmount;
        }

        public void setActivityAmount(int activityAmount) {
            this.activityAmount = activityAmount;
        }

        public String getActivityInventoryUsedData() {
            return activityInventoryUsedData;
        }

        public void setActivityInventoryUsedData(String activityInventoryUsedData) {
            this.activityInventoryUsedData = activityInventoryUsedData;
        }

        public int getOnlineState() {
            return onlineState;
        }

        public void setOnlineState(int onlineState) {
            this.onlineState = onlineState;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getBillState() {
            return billState;
        }

        public void setBillState(String billState) {
            this.billState = billState;
        }

        public String getBillStateName() {
            return billStateName;
        }

        public void setBillStateName(String billStateName) {
            this.billStateName = billStateName;
        }

        public String getBillStateNameDetail() {
            return billStateNameDetail;
        }

        public void setBillStateNameDetail(String billStateNameDetail) {
            this.billStateNameDetail = billStateNameDetail;
        }

        public String getEnCode() {
            return enCode;
        }

        public void setEnCode(String enCode) {
            this.enCode = enCode;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public double getOrderTotalPrice() {
            return orderTotalPrice;
        }

        public void setOrderTotalPrice(double orderTotalPrice) {
            this.orderTotalPrice = orderTotalPrice;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getPaymentDate() {
            return paymentDate;
        }

        public void setPaymentDate(String paymentDate) {
            this.paymentDate = paymentDate;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public String getCloseDate() {
            return closeDate;
        }

        public void setCloseDate(String closeDate) {
            this.closeDate = closeDate;
        }

        public String getComfirmDate() {
            return comfirmDate;
        }

        public void setComfirmDate(String comfirmDate) {
            this.comfirmDate = comfirmDate;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public InvoiceApproveBean getInvoiceApprove() {
            return invoiceApprove;
        }

        public void setInvoiceApprove(InvoiceApproveBean invoiceApprove) {
            this.invoiceApprove = invoiceApprove;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        public List<BenfitsBean> getBenfits() {
            return benfits;
        }

        public void setBenfits(List<BenfitsBean> benfits) {
            this.benfits = benfits;
        }

        public static class InvoiceApproveBean {
            private String title;
            private String receiverInfo;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getReceiverInfo() {
                return receiverInfo;
            }

            public void setReceiverInfo(String receiverInfo) {
                this.receiverInfo = receiverInfo;
            }
        }

        /**
         * One applied coupon: its name and the amount actually used, stored as a double and
         * returned unchanged.
         */
        public static class CouponsBean {
            private String couponName;
            private double actualUsedValue;

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public double getActualUsedValue() {
                return actualUsedValue;
            }

            public void setActualUsedValue(double actualUsedValue) {
                this.actualUsedValue = actualUsedValue;
            }
        }

        /**
         * One benefit line pairing a name with a double discount amount. The list may hold several
         * lines with the same name, since nothing here checks for duplicates.
         */
        public static class BenfitsBean {
            private String benefitName;
            private double benefitDiscountAmount;

            public String getBenefitName() {
                return benefitName;
            }

            public void setBenefitName(String benefitName) {
                this.benefitName = benefitName;
            }

            public double getBenefitDiscountAmount() {
                return benefitDiscountAmount;
            }

            public void setBenefitDiscountAmount(double benefitDiscountAmount) {
                this.benefitDiscountAmount = benefitDiscountAmount;
            }
        }
    }
}
