/*
 * Pairs a status (code and description strings) with a list of result entries. Each entry carries
 * an id string, a name string and an int maximum. The getters return the stored objects
 * themselves, so changes made to the returned list show up in this model.
 */
package com.demo.aibici.model;

import java.util.List;

public class NewEvealutionLeaveModel {
    private StatusBean status;
    /**
     * Null until setResult runs, and nothing here replaces a missing list with an empty one, so
     * callers check for null before iterating.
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
        private String serviceIndexId;
        private String indexName;
        /**
         * Primitive int, so an entry whose value was never set reads as 0 rather than null.
         */
        private int maxValue;

        public String getServiceIndexId() {
            return serviceIndexId;
        }

        public void setServiceIndexId(String serviceIndexId) {
            this.serviceIndexId = serviceIndexId;
        }

        public String getIndexName() {
            return indexName;
        }

        public void setIndexName(String indexName) {
            this.indexName = indexName;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }
    }
}
