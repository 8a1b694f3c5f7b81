/*
 * Holds one reward option: an image URL, a double price and a boolean state flag that defaults to
 * false. The getters and setters store values exactly as given.
 */
package com.demo.aibici.model;

public class RewardItem {
    private String imageUrl;
    private double price;
    private boolean state;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
