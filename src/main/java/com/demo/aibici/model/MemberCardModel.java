/*
 * Wraps a list of DataBean card records. Each record has identity fields, display text, a double
 * price plus a text price label, purchase flags, sort and mark ints, and create and modify audit
 * fields. Both classes are Serializable with no declared serialVersionUID, so the runtime derives
 * one from the class shape. Every accessor reads or writes exactly one field, and nothing converts
 * between the numeric and text versions of related values.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

/**
 * 会员卡信息
 */
public class MemberCardModel implements Serializable{

    /**
     * Null until set; the getter returns the stored list, not a copy.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
        private String BusinessCardId;
        private String EnCode;
        /**
         * Primitive int, so an unset card type reads as 0.
         */
        private int CardType;
        private String FullName;
        private String Description;
        /**
         * Price and PriceLable are independent: setting one does not update the other, so the
         * display text can disagree with the number if only one is changed.
         */
        private double Price;
        private String PriceLable;
        /**
         * IsGroupBuy and CanBuy are strings rather than booleans, so callers decide what text
         * counts as true.
         */
        private String IsGroupBuy;
        /**
         * Primitive int defaulting to 0; no bounds are checked.
         */
        private int Buys;
        private String CustLevelId;
        private String Url;
        /**
         * Stored and serialized like every other field; default Java serialization includes it
         * unless it is marked transient.
         */
        private String SecretKey;
        /**
         * SortCode, DeleteMark and EnabledMark are primitive ints, so unset values read 0; nothing
         * here sorts the list or filters out marked entries.
         */
        private int SortCode;
        private int DeleteMark;
        private int EnabledMark;
        private String CanBuy;
        /**
         * Dates are plain strings; no format is checked or parsed here.
         */
        private String CreateDate;
        private String CreateUserId;
        private String CreateUserName;
        private String ModifyDate;
        private String ModifyUserId;
        private String ModifyUserName;

        public String getBusinessCardId() {
            return BusinessCardId;
        }

        public void setBusinessCardId(String BusinessCardId) {
            this.BusinessCardId = BusinessCardId;
        }

        public String getEnCode() {
            return EnCode;
        }

        public void setEnCode(String EnCode) {
            this.EnCode = EnCode;
        }

        public int getCardType() {
            return CardType;
        }

        public void setCardType(int CardType) {
            this.CardType = CardType;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public String getPriceLable() {
            return PriceLable;
        }

        public void setPriceLable(String PriceLable) {
            this.PriceLable = PriceLable;
        }

        public String getIsGroupBuy() {
            return IsGroupBuy;
        }

        public void setIsGroupBuy(String IsGroupBuy) {
            this.IsGroupBuy = IsGroupBuy;
        }

        public int getBuys() {
            return Buys;
        }

        public void setBuys(int Buys) {
            this.Buys = Buys;
        }

        public String getCustLevelId() {
            return CustLevelId;
        }

        public void setCustLevelId(String CustLevelId) {
            this.CustLevelId = CustLevelId;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getSecretKey() {
            return SecretKey;
        }

        public void setSecretKey(String SecretKey) {
            this.SecretKey = SecretKey;
        }

        public int getSortCode() {
            return SortCode;
        }

        public void setSortCode(int SortCode) {
            this.SortCode = SortCode;
        }

        public int getDeleteMark() {
            return DeleteMark;
        }

        public void setDeleteMark(int DeleteMark) {
            this.DeleteMark = DeleteMark;
        }

        public int getEnabledMark() {
            return EnabledMark;
        }

        public void setEnabledMark(int EnabledMark) {
            this.EnabledMark = EnabledMark;
        }

        public String getCanBuy() {
            return CanBuy;
        }

        public void setCanBuy(String CanBuy) {
            this.CanBuy = CanBuy;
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

        public String getModifyDate() {
            return ModifyDate;
        }

        public void setModifyDate(String ModifyDate) {
            this.ModifyDate = ModifyDate;
        }

        public String getModifyUserId() {
            return ModifyUserId;
        }

        public void setModifyUserId(String ModifyUserId) {
            this.ModifyUserId = ModifyUserId;
        }

        public String getModifyUserName() {
            return ModifyUserName;
        }

        public void setModifyUserName(String ModifyUserName) {
            this.ModifyUserName = ModifyUserName;
        }
    }
}
