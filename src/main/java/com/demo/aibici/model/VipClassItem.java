/*
 * Describes one membership tier for display: a title, a double price, a separate priceDesc string,
 * a tier name, an int level, a URL and an int state.
 */
package com.demo.aibici.model;

public class VipClassItem {
    private String title;
    private double price;
    private String vipName;
    private int vipLevel;
    private String url;
    /**
     * priceDesc is independent text, and setting price does not update it. The two can disagree
     * unless the caller sets both.
     */
    private String priceDesc;
    private int state;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
