/*
 * Holds a mobile number, a password and a WxOpenId as strings. The fields are capitalized, but the
 * accessors use the standard getMobile, getPassword and getWxOpenId naming.
 */
package com.demo.aibici.model;

public class LoginParamsModel {
    private String Mobile;
    private String Password;
    private String WxOpenId;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getWxOpenId() {
        return WxOpenId;
    }

    public void setWxOpenId(String WxOpenId) {
        this.WxOpenId = WxOpenId;
    }
}
