/*
 * Holds a status (code and description strings) and one result with two int fields, canPay and
 * remainderCounts. Until setResult runs, getResult returns null, so a caller must check it before
 * reading either count.
 */
package com.demo.aibici.model;

public class NewPayPwdAccountModel {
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
        /**
         * Primitive int, so an unset value reads as 0, the same as an explicit 0.
         */
        private int canPay;
        /**
         * Also an int defaulting to 0. Nothing here stops negative values or links this count to
         * canPay.
         */
        private int remainderCounts;

        public int getCanPay() {
            return canPay;
        }

        public void setCanPay(int canPay) {
            this.canPay = canPay;
        }

        public int getRemainderCounts() {
            return remainderCounts;
        }

        public void setRemainderCounts(int remainderCounts) {
            this.remainderCounts = remainderCounts;
        }
    }
}
