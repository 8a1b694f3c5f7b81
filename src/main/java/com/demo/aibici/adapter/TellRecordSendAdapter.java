/*
 * Lists recordings from the public records list as rows inflated from
 * include_tell_record_send_item, each showing its length with a double-prime mark and a delete
 * icon. Tapping the delete icon calls the abstract onDelete with only the row's position, so the
 * subclass receives no model. Recycled rows reuse the holder stored in their tag.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.TellRecordModel;

import java.util.ArrayList;
import java.util.List;

public abstract class TellRecordSendAdapter extends BaseAdapter{

	public List<TellRecordModel> records;
	private Context context;
	private LayoutInflater inflater;
	
	public TellRecordSendAdapter(Context context)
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
		TellRecordSendHolder holder;
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.include_tell_record_send_item, null);
			holder = new TellRecordSendHolder(convertView);
		}
		
		final TellRecordModel model = records.get(position);
		// The holder is set as the tag in its constructor, so both new and recycled views yield it
		// here.
		holder = (TellRecordSendHolder)(convertView.getTag());
		
		// The position is captured at each bind, so after records change the rows must be bound
		// again for delete clicks to report current positions.
		bindListeners(holder, position);
		// recordTime is concatenated directly, so a null value shows as the text null.
		holder.timeNumView.setText(model.recordTime + "″");
		
		return convertView;
	}
	
	private void bindListeners(final TellRecordSendHolder holder, final int position)
	{
		holder.deleteIconView.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				onDelete(position);
			}
		});
	}
	
	private class TellRecordSendHolder
	{
		private ImageView recordIconView;
		private TextView timeNumView;
		private ImageView deleteIconView;
		
		private TellRecordSendHolder(View view)
		{
			recordIconView = (ImageView)view.findViewById(R.id.include_tell_record_iv_record);
			timeNumView = (TextView)view.findViewById(R.id.include_tell_record_tv_time_num);
			deleteIconView = (ImageView)view.findViewById(R.id.include_tell_record_iv_delete);
			
			view.setTag(this);
		}
	}
	
	
	abstract public void onDelete(final int position);

}
