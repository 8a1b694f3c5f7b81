/*
 * Lists refund-detail entries, each with an operator line, a message and a time. How the message
 * is shown depends on the operator type. For type 1, a comma-separated message with more than
 * three parts is split into amount, method, account, account name and an optional remark, each in
 * its own view. Any other message, including every message from other operator types, appears
 * whole in the remark view. Rows are reused through a holder that stores itself in the view's tag
 * when it is built.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.ServerRefundDetailInfo;
import com.demo.aibici.model.ServerRefundDetailInfo.ServerRefundDetailModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款详情适配器
 */
public class RefundDetailAdapter2 extends BaseAdapter {
	//上下文
	private Context context;
	//绑定数据
	public List<ServerRefundDetailModle> refundDetails;
	//用于加载每一个item的布局
	private LayoutInflater inflater;
	
	//构造器
	public RefundDetailAdapter2(Context context) {
		this.context = context;
		// Starts empty. The caller fills this public list and requests a redraw.
		this.refundDetails = new ArrayList<ServerRefundDetailInfo.ServerRefundDetailModle>();
		inflater = LayoutInflater.from(this.context);
	}
	//设置item的数量
	@Override
	public int getCount() {
			return refundDetails == null ? 0 : refundDetails.size();
	}
	//根据position获取indexItem
	@Override
	public Object getItem(int position) {
			return refundDetails.get(position);
	}
	@Override
	public long getItemId(int position) {
			return position;
	}
	//绘制每一个item
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RefundDetailHolder holder;                          
		// The holder's constructor calls setTag itself, so this branch does not need to.
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.include_server_refund_detail_item, null);
			holder = new RefundDetailHolder(convertView);
			
		} else {
			holder = (RefundDetailHolder)convertView.getTag();
		}
		//数据
		ServerRefundDetailModle item = refundDetails.get(position);
		holder.titleView.setText(item.getOperaterInfo());
		String msg = item.getMsg();
		// getOperatorType must be a numeric string. A non-numeric or null value throws
		// NumberFormatException here.
		if(Integer.parseInt(item.getOperatorType()) == 1)//如果为买家
		{
			// Splits on plain commas. Parts after the fifth are never shown.
			String[] msgArr= msg.split(",");
			// Example: "amount:50,method,account,name,note" gives five parts. Part 0 becomes
			// "50元", part 1 becomes "method:", parts 2 and 3 fill account and name, and part 4 is
			// the remark. With exactly four parts the remark is hidden.
			if(msgArr.length>3)//退款申请信息
			{
				holder.refundMoneyInfoLayout.setVisibility(View.VISIBLE);
				holder.refundAccountLayout.setVisibility(View.VISIBLE);
				
				// Only the text between the first and second colon is kept, so "a:b:c" shows "b元".
				// A part with no colon is shown whole with "元" appended.
				if(msgArr[0].contains(":"))
					holder.refundMoneyView.setText(msgArr[0].split(":")[1]+"元");
				else
					holder.refundMoneyView.setText(msgArr[0]+"元");
				holder.refundStyleView.setText(msgArr[1]+":");
				holder.refundAccountView.setText(msgArr[2]);
				holder.refundAccountNameView.setText(msgArr[3]);
				
				if(msgArr.length>4)
				{
					holder.remarkView.setVisibility(View.VISIBLE);
					holder.remarkView.setText(msgArr[4]);
				}
				else
				{
					// The remark is cleared as well as hidden, so a reused row carries no earlier
					// text.
					holder.remarkView.setVisibility(View.GONE);
					holder.remarkView.setText("");
				}
			
			}
			else
			{//其余消息
				// With three or fewer parts, such as "x,y", the amount and account blocks are
				// hidden and the full unsplit message goes to the remark.
				holder.refundMoneyInfoLayout.setVisibility(View.GONE);
				holder.refundAccountLayout.setVisibility(View.GONE);
				
				holder.remarkView.setVisibility(View.VISIBLE);
				holder.remarkView.setText(msg);
			}
		}
		else
		{//如果为商家
			// Any operator type other than 1 uses the same whole-message layout, with no
			// splitting.
			holder.refundMoneyInfoLayout.setVisibility(View.GONE);
			holder.refundAccountLayout.setVisibility(View.GONE);
			
			holder.remarkView.setVisibility(View.VISIBLE);
			holder.remarkView.setText(msg);
		}
		
		// The time string is shown exactly as stored, with no formatting.
		holder.msgTimeView.setText(item.getOperateTime());
		return convertView;
	}
	/**
	 * 用于获取item的holder，提高效率，减少findViewById这个方法的调用
	 */
	private class RefundDetailHolder {
		private  LinearLayout itemLayout;
		//退款处理的标题
		private TextView titleView;
		//包裹买家提交的信息，退款信息
		private LinearLayout purchaserLayout;
		
		//退金额
		private LinearLayout refundMoneyInfoLayout;
		//退款账户信息
		private RelativeLayout refundAccountLayout;
		//退金额
		private TextView refundMoneyView;
		//退方式
		private TextView refundStyleView;
		//退款账户
		private TextView refundAccountView;
		//退款姓名
		private TextView refundAccountNameView;
		
		
		//备注信息
		private TextView remarkView;
		//消息时间
		private TextView msgTimeView;
		
		//商家的信息
		private TextView sellerInfoView;
		//商家的标题
		private TextView sellerTitleView;
		//商家的消息时间
		private TextView sellerMsgTimeView;
		
		/**
		 * Looks up each view once and registers itself as the view's tag, which getView relies on
		 * when it reuses a row.
		 */
		private RefundDetailHolder(View convertView) {
			itemLayout = (LinearLayout) convertView.findViewById(R.id.include_server_refund_detail_item_ll);
			titleView = (TextView) convertView.findViewById(R.id.include_refund_detail_item_tv_title);
			purchaserLayout =  (LinearLayout) convertView.findViewById(R.id.include_refund_detail_item_ll_purchaser);
		
			refundMoneyInfoLayout = (LinearLayout) convertView.findViewById(R.id.include_refund_detail_item_ll_refund_monry_info);
			refundAccountLayout = (RelativeLayout) convertView.findViewById(R.id.include_refund_detail_item_rl_refund_account_info);
			
			refundMoneyView = (TextView) convertView.findViewById(R.id.include_refund_detail_item_tv_refund_money);
			refundStyleView = (TextView) convertView.findViewById(R.id.include_refund_detail_item_tv_refund_style);
			refundAccountView = (TextView) convertView.findViewById(R.id.include_refund_detail_item_tv_refund_account);
			refundAccountNameView = (TextView) convertView.findViewById(R.id.include_refund_detail_item_tv_refund_account_name);
			
			remarkView = (TextView) convertView.findViewById(R.id.include_refund_detail_item_tv_remark_info);
			
			msgTimeView = (TextView) convertView.findViewById(R.id.include_refund_detail_item_tv_msg_time);
			sellerInfoView = (TextView) convertView.findViewById(R.id.include_refund_detail_item_tv_seller_info);
			
			sellerTitleView = (TextView) convertView.findViewById(R.id.include_refund_detail_item_tv_seller_title);
			sellerMsgTimeView = (TextView) convertView.findViewById(R.id.include_refund_detail_item_tv_seller_msg_time);
		
			convertView.setTag(this);
		}
	}
}
