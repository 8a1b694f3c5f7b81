/*
 * Pairs a status of code and description strings with a list of entries, each holding an area code
 * and an area name as strings. Every accessor only reads or writes its field, so nothing is
 * validated and each field stays null until set.
 */
package com.demo.aibici.model;

import java.util.List;

public class NewAreaHotModel {
    private StatusBean status;
    /**
     * setResult keeps the caller's list object itself rather than a copy, so later changes to that
     * list show through getResult.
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
        private String areaCode;
        private String areaName;

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
