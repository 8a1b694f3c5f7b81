/*
 * Holds a status (code and description strings) and one profile result. The result has strings for
 * icon, nickname, birthday, atom and mobile, plus an int gender and an int marital status. The
 * class only stores and returns values and applies no format checks to any of them.
 */
package com.demo.aibici.model;

public class NewMyselfInfoModel {
    private StatusBean status;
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

    public static class ResultBean {
        private String headIcon;
        private String nickName;
        /**
         * Primitive int, so a profile whose gender was never set reads as 0, the same as an
         * explicit 0. This class cannot tell the two apart.
         */
        private int gender;
        /**
         * A String, not a date type, so callers parse it themselves and must handle null or an
         * unexpected format.
         */
        private String birthday;
        private String atom;
        /**
         * Like gender, an int that defaults to 0, so an unset value and a 0 value look the same.
         */
        private int maritalStatus;
        private String mobile;

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getAtom() {
            return atom;
        }

        public void setAtom(String atom) {
            this.atom = atom;
        }

        public int getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(int maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
