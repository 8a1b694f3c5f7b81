/*
 * Shows public service entries as square tiles whose side is a third of imageSize, each with a
 * picture and a title. getView takes the cached holder, resizes the container, loads or clears the
 * picture, sets the title and rebinds the listeners. A tap on the container, the picture or the
 * title reports the item's cid through onServiceClick.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.ServiceChildListItem;
import com.demo.aibici.utils.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共服务列表适配器
 */
public abstract class PublicServiceAdapter extends BaseAdapter {

	public List<ServiceChildListItem> serviceList = null;
	
	/**
	 * Set by the owner before rows are drawn; while it is 0, every tile gets 0 width and height.
	 */
	public int imageSize = 0;
	
	private Context context;
	private LayoutInflater inflater;

	public PublicServiceAdapter(Context context) {
		this.serviceList = new ArrayList<ServiceChildListItem>();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return (serviceList == null) ? 0 : serviceList.size();
	}

	@Override
	public Object getItem(int position) {
		return (serviceList == null) ? null : serviceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return (serviceList == null) ? 0 : position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		PublicServiceViewHolder viewHolder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.publicservice_list_item, null);
			viewHolder = new PublicServiceViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (PublicServiceViewHolder) view.getTag();
		}
		final ServiceChildListItem item = serviceList.get(position);
		
		ViewGroup.LayoutParams para;
		para = viewHolder.container.getLayoutParams();
		// Integer division: imageSize 900 gives a 300 by 300 tile and 1000 gives 333 by 333, so
		// three tiles fit across a width of imageSize.
		para.height = imageSize / 3;
		para.width = imageSize / 3;
		viewHolder.container.setLayoutParams(para);
		
		// An empty picture URL skips loading and clears the picture a recycled view showed before.
		if(!TextUtils.isEmpty(item.getCpic())){
			ImageLoaderHelper.display(item.getCpic(), viewHolder.pic, 0);
		}else{
			// Cancelling the pending load stops an earlier request for this recycled view from
			// filling it after it was cleared.
			ImageLoaderHelper.imageLoader.cancelDisplayTask(viewHolder.pic);
			viewHolder.pic.setImageDrawable(null);
		}
		viewHolder.title.setText(item.getcTitle());

		bindListeners(position, viewHolder, item);

		return view;
	}

	private void bindListeners(final int position,
								PublicServiceViewHolder viewHolder,
								final ServiceChildListItem item) {
		
		// All three views send the same callback, so a tap anywhere on the tile counts, even where
		// the picture or title takes the touch before the container sees it.
		viewHolder.container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onServiceClick(position, item.getCid());
			}
		});
		
		viewHolder.pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onServiceClick(position, item.getCid());
			}
		});
		
		viewHolder.title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onServiceClick(position, item.getCid());
			}
		});
	}
	
	/**
	 * Receives the row position and the item's cid string.
	 */
	public abstract void onServiceClick(int position, String id);

	private static class PublicServiceViewHolder {
		public RelativeLayout container = null;//容器布局
		public ImageView pic = null;//图片视图
		public TextView title = null;//标题视图

		PublicServiceViewHolder(View view) {
			container = (RelativeLayout) view.findViewById(R.id.list_item_rl);
			pic = (ImageView) view.findViewById(R.id.item_iv_image);
			title = (TextView) view.findViewById(R.id.item_tv_title);
		}
	}

}
