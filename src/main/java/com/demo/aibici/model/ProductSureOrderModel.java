/*
 * Holds product DataBeans directly in dataBeanList, with no Data wrapper or total. Each item
 * carries product text, a user price and point value, an inventory count, a quantity and a cart
 * id. Both levels implement Serializable without a serialVersionUID, so the JVM computes one from
 * each class's members. Accessors only read or overwrite fields.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class ProductSureOrderModel implements Serializable {

    /**
     * Null until setDataBeanList runs. The getter hands back the same list, so edits through it
     * change this model. Serializing the model also requires the list's runtime class to be
     * Serializable.
     */
    private List<DataBean> dataBeanList;

    public List<DataBean> getDataBeanList() {
        return dataBeanList;
    }

    public void setDataBeanList(List<DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    public static class DataBean implements Serializable {
        private int UserCustomerPoint;
        private double UserCustomerPrice;
        private String CreateDate;
        private String FullName;
        private int Inventory;
        private String Keywords;
        private String Pic_top;
        private String ProductId;
        /**
         * Qty is an int here but a String in the order models' line items, so moving values
         * between them needs conversion. Nothing here checks Qty against Inventory.
         */
        private int Qty;
        private String ShopCartId;
        private String Spec;
        private String UnitId;

        public int getUserCustomerPoint() {
            return UserCustomerPoint;
        }

        /**
         * Assigns without this because userCustomerPoint differs from UserCustomerPoint in case,
         * so the parameter does not shadow the field.
         */
        public void setUserCustomerPoint(int userCustomerPoint) {
            UserCustomerPoint = userCustomerPoint;
        }

        public double getUserCustomerPrice() {
            return UserCustomerPrice;
        }

        public void setUserCustomerPrice(double userCustomerPrice) {
            UserCustomerPrice = userCustomerPrice;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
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

        public String getPic_top() {
            return Pic_top;
        }

        public void setPic_top(String Pic_top) {
            this.Pic_top = Pic_top;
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
    }
}
