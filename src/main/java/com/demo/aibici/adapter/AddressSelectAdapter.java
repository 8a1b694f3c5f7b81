/*
 * Lists addresses with a check icon and a default tag per row, and lets the user pick one by
 * tapping its row. The caller fills the public addresses list. getView reuses row views through a
 * holder kept in the view tag. Each row's click handler first marks that row as the only default
 * in the list and redraws, then passes the item to the subclass through onAddressSelected. The
 * selection is stored in the data itself, as the string "1" or "0" on each AddressItem, not in a
 * field of the adapter.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.AddressItem;

import java.util.ArrayList;

/**
 * 地址选择适配器
 */
public abstract class AddressSelectAdapter extends BaseAdapter 
{
	//上下文
	private Context context;
	//绑定数据
	public ArrayList<AddressItem> addresses = null;
	//用于加载每一个item的布局
	private LayoutInflater inflater;
	//图片文件
	private Drawable checkedDrawable = null;
	/**
	 * Both icons are loaded once in the constructor and shared by every row, so binding a row only
	 * swaps drawable references.
	 */
	private Drawable uncheckedDrawable = null;
	//构造器
	public AddressSelectAdapter(Context context) 
	{
		// The list starts empty, so getCount returns 0 until the caller adds items to this public
		// field and calls notifyDataSetChanged.
		addresses = new ArrayList<AddressItem>();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		//获取图片资源
		checkedDrawable = this.context.getResources().getDrawable(R.drawable.icon_manage_address_check);
		uncheckedDrawable = this.context.getResources().getDrawable(R.drawable.icon_manage_address_uncheck);
	}
	//设置item的数量
	@Override
	public int getCount() 
	{
		return addresses == null ? 0 : addresses.size();
	}
	//根据position获取Item
	@Override
	public Object getItem(int position) 
	{
		return addresses == null ? null : addresses.get(position);
	}
	@Override
	public long getItemId(int position) 
	{
		return addresses == null ? 0 : position;
	}
	//绘制每一个item
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		AddressHolder holder;
		// A row is inflated and given a new holder only when no view is offered for reuse. A
		// reused row returns its holder through getTag, so each row view runs findViewById only
		// once.
		if(convertView == null) 
		{
			convertView = inflater.inflate(R.layout.choose_address_list, null);
			holder = new AddressHolder(convertView);
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (AddressHolder)convertView.getTag();
		}
		// The first line joins name and phone with one space. The address line joins province,
		// city, area and detail with no separator.
		final AddressItem item = addresses.get(position);
		//标题
		holder.nameView.setText(item.getAddressName()+" "+item.getAddressPhone());
		//地址
		holder.addressView.setText(item.getAddressProvince()+item.getAddressCity()+item.getAddressArea()+item.getAddressDetail());
		//默认地址
		if(item.getIsDefault().equals("1"))
		{
			// Only "1" counts as default. getIsDefault must not be null because equals is called
			// on it. Both branches set the tag's visibility and the icon, because a reused row
			// still shows the previous item's state.
			holder.defaultView.setVisibility(View.VISIBLE);
			holder.checkIcon.setImageDrawable(checkedDrawable);
		}
		else
		{
			holder.defaultView.setVisibility(View.GONE);
			holder.checkIcon.setImageDrawable(uncheckedDrawable);
		}
		//绑定事件
		bindClickListener(position, holder, item);
		return convertView;
	}
	/**
	 * 为item中的view绑定事件
	 * @param position 位置
	 * @param holder
	 * @param item 数据项
	 */
	private void bindClickListener(final int position, final AddressHolder holder,final AddressItem item) 
	{
		// The listener is replaced on every bind, so a reused row reports its current position and
		// item, not the ones it was first built for.
		holder.itemLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The flags are rewritten and a redraw is requested before the callback runs, so
				// onAddressSelected already sees this item flagged "1".
				setDefaultPosition(position);
				onAddressSelected(item);
			}
		});
	}
	
	/**
	 * 设置默认地址
	 */
	private void setDefaultPosition(int position)
	{
		// Exactly one item ends up as "1". For example, with three addresses and position 1 the
		// flags become "0", "1", "0". A position outside the list leaves every flag at "0".
		for(int i = 0;i<addresses.size();i++)
		{
			if(i == position)
				addresses.get(i).setIsDefault("1");
			else
				addresses.get(i).setIsDefault("0");
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 地址选择事件 
	 * @param item 选择的地址项
	 */
	protected abstract void onAddressSelected(AddressItem item);
	/**
	 * 用于获取item的holder，提高效率，减少findViewById这个方法的调用
	 */
	private static class AddressHolder 
	{
		//绘制的布局
		public RelativeLayout itemLayout = null;
		//item的主要内容
		public TextView nameView = null;
		public TextView addressView = null;
		public TextView defaultView = null;
		//默认、选择图标
		public ImageView checkIcon = null;
		
		/**
		 * Looks up each child view once. getView depends on these ids existing in
		 * choose_address_list.
		 */
		AddressHolder(View convertView) 
		{
			itemLayout = (RelativeLayout)convertView.findViewById(R.id.choose_address_item_ly);
			checkIcon = (ImageView)convertView.findViewById(R.id.choose_address_item_iv_check);
			nameView = (TextView)convertView.findViewById(R.id.choose_address_item_tv_info);
			defaultView = (TextView)convertView.findViewById(R.id.choose_address_item_tv_default);
			addressView = (TextView)convertView.findViewById(R.id.choose_address_item_tv_address);
		}
	}
}
