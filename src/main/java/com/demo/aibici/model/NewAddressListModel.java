/*
 * Holds a response made of a status code and description plus a list of address entries. Each
 * entry carries an id, two sets of province, city and area strings, a street address and a default
 * flag. ResultBean is Serializable, so an entry can travel in an Intent or Bundle on its own. The
 * outer class and StatusBean are not Serializable.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class NewAddressListModel {
    private StatusBean status;
    /**
     * Null until it is set or filled by deserialization. Callers must check it before iterating.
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

    /**
     * Serializable with no explicit serialVersionUID, so the UID is computed from the class shape
     * and changes whenever the fields change.
     */
    public static class ResultBean implements Serializable {
        private String customerAddressId;
        /**
         * province, city and area have getters but no setters here. They can only get values
         * through field-level filling such as reflection.
         */
        private String province;
        private String city;
        private String area;
        /**
         * The underscore-prefixed fields are separate values from province, city and area, and
         * they have their own setters.
         */
        private String _province;
        private String _city;
        private String _area;
        private String address;
        /**
         * Kept as a String rather than a boolean, so callers must compare text.
         */
        private String isDefault;

        public String getCustomerAddressId() {
            return customerAddressId;
        }

        public void setCustomerAddressId(String customerAddressId) {
            this.customerAddressId = customerAddressId;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String get_province() {
            return _province;
        }

        public void set_province(String _province) {
            this._province = _province;
        }

        public String get_city() {
            return _city;
        }

        public void set_city(String _city) {
            this._city = _city;
        }

        public String get_area() {
            return _area;
        }

        public void set_area(String _area) {
            this._area = _area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }
    }
}
