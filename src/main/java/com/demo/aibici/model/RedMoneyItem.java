/*
 * Stores one item's id, title, price and date. The fields start at 0 or "", so getters return
 * non-null strings unless a setter passes null.
 */
package com.demo.aibici.model;

import java.io.Serializable;

public class RedMoneyItem  implements Serializable {
	/**
	 * Fixed at 1L, so Java does not derive the value from the members; getSerialversionuid returns
	 * it.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Public as well as wrapped by accessors, so it can change without going through setRedId.
	 */
	public int redId = 0;

    private String redTitle = "";

    private double redPrice = 0;

    private String redDate = "";

	public int getRedId() {
		return redId;
	}

	public void setRedId(int redId) {
		this.redId = redId;
	}

	public String getRedTitle() {
		return redTitle;
	}

	public void setRedTitle(String redTitle) {
		this.redTitle = redTitle;
	}

	public double getRedPrice() {
		return redPrice;
	}

	public void setRedPrice(double redPrice) {
		this.redPrice = redPrice;
	}

	public String getRedDate() {
		return redDate;
	}

	public void setRedDate(String redDate) {
		this.redDate = redDate;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}


}
