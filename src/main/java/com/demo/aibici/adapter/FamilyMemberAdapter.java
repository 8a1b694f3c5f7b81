/*
 * Lists family members as rows with an avatar and a label, reading from the public dataList that
 * callers fill before refreshing the list. getView inflates a row once, stores a
 * FamilyMemberViewHolder in its tag, and reuses that holder when the list hands back a recycled
 * row. The avatar comes from the member's picture URL through ImageLoaderHelper, or is the app
 * icon when there is none. The label is the name or, failing that, the phone number.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.FamilyMemberInfoItem;
import com.demo.aibici.myview.imageview.RoundImageView;
import com.demo.aibici.utils.CurrencyUtils;
import com.demo.aibici.utils.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭成员Adapter
 */
public class FamilyMemberAdapter extends BaseAdapter {
	
	private Context context = null;
	private LayoutInflater inflater = null;
	
	public List<FamilyMemberInfoItem> dataList = null;
	
	public FamilyMemberAdapter(Context context){
		dataList = new ArrayList<FamilyMemberInfoItem>();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null rather than throwing when the list itself is null; an out-of-range position
		// still throws.
		return (dataList == null ? null : dataList.get(position));
	}

	@Override
	public long getItemId(int position) {
		return (dataList == null ? 0 : position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FamilyMemberViewHolder holder;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.chat_group_list_item, null);
			holder=new FamilyMemberViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(FamilyMemberViewHolder)convertView.getTag();
		}
		
		// 获取内容
		FamilyMemberInfoItem item = dataList.get(position);
		// 设置头像
		if (item != null && !TextUtils.isEmpty(item.getmPic())) {
			ImageLoaderHelper.display(item.getmPic(), holder.picView, 0);
		} else {
			holder.picView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_app));
		}
		
		// 设置名称
		if (!CurrencyUtils.isEmpty(item.getmName())) {
			holder.nameView.setText(item.getmName());
		} else {
			holder.nameView.setText(item.getmPhone());
		}
		return convertView;
	}
	
	// 定义元素持有者
	private static class FamilyMemberViewHolder{
		public RoundImageView picView = null;
		public TextView nameView = null;
		
		FamilyMemberViewHolder(View view){
			picView = (RoundImageView)view.findViewById(R.id.item_iv_pic);
			nameView = (TextView)view.findViewById(R.id.item_tv_name);
		}
	}
}
