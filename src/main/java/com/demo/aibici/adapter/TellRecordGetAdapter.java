/*
 * Lists received voice recordings from the public records list. Each row shows a fixed record icon
 * and the recording length followed by a double-prime mark. Tapping a row calls the abstract
 * onPlayRecord with the row's holder, its position and the model's recordUrl.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.MyTellRecordGetModel;

import java.util.ArrayList;
import java.util.List;

public abstract class TellRecordGetAdapter extends BaseAdapter{

	public List<MyTellRecordGetModel> records;
	private Context context;
	private LayoutInflater inflater;
	public TellRecordGetAdapter(Context context)
	{
		this.context = context;
		this.records = new ArrayList<>();
		this.inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount()
	{
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return records.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		TellRecordGetHolder holder;
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.include_tell_record_get_item, null);
			holder = new TellRecordGetHolder(convertView);
		}
		
		// The holder constructor registers itself as the tag, so this read covers both new and
		// recycled views.
		holder = (TellRecordGetHolder)convertView.getTag();
		
		final MyTellRecordGetModel model = records.get(position);
		
		// recordUrl is captured when the row is bound and passed as the file name on click; a
		// recycled row gets a new listener carrying its current item's URL.
		bindListeners(holder, position, model.recordUrl);
		// Resetting the icon on each bind means that an image a callback set through the public
		// iconView does not carry over to another record.
		holder.iconView.setImageResource(R.drawable.icon_server_record_04);
		// recordTime must be non-null, and it is trimmed before the double-prime mark is appended.
		holder.recordTimeView.setText(model.recordTime.trim() + "″");
		
		return convertView;
	}
	
	private void bindListeners(final TellRecordGetHolder holder, 
			final int position, 
			final String fileName)
	{
		holder.rootLayout.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				onPlayRecord(holder, position, fileName);
			}
		});
	}
	
	public class TellRecordGetHolder
	{
		private RelativeLayout rootLayout;
		public ImageView iconView;
		private TextView recordTimeView;
		
		private TellRecordGetHolder(View view)
		{
			rootLayout = (RelativeLayout)view.findViewById(R.id.include_tell_record_rl);
			iconView = (ImageView)view.findViewById(R.id.include_tell_record_iv_icon);
			recordTimeView = (TextView)view.findViewById(R.id.include_tell_record_tv_record_time);
			
			view.setTag(this);
		}
	}
	
	
	abstract public void onPlayRecord(final TellRecordGetHolder holder, 
			final int position, 
			final String fileName);

}
