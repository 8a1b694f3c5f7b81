/*
 * Carries one status object holding a code and a description, both plain strings. Fields start as
 * null and change only through the plain setters, which store whatever they get without any
 * checks.
 */
package com.demo.aibici.model;

public class NewPayPwdConformModel {
    private StatusBean status;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * Static and nested, so it is a separate type from every other model's StatusBean even though
     * the fields match. A value of one cannot be assigned to another.
     */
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
