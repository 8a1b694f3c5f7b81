/*
 * Shows "title;value" strings as rows with a title label (a colon added) and a value label.
 * Callers fill the public items list and refresh the adapter, and getView reuses recycled rows
 * through a holder kept in the view tag.
 */
package com.demo.aibici.activity.keepserviceabout;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	public List<String> items;
	/**
	 * Looks up both labels once per inflated row and stores itself as the row's tag, so recycled
	 * rows skip the lookups.
	 */
	private class ServiceDetailViewHolder{
		private TextView titleView;
		private TextView valueView;
		private ServiceDetailViewHolder(View view){
			titleView=(TextView)view.findViewById(R.id.server_detail_server_info_item_tv);
			valueView=(TextView)view.findViewById(R.id.server_detail_server_info_item_tvv);
			view.setTag(this);
		}
	}
	public ServiceDetailAdapter(Context context){
		this.context=context;
		items = new ArrayList<>();
		inflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}
	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceDetailViewHolder holder;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.new_order_service_detail_item, null);
			holder=new ServiceDetailViewHolder(convertView);
		}else{
			// Every row this adapter inflates carries its holder in the tag, set by the holder's
			// constructor.
			holder=(ServiceDetailViewHolder)convertView.getTag();
		}
		String data = items.get(position);
		LogUtils.debug("拿到的信息------" + data);
		if (!TextUtils.isEmpty(data)) {
			// Example: "Color ; Red" gives title "Color:" and value " Red"; the title is trimmed
			// but the value is not, and any parts after the second are ignored.
			String[] split = data.split(";");
			String f1 = "";
			String f2 = "";
			try {
				f1 = split[0].trim();
			} catch (Exception e) {
			}
			// With no semicolon, as in "Size", index 1 is out of range; the caught exception
			// leaves the value empty and the row shows "Size:".
			try {
				f2 = split[1];
			} catch (Exception e) {
			}
			if (split != null) {
				holder.titleView.setText(f1 + ":");
				holder.valueView.setText(f2);
			} else {
				holder.titleView.setText("");
				holder.valueView.setText("");
			}
		} else {
			// Empty or null items blank both labels so a recycled row keeps no stale text.
			holder.titleView.setText("");
			holder.valueView.setText("");
		}
		return convertView;
	}
}
