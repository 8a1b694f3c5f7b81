/*
 * Shows system messages in a list: each row gets a fixed title and text chosen by the message's
 * object type, the date part of its creation time, and an unread marker. getView inflates a row
 * only when no recycled view is passed in. The ViewHolder, bound through ButterKnife, stores
 * itself as the row's tag, and getView reads it back for new and recycled rows alike.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.SystemMsgModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的系统消息详情展示Adapter
 */
public class SystemMessageNewListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Public so the owner can fill the messages; it starts empty, and the null checks in the count
	 * and item methods cover it being set to null.
	 */
	public List<SystemMsgModel.DataBean> dataList;
	private final LayoutInflater inflater;

	public SystemMessageNewListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		dataList = new ArrayList<SystemMsgModel.DataBean>();
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList == null ? null : dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with attachToRoot false gives the row root its layout params
			// without adding it to the list.
			convertView = inflater.inflate(R.layout.system_message_list_new_item, parent, false);
			// The reference is dropped because the constructor stores the holder as the view tag,
			// which is read back just below.
			new ViewHolder(convertView);
		}

		final ViewHolder holder = (ViewHolder) convertView.getTag();
		final SystemMsgModel.DataBean messages_ = dataList.get(position);

		int type=messages_.getObjectType();

		// Types 201, 202 and 203 each get their own title and text; any other type shows the same
		// text as 201.
		if (type==201){
				holder.tv_title.setText("提示消息");
				holder.tv_content.setText("提示消息，请查阅");
		}
		else if (type==202) {
			holder.tv_title.setText("请点击查看方案");
			holder.tv_content.setText("您的服务方案已奉上，请查阅");
		}
		else if (type==203) {
			holder.tv_title.setText("意见建议");
			holder.tv_content.setText("收到新的回复，请查阅");
		}
		else {
			holder.tv_title.setText("提示消息");
			holder.tv_content.setText("提示消息，请查阅");
		}

		String dateStr=messages_.getCreateDate();

		if (!TextUtils.isEmpty(dateStr)){
			// Keeps only the part before the first space, so a value "D T" shows "D". A value
			// without a space is shown whole, and a null or empty value is set as it is.
			if (dateStr.contains(" ")){
				String [] times = dateStr.split(" ");
				holder.tv_date.setText(times[0]);
			}else {
				holder.tv_date.setText(dateStr);
			}
		}else {
			holder.tv_date.setText(dateStr);
		}

		int readStatus = messages_.getReadStatus();
		// Only status 2 hides the unread marker; every other value shows it. Both branches set
		// visibility because rows are recycled.
		if (readStatus == 2) {
			//已读取
			holder.iv_noRead.setVisibility(View.GONE);
		} else {
			holder.iv_noRead.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public class ViewHolder {
		@BindView(R.id.system_message_iv_pic)
		ImageView iv_icon;

		@BindView(R.id.system_message_tv_title)
		TextView tv_title;

		@BindView(R.id.system_message_iv_noRead_new)
		ImageView iv_noRead;

		@BindView(R.id.system_message_tv_date)
		TextView  tv_date;//时间

		@BindView(R.id.system_message_tv_content)
		TextView tv_content;//内容

		/**
		 * Binding and tagging in the constructor means any row created here can be recovered later
		 * with getTag.
		 */
		public ViewHolder(View convertView) {
			ButterKnife.bind(this,convertView);
			convertView.setTag(this);
		}
	}
}
