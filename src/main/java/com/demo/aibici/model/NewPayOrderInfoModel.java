/*
 * Holds a status (code and description strings) and one result with an int bill state, an enCode
 * string, a double total and an expiry string. No method here reads the expiry or the state, so
 * any timing or state decision is made by callers from these raw values.
 */
package com.demo.aibici.model;

public class NewPayOrderInfoModel {
    private StatusBean status;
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
        private int billState;
        private String enCode;
        /**
         * A binary double: 0.1 + 0.2 gives 0.30000000000000004, so round before display.
         */
        private double totalAmount;
        /**
         * A String, so comparing it with a clock value needs a parse such as Long.parseLong, which
         * throws NumberFormatException on null or non-digit text.
         */
        private String expiredTimeStamp;

        public int getBillState() {
            return billState;
        }

        public void setBillState(int billState) {
            this.billState = billState;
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

        public String getExpiredTimeStamp() {
            return expiredTimeStamp;
        }

        public void setExpiredTimeStamp(String expiredTimeStamp) {
            this.expiredTimeStamp = expiredTimeStamp;
        }
    }
}
