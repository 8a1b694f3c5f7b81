/*
 * Holds a status (code and description strings) and one result made of an int type and a profile
 * object. The profile keeps descriptive strings plus a list of icon entries, each with one file
 * URL string. Reaching an icon takes four steps: getResult, getButlerInfo, getHeadIcon, then an
 * element. Any of these may be null when its setter never ran.
 */
package com.demo.aibici.model;

import java.util.List;

public class NewMyKeepHouseDataModel {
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
        /**
         * Primitive int defaulting to 0. This class does not tie its value to whether butlerInfo
         * is set, so read the two independently.
         */
        private int type;
        private ButlerInfoBean butlerInfo;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ButlerInfoBean getButlerInfo() {
            return butlerInfo;
        }

        public void setButlerInfo(ButlerInfoBean butlerInfo) {
            this.butlerInfo = butlerInfo;
        }

        public static class ButlerInfoBean {
            private String nickName;
            private String description;
            /**
             * Kept as a String rather than a number, so ordering or arithmetic needs a parse.
             * Integer.parseInt("30") gives 30 but throws NumberFormatException on null or
             * non-numeric text.
             */
            private String age;
            private String constellation;
            private String motto;
            private String speciality;
            /**
             * Null until set and possibly empty. get(0) on an empty list throws
             * IndexOutOfBoundsException, so check the size before taking the first icon.
             */
            private List<HeadIconBean> headIcon;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getConstellation() {
                return constellation;
            }

            public void setConstellation(String constellation) {
                this.constellation = constellation;
            }

            public String getMotto() {
                return motto;
            }

            public void setMotto(String motto) {
                this.motto = motto;
            }

            public String getSpeciality() {
                return speciality;
            }

            public void setSpeciality(String speciality) {
                this.speciality = speciality;
            }

            public List<HeadIconBean> getHeadIcon() {
                return headIcon;
            }

            public void setHeadIcon(List<HeadIconBean> headIcon) {
                this.headIcon = headIcon;
            }

            /**
             * Nested inside the profile class, so from outside the outer class it is named
             * NewMyKeepHouseDataModel.ResultBean.ButlerInfoBean.HeadIconBean.
             */
            public static class HeadIconBean {
                private String fileUrl;

                public String getFileUrl() {
                    return fileUrl;
                }

                public void setFileUrl(String fileUrl) {
                    this.fileUrl = fileUrl;
                }
            }
        }
    }
}
