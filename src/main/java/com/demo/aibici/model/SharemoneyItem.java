/*
 * Holds a phone string and an int isShareMoney marker, which reads 0 until set; the setter accepts
 * any value.
 */
package com.demo.aibici.model;

public class SharemoneyItem {
    private String phone;
    private int isShareMoney;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsShareMoney() {
        return isShareMoney;
    }

    public void setIsShareMoney(int isShareMoney) {
        this.isShareMoney = isShareMoney;
    }
}
