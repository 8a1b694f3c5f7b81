/*
 * Wraps a status (code and description strings) and one result holding two double amounts. The
 * result reference stays null until setResult runs, so reading an amount through getResult needs a
 * null check first.
 */
package com.demo.aibici.model;

public class NewFinalPriceDataModel {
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
         * Both amounts are binary doubles, so sums are not exact decimals: 0.1 + 0.2 gives
         * 0.30000000000000004. Round or format before display or comparison.
         */
        private double finalPrice;
        private double discountPrice;

        public double getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(double finalPrice) {
            this.finalPrice = finalPrice;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }
    }
}
