/*
 * Wraps a StatusBean with a code and desc, beside a single ResultBean with a transfer id and a
 * card name. Both parts start null and are only set through setters, so a caller reading
 * getResult().getCardName() must handle an unset result.
 */
package com.demo.aibici.model;

public class GiveCardPhoneResultModel {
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

    /**
     * Declared inside this class, so it is a separate type from the other models' StatusBean
     * classes even though the fields match.
     */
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
        private String transferId;
        private String cardName;

        public String getTransferId() {
            return transferId;
        }

        public void setTransferId(String transferId) {
            this.transferId = transferId;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }
    }
}
