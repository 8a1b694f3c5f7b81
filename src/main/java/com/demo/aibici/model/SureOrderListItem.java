/*
 * Holds one goods line of an order being confirmed: goods id, picture, title, unit price, sum and
 * count, plus the order's current state code and state name. Each value has a plain getter and
 * setter with no checks, so the sum is never computed here from price and count; whoever fills the
 * object must keep them consistent.
 */
package com.demo.aibici.model;

import java.io.Serializable;

/**
 * 确认订单列表单个订单商品
 *
 */
public class SureOrderListItem implements Serializable {
    /**
     * Fixed at 1 so that streams written earlier still read after compatible changes such as added
     * fields; changing it makes those streams unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * id is -1 until setId is called, and both id and gId are public, so they can also be changed
     * without going through the setters.
     */
    public int id = -1;
    public int gId = 0;
    private String gPic = "";
    private String gTitle = "";
    /**
     * Money values are doubles, so totals built from them carry binary rounding; for example, 0.1
     * + 0.2 gives 0.30000000000000004.
     */
    private double gPrice = 0.00;
    private double gSum = 0.00;
    private int gCount = 0;

    //订单当前状态
    private int state = 0;
    private String stateName = "";

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getgId() {
        return gId;
    }
    public void setgId(int gId) {
        this.gId = gId;
    }
    public String getgPic() {
        return gPic;
    }
    public void setgPic(String gPic) {
        this.gPic = gPic;
    }
    public String getgTitle() {
        return gTitle;
    }
    public void setgTitle(String gTitle) {
        this.gTitle = gTitle;
    }
    public double getgPrice() {
        return gPrice;
    }
    public void setgPrice(double gPrice) {
        this.gPrice = gPrice;
    }
    public double getgSum() {
        return gSum;
    }
    public void setgSum(double gSum) {
        this.gSum = gSum;
    }
    public int getgCount() {
        return gCount;
    }
    public void setgCount(int gCount) {
        this.gCount = gCount;
    }
    /**
     * Returns the constant 1 declared above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    public int getState() {
        return state;
    }
    public void setState(int state) {
        this.state = state;
    }
    public String getStateName() {
        return stateName;
    }
    public void setStateName(String stateName) {
        this.stateName = stateName;
    }



}
