/*
 * Displays reward records from the public items list in rows inflated from myreward_list_item.
 * Each row shows a title, a two-colour line naming the other party, a time and an amount followed
 * by the yuan character. Recycled rows reuse the holder stored in their tag.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.demo.aibici.utils.colors.ColorPalette;

import com.demo.aibici.R;
import com.demo.aibici.model.MyRecordsItem;

import java.util.ArrayList;

public class MyRewardAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	public ArrayList<MyRecordsItem> items = null;
	
	public MyRewardAdapter(Context con){
		super();
		items= new ArrayList<MyRecordsItem>();
		this.context=con;
		inflater = LayoutInflater.from(context);
		
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, and a null list gives 0.
		return items == null ? 0 : position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		MyRewardHolder holder;
		
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.myreward_list_item, null);
			holder = new MyRewardHolder(convertView);
			convertView.setTag(holder);
		}
		else
			holder = (MyRewardHolder)convertView.getTag();
		
		MyRecordsItem item = items.get(position);
		
		holder.titleView.setText(item.getTitle());
		
		SpannableStringBuilder ssb = null;
		String str = null;
		// Type 2 reads as received from getFromName, and any other type reads as sent to
		// getToName.
		if(item.getType() == 2)
			str = "收到" + item.getFromName();
		else
			str = "发给" + item.getToName();
		ssb = new SpannableStringBuilder(str);
		ForegroundColorSpan fcs = new ForegroundColorSpan(ColorPalette.GRAY);
		ForegroundColorSpan fcsTitle = new ForegroundColorSpan(ColorPalette.DARK_GRAY);
		// Both prefixes are two characters long, so the span from 0 to 2 colours the prefix gray
		// and the rest, the other party's name, dark gray. A null name still appends the text
		// null, so the length is always at least 2.
		ssb.setSpan(fcs, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(fcsTitle, 2, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.fromView.setText(ssb);
		
		holder.timeView.setText(item.getTime());
		// getMoney is concatenated as it is, so its own formatting decides how the amount appears.
		holder.moneyView.setText(item.getMoney()+"元");
		
		bindListeners(position, holder, item);
		
		return convertView;
	}
	
	private void bindListeners(final int position, 
			final MyRewardHolder holder, 
			final MyRecordsItem item)
	{
		holder.rootLayout.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
			}
		});
	}
	
	/**
	 * Static, so it holds no reference to the adapter; its fields are looked up once for each
	 * inflated view.
	 */
	private static class MyRewardHolder
	{
		public RelativeLayout rootLayout = null;
		public TextView titleView=null;
		public TextView fromView=null;
		public TextView timeView=null;
		public TextView moneyView=null;  
		
		
		MyRewardHolder(View view)
		{
			rootLayout = (RelativeLayout)view.findViewById(R.id.list_item_rl);
			titleView=(TextView)view.findViewById(R.id.item_tv_title);
			fromView=(TextView)view.findViewById(R.id.item_tv_from);
			timeView=(TextView)view.findViewById(R.id.item_tv_time);
			moneyView=(TextView)view.findViewById(R.id.item_tv_money);
		}
	}
	

	
}
