/*
 * Holds a status object and one result object with fourteen fields: thirteen strings and one int.
 * Values are reached through getResult() and then each getter. Every string starts null and the
 * int starts 0, and the setters accept anything with no checks. Getters return the stored values
 * directly, and nothing is derived, combined or validated between fields.
 */
package com.demo.aibici.model;

public class NewUserLoginModel {
    private StatusBean status;
    /**
     * A single object, null until setResult runs. Any chained read through getResult() throws if
     * it was never set.
     */
    private ResultBean result;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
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
     * Plain holder of fourteen independent fields. Setting one never touches another.
     */
    public static class ResultBean {
        /**
         * Stored and returned as a plain string with no handling beyond the accessors.
         */
        private String token;
        private String userId;
        private String account;
        private String mobile;
        private String realName;
        private String nickName;
        private String userIcon;
        /**
         * Primitive int, so it reads 0 when never set, and no range is enforced. A caller cannot
         * tell an unset value from an explicit 0.
         */
        private int gender;
        /**
         * The three fields starting with hx are plain strings, independent of one another and of
         * the other fields.
         */
        private String hxAccount;
        private String hxPwd;
        private String hxTraceAccount;
        /**
         * The four fields starting with trace are separate strings from the user fields above,
         * with no link enforced between them.
         */
        private String traceNickName;
        private String traceIcon;
        private String traceUserId;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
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

        public String getHxTraceAccount() {
            return hxTraceAccount;
        }

        public void setHxTraceAccount(String hxTraceAccount) {
            this.hxTraceAccount = hxTraceAccount;
        }

        public String getTraceNickName() {
            return traceNickName;
        }

        public void setTraceNickName(String traceNickName) {
            this.traceNickName = traceNickName;
        }

        public String getTraceIcon() {
            return traceIcon;
        }

        public void setTraceIcon(String traceIcon) {
            this.traceIcon = traceIcon;
        }

        public String getTraceUserId() {
            return traceUserId;
        }

        public void setTraceUserId(String traceUserId) {
            this.traceUserId = traceUserId;
        }
    }
}
