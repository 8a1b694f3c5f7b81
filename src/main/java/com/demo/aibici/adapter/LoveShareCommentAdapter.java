/*
 * Shows comments from the public comments list as rows inflated from
 * include_loveshare_comment_item_backups, each with an avatar, a display name, a relative reply
 * time and a URL-decoded comment body. Row views are recycled, and the holder is kept in each
 * view's tag.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.NewCommentItemModel;
import com.demo.aibici.myview.imageview.RoundImageView;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.date.DateUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class LoveShareCommentAdapter extends BaseAdapter {

	private Context context;
	public List<NewCommentItemModel> comments;
	
	public LoveShareCommentAdapter(Context context)
	{
		this.context = context;
		this.comments = new ArrayList<>();
	}
	
	@Override
	public int getCount() 
	{
		return comments.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		LoveShareCommentHolder holder;
		if(convertView == null)
		{
			convertView = View.inflate(context, R.layout.include_loveshare_comment_item_backups, null);
			holder = new LoveShareCommentHolder(convertView);
		}
		
		// The holder constructor stores itself as the tag, so this read works for both a
		// just-inflated view and a recycled view.
		holder = (LoveShareCommentHolder)convertView.getTag();
		
		NewCommentItemModel model = comments.get(position);
		
		// Without an avatar URL the app icon is set explicitly, so a recycled row does not keep
		// another commenter's picture.
		if(!TextUtils.isEmpty(model.avatar))
		{
			ImageLoaderHelper.display(model.avatar, 
					holder.headPicView, 
					ImageLoaderHelper.buildOptions(-1), 
					1);
		}
		else
			holder.headPicView.setImageResource(R.drawable.icon_app);
		if(!TextUtils.isEmpty(model.fullName))
		{
			// A name that looks like a phone number is shown masked, and an empty name falls back
			// to a fixed placeholder.
			if(StringUtils.isPhoneNumber(model.fullName))
				holder.nameView.setText(StringUtils.maskPhone(model.fullName));
			else
				holder.nameView.setText(model.fullName);
		}
		else
			holder.nameView.setText("无名·小爱");
		// replyTime is parsed with the pattern yyyy/MM/dd HH:mm:ss and shown as elapsed time.
		holder.dateView.setText(DateUtils.getTimeAgoFromString(model.replyTime, "yyyy/MM/dd HH:mm:ss"));
		try 
		{
			// URLDecoder turns escapes such as %20 and the + sign into spaces; on the exception
			// only the stack trace is printed, and the content view keeps its previous text.
			holder.contentView.setText(URLDecoder.decode(model.commentContent,"UTF-8"));
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}
		
		return convertView;
	}
	
	private class LoveShareCommentHolder
	{
		RoundImageView headPicView;
		TextView nameView;
		TextView dateView;
		TextView contentView;
		
		LoveShareCommentHolder(View view)
		{
			headPicView = (RoundImageView)view.findViewById(R.id.include_loveshare_iv_comment_head_pic);
			nameView = (TextView)view.findViewById(R.id.system_message_tv_comment_name);
			dateView = (TextView)view.findViewById(R.id.system_message_tv_comment_date);
			contentView = (TextView)view.findViewById(R.id.system_message_tv_comment_content);
			
			view.setTag(this);
		}
	}
}
