/*
 * Draws a list of refund titles with one highlighted entry. selectedIndex marks that entry.
 * getView gives the matching row the selected state, one text color and an underline drawable
 * below the text; every other row gets the other color and no drawable. setSelectedIndex moves the
 * highlight and has the list redraw its rows.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.demo.aibici.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款标题Adapter
 */
public class RefundTitleAdapter extends BaseAdapter{

	public List<String> titles;

	private Context context;
	private LayoutInflater inflater;
	private Drawable underlineDrawable;
	/**
	 * Starts at 0, so the first title is highlighted; an index outside the list leaves no row
	 * highlighted.
	 */
	private int selectedIndex = 0;

	public RefundTitleAdapter(Context context){
		this.context=context;
		this.titles=new ArrayList<>();
		this.inflater=LayoutInflater.from(context);
		this.underlineDrawable=context.getResources().getDrawable(R.drawable.icon_underline);
	}

	@Override
	public int getCount() {
		return (titles==null) ? 0 : titles.size();
	}

	@Override
	public Object getItem(int position) {
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RefundTitleViewHolder viewHolder;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.include_refund_title_item, null);
			viewHolder=new RefundTitleViewHolder(convertView);
		}
		// Works for new rows as well, because the holder's constructor stores itself as the tag.
		viewHolder=(RefundTitleViewHolder)convertView.getTag();

		viewHolder.titleView.setText(titles.get(position));
		// setCompoundDrawables draws with the drawable's current bounds, so without this the
		// underline has zero size; the one drawable instance is shared by the selected row.
		underlineDrawable.setBounds(0,0,underlineDrawable.getMinimumWidth(),underlineDrawable.getMinimumHeight());
		if(position==selectedIndex){
			convertView.setSelected(true);
			viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.f));
			viewHolder.titleView.setCompoundDrawables(null,null,null,underlineDrawable);
		}else{
			convertView.setSelected(false);
			viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.g));
			viewHolder.titleView.setCompoundDrawables(null,null,null,null);
		}
		return convertView;
	}

	/**
	 * notifyDataSetChanged makes the list call getView again, so the old and new rows swap their
	 * looks.
	 */
	public void setSelectedIndex(int index){
		selectedIndex = index;
		notifyDataSetChanged();
	}

	private class RefundTitleViewHolder{
		private TextView titleView;
		private RefundTitleViewHolder(View view){
			titleView=(TextView)view.findViewById(R.id.include_refund_title_item_tv_title);
			view.setTag(this);
		}
	}

}
