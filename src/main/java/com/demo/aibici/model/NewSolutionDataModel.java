/*
 * Holds a status object and a list of result entries, each combining five strings with a double
 * price. The list is stored and returned as is, so callers share it. Prices are binary floating
 * point, and strings are never checked or parsed.
 */
package com.demo.aibici.model;

import java.util.List;

public class NewSolutionDataModel {
    private StatusBean status;
    /**
     * Null until set, and never replaced with an empty default.
     */
    private List<ResultBean> result;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * Returns the same list instance, not a copy. In-place changes affect this model.
     */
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

    /**
     * Each entry keeps five strings and one double. No field is derived from another.
     */
    public static class ResultBean {
        private String customerSolutionId;
        private String enCode;
        /**
         * A primitive double: it reads 0.0 when unset and holds decimal amounts only
         * approximately. For example, adding 19.9 three times gives 59.699999999999996, not 59.7.
         */
        private double totalPrice;
        private String serviceName;
        private String keywords;
        private String picture;

        public String getCustomerSolutionId() {
            return customerSolutionId;
        }

        public void setCustomerSolutionId(String customerSolutionId) {
            this.customerSolutionId = customerSolutionId;
        }

        public String getEnCode() {
            return enCode;
        }

        public void setEnCode(String enCode) {
            this.enCode = enCode;
        }

        /**
         * Returns the raw stored double with no rounding. Format it before showing it as money.
         */
        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
