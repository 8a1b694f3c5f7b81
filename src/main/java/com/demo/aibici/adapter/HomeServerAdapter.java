/*
 * Binds a list of HomeServerItem records to rows inflated from alltells_list_item, and reuses
 * recycled row views through a holder kept in each view's tag. getView fills each row's text,
 * picks an icon that cycles by position and shows or hides an evaluate button according to the
 * item's state. bindListeners then wires the row and the button to the abstract onItemClick and
 * onEvaluate, which a subclass implements. Callers fill or replace the public items list, and the
 * count reads it on every call.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.demo.aibici.utils.colors.ColorPalette;

import com.demo.aibici.R;
import com.demo.aibici.model.HomeServerItem;

import java.util.ArrayList;

public abstract class HomeServerAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Public so the owning screen can change its contents; getCount treats null as an empty list,
	 * but getView reads it without a check.
	 */
	public ArrayList<HomeServerItem> items = null;
	
	public HomeServerAdapter(Context con){
		super();
		items= new ArrayList<HomeServerItem>();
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
		// The row position doubles as the id, so an id follows the slot and not the item when the
		// list is reordered.
		return items == null ? 0 : position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HomeServerHolder holder;
		
		// A new view gets a fresh holder stored as its tag; a recycled view hands back the holder
		// made when it was first inflated, which avoids repeated findViewById lookups.
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.alltells_list_item, null);
			holder = new HomeServerHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (HomeServerHolder)convertView.getTag();
		}
		
		final HomeServerItem item = items.get(position);
		
		// The icon cycles through four drawables by position; for example, position 5 gives 5 % 4
		// = 1 and shows icon_overdue2.
		if(position%4==0)
			holder.overdueIcon.setImageResource(R.drawable.icon_overdue1);
		else if(position%4==1)
			holder.overdueIcon.setImageResource(R.drawable.icon_overdue2);
		else if(position%4==2)
			holder.overdueIcon.setImageResource(R.drawable.icon_overdue3);
		else if(position%4==3)
			holder.overdueIcon.setImageResource(R.drawable.icon_overdue4);
		
		holder.typeNameView.setText(item.getsTypeName());
		holder.yearView.setText(item.getsYear());
		holder.timeView.setText(item.getsTime());
		holder.translateView.setText("吩咐者 ： " + item.getsFromName());
		
		holder.stateView.setText("执行状态："+item.getsStateName());
		
		// States above 1 show the evaluate button: state 2 labels it for evaluating, state 3 marks
		// it as already evaluated, and any other value leaves the button's current text as it is.
		if(item.getsState() > 1)
		{
			holder.stateView.setTextColor(ColorPalette.DARK_GRAY);
			
			holder.evaluateButton.setVisibility(View.VISIBLE);
			
			if(item.getsState() == 2)
				holder.evaluateButton.setText("评价");
			else if(item.getsState() == 3)
				holder.evaluateButton.setText("已评价");
		}
		else{
			holder.stateView.setTextColor(ColorPalette.DARK_GRAY);
			// Hiding the button here matters because the row may be a recycled one that showed it.
			holder.evaluateButton.setVisibility(View.GONE);
		}
		
		// Listeners are set on every bind so that a recycled row's clicks refer to its current
		// item, not the one it showed before.
		bindListeners(position, holder, item);
		
		return convertView;
	}
	
	private void bindListeners(final int position, 
			final HomeServerHolder holder, 
			final HomeServerItem item)
	{
		holder.rootLayout.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				onItemClick(item.getsId());
			}
		});
		
		holder.evaluateButton.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				onEvaluate(position, item);
			}
		});
	}
	
	private static class HomeServerHolder
	{
		private RelativeLayout rootLayout = null;
		
		public ImageView overdueIcon;
		public TextView timeView;
		public TextView yearView;//年
		public Button evaluateButton;//评价
		public TextView typeNameView;//服务名字
		public TextView translateView;//吩咐者名字
		public TextView stateView;//执行状态
		
		HomeServerHolder(View view)
		{
			rootLayout = (RelativeLayout)view.findViewById(R.id.homeserver_list_item_rl);
			overdueIcon = (ImageView)view.findViewById(R.id.item_iv_overdue);
			timeView = (TextView)view.findViewById(R.id.item_tv_time);
			yearView = (TextView)view.findViewById(R.id.item_tv_year);
			evaluateButton = (Button)view.findViewById(R.id.item_tv_evaluate);
			typeNameView = (TextView)view.findViewById(R.id.item_tv_typename);
			translateView = (TextView)view.findViewById(R.id.item_tv_translate);
			stateView = (TextView)view.findViewById(R.id.item_tv_state);
		}
	}
	
	/***	一个栏目事件 	**/
	abstract public void onItemClick(int id);
	
	/**	我要评价  	**/
	abstract public void onEvaluate(final int position, final HomeServerItem item);


}
