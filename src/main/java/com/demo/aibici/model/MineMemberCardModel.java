/*
 * Holds a list of card records as plain data. The outer object wraps one list, and each DataBean
 * is a flat record of strings and ints with a getter and setter per field. No method validates,
 * converts or derives anything: each getter returns exactly what its setter last stored. Fields
 * that were never set keep Java defaults, which is null for the strings and the list and 0 for the
 * ints. Dates and the price are kept as text, so any parsing or formatting has to happen wherever
 * they are read.
 */
package com.demo.aibici.model;

import java.util.List;

public class MineMemberCardModel {

    /**
     * Stays null until setData is called. getData hands back this same list, not a copy, so any
     * change a caller makes to it is seen by every later reader of the model.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Declared static, so an instance can be created on its own without an enclosing
     * MineMemberCardModel.
     */
    public static class DataBean {
        /**
         * ActivateDate, BeginDate, BuyDate, CreateDate, EndDate and ModifyDate are plain Strings.
         * Nothing in this class parses or compares them, so whatever format was stored is what
         * callers get back, including null or an empty string.
         */
        private String ActivateDate;
        private String ActivateUserName;
        private String BeginDate;
        private String BuyDate;
        /**
         * BuyTypeId and the other int fields default to 0 when never set, so a reader cannot tell
         * an explicit 0 from a value that was never supplied.
         */
        private int BuyTypeId;
        /**
         * Buyed, DeleteMark, EnabledMark and IsSend are ints rather than booleans, so any value is
         * accepted and returned unchanged, not just 0 or 1.
         */
        private int Buyed;
        private String BuyedCustomerId;
        private String BuyedCustomerName;
        private String CreateDate;
        private String CreateUserId;
        private String CreateUserName;
        private String CustLevelId;
        private String CustomerBuyCardId;
        private String CustomerCardId;
        private String CustomerCardName;
        private String CustomerId;
        private String CustomerName;
        private int DeleteMark;
        private String Description;
        private String EnCode;
        private int EnabledMark;
        private String EndDate;
        private int IsSend;
        private String ModifyDate;
        private String ModifyUserId;
        private String ModifyUserName;
        /**
         * Price is text, not a number. Arithmetic on it needs parsing by the caller, and a null or
         * non-numeric value passes through this class untouched.
         */
        private String Price;
        private String RecommenderAgency1;
        private String SecretKey;
        /**
         * SortCode is only stored; nothing here orders records by it, so sorting a list of
         * DataBeans is up to the caller.
         */
        private int SortCode;
        private String PriceLable;
        private String CardType;

        /**
         * Each accessor pair below reads or writes exactly one field with no checks, so null and
         * empty strings pass through as given.
         */
        public String getActivateDate() {
            return ActivateDate;
        }

        public void setActivateDate(String ActivateDate) {
            this.ActivateDate = ActivateDate;
        }

        public String getActivateUserName() {
            return ActivateUserName;
        }

        public void setActivateUserName(String ActivateUserName) {
            this.ActivateUserName = ActivateUserName;
        }

        public String getBeginDate() {
            return BeginDate;
        }

        public void setBeginDate(String BeginDate) {
            this.BeginDate = BeginDate;
        }

        public String getBuyDate() {
            return BuyDate;
        }

        public void setBuyDate(String BuyDate) {
            this.BuyDate = BuyDate;
        }

        public int getBuyTypeId() {
            return BuyTypeId;
        }

        public void setBuyTypeId(int BuyTypeId) {
            this.BuyTypeId = BuyTypeId;
        }

        public int getBuyed() {
            return Buyed;
        }

        public void setBuyed(int Buyed) {
            this.Buyed = Buyed;
        }

        public String getBuyedCustomerId() {
            return BuyedCustomerId;
        }

        public void setBuyedCustomerId(String BuyedCustomerId) {
            this.BuyedCustomerId = BuyedCustomerId;
        }

        public String getBuyedCustomerName() {
            return BuyedCustomerName;
        }

        public void setBuyedCustomerName(String BuyedCustomerName) {
            this.BuyedCustomerName = BuyedCustomerName;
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

        public String getCustLevelId() {
            return CustLevelId;
        }

        public void setCustLevelId(String CustLevelId) {
            this.CustLevelId = CustLevelId;
        }

        public String getCustomerBuyCardId() {
            return CustomerBuyCardId;
        }

        public void setCustomerBuyCardId(String CustomerBuyCardId) {
            this.CustomerBuyCardId = CustomerBuyCardId;
        }

        public String getCustomerCardId() {
            return CustomerCardId;
        }

        public void setCustomerCardId(String CustomerCardId) {
            this.CustomerCardId = CustomerCardId;
        }

        public String getCustomerCardName() {
            return CustomerCardName;
        }

        public void setCustomerCardName(String CustomerCardName) {
            this.CustomerCardName = CustomerCardName;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String CustomerName) {
            this.CustomerName = CustomerName;
        }

        public int getDeleteMark() {
            return DeleteMark;
        }

        public void setDeleteMark(int DeleteMark) {
            this.DeleteMark = DeleteMark;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getEnCode() {
            return EnCode;
        }

        public void setEnCode(String EnCode) {
            this.EnCode = EnCode;
        }

        public int getEnabledMark() {
            return EnabledMark;
        }

        public void setEnabledMark(int EnabledMark) {
            this.EnabledMark = EnabledMark;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public int getIsSend() {
            return IsSend;
        }

        public void setIsSend(int IsSend) {
            this.IsSend = IsSend;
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

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getRecommenderAgency1() {
            return RecommenderAgency1;
        }

        public void setRecommenderAgency1(String RecommenderAgency1) {
            this.RecommenderAgency1 = RecommenderAgency1;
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

        public String getPriceLable() {
            return PriceLable;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so the bare
         * assignment still targets the field. If the parameter were renamed PriceLable, this line
         * would assign the parameter to itself and the field would stay unset.
         */
        public void setPriceLable(String priceLable) {
            PriceLable = priceLable;
        }

        public String getCardType() {
            return CardType;
        }

        /**
         * Relies on the same case difference between parameter and field as setPriceLable above.
         */
        public void setCardType(String cardType) {
            CardType = cardType;
        }
    }
}
