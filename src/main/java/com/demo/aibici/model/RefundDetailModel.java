/*
 * Holds one refund record as public String fields, plus a list of RefundRecordModel entries.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

/**
 * 退货退款详情
 */
public class RefundDetailModel implements Serializable {

	public String id;
	public String eid;
	public String uid;
	public String account;
	public String accountType;
	public String accountName;
	/**
	 * money and the times are Strings; nothing here parses or checks them.
	 */
	public String money;
	public String waybillNumber;
	public String remarks;
	public String state;
	public String express;
	public String createTime;
	public String finishTime;
	public String userName;// 创建人用户名
	public List<RefundRecordModel> records;

	/**
	 * RefundRecordModel is a non-static inner class, so it needs an enclosing instance. This
	 * method supplies this one and returns a fresh object on each call without adding it to
	 * records.
	 */
	public RefundRecordModel getRefundRecordModel() {
		return new RefundRecordModel();
	}

	public class RefundRecordModel {
		public String id;
		public String eid;
		public String refundId;// 退货退款id
		public String operator; // 操作人id
		public String description; // 退货退款描述
		public String operaterInfo; // 操作人信息
		public String operationType;
		public String createTime; // 操作日期
		public String lastState;

	}
}
