/*
 * Describes a status-plus-result response whose single result holds an int state and a string
 * value. StatusBean carries a code and a description.
 */
package com.demo.aibici.model;

public class VipCardCheckModel {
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
         * An int with no named constants here. Because 0 is both the default when nothing is set
         * and a possible real value, the value alone cannot show whether state was filled in.
         */
        private int state;
        private String value;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
