/*
 * Nests a status (code and description strings) and a result that holds a list of card entries.
 * Each card is made of a mark string and two icon URL strings. Data sits three levels deep, so
 * reading a card means checking getResult and then getCardList for null before iterating.
 */
package com.demo.aibici.model;

import java.util.List;

public class NewMyBaseInfoDataModel {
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
         * Returned without copying, so callers that edit the list also edit this result.
         */
        private List<CardListBean> cardList;

        public List<CardListBean> getCardList() {
            return cardList;
        }

        public void setCardList(List<CardListBean> cardList) {
            this.cardList = cardList;
        }

        /**
         * Keeps two icon strings side by side and holds no logic. Choosing between iconUrl and
         * inactiveIconUrl is left entirely to the caller.
         */
        public static class CardListBean {
            private String activateMark;
            private String iconUrl;
            private String inactiveIconUrl;

            public String getActivateMark() {
                return activateMark;
            }

            public void setActivateMark(String activateMark) {
                this.activateMark = activateMark;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getInactiveIconUrl() {
                return inactiveIconUrl;
            }

            public void setInactiveIconUrl(String inactiveIconUrl) {
                this.inactiveIconUrl = inactiveIconUrl;
            }
        }
    }
}
