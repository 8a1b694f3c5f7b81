/*
 * Shows reward amounts the user picks from, keeping the choice in each RewardItem's state flag;
 * subclasses implement onRewardSelected to react to a pick. A row tap runs selectItem, which marks
 * the tapped item selected and every other item unselected, then notifies the adapter so getView
 * repaints. The subclass callback runs only after that, so it sees the updated states.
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
import com.demo.aibici.utils.colors.ColorPalette;

import com.demo.aibici.R;
import com.demo.aibici.model.RewardItem;
import com.demo.aibici.utils.CurrencyUtils;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.money.DecimalMath;

import java.util.ArrayList;

public abstract class RewardListAdapter extends BaseAdapter {

	private Context context = null;
	private LayoutInflater inflater = null;
	/**
	 * Callers fill this list. getCount and getItem tolerate null, but getView and selectItem index
	 * it directly.
	 */
	public ArrayList<RewardItem> rewardItems = null;
	
	public RewardListAdapter(Context context){
		rewardItems = new ArrayList<RewardItem>();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		return rewardItems == null ? 0 : rewardItems.size();
	}

	@Override
	public Object getItem(int position) {
		return (rewardItems == null ? null : rewardItems.get(position));
	}

	@Override
	public long getItemId(int position) {
		return (rewardItems == null ? 0 : position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final RewardViewHolder holder;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.reward_list_item, null);
			holder = new RewardViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (RewardViewHolder)convertView.getTag();
		}
		
		// 获取内容
		final RewardItem item = rewardItems.get(position);
		// 设置图片
		if (!TextUtils.isEmpty(item.getImageUrl())) {
			ImageLoaderHelper.display(item.getImageUrl(), holder.image, 0);
		} else {
			holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_loading));
		}
		
		// Selected items get the fixed background color given here and the others get white. Both
		// branches run, so a recycled row drops a stale highlight.
		if (item.isState()) {
			holder.container.setBackgroundColor(0xffccaa0a);
		}else {
			holder.container.setBackgroundColor(ColorPalette.WHITE);
		}
		
		// 设置金额
		holder.price.setText(CurrencyUtils.getCurrencySymbol()+DecimalMath.setScale(item.getPrice(), 2));
		
		// 绑定点击监听器
		bindClickListener(position, holder, item);
		return convertView;
	}

	/**
	 * 绑定点击监听器
	 * @param position	  子项在列表中的位置
	 * @param holder	         元素持有者
	 * @param item	         子项内容
	 */
	private void bindClickListener(final int position, final RewardViewHolder holder,
								   final RewardItem item){
		holder.container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectItem(position);
				onRewardSelected(position, item);
			}
		});
	}
	/**
	 * With items A, B and C and position 1, the states become false, true, false. A position
	 * outside the range leaves every item unselected.
	 */
	private void selectItem(int position) {
		for (int i = 0; i < rewardItems.size(); i++) {
			if (i == position) {
				rewardItems.get(i).setState(true);
			} else {
				rewardItems.get(i).setState(false);
			}
		}
		
		this.notifyDataSetChanged();
	}

	// 定义元素持有者
	private static class RewardViewHolder{
		private RelativeLayout container = null;
		public ImageView image = null;
		public TextView price = null;
		
		RewardViewHolder(View view){
			container = (RelativeLayout) view.findViewById(R.id.list_item_rl);
			image = (ImageView)view.findViewById(R.id.item_iv_image);
			price = (TextView)view.findViewById(R.id.item_tv_price);
		}
	}
	
	public abstract void onRewardSelected(int position, RewardItem item);
}
