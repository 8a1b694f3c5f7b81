/*
 * Holds a list of DataBean entries, each describing one advertisement: id, position number,
 * picture, display scale, type id, link, service and product codes, a date window, a sort order
 * and a description. Values are stored as given. Sorting by SortCode or PositionNo, filtering by
 * the date window and any use of the scale are left to callers.
 */
package com.demo.aibici.model;

import java.util.List;

public class BannerModel {

    /**
     * Data is null until setData is called. The setter keeps the caller's list reference rather
     * than a copy.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String AdvertiseId;
        /**
         * PositionNo and SortCode are ints that read 0 when never set, so entries missing them all
         * tie at 0 in any sort.
         */
        private int PositionNo;
        private String Pic;
        /**
         * DisplayScale reads 0.0 when never set, so a caller dividing by it must handle zero.
         */
        private double DisplayScale;
        private String AdvertiseTypeId;
        private String LinkUrl;
        /**
         * ServiceEnCode and ProductEnCode are independent strings, and either may be null. No rule
         * here picks one over the other.
         */
        private String ServiceEnCode;
        private String ProductEnCode;
        /**
         * BeginDate and EndDate are plain text whose format is not checked, so they have to be
         * parsed before any date comparison.
         */
        private String BeginDate;
        private String EndDate;
        private int SortCode;
        private String Description;

        public String getAdvertiseId() {
            return AdvertiseId;
        }

        public void setAdvertiseId(String AdvertiseId) {
            this.AdvertiseId = AdvertiseId;
        }

        public int getPositionNo() {
            return PositionNo;
        }

        public void setPositionNo(int PositionNo) {
            this.PositionNo = PositionNo;
        }

        public String getPic() {
            return Pic;
        }

        public void setPic(String Pic) {
            this.Pic = Pic;
        }

        public double getDisplayScale() {
            return DisplayScale;
        }

        public void setDisplayScale(double DisplayScale) {
            this.DisplayScale = DisplayScale;
        }

        public String getAdvertiseTypeId() {
            return AdvertiseTypeId;
        }

        public void setAdvertiseTypeId(String AdvertiseTypeId) {
            this.AdvertiseTypeId = AdvertiseTypeId;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }

        public void setLinkUrl(String LinkUrl) {
            this.LinkUrl = LinkUrl;
        }

        public String getServiceEnCode() {
            return ServiceEnCode;
        }

        public void setServiceEnCode(String ServiceEnCode) {
            this.ServiceEnCode = ServiceEnCode;
        }

        public String getProductEnCode() {
            return ProductEnCode;
        }

        public void setProductEnCode(String ProductEnCode) {
            this.ProductEnCode = ProductEnCode;
        }

        public String getBeginDate() {
            return BeginDate;
        }

        public void setBeginDate(String BeginDate) {
            this.BeginDate = BeginDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public int getSortCode() {
            return SortCode;
        }

        public void setSortCode(int SortCode) {
            this.SortCode = SortCode;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }
    }
}
