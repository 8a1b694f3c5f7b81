/*
 * Holds a status object and a list of result entries, each with five string fields. The list is
 * stored and returned by reference, so callers share it with this object. Entries carry text only,
 * and no field is parsed or converted.
 */
package com.demo.aibici.model;

import java.util.List;

public class NewServiceEvaluateModel {
    private StatusBean status;
    /**
     * Null until set. An empty list and an absent list are kept distinct because nothing creates a
     * default.
     */
    private List<ResultBean> result;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * Returns the same list object it holds; sorting or editing it in place changes this model's
     * data.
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
     * Each entry is five strings. Even the level field is a String, so comparing levels
     * numerically needs parsing outside this class.
     */
    public static class ResultBean {
        private String nickName;
        private String headIcon;
        private String custLevelId;
        private String description;
        /**
         * Kept as raw text with no date parsing or format check. Ordering entries by this value
         * compares strings, not times.
         */
        private String createDate;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public String getCustLevelId() {
            return custLevelId;
        }

        public void setCustLevelId(String custLevelId) {
            this.custLevelId = custLevelId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
