/*
 * Two-part result for a card order detail: a status with code and description text, and a result
 * with card name, amounts, pay type, date, order code and balance. It only stores values, and both
 * parts stay null until set.
 */
package com.demo.aibici.model;

public class BuyVipCardOrderDetailModel {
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
        /**
         * Code and desc are both plain strings, and no success value is defined here.
         */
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
        private String cardName;
        /**
         * The getter and setter follow this field's spelling (getPayAmouts), so renaming the field
         * changes the bean's property name too.
         */
        private double payAmouts;
        private double changedBalance;
        /**
         * Stored as a bare int; no pay type values are defined here.
         */
        private int payType;
        /**
         * Kept as unparsed text, so any date handling happens at the caller.
         */
        private String createDate;
        private String orderCode;
        /**
         * Money values here are doubles, so they carry floating-point rounding.
         */
        private double endingBalance;

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public double getPayAmouts() {
            return payAmouts;
        }

        public void setPayAmouts(double payAmouts) {
            this.payAmouts = payAmouts;
        }

        public double getChangedBalance() {
            return changedBalance;
        }

        public void setChangedBalance(double changedBalance) {
            this.changedBalance = changedBalance;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public double getEndingBalance() {
            return endingBalance;
        }

        public void setEndingBalance(double endingBalance) {
            this.endingBalance = endingBalance;
        }
    }
}
