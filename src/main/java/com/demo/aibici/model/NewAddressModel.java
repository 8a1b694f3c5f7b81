/*
 * Holds a list of address records as plain data, one DataBean per address. Every accessor stores
 * or returns a single field unchanged. The only method with logic is DataBean.toString, which
 * renders all sixteen fields on one line. Both classes are Serializable and declare no
 * serialVersionUID, so the default one is computed from the class shape, and adding or changing
 * fields or methods changes it.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class NewAddressModel implements Serializable {


    /**
     * Stays null until setData runs, and the getter returns the stored list rather than a copy.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Must itself be Serializable because the outer class holds a List of these. Serializing an
     * outer instance whose list contains a non-serializable element fails with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String Address;
        private String AddressTypeId;
        private String CreateDate;
        private String CustomerAddressId;
        private int DeleteMark;
        private int EnabledMark;
        /**
         * IsDefault and SortCode are Strings here, so checking them means comparing text; nothing
         * in this class converts them.
         */
        private String IsDefault;
        private String Mobile;
        private String ReceiverName;
        private String SortCode;
        /**
         * Province, City and Area each have a twin whose name ends in an underscore. Each twin is
         * a separate field with its own accessors, and setting one never changes the other.
         */
        private String Province;
        private String Province_;
        private String City;
        private String City_;
        private String Area;
        private String Area_;

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getAddressTypeId() {
            return AddressTypeId;
        }

        public void setAddressTypeId(String AddressTypeId) {
            this.AddressTypeId = AddressTypeId;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getCustomerAddressId() {
            return CustomerAddressId;
        }

        public void setCustomerAddressId(String CustomerAddressId) {
            this.CustomerAddressId = CustomerAddressId;
        }

        public int getDeleteMark() {
            return DeleteMark;
        }

        public void setDeleteMark(int DeleteMark) {
            this.DeleteMark = DeleteMark;
        }

        public int getEnabledMark() {
            return EnabledMark;
        }

        public void setEnabledMark(int EnabledMark) {
            this.EnabledMark = EnabledMark;
        }

        public String getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(String IsDefault) {
            this.IsDefault = IsDefault;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getReceiverName() {
            return ReceiverName;
        }

        public void setReceiverName(String ReceiverName) {
            this.ReceiverName = ReceiverName;
        }


        public String getSortCode() {
            return SortCode;
        }

        public void setSortCode(String sortCode) {
            SortCode = sortCode;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String area) {
            Area = area;
        }

        public String getProvince_() {
            return Province_;
        }

        public void setProvince_(String province_) {
            Province_ = province_;
        }

        public String getCity_() {
            return City_;
        }

        public void setCity_(String city_) {
            City_ = city_;
        }

        public String getArea_() {
            return Area_;
        }

        public void setArea_(String area_) {
            Area_ = area_;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes and ints are not, and a null string prints as
            // null inside the quotes. For a bean with only Address set to A, the output begins
            // DataBean{Address='A', AddressTypeId='null', CreateDate='null',
            // CustomerAddressId='null', DeleteMark=0, EnabledMark=0 and continues the same way
            // through Area_.
            return "DataBean{" +
                    "Address='" + Address + '\'' +
                    ", AddressTypeId='" + AddressTypeId + '\'' +
                    ", CreateDate='" + CreateDate + '\'' +
                    ", CustomerAddressId='" + CustomerAddressId + '\'' +
                    ", DeleteMark=" + DeleteMark +
                    ", EnabledMark=" + EnabledMark +
                    ", IsDefault='" + IsDefault + '\'' +
                    ", Mobile='" + Mobile + '\'' +
                    ", ReceiverName='" + ReceiverName + '\'' +
                    ", SortCode='" + SortCode + '\'' +
                    ", Province='" + Province + '\'' +
                    ", Province_='" + Province_ + '\'' +
                    ", City='" + City + '\'' +
                    ", City_='" + City_ + '\'' +
                    ", Area='" + Area + '\'' +
                    ", Area_='" + Area_ + '\'' +
                    '}';
        }
    }
}
