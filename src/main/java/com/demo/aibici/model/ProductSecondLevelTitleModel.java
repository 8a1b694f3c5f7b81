/*
 * Holds a list of category entries, each with an id, a name, an int SortCode and a creation date
 * string; accessors only store and return values.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class ProductSecondLevelTitleModel {

    /**
     * The list keeps whatever order it was set with. Nothing here sorts by SortCode, and the list
     * is null until setData runs.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {

        private String ProductCateId;
        private String FullName;
        private int SortCode;
        /**
         * CreateDate is plain text and is not parsed or validated here.
         */
        private String CreateDate;

        public String getProductCateId() {
            return ProductCateId;
        }

        public void setProductCateId(String ProductCateId) {
            this.ProductCateId = ProductCateId;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public int getSortCode() {
            return SortCode;
        }

        public void setSortCode(int SortCode) {
            this.SortCode = SortCode;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }
    }
}
