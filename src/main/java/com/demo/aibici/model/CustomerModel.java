/*
 * Holds a nested record: a wrapper object with one DataStrBean, which carries two string fields
 * and a list of CustomerInfoModel records of about thirty string fields each. All three levels
 * implement Serializable, so the whole tree can go through Java serialization as long as the list
 * implementation itself is serializable. No class here declares a serialVersionUID, so the runtime
 * derives one from the class shape, and any added, removed or retyped field makes previously
 * written streams unreadable. No method validates, converts or copies anything; every accessor
 * reads or writes exactly one field.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper whose only state is the nested payload object.
 */
public class CustomerModel implements Serializable {

    /**
     * Starts as null; callers must check it before reaching into the nested bean, since nothing
     * here creates a default instance.
     */
    private DataStrBean dataStr;

    public DataStrBean getDataStr() {
        return dataStr;
    }

    public void setDataStr(DataStrBean dataStr) {
        this.dataStr = dataStr;
    }

    /**
     * Static nested, so it can be built and serialized without an enclosing CustomerModel; a
     * non-static inner class would carry a hidden reference to the outer object into every
     * serialized copy.
     */
    public static class DataStrBean implements Serializable {

        /**
         * Kept as text, not a number: a caller that needs a count must parse it and handle null or
         * non-numeric values itself.
         */
        private String counts;
        private String canEdit;
        /**
         * The getter hands back this very list and the setter stores the caller's list, so changes
         * made through either reference are shared; the field is null until set, not empty.
         */
        private List<CustomerInfoModel> userInfoList;

        public String getCounts() {
            return counts;
        }

        public void setCounts(String counts) {
            this.counts = counts;
        }

        public String getCanEdit() {
            return canEdit;
        }

        public void setCanEdit(String canEdit) {
            this.canEdit = canEdit;
        }

        public List<CustomerInfoModel> getUserInfoList() {
            return userInfoList;
        }

        public void setUserInfoList(List<CustomerInfoModel> userInfoList) {
            this.userInfoList = userInfoList;
        }

        /**
         * Every field is a String, including ones whose names suggest amounts, points and times,
         * so no format or numeric range is enforced here.
         */
        public static class  CustomerInfoModel implements Serializable {

            private String uid;
            private String fullName;
            private String mobile;
            private String vipLevel;
            private String vipName;
            private String firstpaytime;
            private String lastpaytime;
            /**
             * Several fields start with a capital letter while their accessors follow bean casing,
             * so a tool that maps by field name and one that maps by getter name see keys that
             * differ in case, for example Ownedcompany against ownedcompany.
             */
            private String Ownedcompany;
            private String hkname;
            private String lastTime;
            /**
             * uditStatus and uditName are separate strings with no link kept between them; setting
             * one never updates the other.
             */
            private String uditStatus;
            private String uditName;
            private String KeyWords;
            private String familyVipLevel;
            private String MaintainUid;
            private String point;
            private String CardId;
            private String WeChat ;
            private String VipCardNum;
            private String money;
            /**
             * UCount keeps two leading capitals, so the bean property name derived from getUCount
             * also stays UCount, unlike most other capitalised fields here.
             */
            private String UCount;
            private String balance;
            private String JoinType;
            private String lastLoginTime;
            private String reigon;
            private String referrals;
            private String LastAMUpdateTime;
            private String ExpireTime;
            private String Province;
            private String City;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getVipLevel() {
                return vipLevel;
            }

            public void setVipLevel(String vipLevel) {
                this.vipLevel = vipLevel;
            }

            public String getVipName() {
                return vipName;
            }

            public void setVipName(String vipName) {
                this.vipName = vipName;
            }

            public String getFirstpaytime() {
                return firstpaytime;
            }

            public void setFirstpaytime(String firstpaytime) {
                this.firstpaytime = firstpaytime;
            }

            public String getLastpaytime() {
                return lastpaytime;
            }

            public void setLastpaytime(String lastpaytime) {
                this.lastpaytime = lastpaytime;
            }

            public String getOwnedcompany() {
                return Ownedcompany;
            }

            public void setOwnedcompany(String Ownedcompany) {
                this.Ownedcompany = Ownedcompany;
            }

            public String getHkname() {
                return hkname;
            }

            public void setHkname(String hkname) {
                this.hkname = hkname;
            }

            public String getLastTime() {
                return lastTime;
            }

            public void setLastTime(String lastTime) {
                this.lastTime = lastTime;
            }

            public String getUditStatus() {
                return uditStatus;
            }

            public void setUditStatus(String uditStatus) {
                this.uditStatus = uditStatus;
            }

            public String getUditName() {
                return uditName;
            }

            public void setUditName(String uditName) {
                this.uditName = uditName;
            }

            public String getKeyWords() {
                return KeyWords;
            }

            public void setKeyWords(String KeyWords) {
                this.KeyWords = KeyWords;
            }

            public String getFamilyVipLevel() {
                return familyVipLevel;
            }

            public void setFamilyVipLevel(String familyVipLevel) {
                this.familyVipLevel = familyVipLevel;
            }

            public String getMaintainUid() {
                return MaintainUid;
            }

            public void setMaintainUid(String MaintainUid) {
                this.MaintainUid = MaintainUid;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public String getCardId() {
                return CardId;
            }

            public void setCardId(String CardId) {
                this.CardId = CardId;
            }

            public String getWeChat() {
                return WeChat;
            }

            public void setWeChat(String WeChat) {
                this.WeChat = WeChat;
            }

            public String getVipCardNum() {
                return VipCardNum;
            }

            public void setVipCardNum(String VipCardNum) {
                this.VipCardNum = VipCardNum;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getUCount() {
                return UCount;
            }

            public void setUCount(String UCount) {
                this.UCount = UCount;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getJoinType() {
                return JoinType;
            }

            public void setJoinType(String JoinType) {
                this.JoinType = JoinType;
            }

            public String getLastLoginTime() {
                return lastLoginTime;
            }

            public void setLastLoginTime(String lastLoginTime) {
                this.lastLoginTime = lastLoginTime;
            }

            public String getReigon() {
                return reigon;
            }

            public void setReigon(String reigon) {
                this.reigon = reigon;
            }

            public String getReferrals() {
                return referrals;
            }

            public void setReferrals(String referrals) {
                this.referrals = referrals;
            }

            public String getLastAMUpdateTime () {
                return LastAMUpdateTime;
            }

            /**
             * The parameter differs from the field only in the case of its first letter, which is
             * why the assignment needs no this prefix; giving the parameter exactly the field's
             * name would turn the line into a self-assignment that changes nothing.
             */
            public void setLastAMUpdateTime (String lastAMUpdateTime) {
                LastAMUpdateTime = lastAMUpdateTime;
            }

            public String getExpireTime () {
                return ExpireTime;
            }

            public void setExpireTime (String expireTime) {
                ExpireTime = expireTime;
            }

            public String getProvince () {
                return Province;
            }

            public void setProvince (String province) {
                Province = province;
            }

            public String getCity () {
                return City;
            }

            public void setCity (String city) {
                City = city;
            }
        }
    }
}
