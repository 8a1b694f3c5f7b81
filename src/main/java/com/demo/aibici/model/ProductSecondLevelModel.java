/*
 * Models a paged product list. The outer object wraps a DataBeanX with an int total and a List of
 * DataBean products, each carrying prices, point values, three flags and display text. Accessors
 * only read or overwrite fields, so unset flags read false and unset numbers read 0. None of these
 * three classes implements Serializable.
 */
package com.demo.aibici.model;

import java.util.List;

public class ProductSecondLevelModel {

    private DataBeanX Data;

    public DataBeanX getData() {
        return Data;
    }

    public void setData(DataBeanX Data) {
        this.Data = Data;
    }

    public static class DataBeanX {

        private int total;
        /**
         * total and data are stored separately; nothing here checks that total matches
         * data.size().
         */
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Not Serializable, unlike the order beans, so writing an instance with ObjectOutputStream
         * throws NotSerializableException.
         */
        public static class DataBean {

            private int CustomerPoint;
            /**
             * CustomerPrice and MarketPrice are separate doubles. No discount or difference is
             * computed here, and any subtraction of them carries double rounding.
             */
            private double CustomerPrice;
            private String FullName;
            /**
             * The three flags default to false, so an unset flag cannot be told apart from one set
             * to false.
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
             * SaledCount is text, not a number. Sorting or summing by it needs parsing, since as
             * strings "9" orders after "10".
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
             * The is prefix plus the field name IsPointsBuy gives isIsPointsBuy. JavaBeans
             * introspection reads this as a property named isPointsBuy, so renaming the getter
             * changes that property name.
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
}
