/*
 * Carries one product's detail under a single Data holder: prices, points, stock, flags, text,
 * image references, a share link and a list of slider image strings. Neither class implements
 * Serializable. The accessors are plain reads and writes; nothing computes or validates a value.
 */
package com.demo.aibici.model;

import java.util.List;

/**
 * Not Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException.
 */
public class ProductDetailNewModel {

    /**
     * Null until setData is called, so a chain such as getData().getFullName() needs a null check
     * first.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Each field starts at Java's default: 0 for ints, 0.0 for doubles, false for booleans, and
     * null for the Strings and the list.
     */
    public static class DataBean {

        private int CustomerPoint;
        /**
         * CustomerPrice, MarketPrice and UserCustomerPrice are independent doubles. No ordering or
         * relation between them is enforced here.
         */
        private double CustomerPrice;
        private String Description;
        private String Description_Url;
        private String FullName;
        /**
         * Inventory is an int while SaledCount is a String, so comparing stock with sales needs
         * SaledCount parsed first. A null or non-numeric value then throws.
         */
        private int Inventory;
        /**
         * The boolean flags default to false, so an unset flag reads the same as an explicit
         * false.
         */
        private boolean IsFavorate;
        private boolean IsPointsBuy;
        private boolean IsSongIntegral;
        private boolean IsVipenjoy;
        private String Keywords;
        private double MarketPrice;
        private String Pic_top;
        private int Point;
        private String ProductId;
        private String SaledCount;
        private String ShareUrl;
        private String Spec;
        private String UnitId;
        private int UserCustomerPoint;
        private double UserCustomerPrice;
        /**
         * Null until set and kept by reference, so a caller that changes the list it passed in
         * also changes this product's slider images.
         */
        private List<String> Pic_Slider;

        public int getCustomerPoint() {
            return CustomerPoint;
        }

        public void setCustomerPoint(int CustomerPoint) {
            this.CustomerPoint = CustomerPoint;
        }

        public double getCustomerPrice() {
            return CustomerPrice;
        }

        public void setCustomerPrice(double CustomerPrice) {
            this.CustomerPrice = CustomerPrice;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getDescription_Url() {
            return Description_Url;
        }

        public void setDescription_Url(String Description_Url) {
            this.Description_Url = Description_Url;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public int getInventory() {
            return Inventory;
        }

        public void setInventory(int Inventory) {
            this.Inventory = Inventory;
        }

        /**
         * Under JavaBeans naming, the boolean getter isIsFavorate maps to a property named
         * isFavorate, which pairs it with setIsFavorate; the other isIs getters follow the same
         * pattern.
         */
        public boolean isIsFavorate() {
            return IsFavorate;
        }

        public void setIsFavorate(boolean IsFavorate) {
            this.IsFavorate = IsFavorate;
        }

        public boolean isIsPointsBuy() {
            return IsPointsBuy;
        }

        public void setIsPointsBuy(boolean IsPointsBuy) {
            this.IsPointsBuy = IsPointsBuy;
        }

        public boolean isIsSongIntegral() {
            return IsSongIntegral;
        }

        public void setIsSongIntegral(boolean IsSongIntegral) {
            this.IsSongIntegral = IsSongIntegral;
        }

        public boolean isIsVipenjoy() {
            return IsVipenjoy;
        }

        public void setIsVipenjoy(boolean IsVipenjoy) {
            this.IsVipenjoy = IsVipenjoy;
        }

        public String getKeywords() {
            return Keywords;
        }

        public void setKeywords(String Keywords) {
            this.Keywords = Keywords;
        }

        public double getMarketPrice() {
            return MarketPrice;
        }

        public void setMarketPrice(double MarketPrice) {
            this.MarketPrice = MarketPrice;
        }

        public String getPic_top() {
            return Pic_top;
        }

        public void setPic_top(String Pic_top) {
            this.Pic_top = Pic_top;
        }

        public int getPoint() {
            return Point;
        }

        public void setPoint(int Point) {
            this.Point = Point;
        }

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }

        public String getSaledCount() {
            return SaledCount;
        }

        public void setSaledCount(String SaledCount) {
            this.SaledCount = SaledCount;
        }

        public String getSpec() {
            return Spec;
        }

        public void setSpec(String Spec) {
            this.Spec = Spec;
        }

        public String getUnitId() {
            return UnitId;
        }

        public void setUnitId(String UnitId) {
            this.UnitId = UnitId;
        }

        public int getUserCustomerPoint() {
            return UserCustomerPoint;
        }

        public void setUserCustomerPoint(int UserCustomerPoint) {
            this.UserCustomerPoint = UserCustomerPoint;
        }

        public double getUserCustomerPrice() {
            return UserCustomerPrice;
        }

        public void setUserCustomerPrice(double UserCustomerPrice) {
            this.UserCustomerPrice = UserCustomerPrice;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        /**
         * No this. is needed because the parameter shareUrl differs in case from the field
         * ShareUrl. If the parameter were renamed to ShareUrl, this line would assign the
         * parameter to itself and leave the field unchanged.
         */
        public void setShareUrl(String shareUrl) {
            ShareUrl = shareUrl;
        }

        public List<String> getPic_Slider() {
            return Pic_Slider;
        }

        /**
         * The same case difference lets the bare name Pic_Slider refer to the field. The list is
         * stored by reference, not copied.
         */
        public void setPic_Slider(List<String> pic_Slider) {
            Pic_Slider = pic_Slider;
        }
    }
}
