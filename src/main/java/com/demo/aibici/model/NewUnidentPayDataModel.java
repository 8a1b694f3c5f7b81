/*
 * Holds a status object and a result that is a single plain string, with no nested result type.
 * Both fields start null.
 */
package com.demo.aibici.model;

public class NewUnidentPayDataModel {
    private StatusBean status;
    /**
     * A plain String, unlike the object or list results of other models, so there are no inner
     * fields to reach. It is never parsed here.
     */
    private String result;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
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
}
