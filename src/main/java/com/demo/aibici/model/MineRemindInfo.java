/*
 * Wraps a list of MineRemindModel entries. Each entry has an id, a name, a time, a class value, a
 * repeat type, a description and a list of NoticeListBean times. Gson's SerializedName maps the
 * JSON key class onto the classX field, since class cannot be a Java field name. The nested types
 * implement Serializable, but the outer wrapper does not.
 */
package com.demo.aibici.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MineRemindInfo {
    private List<MineRemindModel> dataStr;

    public List<MineRemindModel> getDataStr() {
        return dataStr;
    }

    public void setDataStr(List<MineRemindModel> dataStr) {
        this.dataStr = dataStr;
    }

    public static class MineRemindModel implements Serializable {
        private String id;
        private String memorialDayName;
        private String memorialDayTime;
        /**
         * Gson reads and writes this field under the key class instead of classX. Renaming the
         * Java field leaves that mapping intact, but changing the annotation value breaks it.
         */
        @SerializedName("class")
        private String classX;
        private String repeatType;
        private String description;
        /**
         * Serializing a MineRemindModel succeeds only if the List instance held here is itself
         * serializable, as ArrayList is.
         */
        private List<NoticeListBean> noticeList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMemorialDayName() {
            return memorialDayName;
        }

        public void setMemorialDayName(String memorialDayName) {
            this.memorialDayName = memorialDayName;
        }

        public String getMemorialDayTime() {
            return memorialDayTime;
        }

        public void setMemorialDayTime(String memorialDayTime) {
            this.memorialDayTime = memorialDayTime;
        }

        public String getClassX() {
            return classX;
        }

        public void setClassX(String classX) {
            this.classX = classX;
        }

        public String getRepeatType() {
            return repeatType;
        }

        public void setRepeatType(String repeatType) {
            this.repeatType = repeatType;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<NoticeListBean> getNoticeList() {
            return noticeList;
        }

        public void setNoticeList(List<NoticeListBean> noticeList) {
            this.noticeList = noticeList;
        }

        /**
         * Static, nested inside MineRemindModel and Serializable, so the notice entries travel
         * with their parent when it is serialized.
         */
        public static class NoticeListBean implements Serializable {
            private String noticeTime;

            public String getNoticeTime() {
                return noticeTime;
            }

            public void setNoticeTime(String noticeTime) {
                this.noticeTime = noticeTime;
            }
        }
    }
}
