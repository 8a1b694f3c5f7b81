/*
 * Stores an int, a count and a state string with plain accessors and no other logic. Both ints
 * read 0 until set.
 */
package com.demo.aibici.model;

public class OrderCountItem {
    /**
     * No range or uniqueness is enforced; any int, negative included, is kept as given.
     */
    private int ind;
    private int orderCount;
    private String orderState;

    public int getInd() {
        return ind;
    }

    public void setInd(int ind) {
        this.ind = ind;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }
}
