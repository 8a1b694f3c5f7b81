/*
 * Serializable address record: an integer id and string fields for the contact, detail, postal and
 * area data, and the default flag.
 */
package com.demo.aibici.model;

import java.io.Serializable;

public class AddressItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized objects readable after fields are added,
     * as long as this value stays the same.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Defaults to 0 until set.
     */
    private int addressId;
    /**
     * Every string field starts as "", so getters return empty text rather than null unless a
     * setter is given null.
     */
    private String addressName = "";
    private String addressPhone = "";
    private String addressDetail = "";
    private String addressPostalcode = "";
    private String addressAreaCode = "";
    private String addressProvince = "";
    private String addressCity = "";
    private String addressArea = "";
    /**
     * Held as a String rather than a boolean; no value is checked or converted here.
     */
    private String isDefault = "";

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressPhone() {
        return addressPhone;
    }

    public void setAddressPhone(String addressPhone) {
        this.addressPhone = addressPhone;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAddressPostalcode() {
        return addressPostalcode;
    }

    public void setAddressPostalcode(String addressPostalcode) {
        this.addressPostalcode = addressPostalcode;
    }

    public String getAddressAreaCode() {
        return addressAreaCode;
    }

    public void setAddressAreaCode(String addressAreaCode) {
        this.addressAreaCode = addressAreaCode;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressArea() {
        return addressArea;
    }

    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
