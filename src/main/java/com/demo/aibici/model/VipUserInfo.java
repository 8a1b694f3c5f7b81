/*
 * Holds a member's profile in one serializable object: identity and contact strings, asset and job
 * text, integer flags for sex, legal person, shareholder, certification and HK status, VIP and
 * family VIP levels, login data, area and expiry. Each profile field is public and also has a
 * getter and setter, so reading or writing either way has the same effect. Strings start as empty
 * text rather than null. Integer fields start at -1 or 0, so an unset value can be told apart from
 * an explicit 0 only where the default is -1.
 */
package com.demo.aibici.model;

import java.io.Serializable;

public class VipUserInfo implements Serializable{
    /**
     * Fixed at 1L so that streams written earlier still read after compatible changes; changing it
     * breaks reading of those streams.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户ID
     */
    public String mStrUserId = "";
    /**
     * 用户唯一标识
     */
    public String mStrUserKey = "";
    /**
     * 用户名
     */
    public String mStrUserName = "";
    /**
     * 真实姓名
     */
    public String mStrUserFullName = "";
    /**
     * 用户昵称
     */
    public String mStrUserNickname = "";
    /**
     * 用户身份证号
     */
    public String mStrUserCardId = "";
    /**
     * 用户头像
     */
    public String mStrUserPic = "";
    /**
     * 用户年龄
     */
    public String mStrUserAge = "";
    /**
     * 用户性别 0：女，1：男，2：保密
     */
    public int mIntUserSex = -1;
    /**
     * 出生年月
     */
    public String mStrUserBrithday = "";
    /**
     * 电话号码
     */
    public String mStrUserPhone = "";
    /**
     * 电子邮箱
     */
    public String mStrUserEmail = "";
    /**
     * 用户净资产
     */
    public String mStrUserMoney = "";
    /**
     * 用户资产信息
     */
    public String mStrUserAssetsInfo = "";
    /**
     * 用户目前职位
     */
    public String mStrUserCurrentJob = "";
    /***
     * 是否是法人代表 0：否，1：是
     */
    public int mIntisLegalPerson = -1;
    /**
     *  是否 是股东 0：否，1：是
     */
    public int mIntisStockHolder = -1;

    /**
     * 上次登陆天数
     */
    public int mIntLastLogin = -1;

    /**
     * VIP等级
     */
    public int mIntVipLevel = 0;

    /**
     * VIP认证，0未认证、1已认证
     */
    public int mIntCertification = -1;

    /**
     * VIP等级名字
     */
    public String mStrVipLevelName = "";

    /**
     * 登录时间
     */
    public String mStrTimeLogin = "";
    /**
     * 区域
     */
    public String mStrArea = "";

    /**
     * The family level field is declared further down the class, which Java allows because methods
     * may refer to fields declared later.
     */
    public int getmIntFamilyVipLevel() {
        return mIntFamilyVipLevel;
    }

    /**
     * Returns empty text until a client id is set.
     */
    public String getmStrappClientId() {
        return mStrappClientId;
    }

    public void setmStrappClientId(String mStrappClientId) {
        this.mStrappClientId = mStrappClientId;
    }

    public void setmIntFamilyVipLevel(int mIntFamilyVipLevel) {
        this.mIntFamilyVipLevel = mIntFamilyVipLevel;
    }

    /**
     * 家族VIP等级
     */
    public int mIntFamilyVipLevel = 0;

    /**
     * 用户 注册的 appClientId
     */
    public String mStrappClientId = "";

    /**
     * 会员过期时间
     */
    public String mStrVipExpired = "";
    /**
     * 港股通用户标记 0：不是，1：是 默认不是
     */
    public int mIntIsHK = 0;

    /**
     * 港股通用户昵称
     */
    public String mStrNamed = "";
    /**
     * Starts at 0, with no separate unset value, so a never-set flag reads the same as an explicit
     * 0.
     */
    public int mIntIsHasButler = 0;
    public int getmIntIsHasButler() {
        return mIntIsHasButler;
    }

    public void setmIntIsHasButler(int mIntIsHasButler) {
        this.mIntIsHasButler = mIntIsHasButler;
    }
    /**
     * Defaults to 0, the documented "not HK" value, so an unset flag reads the same as an explicit
     * "no".
     */
    public int getmIntIsHK() {
        return mIntIsHK;
    }

    public void setmIntIsHK(int mIntIsHK) {
        this.mIntIsHK = mIntIsHK;
    }

    public String getmStrNamed() {
        return mStrNamed;
    }

    public void setmStrNamed(String mStrNamed) {
        this.mStrNamed = mStrNamed;
    }

    /**
     * Only calls Object's constructor, so every default comes from the field initializers. When an
     * instance is deserialized, neither this constructor nor those initializers run, and fields
     * take the values stored in the stream instead.
     */
    public VipUserInfo() {
        super();
    }

    public String getmStrUserId() {
        return mStrUserId;
    }

    public void setmStrUserId(String mStrUserId) {
        this.mStrUserId = mStrUserId;
    }

    public String getmStrUserKey() {
        return mStrUserKey;
    }

    public void setmStrUserKey(String mStrUserKey) {
        this.mStrUserKey = mStrUserKey;
    }

    public String getmStrUserName() {
        return mStrUserName;
    }

    public void setmStrUserName(String mStrUserName) {
        this.mStrUserName = mStrUserName;
    }

    public String getmStrUserFullName() {
        return mStrUserFullName;
    }

    public void setmStrUserFullName(String mStrUserFullName) {
        this.mStrUserFullName = mStrUserFullName;
    }

    public String getmStrUserNickname() {
        return mStrUserNickname;
    }

    public void setmStrUserNickname(String mStrUserNickname) {
        this.mStrUserNickname = mStrUserNickname;
    }

    /**
     * The card id is stored as plain text, with no format or length check.
     */
    public String getmStrUserCardId() {
        return mStrUserCardId;
    }

    public void setmStrUserCardId(String mStrUserCardId) {
        this.mStrUserCardId = mStrUserCardId;
    }

    public String getmStrUserPic() {
        return mStrUserPic;
    }

    public void setmStrUserPic(String mStrUserPic) {
        this.mStrUserPic = mStrUserPic;
    }

    /**
     * Age is kept as a string, so it reads as empty text when unset and needs parsing before any
     * arithmetic.
     */
    public String getmStrUserAge() {
        return mStrUserAge;
    }

    public void setmStrUserAge(String mStrUserAge) {
        this.mStrUserAge = mStrUserAge;
    }

    /**
     * Returns -1 until set, which lies outside the documented 0 to 2 codes, so callers can detect
     * that no sex was supplied.
     */
    public int getmIntUserSex() {
        return mIntUserSex;
    }

    /**
     * Stores any int without a range check, including values outside the documented codes.
     */
    public void setmIntUserSex(int mIntUserSex) {
        this.mIntUserSex = mIntUserSex;
    }

    public String getmStrUserBrithday() {
        return mStrUserBrithday;
    }

    public void setmStrUserBrithday(String mStrUserBrithday) {
        this.mStrUserBrithday = mStrUserBrithday;
    }

    public String getmStrUserPhone() {
        return mStrUserPhone;
    }

    public void setmStrUserPhone(String mStrUserPhone) {
        this.mStrUserPhone = mStrUserPhone;
    }

    public String getmStrUserEmail() {
        return mStrUserEmail;
    }

    public void setmStrUserEmail(String mStrUserEmail) {
        this.mStrUserEmail = mStrUserEmail;
    }

    /**
     * Net assets are held as a string, so callers must parse the value before doing any arithmetic
     * with it.
     */
    public String getmStrUserMoney() {
        return mStrUserMoney;
    }

    public void setmStrUserMoney(String mStrUserMoney) {
        this.mStrUserMoney = mStrUserMoney;
    }

    public String getmStrUserAssetsInfo() {
        return mStrUserAssetsInfo;
    }

    public void setmStrUserAssetsInfo(String mStrUserAssetsInfo) {
        this.mStrUserAssetsInfo = mStrUserAssetsInfo;
    }

    public String getmStrUserCurrentJob() {
        return mStrUserCurrentJob;
    }

    public void setmStrUserCurrentJob(String mStrUserCurrentJob) {
        this.mStrUserCurrentJob = mStrUserCurrentJob;
    }

    /**
     * Returns -1 until set, so an unset value can be told apart from an explicit 0 ("no").
     */
    public int getmIntisLegalPerson() {
        return mIntisLegalPerson;
    }

    public void setmIntisLegalPerson(int mIntisLegalPerson) {
        this.mIntisLegalPerson = mIntisLegalPerson;
    }

    /**
     * Also -1 until set; its setter accepts any int, not only 0 or 1.
     */
    public int getmIntisStockHolder() {
        return mIntisStockHolder;
    }

    public void setmIntisStockHolder(int mIntisStockHolder) {
        this.mIntisStockHolder = mIntisStockHolder;
    }

    /**
     * Returns -1 until a value is supplied.
     */
    public int getmIntLastLogin() {
        return mIntLastLogin;
    }

    public void setmIntLastLogin(int mIntLastLogin) {
        this.mIntLastLogin = mIntLastLogin;
    }

    /**
     * Starts at 0 rather than -1, so an unset level cannot be told apart from level 0.
     */
    public int getmIntVipLevel() {
        return mIntVipLevel;
    }

    public void setmIntVipLevel(int mIntVipLevel) {
        this.mIntVipLevel = mIntVipLevel;
    }

    /**
     * Returns -1 until set, a value outside the documented 0 and 1 states.
     */
    public int getmIntCertification() {
        return mIntCertification;
    }

    public void setmIntCertification(int mIntCertification) {
        this.mIntCertification = mIntCertification;
    }

    public String getmStrVipLevelName() {
        return mStrVipLevelName;
    }

    public void setmStrVipLevelName(String mStrVipLevelName) {
        this.mStrVipLevelName = mStrVipLevelName;
    }

    public String getmStrTimeLogin() {
        return mStrTimeLogin;
    }

    public void setmStrTimeLogin(String mStrTimeLogin) {
        this.mStrTimeLogin = mStrTimeLogin;
    }

    public String getmStrArea() {
        return mStrArea;
    }

    public void setmStrArea(String mStrArea) {
        this.mStrArea = mStrArea;
    }

    /**
     * Returns the constant 1L declared above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    /**
     * The expiry is raw text; no date parsing or comparison with the current time happens here.
     */
    public String getmStrVipExpired() {
        return mStrVipExpired;
    }

    public void setmStrVipExpired(String mStrVipExpired) {
        this.mStrVipExpired = mStrVipExpired;
    }

}
