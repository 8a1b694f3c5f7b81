/*
 * Holds a status (code and description strings) and one result with an int named forced plus
 * version, link and description strings. Nothing here compares versions or acts on the int, so
 * callers read the raw values through the getters once the result is set.
 */
package com.demo.aibici.model;

public class NewMyAppUpdateModel {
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
         * Primitive int, so it reads as 0 when never set; this class gives no meaning to other
         * values.
         */
        private int forced;
        private String newVersion;
        /**
         * Stored as a plain string; nothing here checks that it parses as a URL.
         */
        private String linkUrl;
        private String description;

        public int getForced() {
            return forced;
        }

        public void setForced(int forced) {
            this.forced = forced;
        }

        public String getNewVersion() {
            return newVersion;
        }

        public void setNewVersion(String newVersion) {
            this.newVersion = newVersion;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
