/*
 * Lists users with an avatar, a name and a cancel button, and passes the row position to a
 * subclass through onCancel when the button is tapped. Rows are inflated with View.inflate and
 * reused through a holder that tags itself onto the view. Each bind sets the avatar, the name and
 * the listener again.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.ShieldControlItemModel;
import com.demo.aibici.myview.imageview.RoundImageView;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.datetime.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ShieldControlAdapter extends BaseAdapter{
	//上下文
	private Context context;
	//设置绑定数据
	public List<ShieldControlItemModel> models;
	//构造
	public ShieldControlAdapter(Context context) {
		this.context = context;
		// models must stay non-null, since getCount and getItem use it without a null check.
		models = new ArrayList<ShieldControlItemModel>();
	}
	
	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	//绘制每一个item
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ShieldControlHolder holder;
		
		if(convertView == null)
		{
			convertView = View.inflate(context, R.layout.include_shield_control_item, null);
			// The holder's constructor stores itself as the tag, so no setTag call is needed here.
			holder = new ShieldControlHolder(convertView);
		} else 
			holder = (ShieldControlHolder) convertView.getTag();
		
		ShieldControlItemModel model = models.get(position);
		String avatar = model.avatar;
		if(!TextUtils.isEmpty(avatar))
		{
			// A null or empty avatar shows the app icon directly, so a reused row does not keep
			// another user's picture.
			ImageLoaderHelper.display(avatar, holder.headView, 
					ImageLoaderHelper.buildOptions(-1),1);
		}
		else
		{
			holder.headView.setImageResource(R.drawable.icon_app);
		}
		if(!TextUtils.isEmpty(model.fullName))
		{
			// A name that StringUtils.isPhoneNumber accepts is shown through maskPhone instead of
			// in full. Other names show as they are. A null or empty name shows the fixed text
			// "无名·小爱".
			if(StringUtils.isPhoneNumber(model.fullName)){
				holder.nameView.setText(StringUtils.maskPhone(model.fullName));
			}else{
				holder.nameView.setText(model.fullName);	
			}
		}
		else
		{
			holder.nameView.setText("无名·小爱");
		}
		bindCancelListener(holder, position);
		return convertView;
	}
	/**
	 * 为item中的view绑定事件
	 * @param holder
	 * @param position
	 */
	private void bindCancelListener(ShieldControlHolder holder,final int position) {
		// Only the position is passed. If the subclass removes an entry, notifyDataSetChanged must
		// follow so the positions bound in visible rows match the list again.
		holder.cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCancel(position);
			}
		});
	}
	
	public abstract void onCancel(int position) ;
	
	/**
	 * 用于获取item的holder，提高效率，减少findViewById这个方法的调用
	 */
	private class ShieldControlHolder {
		//头像
		RoundImageView headView;
		//昵称
		TextView nameView;
		//取消屏蔽按钮
		Button cancelButton;
		
		ShieldControlHolder(View convertView) {
			headView = (RoundImageView) convertView.findViewById(R.id.include_shield_control_item_iv_head_pic);
			nameView = (TextView) convertView.findViewById(R.id.include_shield_control_item_tv_name);
			cancelButton = (Button) convertView.findViewById(R.id.include_shield_control_item_iv_cancel);
			convertView.setTag(this);
		}
	}
}
