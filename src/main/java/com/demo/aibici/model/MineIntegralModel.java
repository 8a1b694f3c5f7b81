/*
 * Public-field record holding ids, a picture string, an integral value and three record lists. The
 * three record classes share an empty Serializable base and declare identical fields. They
 * therefore differ only by type, which keeps each list's element type distinct.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class MineIntegralModel implements Serializable {

	public String uid;
	public String pIId;
	public String pic;
	public String integral;

	public List<RecordsSendModel> recordsSend;

	public List<RecordsGetModel> recordsGet;
	
	public List<RecordsTotalModel> recordsTotal;
	
	/**
	 * Empty base whose only role here is to make every subclass Serializable.
	 */
	public static class RecordsModel implements Serializable {
	}
	
	public static class RecordsSendModel extends RecordsModel {
		public String pIFId;
		public String flowDateTime;
		public String flowIntegral;
		public String remark;
		public String count;
		public String price;
		public String expirationDate;
	}

	public static class RecordsGetModel extends RecordsModel {
		public String pIFId;
		public String flowDateTime;
		public String flowIntegral;
		public String remark;
		public String count;
		public String price;
		public String expirationDate;
	}
	
	public static class RecordsTotalModel extends RecordsModel {
		public String pIFId;
		public String flowDateTime;
		public String flowIntegral;
		public String remark;
		public String count;
		public String price;
		public String expirationDate;
	}
}
