/*
 * Lists phone numbers with one button per row. The button's background reflects the item's
 * share-money flag, and button taps go to a subclass through onRelieve. The caller fills the
 * public items list. getView reuses rows through a holder in the view tag and rebinds the text,
 * background and click handler on every call.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.SharemoneyItem;

import java.util.ArrayList;

public abstract class ShareMoneyAdapter extends BaseAdapter {
	//上下文
	private Context context;
	//绑定数据
	public ArrayList<SharemoneyItem> items = null;
	//用于加载每一个item的布局
	private LayoutInflater inflater;
	//构造器
	public ShareMoneyAdapter(Context context) {
		items = new ArrayList<SharemoneyItem>();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	//设置item的数量
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}
	//根据position获取Item
	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}
	@Override
	public long getItemId(int position) {
		return items == null ? 0 : position;
	}
	//绘制每一个item
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ShareMoneyHolder holder;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.sharemoney_list_item, null);
			holder = new ShareMoneyHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ShareMoneyHolder)convertView.getTag();
		}
		final SharemoneyItem item = items.get(position);
		//标题
		holder.phoneView.setText(item.getPhone());
		// Only 0 selects bg_c_solid_4. Every other value selects bg_k_solid_4. Both branches set a
		// background, so a reused row never keeps the previous item's background.
		if(item.getIsShareMoney()==0)
			holder.relieveButton.setBackgroundResource(R.drawable.bg_c_solid_4);
		else
			holder.relieveButton.setBackgroundResource(R.drawable.bg_k_solid_4);
		//绑定事件
		bindClickListener(position, holder, item);
		return convertView;
	}
	/**
	 * 为item中的view绑定事件
	 * @param position
	 * @param holder
	 * @param item
	 */
	private void bindClickListener(final int position, final ShareMoneyHolder holder, final SharemoneyItem item) {
			// The handler is replaced on every bind, so a reused row reports its current position
			// and item. The adapter itself changes neither the list nor the flag; only the
			// subclass acts on the tap.
			holder.relieveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onRelieve(position,item);
				}
			});
	}
	//解除事件
	public abstract void onRelieve(int position,SharemoneyItem item);
	/**
	 * 用于获取item的holder，提高效率，减少findViewById这个方法的调用
	 */
	private static class ShareMoneyHolder {
		//item的主要内容
		public TextView phoneView = null;
		public Button relieveButton = null;
		
		/**
		 * Looks up the phone text and the button once per inflated row.
		 */
		ShareMoneyHolder(View view) {
			phoneView = (TextView)view.findViewById(R.id.list_item_tv_title);
			relieveButton = (Button)view.findViewById(R.id.list_item_btn_relieve);
		}
	}
}
