/*
 * Collects the inputs for creating a product order: a list of ProBean product id and quantity
 * pairs, a cart-clearing flag, a freight amount, an address id, a delivery type, a paid total and
 * a message. Every value is stored as given, and no totals are computed or checked against each
 * other.
 */
package com.demo.aibici.model;

import java.util.List;

public class CreateProductOrderParamsModel {

    //产品列表
    private List<ProBean> Pro;
    //是否清除购物车
    private boolean IscleanupCart = true;
    //运费
    private  double ExpressFee;
    //客户地址编号
    private  String CustomerAddressId;
    //配送方式：REE=物流配送,EXP=快递配送
    private  String DistributionType;


    /**
     * TPayedAmounts reads 0.0 unless set, and it is not derived from ExpressFee or the product
     * list here.
     */
    public double getTPayedAmounts() {
        return TPayedAmounts;
    }

    public void setTPayedAmounts(double TPayedAmounts) {
        this.TPayedAmounts = TPayedAmounts;
    }

    private  double TPayedAmounts;



    public String getCustomerAddressId() {
        return CustomerAddressId;
    }

    public void setCustomerAddressId(String customerAddressId) {
        CustomerAddressId = customerAddressId;
    }

    public String getDistributionType() {
        return DistributionType;
    }

    /**
     * Stores any string; nothing here checks it against the delivery codes.
     */
    public void setDistributionType(String distributionType) {
        DistributionType = distributionType;
    }

    public double getExpressFee() {
        return ExpressFee;
    }

    public void setExpressFee(double expressFee) {
        ExpressFee = expressFee;
    }

    /**
     * The flag starts as true, so it stays true unless setIscleanupCart(false) is called.
     */
    public boolean isIscleanupCart() {
        return IscleanupCart;
    }

    public void setIscleanupCart(boolean iscleanupCart) {
        IscleanupCart = iscleanupCart;
    }

    /**
     * leaveword is null when never set; no empty-string default is applied.
     */
    private String leaveword;

    public String getLeaveword() {
        return leaveword;
    }

    public void setLeaveword(String leaveword) {
        this.leaveword = leaveword;
    }

    public List<ProBean> getPro() {
        return Pro;
    }

    public void setPro(List<ProBean> Pro) {
        this.Pro = Pro;
    }

    public static class ProBean {

        private String ProductId;
        /**
         * Qty is an int that is not validated, so a ProBean never given a quantity carries 0.
         */
        private int Qty;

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
    }
}
