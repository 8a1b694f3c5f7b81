/*
 * Pairs a status object with a list of result entries, each holding three strings. The getters
 * return the stored objects directly, so the list is shared with its caller. Fields start null and
 * change only through the setters.
 */
package com.demo.aibici.model;

import java.util.List;

public class NewServiceHotModel {
    private StatusBean status;
    /**
     * Null until setResult runs. Code that loops over it must guard against null, because no empty
     * default is created.
     */
    private List<ResultBean> result;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * Returns the stored reference rather than a copy, so outside edits to the list show up in
     * this object.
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
     * Three unrelated string fields; any of them may be null when an entry was built without that
     * value.
     */
    public static class ResultBean {
        private String serviceId;
        private String fullName;
        private String picture;

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
