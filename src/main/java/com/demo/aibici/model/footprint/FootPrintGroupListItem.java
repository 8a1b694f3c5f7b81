/*
 * Holds one entry inside a group: two int ids named hid and pid, a date-time string, a title, an
 * image string and a double price. The class is Serializable with a fixed serialVersionUID.
 */
package com.demo.aibici.model.footprint;

import java.io.Serializable;

public class FootPrintGroupListItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private int hid;
    private int pid;
    /**
     * A raw string; no parsing or ordering happens here.
     */
    private String dataTime;
    private String title;
    private String image;
    private double price;

    public int getHid() {
        return hid;
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
