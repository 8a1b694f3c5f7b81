/*
 * Holds a status object and a single result object, where the result carries one string. Reading
 * that string takes two steps: getResult() then getOrderServiceId(). The first step returns null
 * when no result was set, so the second call would then throw.
 */
package com.demo.aibici.model;

public class NewServiceCreatOrderDataModel {
    private StatusBean status;
    /**
     * A single object, not a list, so at most one value is held per model instance.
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
     * Wraps exactly one string field. It exists as its own type so the result sits one level below
     * the outer model.
     */
    public static class ResultBean {
        private String orderServiceId;

        public String getOrderServiceId() {
            return orderServiceId;
        }

        public void setOrderServiceId(String orderServiceId) {
            this.orderServiceId = orderServiceId;
        }
    }
}
