/*
 * Stores one collected item's id, image, title and price. Because the fields are public, they can
 * be read or written directly as well as through the accessors, so the setters are not the only
 * route for changes.
 */
package com.demo.aibici.model;

import java.io.Serializable;

public class CollectItem implements Serializable{
    public int cgoodId;  //商家id
    public String cgoodImage;    //商家头像
    public String cgoodsTitle;  //商家标题
    public double cgoodsPrice;   //商家价格


    /**
     * A fixed serialVersionUID keeps serialized copies readable across compatible changes to the
     * class; changing the value makes older streams fail to read.
     */
    private static final long serialVersionUID = 1L;
    public int getCgoodId() {
        return cgoodId;
    }

    public void setCgoodId(int cgoodId) {
        this.cgoodId = cgoodId;
    }

    public String getCgoodImage() {
        return cgoodImage;
    }

    public void setCgoodImage(String cgoodImage) {
        this.cgoodImage = cgoodImage;
    }

    public String getCgoodsTitle() {
        return cgoodsTitle;
    }

    public void setCgoodsTitle(String cgoodsTitle) {
        this.cgoodsTitle = cgoodsTitle;
    }

    public double getCgoodsPrice() {
        return cgoodsPrice;
    }

    public void setCgoodsPrice(double cgoodsPrice) {
        this.cgoodsPrice = cgoodsPrice;
    }

    /**
     * Static accessor that always returns the constant 1L.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
