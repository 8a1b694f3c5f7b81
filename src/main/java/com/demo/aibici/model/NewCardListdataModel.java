/*
 * Holds a status of code and description strings and a list of card summaries, each with an id,
 * full name, one-word description and main picture URL, all stored as strings. Accessors are
 * straight field reads and writes, so nothing is trimmed, checked or defaulted, and any field not
 * set reads null.
 */
package com.demo.aibici.model;

import java.util.List;

public class NewCardListdataModel {
    private StatusBean status;
    /**
     * Null until setResult is called, so code that iterates over getResult must check for null as
     * well as for an empty list.
     */
    private List<ResultBean> result;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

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

    public static class ResultBean {
        private String businessCardId;
        private String fullName;
        /**
         * Despite its name, nothing limits this to one word; it holds any String.
         */
        private String oneWordDesc;
        private String mainPictureUrl;

        public String getBusinessCardId() {
            return businessCardId;
        }

        public void setBusinessCardId(String businessCardId) {
            this.businessCardId = businessCardId;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getOneWordDesc() {
            return oneWordDesc;
        }

        public void setOneWordDesc(String oneWordDesc) {
            this.oneWordDesc = oneWordDesc;
        }

        public String getMainPictureUrl() {
            return mainPictureUrl;
        }

        public void setMainPictureUrl(String mainPictureUrl) {
            this.mainPictureUrl = mainPictureUrl;
        }
    }
}
