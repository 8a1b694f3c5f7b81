/*
 * Carries a StatusBean with a code and desc, together with a list of ResultBean records. Each
 * record holds a card name, a creation date string, and a donee's name and mobile. The list is
 * stored and returned by reference and nothing here builds it, so it stays null until setResult is
 * given one.
 */
package com.demo.aibici.model;

import java.util.List;

public class GiveCardRecordModel {
    private StatusBean status;
    private List<ResultBean> result;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * A null list and an empty list are distinct states here, so callers iterating the result need
     * to check for null first.
     */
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

    public static class ResultBean {
        private String cardName;
        /**
         * Already a String; no date parsing happens in this class.
         */
        private String createDateToStr;
        private String doneeName;
        private String doneeMobile;

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCreateDateToStr() {
            return createDateToStr;
        }

        public void setCreateDateToStr(String createDateToStr) {
            this.createDateToStr = createDateToStr;
        }

        public String getDoneeName() {
            return doneeName;
        }

        public void setDoneeName(String doneeName) {
            this.doneeName = doneeName;
        }

        public String getDoneeMobile() {
            return doneeMobile;
        }

        public void setDoneeMobile(String doneeMobile) {
            this.doneeMobile = doneeMobile;
        }
    }
}
