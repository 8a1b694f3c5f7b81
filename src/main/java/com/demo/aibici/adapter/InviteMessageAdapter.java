/*
 * Renders received invitation messages as list rows and hands taps back to a subclass. getView
 * takes a row's InviteViewHolder from the view tag and fills the avatar, name, reason and status
 * button from the InviteMessage at that position. bindListeners then attaches fresh click
 * listeners that capture that position and item. Callers fill the public inviteList and notify the
 * adapter, and subclasses implement onItemClick and onAgreeClick.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.demo.aibici.utils.colors.ColorPalette;

import com.demo.aibici.R;
import com.demo.aibici.model.InviteMessage;
import com.demo.aibici.myview.imageview.RoundImageView;
import com.demo.aibici.utils.image.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * 接收到的申请消息adapter
 */
public abstract class InviteMessageAdapter extends BaseAdapter {

	/**
	 * Public so the owner can fill or replace the data directly; a null list makes getCount return
	 * 0 and getItem return null instead of throwing.
	 */
	public ArrayList<InviteMessage> inviteList=null;
	
	private Context context;
	private LayoutInflater inflater;

	public InviteMessageAdapter(Context context){
		this.inviteList=new ArrayList<>();
		this.context=context;
		this.inflater=LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return (inviteList==null) ? 0 : inviteList.size();
	}

	@Override
	public Object getItem(int position) {
		return (inviteList==null) ? null : inviteList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return (inviteList==null) ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteViewHolder viewHolder = null;
		if(convertView==null){
			// The holder is created once per inflated row and stored as the tag, so recycled rows
			// skip the findViewById lookups.
			convertView=inflater.inflate(R.layout.receipt_list_item, null);
			viewHolder=new InviteViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(InviteViewHolder)convertView.getTag();
		}
		
		final InviteMessage item=inviteList.get(position);
		// Both branches set the picture, so a recycled row never keeps the previous message's
		// avatar; an empty URL falls back to the app icon.
		if(!TextUtils.isEmpty(item.getFromPic())){
			ImageLoaderHelper.display(item.getFromPic(), viewHolder.pic, 0);
		}else{
			viewHolder.pic.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_app));
		}
		// When the sender name is empty, the phone number is shown in its place.
		if(!TextUtils.isEmpty(item.getFromName())){
			viewHolder.nameView.setText(item.getFromName());
		}else{
			viewHolder.nameView.setText(item.getFromPhone());
		}
		viewHolder.reasonView.setText(item.getReason());
		
		// Each listed status sets text, text color and background together, because a recycled
		// button still carries the look of its previous row; only BEINVITEED gets gold text on the
		// hollow background as the actionable button.
		if(item.getStatus()== InviteMessage.InviteMesageStatus.AGREED){
			viewHolder.statusButton.setText("已同意");
			viewHolder.statusButton.setTextColor(ColorPalette.DARK_GRAY);
			viewHolder.statusButton.setBackgroundColor(ColorPalette.TRANSPARENT);
		}else if(item.getStatus()== InviteMessage.InviteMesageStatus.BEAGREED){
			viewHolder.statusButton.setText("对方已同意");
			viewHolder.statusButton.setTextColor(ColorPalette.DARK_GRAY);
			viewHolder.statusButton.setBackgroundResource(0);
		}else if(item.getStatus()== InviteMessage.InviteMesageStatus.BEINVITEED){
			viewHolder.statusButton.setText("同意");
			viewHolder.statusButton.setTextColor(ColorPalette.GOLD);
			viewHolder.statusButton.setBackgroundResource(R.drawable.bg_a_c_hollow_4);
		}else if(item.getStatus()== InviteMessage.InviteMesageStatus.REFUSED){
			viewHolder.statusButton.setText("已拒绝");
			viewHolder.statusButton.setTextColor(ColorPalette.DARK_GRAY);
			viewHolder.statusButton.setBackgroundColor(ColorPalette.TRANSPARENT);
		}else if(item.getStatus()== InviteMessage.InviteMesageStatus.BEREFUSED){
			viewHolder.statusButton.setText("对方已拒绝");
			viewHolder.statusButton.setTextColor(ColorPalette.DARK_GRAY);
			viewHolder.statusButton.setBackgroundColor(ColorPalette.TRANSPARENT);
		}
		
		// Listeners are rebound on every call so the closures hold this row's position and item,
		// not those of the row the view was first built for.
		bindListeners(position, viewHolder, item);
		
		return convertView;
	}
	
	private void bindListeners(final int position, InviteViewHolder viewHolder, final InviteMessage item){
		viewHolder.container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(position, item);
			}
		});
		
		viewHolder.statusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fires for any status; the callback receives the item so it can check the status
				// itself.
				onAgreeClick(position, item);
			}
		});
	}
	
	public abstract void onAgreeClick(int position, InviteMessage item);
	public abstract void onItemClick(int position, InviteMessage item);
	
	/**
	 * Caches the five child views of receipt_list_item; the casts require those ids to be views of
	 * these types.
	 */
	private static class InviteViewHolder{
		public RelativeLayout container=null;//容器布局
		public RoundImageView pic=null;//头像视图
		public TextView nameView=null;//名称视图
		public TextView reasonView=null;//说明视图
		public Button statusButton=null;//按钮
		
		InviteViewHolder(View view){
			container=(RelativeLayout)view.findViewById(R.id.list_item_rl);
			pic=(RoundImageView)view.findViewById(R.id.item_iv_pic);
			nameView=(TextView)view.findViewById(R.id.item_tv_name);
			reasonView=(TextView)view.findViewById(R.id.item_tv_reason);
			statusButton=(Button)view.findViewById(R.id.item_btn_info);
		}
	}

}
