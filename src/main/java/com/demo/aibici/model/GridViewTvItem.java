/*
 * Holds an id, a boolean flag and a title. cid and isCilck are also public, so they can be written
 * without the setters, and the explicit serialVersionUID keeps serialized copies stable.
 */
package com.demo.aibici.model;

import java.io.Serializable;

public class GridViewTvItem implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public int cid = 0;
	public boolean isCilck = false;
	private String cTitle = "";

	public int getCid() {
		return cid;
	}
	public void setCid(int cid) {
		this.cid = cid;
	}
	public boolean isCilck() {
		return isCilck;
	}
	public void setCilck(boolean isCilck) {
		this.isCilck = isCilck;
	}
	public String getcTitle() {
		return cTitle;
	}
	public void setcTitle(String cTitle) {
		this.cTitle = cTitle;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
