/*
 * Holds one DataBean with a user id, a login token, level and degree ids with their names, two
 * boolean flags, and several time and profile strings. Both classes implement Serializable without
 * a serialVersionUID, so the runtime derives one from the class shape, and changing the fields
 * breaks reading streams written earlier. Default Java serialization writes every non-transient
 * field, which here includes LoginToken.
 */
package com.demo.aibici.model;

import java.io.Serializable;

public class LoginModel implements Serializable {

    /**
     * Null until setData is called; callers must check it before reading the nested fields.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
        private String Uid;
        private String LoginToken;
        private String CustLevelId;
        private String CustLevelIdName;
        private String CustDegreeId;
        private String CustDegreeIdName;
        /**
         * Boolean primitives default to false, so a missing value reads the same as an explicit
         * false.
         */
        private boolean UserIsSystem;
        private boolean IsPossessButler;
        private String VipEndDate;
        private String LoginTime;
        private String ExpireTime;
        /**
         * username through jobtitle are lower-case fields, so their bean names match the field
         * names exactly, unlike the capitalised fields above.
         */
        private String username;
        private String realname;
        private String companyid;
        private String mobile;
        private String jobtitle;

        public String getUid() {
            return Uid;
        }

        public void setUid(String Uid) {
            this.Uid = Uid;
        }

        public String getLoginToken() {
            return LoginToken;
        }

        public void setLoginToken(String LoginToken) {
            this.LoginToken = LoginToken;
        }

        public String getCustLevelId() {
            return CustLevelId;
        }

        public void setCustLevelId(String CustLevelId) {
            this.CustLevelId = CustLevelId;
        }

        public String getCustLevelIdName() {
            return CustLevelIdName;
        }

        public void setCustLevelIdName(String CustLevelIdName) {
            this.CustLevelIdName = CustLevelIdName;
        }

        public String getCustDegreeId() {
            return CustDegreeId;
        }

        public void setCustDegreeId(String CustDegreeId) {
            this.CustDegreeId = CustDegreeId;
        }

        public String getCustDegreeIdName() {
            return CustDegreeIdName;
        }

        public void setCustDegreeIdName(String CustDegreeIdName) {
            this.CustDegreeIdName = CustDegreeIdName;
        }

        /**
         * The accessor is the field name prefixed with is, giving isUserIsSystem; a bean tool
         * reports the property as userIsSystem.
         */
        public boolean isUserIsSystem() {
            return UserIsSystem;
        }

        public void setUserIsSystem(boolean UserIsSystem) {
            this.UserIsSystem = UserIsSystem;
        }

        /**
         * Same pattern: isIsPossessButler maps to the property isPossessButler, while the field
         * itself is IsPossessButler.
         */
        public boolean isIsPossessButler() {
            return IsPossessButler;
        }

        public void setIsPossessButler(boolean IsPossessButler) {
            this.IsPossessButler = IsPossessButler;
        }

        public String getVipEndDate() {
            return VipEndDate;
        }

        public void setVipEndDate(String VipEndDate) {
            this.VipEndDate = VipEndDate;
        }

        public String getLoginTime() {
            return LoginTime;
        }

        public void setLoginTime(String LoginTime) {
            this.LoginTime = LoginTime;
        }

        public String getExpireTime () {
            return ExpireTime;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, which lets
         * the plain assignment reach the field.
         */
        public void setExpireTime (String expireTime) {
            ExpireTime = expireTime;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getJobtitle() {
            return jobtitle;
        }

        public void setJobtitle(String jobtitle) {
            this.jobtitle = jobtitle;
        }
    }
}
