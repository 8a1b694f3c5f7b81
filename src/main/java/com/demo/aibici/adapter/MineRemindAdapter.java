/*
 * Lists reminder entries from the public reminds list in rows inflated from
 * include_mine_remind_list_item, each showing a title, a reformatted date and a description. Each
 * row has edit and delete controls that pass the row's model and position to the abstract onEdit
 * and onDelete, which a subclass implements. Recycled rows reuse the holder stored in their tag.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.MineRemindInfo.MineRemindModel;

import java.util.ArrayList;
import java.util.List;

public abstract class MineRemindAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	public List<MineRemindModel> reminds = new ArrayList<>();
	
	public MineRemindAdapter(Context context)
	{
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() 
	{
		return reminds == null ? 0 : reminds.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return reminds.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		MineRemindHolder holder;
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.include_mine_remind_list_item, null);
			holder = new MineRemindHolder(convertView);
		}
		
		// MineRemindHolder registers itself as the view's tag in its constructor, so the tag holds
		// the holder for new and recycled views alike.
		holder = (MineRemindHolder)convertView.getTag();
		
		final MineRemindModel model = reminds.get(position);
		
		bindListeners(holder, model, position);
		
		holder.titleView.setText(model.getMemorialDayName());
		// Only the part before the first space is kept, which drops any time of day.
		String date = model.getMemorialDayTime().split(" ")[0];
		// A slash-separated date is rebuilt as the year followed by the month and day, each padded
		// to two digits, with the year, month and day characters between them; for example, a
		// month part of 5 becomes 05. Integer.parseInt throws on non-numeric parts, and a date
		// without a slash leaves timeView unchanged.
		if(date.contains("/"))
		{
			String[] times = date.split("/");
			holder.timeView.setText(times[0] + "年" + 
					String.format("%02d", Integer.parseInt(times[1])) + "月" + 
					String.format("%02d", Integer.parseInt(times[2])) + "日");
		}
		holder.contentView.setText(model.getDescription());
		
		return convertView;
	}
	
	private void bindListeners(final MineRemindHolder holder, 
			final MineRemindModel model, 
			final int position)
	{
		// The listeners are replaced on every bind, so clicks on a recycled row report its current
		// model and position.
		holder.editButton.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				onEdit(model, position);
			}
		});
		
		holder.deleteButton.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				onDelete(model, position);
			}
		});
	}
	
	private class MineRemindHolder
	{
		private TextView titleView;
		private TextView timeView;
		private TextView contentView;
		private TextView editButton;
		private TextView deleteButton;
		
		
		private MineRemindHolder(View view)
		{
			titleView = (TextView)view.findViewById(R.id.include_mine_remind_list_tv_remind_title);
			timeView = (TextView)view.findViewById(R.id.include_mine_remind_list_tv_remind_time);
			contentView = (TextView)view.findViewById(R.id.include_mine_remind_list_tv_remind_content);
			editButton = (TextView)view.findViewById(R.id.include_mine_remind_list_tv_remind_edit);
			deleteButton = (TextView)view.findViewById(R.id.include_mine_remind_list_tv_remind_delete);
			
			view.setTag(this);
		}
	}
	
	
	abstract public void onEdit(MineRemindModel model, int position);
	abstract public void onDelete(MineRemindModel model, int position);
	
	
	
	
	

}
