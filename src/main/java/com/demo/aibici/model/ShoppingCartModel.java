/*
 * Holds a shopping cart snapshot: the outer object wraps one DataBeanX, which carries a total
 * count and a list of line items as DataBean. Every class here is Serializable, so the whole cart
 * can go through Java serialization provided the stored list object is serializable too. Getters
 * and setters only store and return values, so the cart computes no subtotals. MyCheck is the one
 * boolean flag kept per line.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartModel implements Serializable {


    /**
     * Null until set, so reading the total or the items requires a null check first.
     */
    private DataBeanX Data;

    public DataBeanX getData() {
        return Data;
    }

    public void setData(DataBeanX Data) {
        this.Data = Data;
    }

    public static class DataBeanX implements Serializable {

        /**
         * Stored separately from the list, so it is not kept in step with data.size(): with total
         * 5 and a two-item list, both values read back unchanged.
         */
        private int total;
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

        public static class DataBean implements Serializable {

            /**
             * Per-line selection flag. Booleans default to false, so a freshly built item reads
             * unchecked until setMyCheck(true) is called; its accessor is isMyCheck, the usual
             * form for a boolean getter.
             */
            private boolean MyCheck;
            private String CreateDate;
            private String CustLevelId;
            private int CustomerPoint;
            /**
             * Prices are doubles, so results are approximate: three units at 1.1 multiply to
             * 3.3000000000000003. Round totals to cents before display.
             */
            private double CustomerPrice;
            private String FullName;
            /**
             * Inventory and Qty are independent ints; no setter stops Qty from exceeding Inventory
             * or going negative.
             */
            private int Inventory;
            private String Keywords;
            private double MarketPrice;
            private String Pic_top;
            /**
             * Point is a String while CustomerPoint and UserCustomerPoint are ints. Combining them
             * requires Integer.parseInt, which throws NumberFormatException on null or non-numeric
             * text.
             */
            private String Point;
            private String ProductId;
            private int Qty;
            private String ShopCartId;
            private String Spec;
            private String UnitId;
            private int UserCustomerPoint;
            /**
             * UserCustomerPrice and UserCustomerPoint sit beside CustomerPrice and CustomerPoint
             * with no rule choosing between them; callers decide which pair applies.
             */
            private double UserCustomerPrice;

            public boolean isMyCheck() {
                return MyCheck;
            }

            public void setMyCheck(boolean myCheck) {
                MyCheck = myCheck;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public String getCustLevelId() {
                return CustLevelId;
            }

            public void setCustLevelId(String CustLevelId) {
                this.CustLevelId = CustLevelId;
            }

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

            public int getInventory() {
                return Inventory;
            }

            public void setInventory(int Inventory) {
                this.Inventory = Inventory;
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

            public String getPoint() {
                return Point;
            }

            public void setPoint(String Point) {
                this.Point = Point;
            }

            public String getProductId() {
                return ProductId;
            }

            public void setProductId(String ProductId) {
                this.ProductId = ProductId;
            }

            public int getQty() {
                return Qty;
            }

            /**
             * Accepts any int, including zero and negatives.
             */
            public void setQty(int Qty) {
                this.Qty = Qty;
            }

            public String getShopCartId() {
                return ShopCartId;
            }

            public void setShopCartId(String ShopCartId) {
                this.ShopCartId = ShopCartId;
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
        }
    }
}
