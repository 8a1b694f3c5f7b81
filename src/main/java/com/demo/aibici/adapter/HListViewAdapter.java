/*
 * A single-choice list of titled items that highlights the chosen row's title and reports each
 * selection to a subclass. The only selection state is selectedPosition. It starts at 0, so the
 * first row is highlighted before any tap. getView compares each position with it to set the row's
 * selected flag and title color. A tap on either the row layout or the title calls
 * setSelectedPosition, which redraws, and then onItemSelected with the item's id and position.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.demo.aibici.utils.colors.ColorPalette;

import com.demo.aibici.R;
import com.demo.aibici.model.publicHListViewItem;

import java.util.ArrayList;

public abstract class HListViewAdapter extends BaseAdapter 
{
	//上下文
	private Context context;
	//绑定数据
	public ArrayList<publicHListViewItem> items = null;
	//设置列表风格(是否只允许选择)
	public boolean allowSelect = false;
	//当前选中的位置
	private int selectedPosition = 0;
	//用于加载每一个item的布局
	private LayoutInflater inflater;
	//构造器
	public HListViewAdapter(Context context) 
	{
		this.context = context;
		items = new ArrayList<publicHListViewItem>();
		inflater = LayoutInflater.from(this.context);
	}
	//设置item的数量
	@Override
	public int getCount() 
	{
		return items == null ? 0 : items.size();
	}
	//根据position获取Item
	@Override
	public Object getItem(int position) 
	{
		return items == null ? null : items.get(position);
	}
	@Override
	public long getItemId(int position) 
	{
		return items == null ? 0 : position;
	}
	//绘制每一个item
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		HListViewHolder holder;
		// Child views are looked up once per new row. Reused rows return their holder from the
		// tag.
		if(convertView == null) 
		{
			convertView = inflater.inflate(R.layout.public_hlist_item, null);
			holder = new HListViewHolder(convertView);
			
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (HListViewHolder)convertView.getTag();
		}
		final publicHListViewItem item = items.get(position);
		//标题
		if(position == selectedPosition)
		{
			// Both branches set the selected flag and the color, because a reused row keeps the
			// look of its last position.
			convertView.setSelected(true);
			holder.titleView.setTextColor(ColorPalette.GOLD);
		}
		else
		{
			convertView.setSelected(false);
			holder.titleView.setTextColor(ColorPalette.GRAY);
		}
		holder.titleView.setText(item.getTitle());
		
		//绑定事件
		bindClickListeners(position, holder, item);
		return convertView;
	}
	/**
	 * 为item中的view绑定事件
	 * @param position 位置
	 * @param holder
	 * @param item 数据项
	 */
	private void bindClickListeners(final int position, final HListViewHolder holder, final publicHListViewItem item) 
	{
		// The layout and the title get the same handler, so a tap on either selects the row.
		holder.itemLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The selection changes and a redraw is requested before the subclass callback, so
				// onItemSelected runs with the highlight already moved.
				setSelectedPosition(position);
				onItemSelected(item.getId(),position);
			}
		});
		holder.titleView.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				setSelectedPosition(position);
				onItemSelected(item.getId(),position);
			}
		});
	}
	
	/**
	 * Public so a caller can preset or change the highlighted row. notifyDataSetChanged rebinds
	 * every visible row with the new comparison.
	 */
	public void setSelectedPosition(int position) 
	{  
        selectedPosition = position;  
        notifyDataSetChanged();  
    }
	//选择事件
	public abstract void onItemSelected(int id,int position);
	/**
	 * 用于获取item的holder，提高效率，减少findViewById这个方法的调用
	 */
	private static class HListViewHolder 
	{
		//绘制的布局
		public RelativeLayout itemLayout = null;
		//item的主要内容
		public TextView titleView = null;
		public ImageView picView = null;
		public View lineView = null;
		
		/**
		 * Looks up the four child views by id in public_hlist_item.
		 */
		HListViewHolder(View convertView) 
		{
			itemLayout = (RelativeLayout)convertView.findViewById(R.id.list_item_rl);
			titleView = (TextView)convertView.findViewById(R.id.item_tv_title);
			picView = (ImageView)convertView.findViewById(R.id.item_iv_pic);
			lineView = convertView.findViewById(R.id.item_line);
		}
	}
}
