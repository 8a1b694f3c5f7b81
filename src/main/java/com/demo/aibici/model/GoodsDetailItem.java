/*
 * Holds one product's display data: ids, titles, image addresses, three prices, stock and several
 * int flags, each behind a plain getter and setter. Most strings start as empty strings and
 * numbers as zero, so a fresh instance reads as blank rather than null. The three content image
 * fields are the exception and stay null until set. The explicit serialVersionUID keeps serialized
 * copies readable after compatible field changes.
 */
package com.demo.aibici.model;

import java.io.Serializable;

/**
 * 商品详情需要得到的数据模型
 */
public class GoodsDetailItem implements Serializable {

	/**
	 * Fixed at 1, so adding fields does not change the stream identity; it must be changed by hand
	 * if a change makes old serialized data unusable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 商品ID 无意义
	 */
	public int bid = 0;
	/**
	 * PLU 商品
	 */
	private int pid = 0;
	/**
	 * 商品类别
	 */
	private int proClass = 0;
	/**
	 * 商品标题
	 */
	private String title = "";
	/**
	 * 商品附加标题
	 */
	private String subtitle = "";
	/**
	 * 商品图片
	 */
	private String pic = "";
	/**
	 * 商品尺寸
	 */
	private String size = "";
	/**
	 * 商品推荐人
	 */
	private String referraMan = "";
	/**
	 * Starts as an empty string like the other text fields; its accessor names keep the field's
	 * exact casing.
	 */
	private String xYZImage_Url = "";
	/**
	 * 积分
	 */
	private String points = "";
	/**
	 * 商品数量
	 */
	private int numb = 0;
	/**
	 * 商品价
	 */
	private double price = 0;
	/**
	 * 会员价
	 */
	private double vipPrice = 0;
	/**
	 * 团购价
	 */
	private double groupPrice = 0;
	/**
	 * 是否是预售 0表示否，其它表示是
	 */
	private int isPreSell = 0;
	/**
	 * 是否已经售罄 0表示否，1表示是
	 */
	private int isSellOut = 0;
	/**
	 * 是否喜爱 0表示否，1表示是
	 */
	private int isFavorite = 0;
	/**
	 * 最低VIP级别
	 */
	private int lowestVipLevel = 0;
	/**
	 * 库存数量
	 */
	private int stockCounts = 0;
	/**
	 * 商品内容图片1
	 */
	private String contentUrlPart1;
	/**
	 * 商品内容图片2
	 */
	private String contentUrlPart2;
	/**
	 * 商品内容图片3
	 */
	private String contentUrlPart3;

	/**
	 * An ordinary setter placed among the field declarations, with its getter further down;
	 * declaration order has no effect on behaviour.
	 */
	public void setLowestVipLevel(int lowestVipLevel) {
		this.lowestVipLevel = lowestVipLevel;
	}

	/**
	 * 不显示支付窗口弹出此窗口显示提示
	 */
	private String tips = "";

	/**
	 * bid is also public, so it can be changed directly without this accessor.
	 */
	public int getBid() {
		return bid;
	}

	public void setBid(int bid) {
		this.bid = bid;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public int getProClass() {
		return proClass;
	}

	public void setProClass(int proClass) {
		this.proClass = proClass;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getReferraMan() {
		return referraMan;
	}

	public void setReferraMan(String referraMan) {
		this.referraMan = referraMan;
	}

	public String getxYZImage_Url() {
		return xYZImage_Url;
	}

	public void setxYZImage_Url(String xYZImage_Url) {
		this.xYZImage_Url = xYZImage_Url;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public int getNumb() {
		return numb;
	}

	public void setNumb(int numb) {
		this.numb = numb;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getVipPrice() {
		return vipPrice;
	}

	public void setVipPrice(double vipPrice) {
		this.vipPrice = vipPrice;
	}

	public double getGroupPrice() {
		return groupPrice;
	}

	public void setGroupPrice(double groupPrice) {
		this.groupPrice = groupPrice;
	}

	public int getIsPreSell() {
		return isPreSell;
	}

	/**
	 * Stores the value unchanged and maps nothing to 0 or 1, so readers should test for non-zero
	 * rather than for one particular value.
	 */
	public void setIsPreSell(int isPreSell) {
		this.isPreSell = isPreSell;
	}

	public int getIsSellOut() {
		return isSellOut;
	}

	/**
	 * Stored as given; values other than 0 and 1 are not rejected.
	 */
	public void setIsSellOut(int isSellOut) {
		this.isSellOut = isSellOut;
	}

	public int getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(int isFavorite) {
		this.isFavorite = isFavorite;
	}

	public int getLowestVipLevel() {
		return lowestVipLevel;
	}

	public int getStockCounts() {
		return stockCounts;
	}

	public void setStockCounts(int stockCounts) {
		this.stockCounts = stockCounts;
	}

	public String getContentUrlPart1() {
		return contentUrlPart1;
	}

	public void setContentUrlPart1(String contentUrlPart1) {
		this.contentUrlPart1 = contentUrlPart1;
	}

	public String getContentUrlPart2() {
		return contentUrlPart2;
	}

	public void setContentUrlPart2(String contentUrlPart2) {
		this.contentUrlPart2 = contentUrlPart2;
	}

	public String getContentUrlPart3() {
		return contentUrlPart3;
	}

	public void setContentUrlPart3(String contentUrlPart3) {
		this.contentUrlPart3 = contentUrlPart3;
	}

	/**
	 * Static helper that exposes the serialization id; it reads the constant and has no link to
	 * instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Defaults to an empty string, not null.
	 */
	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}
}
