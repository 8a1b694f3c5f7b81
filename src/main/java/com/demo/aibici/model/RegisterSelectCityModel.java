/*
 * Holds city choices as two lists inside Data, hotcity and allcity, whose items both carry AreaId,
 * AreaCode and AreaName. The two item classes have identical members but are separate types, so an
 * entry of one list cannot go into the other without copying. The item classes implement
 * Serializable; the outer model and DataBean do not.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class RegisterSelectCityModel {

    /**
     * Null until setData runs; check it before reading either list.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * The two lists are independent. Nothing here requires hot cities to also appear in
         * allcity, or removes duplicates.
         */
        private List<HotcityBean> hotcity;
        private List<AllcityBean> allcity;

        public List<HotcityBean> getHotcity() {
            return hotcity;
        }

        public void setHotcity(List<HotcityBean> hotcity) {
            this.hotcity = hotcity;
        }

        public List<AllcityBean> getAllcity() {
            return allcity;
        }

        public void setAllcity(List<AllcityBean> allcity) {
            this.allcity = allcity;
        }

        /**
         * Serializable without a serialVersionUID, so Java computes one from the members; changing
         * them breaks reading earlier serialized items.
         */
        public static class HotcityBean implements Serializable{

            private String AreaId;
            private String AreaCode;
            private String AreaName;

            public String getAreaId() {
                return AreaId;
            }

            public void setAreaId(String AreaId) {
                this.AreaId = AreaId;
            }

            public String getAreaCode() {
                return AreaCode;
            }

            public void setAreaCode(String AreaCode) {
                this.AreaCode = AreaCode;
            }

            public String getAreaName() {
                return AreaName;
            }

            public void setAreaName(String AreaName) {
                this.AreaName = AreaName;
            }
        }

        public static class AllcityBean implements Serializable{

            private String AreaId;
            private String AreaCode;
            private String AreaName;

            public String getAreaId() {
                return AreaId;
            }

            public void setAreaId(String AreaId) {
                this.AreaId = AreaId;
            }

            public String getAreaCode() {
                return AreaCode;
            }

            public void setAreaCode(String AreaCode) {
                this.AreaCode = AreaCode;
            }

            public String getAreaName() {
                return AreaName;
            }

            public void setAreaName(String AreaName) {
                this.AreaName = AreaName;
            }
        }
    }
}
