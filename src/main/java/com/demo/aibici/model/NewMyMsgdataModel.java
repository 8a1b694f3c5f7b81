/*
 * Holds a response made of a status code and description plus a list of message entries, each with
 * an id, title, content, creation date and read flag. ResultBean is Serializable, so a single
 * message can be passed in an Intent or Bundle. The outer wrapper is not Serializable.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class NewMyMsgdataModel {
    private StatusBean status;
    /**
     * Null until it is set or deserialized.
     */
    private List<ResultBean> result;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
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
     * Serializable with no explicit serialVersionUID, so changing its fields changes the computed
     * UID.
     */
    public static class ResultBean implements Serializable {
        private String contentId;
        private String title;
        private String msgContent;
        /**
         * There is no setter, so createDate is only filled through field-level deserialization.
         */
        private String createDate;
        /**
         * An int rather than a boolean, so it defaults to 0 when the source leaves it out.
         */
        private int isRead;

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
