/*
 * Describes one selectable list item: an id, a title, a click flag, and two icon strings, one for
 * the clicked state and one for the unclicked state.
 */
package com.demo.aibici.model;

import java.io.Serializable;

public class publicHListViewItem implements Serializable{
	private static final long serialVersionUID = 1L;
	private int id = 0;
	private String title = "";
	/**
	 * The field is public and shares its name with the accessor below; Java keeps fields and
	 * methods in separate namespaces, so both compile.
	 */
	public boolean isCilck = false;
	private String iconClick = "";
	private String iconUnClick = "";
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Nothing here ties this flag to iconClick or iconUnClick; callers choose which icon to show.
	 */
	public boolean isCilck() {
		return isCilck;
	}
	public void setCilck(boolean isCilck) {
		this.isCilck = isCilck;
	}
	public String getIconClick() {
		return iconClick;
	}
	public void setIconClick(String iconClick) {
		this.iconClick = iconClick;
	}
	public String getIconUnClick() {
		return iconUnClick;
	}
	public void setIconUnClick(String iconUnClick) {
		this.iconUnClick = iconUnClick;
	}
	/**
	 * Returns the constant 1 declared above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
