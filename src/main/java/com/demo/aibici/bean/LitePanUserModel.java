/*
 * Holds one user's profile as a row of the LitePal database: extending LitePalSupport lets an
 * instance be saved and queried, each private field being a column. Besides the user's id,
 * account, phone, names, icon and gender it stores the hx account and hx password, and a second
 * set of details under the keep-prefixed fields. The getters and setters only read and assign the
 * field; no value is checked or normalised.
 */
package com.demo.aibici.bean;

import org.litepal.crud.LitePalSupport;

public class LitePanUserModel extends LitePalSupport {
    /**
     * All String fields are null until set.
     */
    private String userid;
    private String account;
    private String userPhone;
    private String realName;
    private String userNickName;
    private String userIcon;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int gender;
    private String hxAccount;
    private String hxPwd;
    private String keepHouseHxAccount;
    private String keepNickName;
    private String keepIcon;
    private String keepUserid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHxAccount() {
        return hxAccount;
    }

    public void setHxAccount(String hxAccount) {
        this.hxAccount = hxAccount;
    }

    public String getHxPwd() {
        return hxPwd;
    }

    public void setHxPwd(String hxPwd) {
        this.hxPwd = hxPwd;
    }

    public String getKeepHouseHxAccount() {
        return keepHouseHxAccount;
    }

    public void setKeepHouseHxAccount(String keepHouseHxAccount) {
        this.keepHouseHxAccount = keepHouseHxAccount;
    }

    public String getKeepNickName() {
        return keepNickName;
    }

    public void setKeepNickName(String keepNickName) {
        this.keepNickName = keepNickName;
    }

    public String getKeepIcon() {
        return keepIcon;
    }

    public void setKeepIcon(String keepIcon) {
        this.keepIcon = keepIcon;
    }

    public String getKeepUserid() {
        return keepUserid;
    }

    public void setKeepUserid(String keepUserid) {
        this.keepUserid = keepUserid;
    }
}
