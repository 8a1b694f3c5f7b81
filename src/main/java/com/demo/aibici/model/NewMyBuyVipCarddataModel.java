/*
 * Holds a two-part response: a status code and description, and a result listing cards in three
 * groups: activated, not yet activated, and an overList whose element type is left open. The
 * activated and not-yet-activated entry types share their first fifteen fields by name, but
 * several are String in one and Object in the other. Only the activated type adds card type, icon,
 * logo, date and benefit-count fields. Every class is a plain mutable holder with no validation or
 * derived values.
 */
package com.demo.aibici.model;

import java.util.List;

/**
 * Unlike NewEquiteitesDataModel, none of these classes implements Serializable, so passing an
 * instance through Java serialization throws NotSerializableException.
 */
public class NewMyBuyVipCarddataModel {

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
     * Same code and desc pair as in NewEquiteitesDataModel, but a separate type, so one cannot be
     * assigned to the other.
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

    /**
     * Each list is null, not empty, until its setter is called.
     */
    public static class ResultBean {
        private List<ActivateListBean> activateList;
        private List<UnActivateListBean> unActivateList;
        /**
         * Wildcard element type: elements come back as Object, and add accepts only null on a
         * List<?>, so code must cast each element or set a new list.
         */
        private List<?> overList;

        public List<ActivateListBean> getActivateList() {
            return activateList;
        }

        public void setActivateList(List<ActivateListBean> activateList) {
            this.activateList = activateList;
        }

        public List<UnActivateListBean> getUnActivateList() {
            return unActivateList;
        }

        public void setUnActivateList(List<UnActivateListBean> unActivateList) {
            this.unActivateList = unActivateList;
        }

        public List<?> getOverList() {
            return overList;
        }

        public void setOverList(List<?> overList) {
            this.overList = overList;
        }

        /**
         * Entry for the activated list; its seven fields from cardType on have no counterpart in
         * UnActivateListBean.
         */
        public static class ActivateListBean {

            /**
             * Both card ids are plain strings; nothing here ties customerCardId to businessCardId.
             */
            private String customerCardId;
            private String businessCardId;
            private String fullName;
            /**
             * Declared Object, so its runtime type depends on whatever set it; callers must check
             * with instanceof before casting.
             */
            private Object cardLabel;
            private String enCode;
            private String mainPictureUrl;
            /**
             * Marks are text rather than boolean or int, so checks compare strings with equals.
             */
            private String activateMark;
            /**
             * Both dates are text here, with no format checked.
             */
            private String activateDate;
            private String overdueMark;
            private String overdueDate;
            /**
             * An int that reads as 0 when unset; the bean property name is isTransfer because the
             * getter keeps the is prefix.
             */
            private int isTransfer;
            private String sendId;
            /**
             * transferInfo and transferDate stay String in both entry types, unlike sendId.
             */
            private String transferInfo;
            private String transferDate;
            private String oneWordDesc;
            /**
             * An int with no constants defined here for its values; 0 when never set.
             */
            private int cardType;
            private String iconUrl;
            /**
             * The class does not choose between iconUrl and this second icon; that choice is left
             * to callers.
             */
            private String inactiveIconUrl;
            private String enterpriseLogoUrl;
            /**
             * Begin and end dates are unparsed text; comparing them as strings orders them
             * correctly only if both share one fixed-width format.
             */
            private String beginDate;
            private String endDate;
            /**
             * An int, so a count that was never set reads as 0.
             */
            private int benefitsCounts;

            public String getEnterpriseLogoUrl() {
                return enterpriseLogoUrl;
            }

            public void setEnterpriseLogoUrl(String enterpriseLogoUrl) {
                this.enterpriseLogoUrl = enterpriseLogoUrl;
            }

            public int getCardType() {
                return cardType;
            }

            public void setCardType(int cardType) {
                this.cardType = cardType;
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

            public String getBeginDate() {
                return beginDate;
            }

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public int getBenefitsCounts() {
                return benefitsCounts;
            }

            public void setBenefitsCounts(int benefitsCounts) {
                this.benefitsCounts = benefitsCounts;
            }

            public String getCustomerCardId() {
                return customerCardId;
            }

            public void setCustomerCardId(String customerCardId) {
                this.customerCardId = customerCardId;
            }

            public String getBusinessCardId() {
                return businessCardId;
            }

            public void setBusinessCardId(String businessCardId) {
                this.businessCardId = businessCardId;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public Object getCardLabel() {
                return cardLabel;
            }

            public void setCardLabel(Object cardLabel) {
                this.cardLabel = cardLabel;
            }

            public String getEnCode() {
                return enCode;
            }

            public void setEnCode(String enCode) {
                this.enCode = enCode;
            }

            public String getMainPictureUrl() {
                return mainPictureUrl;
            }

            public void setMainPictureUrl(String mainPictureUrl) {
                this.mainPictureUrl = mainPictureUrl;
            }

            public String getActivateMark() {
                return activateMark;
            }

            public void setActivateMark(String activateMark) {
                this.activateMark = activateMark;
            }

            public String getActivateDate() {
                return activateDate;
            }

            public void setActivateDate(String activateDate) {
                this.activateDate = activateDate;
            }

            public String getOverdueMark() {
                return overdueMark;
            }

            public void setOverdueMark(String overdueMark) {
                this.overdueMark = overdueMark;
            }

            public String getOverdueDate() {
                return overdueDate;
            }

            public void setOverdueDate(String overdueDate) {
                this.overdueDate = overdueDate;
            }

            public int getIsTransfer() {
                return isTransfer;
            }

            public void setIsTransfer(int isTransfer) {
                this.isTransfer = isTransfer;
            }

            public String getSendId() {
                return sendId;
            }

            public void setSendId(String sendId) {
                this.sendId = sendId;
            }

            public String getTransferInfo() {
                return transferInfo;
            }

            public void setTransferInfo(String transferInfo) {
                this.transferInfo = transferInfo;
            }

            public String getTransferDate() {
                return transferDate;
            }

            public void setTransferDate(String transferDate) {
                this.transferDate = transferDate;
            }

            public String getOneWordDesc() {
                return oneWordDesc;
            }

            public void setOneWordDesc(String oneWordDesc) {
                this.oneWordDesc = oneWordDesc;
            }
        }

        /**
         * Entry for the not-yet-activated list. activateDate, overdueDate, sendId and oneWordDesc
         * are Object here but String in ActivateListBean, so copying between the two needs a cast
         * or toString, and toString on a null value throws NullPointerException.
         */
        public static class UnActivateListBean {

            private String customerCardId;
            private String businessCardId;
            private String fullName;
            private Object cardLabel;
            private String enCode;
            private String mainPictureUrl;
            private String activateMark;
            /**
             * Object: reading it as a date means checking its runtime type first, e.g. if (d
             * instanceof String), before parsing.
             */
            private Object activateDate;
            private String overdueMark;
            private Object overdueDate;
            /**
             * isTransfer is an int in both entry types, so it copies across directly.
             */
            private int isTransfer;
            private Object sendId;
            private String transferInfo;
            private String transferDate;
            /**
             * Object here where the activated entry has String; String.valueOf(getOneWordDesc())
             * yields the text "null" when unset instead of throwing.
             */
            private Object oneWordDesc;

            public String getCustomerCardId() {
                return customerCardId;
            }

            public void setCustomerCardId(String customerCardId) {
                this.customerCardId = customerCardId;
            }

            public String getBusinessCardId() {
                return businessCardId;
            }

            public void setBusinessCardId(String businessCardId) {
                this.businessCardId = businessCardId;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public Object getCardLabel() {
                return cardLabel;
            }

            public void setCardLabel(Object cardLabel) {
                this.cardLabel = cardLabel;
            }

            public String getEnCode() {
                return enCode;
            }

            public void setEnCode(String enCode) {
                this.enCode = enCode;
            }

            public String getMainPictureUrl() {
                return mainPictureUrl;
            }

            public void setMainPictureUrl(String mainPictureUrl) {
                this.mainPictureUrl = mainPictureUrl;
            }

            public String getActivateMark() {
                return activateMark;
            }

            public void setActivateMark(String activateMark) {
                this.activateMark = activateMark;
            }

            public Object getActivateDate() {
                return activateDate;
            }

            public void setActivateDate(Object activateDate) {
                this.activateDate = activateDate;
            }

            public String getOverdueMark() {
                return overdueMark;
            }

            public void setOverdueMark(String overdueMark) {
                this.overdueMark = overdueMark;
            }

            public Object getOverdueDate() {
                return overdueDate;
            }

            public void setOverdueDate(Object overdueDate) {
                this.overdueDate = overdueDate;
            }

            public int getIsTransfer() {
                return isTransfer;
            }

            public void setIsTransfer(int isTransfer) {
                this.isTransfer = isTransfer;
            }

            public Object getSendId() {
                return sendId;
            }

            public void setSendId(Object sendId) {
                this.sendId = sendId;
            }

            public String getTransferInfo() {
                return transferInfo;
            }

            public void setTransferInfo(String transferInfo) {
                this.transferInfo = transferInfo;
            }

            public String getTransferDate() {
                return transferDate;
            }

            public void setTransferDate(String transferDate) {
                this.transferDate = transferDate;
            }

            public Object getOneWordDesc() {
                return oneWordDesc;
            }

            public void setOneWordDesc(Object oneWordDesc) {
                this.oneWordDesc = oneWordDesc;
            }
        }
    }
}
