/*
 * Holds a list of DataBean area entries, each an id, a name and a code, all kept as text. The list
 * is null until setData is called, and each class implements Serializable without a declared
 * serialVersionUID.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class CityNewModel implements Serializable {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
        private String AreaId;
        private String AreaName;
        private String AreaCode;

        public String getAreaId() {
            return AreaId;
        }

        public void setAreaId(String AreaId) {
            this.AreaId = AreaId;
        }

        public String getAreaName() {
            return AreaName;
        }

        public void setAreaName(String AreaName) {
            this.AreaName = AreaName;
        }

        public String getAreaCode() {
            return AreaCode;
        }

        public void setAreaCode(String AreaCode) {
            this.AreaCode = AreaCode;
        }

        /**
         * Builds the text from all three fields, and a null field prints as null inside the
         * quotes. For example, id "1", name "A", code "2" gives DataBean{AreaId='1', AreaName='A',
         * AreaCode='2'}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "AreaId='" + AreaId + '\'' +
                    ", AreaName='" + AreaName + '\'' +
                    ", AreaCode='" + AreaCode + '\'' +
                    '}';
        }
    }




}
