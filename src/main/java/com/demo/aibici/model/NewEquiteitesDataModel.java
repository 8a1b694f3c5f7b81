/*
 * Holds a two-part response: a status with a code and a description, and a result that sorts card
 * benefits into three lists, activated, not yet activated, and buyable. Every class is a plain
 * mutable holder. Fields start as null, 0 or false and change only through the setters, with no
 * checks, copying or derived values. The three entry types overlap but differ in field sets and in
 * the type of depositRate, so code moving data between lists must map fields by hand.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes status and result, which is why each nested class
 * implements Serializable too; a nested type without it would make writing the outer object fail
 * with NotSerializableException.
 */
public class NewEquiteitesDataModel implements Serializable{

    /**
     * Stays null until setStatus is called, so a call such as getStatus().getCode() needs a null
     * check first.
     */
    private StatusBean status;
    /**
     * Null until set; the three lists inside it are likewise null, not empty, when never assigned.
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

    /**
     * A plain pair of code and desc; nothing in this class reads or interprets either value.
     */
    public static class StatusBean implements Serializable {

        /**
         * Kept as text, so comparisons must use equals, since == on String compares references.
         */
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
     * The three lists are independent: nothing links an entry in one list to an entry in another,
     * and no uniqueness of ids is enforced within or across them.
     */
    public static class ResultBean implements Serializable {
        private List<ActivateListBean> activateList;
        private List<UnActivateListBean> unActivateList;
        /**
         * Its entries carry businessCardBenefitsId and businessCardId instead of the customerCard
         * ids used by the other two lists.
         */
        private List<CanBuyListBean> canBuyList;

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

        public List<CanBuyListBean> getCanBuyList() {
            return canBuyList;
        }

        public void setCanBuyList(List<CanBuyListBean> canBuyList) {
            this.canBuyList = canBuyList;
        }

        /**
         * Entry for the activated list. It shares most fields with UnActivateListBean but has no
         * isTransfer and adds iselected, so the two types are not interchangeable and a list of
         * one cannot be passed to the other's setter.
         */
        public static class ActivateListBean implements Serializable {

            private String customerCardBenefitsId;
            private String customerCardId;
            private String serviceId;
            private String benefitName;
            private String description;
            private String customerCardName;
            /**
             * A primitive int, so an unset value reads as 0 and cannot be told apart from an
             * explicit 0; no values are given a meaning here.
             */
            private int benefitType;
            /**
             * Boxed Double, so it may be null; unboxing it, as in double r = getDepositRate(),
             * throws NullPointerException when unset.
             */
            private Double depositRate;
            /**
             * Like benefitType, it reads as 0 when never set.
             */
            private int enabledMark;
            /**
             * Held as text, not a number or date, so any arithmetic or comparison needs parsing by
             * the caller.
             */
            private String endServiceTimes;
            private String oneWordDesc;
            private String mainPictureUrl;
            private String iconUrl;
            /**
             * Not filled from any other field; it starts false for every new instance and changes
             * only through setIselected, so it can carry state set by the caller alongside the
             * received values.
             */
            private boolean iselected;

            /**
             * Named isIselected because the field is iselected; JavaBeans introspection therefore
             * exposes the property as iselected, not selected.
             */
            public boolean isIselected() {
                return iselected;
            }

            public void setIselected(boolean iselected) {
                this.iselected = iselected;
            }

            public String getCustomerCardBenefitsId() {
                return customerCardBenefitsId;
            }

            public void setCustomerCardBenefitsId(String customerCardBenefitsId) {
                this.customerCardBenefitsId = customerCardBenefitsId;
            }

            public String getCustomerCardId() {
                return customerCardId;
            }

            public void setCustomerCardId(String customerCardId) {
                this.customerCardId = customerCardId;
            }

            public String getServiceId() {
                return serviceId;
            }

            public void setServiceId(String serviceId) {
                this.serviceId = serviceId;
            }

            public String getBenefitName() {
                return benefitName;
            }

            public void setBenefitName(String benefitName) {
                this.benefitName = benefitName;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getCustomerCardName() {
                return customerCardName;
            }

            public void setCustomerCardName(String customerCardName) {
                this.customerCardName = customerCardName;
            }

            public int getBenefitType() {
                return benefitType;
            }

            public void setBenefitType(int benefitType) {
                this.benefitType = benefitType;
            }

            public Double getDepositRate() {
                return depositRate;
            }

            public void setDepositRate(Double depositRate) {
                this.depositRate = depositRate;
            }

            public int getEnabledMark() {
                return enabledMark;
            }

            public void setEnabledMark(int enabledMark) {
                this.enabledMark = enabledMark;
            }

            public String getEndServiceTimes() {
                return endServiceTimes;
            }

            public void setEndServiceTimes(String endServiceTimes) {
                this.endServiceTimes = endServiceTimes;
            }

            public String getOneWordDesc() {
                return oneWordDesc;
            }

            public void setOneWordDesc(String oneWordDesc) {
                this.oneWordDesc = oneWordDesc;
            }

            public String getMainPictureUrl() {
                return mainPictureUrl;
            }

            public void setMainPictureUrl(String mainPictureUrl) {
                this.mainPictureUrl = mainPictureUrl;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }
        }

        /**
         * Entry for the not-yet-activated list. It lacks iselected and adds isTransfer; its
         * serviceId is declared last but is the same String as in ActivateListBean.
         */
        public static class UnActivateListBean implements Serializable {

            private String customerCardBenefitsId;
            private String customerCardId;
            private String benefitName;
            private String description;
            private String customerCardName;
            private int benefitType;
            private Double depositRate;
            private int enabledMark;
            private String endServiceTimes;
            private String oneWordDesc;
            private String mainPictureUrl;
            private String iconUrl;
            /**
             * An int that reads as 0 when unset; because getIsTransfer keeps the is prefix, bean
             * tools see the property as isTransfer rather than transfer.
             */
            private int isTransfer;
            private String serviceId;

            public int getIsTransfer() {
                return isTransfer;
            }

            public void setIsTransfer(int isTransfer) {
                this.isTransfer = isTransfer;
            }

            public String getCustomerCardBenefitsId() {
                return customerCardBenefitsId;
            }

            public void setCustomerCardBenefitsId(String customerCardBenefitsId) {
                this.customerCardBenefitsId = customerCardBenefitsId;
            }

            public String getCustomerCardId() {
                return customerCardId;
            }

            public void setCustomerCardId(String customerCardId) {
                this.customerCardId = customerCardId;
            }

            public String getServiceId() {
                return serviceId;
            }

            public void setServiceId(String serviceId) {
                this.serviceId = serviceId;
            }

            public String getBenefitName() {
                return benefitName;
            }

            public void setBenefitName(String benefitName) {
                this.benefitName = benefitName;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getCustomerCardName() {
                return customerCardName;
            }

            public void setCustomerCardName(String customerCardName) {
                this.customerCardName = customerCardName;
            }

            public int getBenefitType() {
                return benefitType;
            }

            public void setBenefitType(int benefitType) {
                this.benefitType = benefitType;
            }

            public Double getDepositRate() {
                return depositRate;
            }

            public void setDepositRate(Double depositRate) {
                this.depositRate = depositRate;
            }

            public int getEnabledMark() {
                return enabledMark;
            }

            public void setEnabledMark(int enabledMark) {
                this.enabledMark = enabledMark;
            }

            public String getEndServiceTimes() {
                return endServiceTimes;
            }

            public void setEndServiceTimes(String endServiceTimes) {
                this.endServiceTimes = endServiceTimes;
            }

            public String getOneWordDesc() {
                return oneWordDesc;
            }

            public void setOneWordDesc(String oneWordDesc) {
                this.oneWordDesc = oneWordDesc;
            }

            public String getMainPictureUrl() {
                return mainPictureUrl;
            }

            public void setMainPictureUrl(String mainPictureUrl) {
                this.mainPictureUrl = mainPictureUrl;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }
        }

        /**
         * Entry for the buyable list. It has no customer-card ids, serviceId, description,
         * customerCardName, enabledMark or endServiceTimes, and it adds fullName.
         */
        public static class CanBuyListBean implements Serializable {

            private String businessCardBenefitsId;
            private String businessCardId;
            private String benefitName;
            private int benefitType;
            /**
             * Unlike the Double in the other two entry types, this is a String, so moving a rate
             * between them needs Double.parseDouble or String.valueOf. parseDouble throws
             * NullPointerException on null and NumberFormatException on text that is not a number.
             */
            private String depositRate;
            private String mainPictureUrl;
            private String oneWordDesc;
            private String iconUrl;
            private String fullName;

            public String getBusinessCardBenefitsId() {
                return businessCardBenefitsId;
            }

            public void setBusinessCardBenefitsId(String businessCardBenefitsId) {
                this.businessCardBenefitsId = businessCardBenefitsId;
            }

            public String getBusinessCardId() {
                return businessCardId;
            }

            public void setBusinessCardId(String businessCardId) {
                this.businessCardId = businessCardId;
            }

            public String getBenefitName() {
                return benefitName;
            }

            public void setBenefitName(String benefitName) {
                this.benefitName = benefitName;
            }

            public int getBenefitType() {
                return benefitType;
            }

            public void setBenefitType(int benefitType) {
                this.benefitType = benefitType;
            }

            public String getDepositRate() {
                return depositRate;
            }

            public void setDepositRate(String depositRate) {
                this.depositRate = depositRate;
            }

            public String getMainPictureUrl() {
                return mainPictureUrl;
            }

            public void setMainPictureUrl(String mainPictureUrl) {
                this.mainPictureUrl = mainPictureUrl;
            }

            public String getOneWordDesc() {
                return oneWordDesc;
            }

            public void setOneWordDesc(String oneWordDesc) {
                this.oneWordDesc = oneWordDesc;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }
        }
    }
}
