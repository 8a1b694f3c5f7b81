/*
 * Holds two int values, fTitle and Pic, with a fixed serialVersionUID; fTitle is also public and
 * can be written without its setter.
 */
package com.demo.aibici.model;

import java.io.Serializable;

/**
 * mebClubFragment中的数据模型
 *
 */
public class MebClubTabItem implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public int fTitle = 0;
	private int Pic = 0;
	
	public int getfTitle() {
		return fTitle;
	}
	public void setfTitle(int fTitle) {
		this.fTitle = fTitle;
	}
	public int getPic() {
		return Pic;
	}
	public void setPic(int pic) {
		Pic = pic;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
