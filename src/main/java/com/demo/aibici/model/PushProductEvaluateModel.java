/*
 * Carries an evaluation tied to one order: the order id, two result strings for the order as a
 * whole, and a Pro_OrederList of per-product entries. Each entry has a product id, a result string
 * and a description. Both classes implement Serializable and only store values.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class PushProductEvaluateModel implements Serializable {

    private String OrderId;
    private String ButlerResult;
    private String ConsumptionResult;
    /**
     * The field, its accessors and the item type keep the spelling Pro_OrederList and
     * ProOrederListBean. The list is null until set.
     */
    private List<ProOrederListBean> Pro_OrederList;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public String getButlerResult() {
        return ButlerResult;
    }

    public void setButlerResult(String ButlerResult) {
        this.ButlerResult = ButlerResult;
    }

    public String getConsumptionResult() {
        return ConsumptionResult;
    }

    public void setConsumptionResult(String ConsumptionResult) {
        this.ConsumptionResult = ConsumptionResult;
    }

    public List<ProOrederListBean> getPro_OrederList() {
        return Pro_OrederList;
    }

    public void setPro_OrederList(List<ProOrederListBean> Pro_OrederList) {
        this.Pro_OrederList = Pro_OrederList;
    }

    public static class ProOrederListBean implements Serializable {

        private String ProductId;
        /**
         * Results are Strings, not numbers; nothing here restricts their values or converts them.
         */
        private String ProductResult;
        private String Description;

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }

        public String getProductResult() {
            return ProductResult;
        }

        public void setProductResult(String ProductResult) {
            this.ProductResult = ProductResult;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }
    }
}
