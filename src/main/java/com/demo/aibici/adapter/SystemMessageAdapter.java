/*
 * Lists system messages with a title, content, an unread marker and a relative time. getItem and
 * getView both read through getMessage. Rows are inflated with View.inflate and reused through a
 * holder that stores itself in the view tag.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.SystemMessageModel;
import com.demo.aibici.utils.date.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息 adapter
 */
public class SystemMessageAdapter extends BaseAdapter
{

	private Context context;

	public List<SystemMessageModel> messages;

	@Override
	public Object getItem(int position)
	{
		return getMessage(position);
	}

	public SystemMessageAdapter(Context context)
	{
		this.context = context;
		// Starts empty. The caller fills this public list. getCount and getMessage assume it is
		// never set to null.
		this.messages = new ArrayList<SystemMessageModel>();
	}

	@Override
	public int getCount()
	{
		return messages.size();
	}

	public SystemMessageModel getMessage(int position)
	{
		return messages.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SystemMessageHolder holder;
		// 加载内容
		if (convertView == null)
		{
			convertView = View.inflate(context,
					R.layout.system_message_list_item, null);
			holder = new SystemMessageHolder(convertView);
		} else
		{
			// The holder's constructor already set the tag, so a reused row yields its holder
			// here.
			holder = (SystemMessageHolder) convertView.getTag();
		}
		SystemMessageModel item = getMessage(position);
		holder.titleView.setText(item.title);
		holder.contentView.setText(item.content);
		// 未读显示
		if (Integer.parseInt(item.state) == 1)
		{
			// state is parsed as an int, and only 1 shows the unread marker. A null or non-numeric
			// state throws NumberFormatException before any visibility is set.
			holder.unreadView.setVisibility(View.VISIBLE);
		} else
		{
			holder.unreadView.setVisibility(View.GONE);
		}
		// 显示时间
		String msgTime = DateUtils.getTimeAgoFromString(item.createTime, "yyyy/MM/dd HH:mm:ss");
		// createTime is read with the pattern yyyy/MM/dd HH:mm:ss. A null or empty result from
		// DateUtils shows "未知时间" instead.
		if (!TextUtils.isEmpty(msgTime))
		{
			holder.dateView.setText(msgTime);
		} else
		{
			holder.dateView.setText("未知时间");
		}
		return convertView;
	}

	private class SystemMessageHolder
	{
		ImageView picView;

		TextView titleView;

		ImageView unreadView;

		TextView dateView;

		TextView contentView;

		/**
		 * Looks up each child view once and registers itself as the view's tag for reuse.
		 */
		public SystemMessageHolder(View convertView)
		{
			picView = (ImageView) convertView
					.findViewById(R.id.system_message_iv_pic);

			titleView = (TextView) convertView
					.findViewById(R.id.system_message_tv_title);

			unreadView = (ImageView) convertView
					.findViewById(R.id.system_message_iv_noRead);

			dateView = (TextView) convertView
					.findViewById(R.id.system_message_tv_date);

			contentView = (TextView) convertView
					.findViewById(R.id.system_message_tv_cont);

			convertView.setTag(this);
		}
	}
}
