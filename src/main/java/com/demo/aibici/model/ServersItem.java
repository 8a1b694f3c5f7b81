/*
 * Holds one service group: an int id, several display strings, and two lists of banner images and
 * child entries, all behind plain accessors.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServersItem implements Serializable {
	private static final long serialVersionUID = 1L;

	//头部图片导航
	private int sid = -1;
	private String sPic = "";
	private String sTitle = "";
	private String sIntroduce = "";
	private String sUrlPic = "";
	/**
	 * Both sid and sDefaultUrlPic start at -1 rather than 0, so an unset value reads as -1. The
	 * string fields start empty, not null.
	 */
	private int sDefaultUrlPic = -1;

	/**
	 * Both lists start empty, so the getters return a usable list on a new object. The setters
	 * replace the reference and can put null back.
	 */
	private List<BannerImageItem> bannerList = new ArrayList<BannerImageItem>();
	private List<ServiceChildListItem> childList = new ArrayList<ServiceChildListItem>();

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public String getsPic() {
		return sPic;
	}

	public void setsPic(String sPic) {
		this.sPic = sPic;
	}

	public String getsTitle() {
		return sTitle;
	}

	public void setsTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	public String getsIntroduce() {
		return sIntroduce;
	}

	public void setsIntroduce(String sIntroduce) {
		this.sIntroduce = sIntroduce;
	}

	public String getsUrlPic() {
		return sUrlPic;
	}

	public void setsUrlPic(String sUrlPic) {
		this.sUrlPic = sUrlPic;
	}

	public int getsDefaultUrlPic() {
		return sDefaultUrlPic;
	}

	public void setsDefaultUrlPic(int sDefaultUrlPic) {
		this.sDefaultUrlPic = sDefaultUrlPic;
	}

	public List<BannerImageItem> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<BannerImageItem> bannerList) {
		this.bannerList = bannerList;
	}

	public List<ServiceChildListItem> getChildList() {
		return childList;
	}

	public void setChildList(List<ServiceChildListItem> childList) {
		this.childList = childList;
	}

	/**
	 * Static accessor for the serialization id, fixed at 1L. Because the id is declared, it does
	 * not change when fields are added or removed.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
