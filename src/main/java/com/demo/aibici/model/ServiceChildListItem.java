/*
 * Holds one child entry of a service group: id, title, icon and URL strings, plus a banner list
 * and a list of child service models.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceChildListItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cid = "";// 分类ID
	private String cTitle = "";// 标题
	private String cpic = "";// 首页图标

	private String cUrl = "";// 模板下载地址

	// 内容显示本地加载图片
	private List<BannerImageItem> bannerList = new ArrayList<BannerImageItem>();
	/**
	 * Both lists start as empty ArrayLists, so a new item never returns null from its list getters
	 * unless a setter stores null.
	 */
	private List<ChildServiceItemModel> childServiceList = new ArrayList<ChildServiceItemModel>();

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getcTitle() {
		return cTitle;
	}

	public void setcTitle(String cTitle) {
		this.cTitle = cTitle;
	}

	public String getCpic() {
		return cpic;
	}

	public void setCpic(String cpic) {
		this.cpic = cpic;
	}

	public void setcUrl(String cUrl) {
		this.cUrl = cUrl;
	}

	public String getcUrl() {
		return cUrl;
	}

	public List<BannerImageItem> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<BannerImageItem> bannerList) {
		this.bannerList = bannerList;
	}

	public List<ChildServiceItemModel> getChildServiceList() {
		return childServiceList;
	}

	public void setChildServiceList(List<ChildServiceItemModel> childServiceList) {
		this.childServiceList = childServiceList;
	}

	/**
	 * Returns the fixed id 1L. Because it is declared, Java does not recompute it when fields
	 * change.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
