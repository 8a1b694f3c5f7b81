/*
 * Holds a list of product summaries under Data, each with prices, points, flags, a name, keywords,
 * an image and a sales count. The nested DataBean has the same names and types as part of
 * ProductDetailNewModel.DataBean but is a separate class. Values must be copied field by field to
 * move between the two. Neither class implements Serializable.
 */
package com.demo.aibici.model;

import java.util.List;

public class ProductHotSendModel {



    /**
     * Null until setData is called; the list is stored and returned by reference, so an empty list
     * means no items, while null means nothing was set.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Fields start at Java defaults: 0, 0.0, false, or null for the Strings.
     */
    public static class DataBean {

        private int CustomerPoint;
        private double CustomerPrice;
        private String FullName;
        /**
         * The three flags default to false, so an unset flag cannot be told apart from an explicit
         * false.
         */
        private boolean IsPointsBuy;
        private boolean IsSongIntegral;
        private boolean IsVipenjoy;
        private String Keywords;
        private double MarketPrice;
        private String Pic_top;
        private int Point;
        private String ProductId;
        /**
         * SaledCount is a String, so sorting or summing by sales needs a parse. A null or
         * non-numeric value then throws NumberFormatException or NullPointerException.
         */
        private String SaledCount;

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

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        /**
         * Following JavaBeans naming, isIsPointsBuy and setIsPointsBuy form a property named
         * isPointsBuy.
         */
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
    }
}
