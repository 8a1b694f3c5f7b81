/*
 * Lists service banners, each a full-width picture whose height follows the screen width. The
 * constructor sets up a ScreenInfo from the given context and activity so getView can size each
 * picture. Rows are reused through a holder in the view tag, and ImageLoaderHelper loads the
 * image.
 */
package com.demo.aibici.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.demo.aibici.R;
import com.demo.aibici.model.ServersItem;
import com.demo.aibici.myview.imageview.SelectableRoundedImageView;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.screen.ScreenInfo;
import com.demo.aibici.utils.datetime.StringUtils;

import java.util.ArrayList;

/**
 * 服务列表adapter
 */
public class ServersAdapter extends BaseAdapter {
	//上下文
	private Context context;
	//绑定数据
	public ArrayList<ServersItem> servers = null;
	//用于加载每一个item的布局
	private LayoutInflater inflater;
	//屏幕信息的辅助类
	private ScreenInfo imageHelper = null;
	//构造器
	public ServersAdapter(Context context,Activity activity) {
		servers = new ArrayList<ServersItem>();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		imageHelper = new ScreenInfo();
		imageHelper = new ScreenInfo();
		// getScreenWidth in getView depends on this init call with the activity that was passed
		// in.
		imageHelper.init(this.context, activity);
	}
	//设置item的数量
	@Override
	public int getCount() {
		return servers == null ? 0 : servers.size();
	}
	//根据position获取Item
	@Override
	public Object getItem(int position) {
		return servers == null ? null : servers.get(position);
	}
	@Override
	public long getItemId(int position) {
		return servers == null ? 0 : position;
	}
	//绘制每一个item
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServersHolder holder;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.service_list_item, null);
			holder = new ServersHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ServersHolder)convertView.getTag();
		}
		
		ServersItem item = servers.get(position);
		//图片
		if(!StringUtils.isEmpty(item.getsPic())) {
			// Runs only when the item has a picture. Otherwise neither the size nor the image is
			// touched. The height is the width divided by 2.75 and truncated, so a screen 1080
			// pixels wide gives 392 (1080 / 2.75 = 392.7).
			int height = ((int) (imageHelper.getScreenWidth() / 2.75));
			// Sets the picture's width to the full screen width, replacing the layout params from
			// the layout file.
			RelativeLayout.LayoutParams imgLy = new RelativeLayout.LayoutParams(imageHelper.getScreenWidth(), height);
			holder.pictureView.setLayoutParams(imgLy);
			
			ImageLoaderHelper.display(item.getsPic(), (ImageView) holder.pictureView , 0);
		}
		return convertView;
	}
	/**
	 * 用于获取item的holder，提高效率，减少findViewById这个方法的调用
	 */
	private static class ServersHolder {
		//绘制的布局
		public RelativeLayout itemLayout = null;
		//item的主要内容
		public SelectableRoundedImageView pictureView = null;
		
		/**
		 * Looks up the row layout and the rounded picture view once per inflated row.
		 */
		ServersHolder(View view) {
			itemLayout = (RelativeLayout)view.findViewById(R.id.list_item_rl);
			pictureView = (SelectableRoundedImageView)view.findViewById(R.id.list_item_riv);
			
		}
	}
}
