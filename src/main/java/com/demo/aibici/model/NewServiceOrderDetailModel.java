/*
 * Holds a status object and one result object with nineteen fields of mixed type: strings, four
 * ints, a double and an untyped Object. Reads go through getResult() and then the field getters,
 * so a missing result makes any chained read throw. Primitive fields read 0 or 0.0 when never set,
 * and nothing distinguishes that from a real zero. Date values stay as text, and the price is a
 * binary floating-point number. All accessors are plain reads and writes with no checks or
 * conversions.
 */
package com.demo.aibici.model;

public class NewServiceOrderDetailModel {
    private StatusBean status;
    /**
     * A single object, not a list. It is null until setResult runs.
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

    /**
     * Plain holder whose state changes only through its setters. No field depends on another, and
     * no setter rejects any value.
     */
    public static class ResultBean {
        private String id;
        /**
         * A separate field from the status code in StatusBean. The two share a name but live in
         * different classes and are never linked.
         */
        private String code;
        private String serviceId;
        private String serviceName;
        private String serviceOrderId;
        private String servicePic;
        private String serviceTypeName;
        private String keyWords;
        private String solutionId;
        /**
         * Primitive int, so an object built without this value reads 0. Null is impossible here.
         */
        private int solutionType;
        /**
         * An int, not a boolean, so any int value can be stored, not just 0 or 1. A caller testing
         * it must choose its own rule, for example != 0 or == 1.
         */
        private int isExpired;
        private int isOtherService;
        /**
         * Defaults to 0 when never set. No range is enforced, so negative or large values are kept
         * as given.
         */
        private int processState;
        private String billStateName;
        private String billStateNameDetail;
        /**
         * Held as text with no date parsing. Sorting by it compares characters, not times.
         */
        private String createDateStr;
        private String cancelDateStr;
        /**
         * A binary double, so decimal amounts are approximate. For example, 0.1 + 0.2 gives
         * 0.30000000000000004, so sums should be rounded before display or comparison.
         */
        private double totalPrice;
        /**
         * Declared as Object, so any type can be stored. A caller must check the runtime type with
         * instanceof before casting, or the cast can throw ClassCastException.
         */
        private Object data;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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

        public String getServiceOrderId() {
            return serviceOrderId;
        }

        public void setServiceOrderId(String serviceOrderId) {
            this.serviceOrderId = serviceOrderId;
        }

        public String getServicePic() {
            return servicePic;
        }

        public void setServicePic(String servicePic) {
            this.servicePic = servicePic;
        }

        public String getServiceTypeName() {
            return serviceTypeName;
        }

        public void setServiceTypeName(String serviceTypeName) {
            this.serviceTypeName = serviceTypeName;
        }

        public String getKeyWords() {
            return keyWords;
        }

        public void setKeyWords(String keyWords) {
            this.keyWords = keyWords;
        }

        public String getSolutionId() {
            return solutionId;
        }

        public void setSolutionId(String solutionId) {
            this.solutionId = solutionId;
        }

        public int getSolutionType() {
            return solutionType;
        }

        public void setSolutionType(int solutionType) {
            this.solutionType = solutionType;
        }

        public int getIsExpired() {
            return isExpired;
        }

        public void setIsExpired(int isExpired) {
            this.isExpired = isExpired;
        }

        public int getIsOtherService() {
            return isOtherService;
        }

        public void setIsOtherService(int isOtherService) {
            this.isOtherService = isOtherService;
        }

        public int getProcessState() {
            return processState;
        }

        public void setProcessState(int processState) {
            this.processState = processState;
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

        public String getCreateDateStr() {
            return createDateStr;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }

        public String getCancelDateStr() {
            return cancelDateStr;
        }

        public void setCancelDateStr(String cancelDateStr) {
            this.cancelDateStr = cancelDateStr;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        /**
         * Returns the stored reference with its runtime type unknown to this class. It may be
         * null.
         */
        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }
}
