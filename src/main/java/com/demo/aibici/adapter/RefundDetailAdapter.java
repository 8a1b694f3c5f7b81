/*
 * Shows the messages of a refund: each row holds the customer's request and, when present, the
 * seller's first logged response. The request part covers the amount, the payout account, an
 * optional return shipment and a remark. The holder constructor stores itself as the row tag, so
 * getView reads the tag for both new and recycled rows. It then sets every text and visibility
 * from the RefundDetailModel at that position. Unlike the other adapters it is concrete and has no
 * callbacks.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.model.RefundDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款详情Adapter
 */
public class RefundDetailAdapter extends BaseAdapter{

	/**
	 * getCount treats null as empty, but getItem and getView index the list directly.
	 */
	public List<RefundDetailModel> refundList;
	
	private Context context;
	private LayoutInflater inflater;
	private String token;

	public RefundDetailAdapter(Context context){
		this.context=context;
		this.refundList=new ArrayList<>();
		this.inflater=LayoutInflater.from(context);
		MyAppLication application = MyAppLication.getInstance();
		// Read once here, so a session key that changes later is not seen by this adapter.
		token = application.getSessionKey();
	}

	@Override
	public int getCount() {
		return (refundList==null) ? 0 : refundList.size();
	}

	@Override
	public Object getItem(int position) {
		return refundList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RefundDetailViewHolder viewHolder;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.include_refund_detail_item,null);
			viewHolder=new RefundDetailViewHolder(convertView);
		}
		// This works for new rows too, because RefundDetailViewHolder's constructor calls
		// setTag(this).
		viewHolder=(RefundDetailViewHolder)convertView.getTag();

		RefundDetailModel model=refundList.get(position);

		// For a userName of A this shows "客户 - A  发起了退款申请".
		viewHolder.titleView.setText("客户"+" - "+model.userName+"  "+"发起了退款申请");
		viewHolder.refundMoneyView.setText(model.money+"元");

		// accountType must be a numeric string: 1 selects the Alipay label and any other number
		// the bank card label, while a non-numeric value makes parseInt throw
		// NumberFormatException.
		if(Integer.parseInt(model.accountType)==1){//支付宝
			viewHolder.refundStyleView.setText("支付宝："+"");
		}else{//银行卡
			viewHolder.refundStyleView.setText("银行卡："+"");
		}

		viewHolder.refundAccountView.setText(model.account);//支付宝或银行卡账号
		viewHolder.refundAccountNameView.setText(model.accountName);//姓名

		// Hidden views also get empty text, so a recycled row never carries the previous refund's
		// data.
		if(TextUtils.isEmpty(model.waybillNumber)) {//运单号码为空,物流信息隐藏
			viewHolder.logisticsLayout.setVisibility(View.GONE);
			viewHolder.logisticsNumberView.setText("");
			viewHolder.logisticsNameView.setText("");
		}else{
			viewHolder.logisticsLayout.setVisibility(View.VISIBLE);
			viewHolder.logisticsNumberView.setText(model.waybillNumber);
			viewHolder.logisticsNameView.setText(model.express);
		}

		if(TextUtils.isEmpty(model.remarks)){//用户备注为空，隐藏
			viewHolder.remarkView.setVisibility(View.GONE);
			viewHolder.remarkView.setText("");
		}else{
			viewHolder.remarkView.setVisibility(View.VISIBLE);
			viewHolder.remarkView.setText(model.remarks);
		}

		// createTime is shown as given, with no formatting here.
		viewHolder.msgTimeView.setText(model.createTime);

		// Only the first record is shown; a null or empty list hides both seller views and clears
		// their texts.
		if(model.records!=null&&model.records.size()>0){//商家处理的日志记录
			viewHolder.sellerContainer.setVisibility(View.VISIBLE);
			viewHolder.sellerLayout.setVisibility(View.VISIBLE);

			viewHolder.sellerTitleView.setText("商家"+" - "+model.records.get(0).operaterInfo);
			viewHolder.sellerInfoView.setText(model.records.get(0).description);
			viewHolder.sellerMsgTimeView.setText(model.records.get(0).createTime);
		}else{
			viewHolder.sellerContainer.setVisibility(View.GONE);
			viewHolder.sellerLayout.setVisibility(View.GONE);
			viewHolder.sellerTitleView.setText("");
			viewHolder.sellerInfoView.setText("");
			viewHolder.sellerMsgTimeView.setText("");
		}

		return convertView;
	}
	/**
	 * A non-static inner class, so each holder keeps a reference to its adapter.
	 */
	private class RefundDetailViewHolder{
		private RelativeLayout container;
		private TextView titleView;//标题
		private LinearLayout purchaserLayout;
		private TextView refundMoneyView;//退款金额
		private TextView refundStyleView;//退款类型，支付宝还是银行卡
		private TextView refundAccountView;//退款账号
		private TextView refundAccountNameView;//退款账号名称
		private RelativeLayout logisticsLayout;
		private TextView logisticsNumberView;//物流单号
		private TextView logisticsNameView;//物流名称
		private TextView remarkView;//用户退款时填写的备注信息
		private TextView msgTimeView;//消息发送的时间
		private LinearLayout sellerLayout;
		private TextView sellerInfoView;//商家处理日志的内容
		private TextView sellerTitleView;//商家处理日志的标题
		private TextView sellerMsgTimeView;//商家处理日志消息发送的时间
		private RelativeLayout sellerContainer;

		private RefundDetailViewHolder(View convertView){
			container=(RelativeLayout)convertView.findViewById(R.id.include_refund_detail_item_rl);
			titleView=(TextView)convertView.findViewById(R.id.include_refund_detail_item_tv_title);
			purchaserLayout=(LinearLayout)convertView.findViewById(R.id.include_refund_detail_item_ll_purchaser);
			refundMoneyView=(TextView)convertView.findViewById(R.id.include_refund_detail_item_tv_refund_money);
			refundStyleView=(TextView)convertView.findViewById(R.id.include_refund_detail_item_tv_refund_style);
			refundAccountView=(TextView)convertView.findViewById(R.id.include_refund_detail_item_tv_refund_account);
			refundAccountNameView=(TextView)convertView.findViewById(R.id.include_refund_detail_item_tv_refund_account_name);
			logisticsLayout=(RelativeLayout)convertView.findViewById(R.id.include_refund_detail_item_rl_return_logistics_info);
			logisticsNumberView=(TextView)convertView.findViewById(R.id.include_refund_detail_item_tv_return_logistics_num);
			logisticsNameView=(TextView)convertView.findViewById(R.id.include_refund_detail_item_tv_return_logistics_name);
			remarkView=(TextView)convertView.findViewById(R.id.include_refund_detail_item_tv_remark_info);
			msgTimeView=(TextView)convertView.findViewById(R.id.include_refund_detail_item_tv_msg_time);
			sellerLayout=(LinearLayout)convertView.findViewById(R.id.include_refund_detail_item_ll_seller);
			sellerInfoView=(TextView)convertView.findViewById(R.id.include_refund_detail_item_tv_seller_info);
			sellerTitleView=(TextView)convertView.findViewById(R.id.include_refund_detail_item_tv_seller_title);
			sellerMsgTimeView=(TextView)convertView.findViewById(R.id.include_refund_detail_item_tv_seller_msg_time);
			sellerContainer=(RelativeLayout)convertView.findViewById(R.id.include_refund_detail_item_rl_seller);
			// Setting the tag here, rather than in getView, is what makes the unconditional getTag
			// in getView work for a freshly inflated row.
			convertView.setTag(this);
		}
	}
}
