/*
 * Wraps a list of message records under one Data property. Each DataBean is one message, with its
 * content, creator id and name, sender, receiver and object ids as strings, and integer flags for
 * group, object type and read state. Every accessor passes values straight through with no checks
 * or conversion.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class SystemMsgModel {

    /**
     * Data stays null until setData is called, so callers must check for null before iterating.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Stores the caller's list reference as is, so later changes made to that list also show
     * through getData.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * DataBean implements Serializable on its own, and default Java serialization ties its stored
     * form to these field names.
     */
    public static class DataBean implements Serializable {

        /**
         * Every string field is null until its setter runs.
         */
        private String ContentId;
        private String CreateDate;
        private String CreateUserId;
        private String CreateUserName;
        /**
         * IsGroup, ObjectType and ReadStatus read 0 when never set, the same value a sender could
         * give on purpose, so 0 alone cannot show whether a value arrived.
         */
        private int IsGroup;
        private String MsgContent;
        private String ObjectId;
        private int ObjectType;
        private int ReadStatus;
        private String SendId;
        private String ToId;

        public String getContentId() {
            return ContentId;
        }

        public void setContentId(String ContentId) {
            this.ContentId = ContentId;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getCreateUserId() {
            return CreateUserId;
        }

        public void setCreateUserId(String CreateUserId) {
            this.CreateUserId = CreateUserId;
        }

        public String getCreateUserName() {
            return CreateUserName;
        }

        public void setCreateUserName(String CreateUserName) {
            this.CreateUserName = CreateUserName;
        }

        public int getIsGroup() {
            return IsGroup;
        }

        public void setIsGroup(int IsGroup) {
            this.IsGroup = IsGroup;
        }

        public String getMsgContent() {
            return MsgContent;
        }

        public void setMsgContent(String MsgContent) {
            this.MsgContent = MsgContent;
        }

        public String getObjectId() {
            return ObjectId;
        }

        public void setObjectId(String ObjectId) {
            this.ObjectId = ObjectId;
        }

        public int getObjectType() {
            return ObjectType;
        }

        public void setObjectType(int ObjectType) {
            this.ObjectType = ObjectType;
        }

        public int getReadStatus() {
            return ReadStatus;
        }

        public void setReadStatus(int ReadStatus) {
            this.ReadStatus = ReadStatus;
        }

        public String getSendId() {
            return SendId;
        }

        public void setSendId(String SendId) {
            this.SendId = SendId;
        }

        public String getToId() {
            return ToId;
        }

        public void setToId(String ToId) {
            this.ToId = ToId;
        }
    }
}
