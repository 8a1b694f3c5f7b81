/*
 * Wraps a status code, info text and a list of entries, each with a name, type and count. Fields
 * start with capitals, and the accessor names are derived from them.
 */
package com.demo.aibici.model;

import java.util.List;

public class CardPackageClassModel {
    private int StatusCode;
    private String Info;
    /**
     * Null until set; the setter keeps the caller's list itself, not a copy.
     */
    private List<DataBean> Data;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int StatusCode) {
        this.StatusCode = StatusCode;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String Name;
        private String Type;
        /**
         * Defaults to 0 until set.
         */
        private int Count;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }
    }
}
