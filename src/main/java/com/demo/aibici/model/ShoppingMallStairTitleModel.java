/*
 * Holds a list of category title entries through plain getters and setters; neither class computes
 * or checks anything.
 */
package com.demo.aibici.model;

import java.util.List;

public class ShoppingMallStairTitleModel {
    /**
     * Null until set. This class is not Serializable, unlike the cart and order list models.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String CreateDate;
        private String FullName;
        private String Picture;
        private String ProductCateId;
        /**
         * Stored as given, and the list keeps whatever order it was set in. Callers that want
         * SortCode order must sort it themselves, for example with
         * Comparator.comparingInt(DataBean::getSortCode).
         */
        private int SortCode;

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
        }

        public String getProductCateId() {
            return ProductCateId;
        }

        public void setProductCateId(String ProductCateId) {
            this.ProductCateId = ProductCateId;
        }

        public int getSortCode() {
            return SortCode;
        }

        public void setSortCode(int SortCode) {
            this.SortCode = SortCode;
        }
    }
}
