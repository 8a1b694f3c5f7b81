/*
 * Pairs a status object with a list of result items, each carrying two strings. The list and its
 * items are reached through getters that return the stored references as they are. A null list and
 * an empty one stay distinct because nothing fills in a default.
 */
package com.demo.aibici.model;

import java.util.List;

public class NewSecondMyCollectDataModel {
    private StatusBean status;
    /**
     * Null until setResult runs. Callers iterating it need a null check, because an empty list is
     * never created here.
     */
    private List<ResultBean> result;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * Returns the stored reference with no copy, so the caller and this object share one list.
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
     * Holds two strings with no link between them enforced. Either can be null on its own.
     */
    public static class ResultBean {
        private String itemName;
        private String itemValue;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemValue() {
            return itemValue;
        }

        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }
    }
}
