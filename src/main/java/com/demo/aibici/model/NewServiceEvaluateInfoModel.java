/*
 * Joins a status object to one result object with three string fields. The outer getters return
 * the nested objects themselves, so setting a field on the returned result changes this model's
 * state. Every field stays null until set.
 */
package com.demo.aibici.model;

public class NewServiceEvaluateInfoModel {
    private StatusBean status;
    /**
     * One object rather than a list. Null until setResult runs, so chained reads through
     * getResult() need a null check.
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
     * Three independent strings with no format checks. The image field is held as text and is
     * never loaded or resolved here.
     */
    public static class ResultBean {
        private String fullName;
        private String keywords;
        private String bigPicture;

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getBigPicture() {
            return bigPicture;
        }

        public void setBigPicture(String bigPicture) {
            this.bigPicture = bigPicture;
        }
    }
}
