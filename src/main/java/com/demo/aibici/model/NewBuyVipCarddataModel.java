/*
 * Describes one card offer. The top object pairs a ResultBean with a StatusBean, and the
 * ResultBean carries the card's text and image fields, a list of benefits and a list of price
 * options. Each benefit may hold an AppJumpConfigBean with an int code and a tradeValue string.
 * The price options implement MultiItemEntity from the imported adapter library, so a list of them
 * can feed a multi-type adapter that asks each item for its view type. Every class here is
 * Serializable, so the whole object tree can be written through Java serialization as long as the
 * list implementations used are serializable too.
 */
package com.demo.aibici.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class NewBuyVipCarddataModel implements Serializable {


    /**
     * result and status are both null until set. They are independent, so either may be present
     * without the other.
     */
    private ResultBean result;
    private StatusBean status;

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
     * cardType is the only int among mostly String fields. endDate is kept as text and is never
     * parsed here.
     */
    public static class ResultBean implements Serializable {

        private String enterpriseLogoUrl;
        private String mainPictureUrl;
        private String description;
        private int cardType;
        private String businessCardId;
        private String thumbUrl;
        private String oneWordDesc;
        private String enCode;
        private String fullName;
        private String iconUrl;
        private String endDate;
        /**
         * The name benfits is used as it stands, and getBenfits and setBenfits follow it. Renaming
         * the field without the accessors, or the reverse, splits the property.
         */
        private List<BenfitsBean> benfits;
        /**
         * Holds the selectable price options and stays null until set. The getter returns this
         * same list, so marking an option through setIsclcik changes it for every holder of the
         * list.
         */
        private List<PriceSettingJsonBean> priceSettingJson;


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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public String getOneWordDesc() {
            return oneWordDesc;
        }

        public void setOneWordDesc(String oneWordDesc) {
            this.oneWordDesc = oneWordDesc;
        }

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public String getEnterpriseLogoUrl() {
            return enterpriseLogoUrl;
        }

        public void setEnterpriseLogoUrl(String enterpriseLogoUrl) {
            this.enterpriseLogoUrl = enterpriseLogoUrl;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getEnCode() {
            return enCode;
        }

        public void setEnCode(String enCode) {
            this.enCode = enCode;
        }

        public List<PriceSettingJsonBean> getPriceSettingJson() {
            return priceSettingJson;
        }

        public void setPriceSettingJson(List<PriceSettingJsonBean> priceSettingJson) {
            this.priceSettingJson = priceSettingJson;
        }

        public List<BenfitsBean> getBenfits() {
            return benfits;
        }

        public void setBenfits(List<BenfitsBean> benfits) {
            this.benfits = benfits;
        }

        /**
         * Static and Serializable. Serializable is needed because ResultBean writes its benfits
         * list along with it, and a non-serializable element would make writing the ResultBean
         * fail.
         */
        public static class BenfitsBean implements Serializable{

            private String businessCardBenefitsId;
            private String benefitName;
            private String serviceName;
            private String servicePic;
            private String serviceId;
            private String benefitDescription;
            private String description;
            /**
             * Stays null when never set. Calling getCode on the result of getAppJumpConfig()
             * without a null check then throws NullPointerException.
             */
            private AppJumpConfigBean appJumpConfig;

            public String getBusinessCardBenefitsId() {
                return businessCardBenefitsId;
            }

            public void setBusinessCardBenefitsId(String businessCardBenefitsId) {
                this.businessCardBenefitsId = businessCardBenefitsId;
            }

            public String getBenefitName() {
                return benefitName;
            }

            public void setBenefitName(String benefitName) {
                this.benefitName = benefitName;
            }

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public String getServicePic() {
                return servicePic;
            }

            public void setServicePic(String servicePic) {
                this.servicePic = servicePic;
            }

            public String getServiceId() {
                return serviceId;
            }

            public void setServiceId(String serviceId) {
                this.serviceId = serviceId;
            }

            public String getBenefitDescription() {
                return benefitDescription;
            }

            public void setBenefitDescription(String benefitDescription) {
                this.benefitDescription = benefitDescription;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public AppJumpConfigBean getAppJumpConfig() {
                return appJumpConfig;
            }

            public void setAppJumpConfig(AppJumpConfigBean appJumpConfig) {
                this.appJumpConfig = appJumpConfig;
            }

            /**
             * code is an int that defaults to 0 when absent, while tradeValue is free text.
             * Nothing here maps code values to any action.
             */
            public static class AppJumpConfigBean implements Serializable {

                private int code;
                private String tradeValue;

                public int getCode() {
                    return code;
                }

                public void setCode(int code) {
                    this.code = code;
                }

                public String getTradeValue() {
                    return tradeValue;
                }

                public void setTradeValue(String tradeValue) {
                    this.tradeValue = tradeValue;
                }
            }
        }

        /**
         * Implementing MultiItemEntity lets a multi-type adapter ask getItemType for each row's
         * type. Serializable lets the option travel with its ResultBean.
         */
        public static class PriceSettingJsonBean implements  MultiItemEntity,Serializable {

            /**
             * A mutable flag that changes only through setIsclcik. Its getter is named isIsclcik,
             * following the JavaBeans is-prefix rule for boolean properties.
             */
            private boolean isclcik;
            /**
             * price and renewPrice are doubles and days is an int. Nothing here derives one from
             * another, so a value such as a price per day (for example 30.0 over 30 days) must be
             * computed by the caller.
             */
            private double price;
            private String startDate;
            private String endDate;
            private int days;
            private String cardLabel;
            private double renewPrice;
            /**
             * Starts at 0, so every option reports view type 0 to the adapter unless setItemType
             * assigns another value.
             */
            private int itemType = 0;

            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public boolean isIsclcik() {
                return isclcik;
            }

            public void setIsclcik(boolean isclcik) {
                this.isclcik = isclcik;
            }

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getRenewPrice() {
                return renewPrice;
            }

            public void setRenewPrice(double renewPrice) {
                this.renewPrice = renewPrice;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getCardLabel() {
                return cardLabel;
            }

            public void setCardLabel(String cardLabel) {
                this.cardLabel = cardLabel;
            }
        }
    }

    /**
     * code is a String here, so a status check compares text, for example "200" rather than the
     * number 200. desc is a second free-text field.
     */
    public static class StatusBean implements Serializable {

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
}
