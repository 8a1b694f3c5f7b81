/*
 * Lists red packets with title, date and amount in yuan, and reports row taps to a subclass
 * through onItemClick. getView takes the cached holder, writes the three texts from the
 * RedMoneyItem at that position and rebinds the container's click listener to that item. The owner
 * fills redMoneyList and notifies the adapter.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.RedMoneyItem;

import java.util.ArrayList;

/**
 * 红包列表适配器
 */
public abstract class RedMoneyAdapter extends BaseAdapter{

	/**
	 * A null list counts as empty for getCount, and getItem then returns null.
	 */
	public ArrayList<RedMoneyItem> redMoneyList=null;
	
	private Context context;
	private LayoutInflater inflater;

	public RedMoneyAdapter(Context context){
		this.redMoneyList=new ArrayList<>();
		this.context=context;
		this.inflater=LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return (redMoneyList==null) ? 0 : redMoneyList.size();
	}

	@Override
	public Object getItem(int position) {
		return (redMoneyList==null) ? null : redMoneyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return (redMoneyList==null) ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RedMoneyViewHolder viewHolder = null;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.redmoney_list_item, null);
			viewHolder=new RedMoneyViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(RedMoneyViewHolder)convertView.getTag();
		}
		
		final RedMoneyItem item=redMoneyList.get(position);
		viewHolder.titleView.setText(item.getRedTitle());
		viewHolder.dateView.setText(item.getRedDate());
		// Whatever getRedPrice returns is concatenated with 元, so a value of 20 shows as 20元.
		viewHolder.priceView.setText(item.getRedPrice()+"元");
		
		bindListeners(position, viewHolder, item);
		
		return convertView;
	}
	
	private void bindListeners(int position, RedMoneyViewHolder viewHolder, final RedMoneyItem item){
		// Only the container is clickable; its listener is replaced on each bind, so it reports
		// the item the row currently shows.
		viewHolder.container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(item);
			}
		});
	}
	
	/**
	 * Protected, so subclasses and classes in this package can call it.
	 */
	protected abstract void onItemClick(RedMoneyItem item);
	
	private static class RedMoneyViewHolder{
		public RelativeLayout container = null;//容器布局
		public TextView titleView = null;//标题视图
		public TextView dateView = null;//日期视图
		public TextView priceView = null;//金额视图
		public TextView stateView = null;//状态视图
		
		RedMoneyViewHolder(View view){
			container=(RelativeLayout)view.findViewById(R.id.redmoney_list_item_rl_info);
			titleView=(TextView)view.findViewById(R.id.redmoney_list_item_title);
			dateView=(TextView)view.findViewById(R.id.redmoney_list_item_date);
			priceView=(TextView)view.findViewById(R.id.redmoney_list_item_price);
			stateView=(TextView)view.findViewById(R.id.redmoney_list_item_state);
		}
	}
}
