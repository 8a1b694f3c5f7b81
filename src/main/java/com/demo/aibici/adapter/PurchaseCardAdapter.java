/*
 * Lists member cards that can be bought, each row showing the card's full name, price and price
 * label. getView fills a cached holder from the DataBean at that position. bindListeners then
 * wires the row tap to onItemClick and the buy button to onBuyClick, and both get the same bean.
 * The owner fills purchaseList and notifies the adapter.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.MemberCardModel;
import com.demo.aibici.utils.money.DecimalMath;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买卡适配器
 */
public abstract class PurchaseCardAdapter extends BaseAdapter {

	//会员卡列表数据
	public List<MemberCardModel.DataBean> purchaseList=null;
	
	private int type=0;
	private Context context;
	private LayoutInflater inflater;

	public PurchaseCardAdapter(Context context,int type){
		this.type=type;
		this.purchaseList=new ArrayList<>();
		this.context=context;
		this.inflater=LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty; getItem then returns null and getItemId returns 0.
		return (purchaseList==null) ? 0 : purchaseList.size();
	}

	@Override
	public Object getItem(int position) {
		return (purchaseList==null) ? null : purchaseList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return (purchaseList==null) ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PurchaseViewHolder viewHolder = null;
		if(convertView==null){
			// Inflated with a null parent, so the root's layout parameters from the XML are not
			// applied and the list supplies its own when it attaches the row.
			convertView=inflater.inflate(R.layout.purchase_list_item, null);
			viewHolder=new PurchaseViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			// A recycled row already carries its holder as the tag from the branch above.
			viewHolder=(PurchaseViewHolder)convertView.getTag();
		}
		
		final MemberCardModel.DataBean item=purchaseList.get(position);
		viewHolder.titleView.setText(item.getFullName());
		// The price goes through DecimalMath.setScale with scale 2 and becomes text by
		// concatenation with an empty string.
		viewHolder.priceView.setText(DecimalMath.setScale(item.getPrice(),2)+"");
		viewHolder.contentView.setText(item.getPriceLable());

		bindListeners(position, viewHolder, item);
		
		return convertView;
	}
	
	/**
	 * Rebinding on each call makes the captured item match the bean now shown in a recycled row,
	 * not the one it was first built for.
	 */
	private void bindListeners(int position, PurchaseViewHolder viewHolder, final MemberCardModel.DataBean item){
		viewHolder.container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(item);
			}
		});
		viewHolder.buyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBuyClick(item);
			}
		});
	}

	public abstract void onItemClick(MemberCardModel.DataBean item);
	public abstract void onBuyClick(MemberCardModel.DataBean item);

	/**
	 * Holds seven views of purchase_list_item; this adapter writes only to the container, the
	 * three text views and buyButton.
	 */
	private static class PurchaseViewHolder{
		public RelativeLayout container = null;//容器布局
		public TextView titleView = null;//标题视图
		public TextView priceView = null;//价格视图
		public TextView contentView = null;//内容视图
		public Button buyButton = null;//立即购买按钮
		public Button boughtButton = null;//已购买按钮
		public Button unbuyButton = null;//未购买按钮

		PurchaseViewHolder(View view){
			container=(RelativeLayout)view.findViewById(R.id.purchase_list_item_rl);
			titleView=(TextView)view.findViewById(R.id.purchase_list_item_tv_title);
			priceView=(TextView)view.findViewById(R.id.purchase_list_item_tv_price);
			contentView=(TextView)view.findViewById(R.id.purchase_list_item_tv_content);
			buyButton=(Button)view.findViewById(R.id.purchase_list_item_btn_buy);
			boughtButton=(Button)view.findViewById(R.id.purchase_list_item_btn_bought);
			unbuyButton=(Button)view.findViewById(R.id.purchase_list_item_btn_unbuy);
		}
	}
}
