/*
 * Holds a status object and a result that is a plain list of strings, with no per-item wrapper.
 * Both start null and are swapped in whole by the setters.
 */
package com.demo.aibici.model;

import java.util.List;

public class NewSearchModel {
    private StatusBean status;
    /**
     * A List<String>, unlike the object lists in other result models, so each element is read
     * directly as text.
     */
    private List<String> result;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * Hands back the same list instance it stores, so outside changes to it are visible here.
     */
    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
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
