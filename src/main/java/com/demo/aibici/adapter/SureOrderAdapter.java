/*
 * Lists the goods of an order with picture, title, price and quantity, plus a refund button whose
 * visibility and text depend on tabType and on each item's state. getView fills the cached holder
 * from the SureOrderListItem at that position. bindListeners then sends refund taps to
 * onApplyRefund with the item's id, gSum and state, and row taps to onItemClick with the tab item
 * given through setTabItem. tabType and the tab item need to be set before rows are drawn.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.OrdersTabItem;
import com.demo.aibici.model.SureOrderListItem;
import com.demo.aibici.utils.CurrencyUtils;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.money.DecimalMath;

import java.util.ArrayList;

/**
 * 订单商品列表适配器
 */
public abstract class SureOrderAdapter extends BaseAdapter {

	public ArrayList<SureOrderListItem> orderList = null;

	/** 订单标签类型，决定退款按钮的显示 */
	public int tabType = 0;

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Set only through setTabItem and null until then; every row's tap reports this same object.
	 */
	private OrdersTabItem mTabItem;

	public SureOrderAdapter(Context context) {
		orderList = new ArrayList<SureOrderListItem>();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return (orderList == null) ? 0 : orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return (orderList == null) ? null : orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return (orderList == null) ? 0 : position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		SureOrderViewHolder viewHolder = null;
		if (view == null) {
			view = inflater.inflate(
					R.layout.include_product_order_detail_list_item, null);
			viewHolder = new SureOrderViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (SureOrderViewHolder) view.getTag();
		}
		final SureOrderListItem item = orderList.get(position);
		// getgPic must not return null, since toString is called on it before the image load
		// starts.
		ImageLoaderHelper.display(item.getgPic().toString(),
				viewHolder.pic, 0);
		viewHolder.title.setText(item.getgTitle());
		// The currency symbol is followed by the price passed through DecimalMath.setScale with
		// scale 2.
		viewHolder.price.setText(CurrencyUtils.StringUtils.getCurrencySymbol()
				+ DecimalMath.setScale(item.getgPrice(), 2));
		// A count of 3 shows as " x 3".
		viewHolder.number.setText(" x " + item.getgCount());
		// Any tabType not listed hides the button; in the listed tabs, states 2 and 3 label the
		// button with the item's state name.
		switch (tabType) {
		default:
			viewHolder.refundButton.setVisibility(View.GONE);
			break;
		// Here state 2 shows the button with getStateName; other states hide it and reset the text
		// to the apply-refund string, so a recycled row never keeps an old state name.
		case 1003: {
			switch (item.getState()) {
			case 2:
			case 3:
				viewHolder.refundButton.setVisibility(View.VISIBLE);
				viewHolder.refundButton.setText(item.getStateName());
				break;
			default:
				viewHolder.refundButton.setVisibility(View.GONE);
				viewHolder.refundButton.setText(context.getResources()
						.getString(R.string.all_orders_str_apply_refund));
				break;
			}
			break;
		}
		// For these four tabs the button is always visible, and only its text depends on the
		// state.
		case 1020:
		case 1021:
		case 1035:
		case 1040:
			viewHolder.refundButton.setVisibility(View.VISIBLE);
			switch (item.getState()) {
			case 2:
			case 3:
				viewHolder.refundButton.setText(item.getStateName());
				break;
			default:
				viewHolder.refundButton.setText(context.getResources()
						.getString(R.string.all_orders_str_apply_refund));
				break;
			}

			break;

		// Only state 3 shows the button in this tab; state 2 hides it like any other state.
		case 1050:
			switch (item.getState()) {
			case 3:
				viewHolder.refundButton.setVisibility(View.VISIBLE);
				viewHolder.refundButton.setText(item.getStateName());
				break;
			default:
				viewHolder.refundButton.setVisibility(View.GONE);
				viewHolder.refundButton.setText(context.getResources()
						.getString(R.string.all_orders_str_apply_refund));
				break;
			}
			break;
		}

		bindListeners(position, viewHolder, item);

		return view;
	}

	private void bindListeners(int position, SureOrderViewHolder viewHolder,
			final SureOrderListItem item) {
		viewHolder.refundButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the item's id, its gSum as the money and its state, whatever text the
				// button shows.
				onApplyRefund(item.getId(),item.getgSum(), item.getState());
			}
		});

		viewHolder.container.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onItemClick(mTabItem);
			}
		});
	}

	public abstract void onApplyRefund(int id, double money, int state);

	public abstract void onItemClick(OrdersTabItem item);

	private static class SureOrderViewHolder {
		public RelativeLayout container = null;
		/** 图片视图*/
		public ImageView pic = null;
		/** 标题视图 */
		public TextView title = null;
		/** 价格视图 */
		public TextView price = null;
		/** 数量视图 */
		public TextView number = null;
		/** 退款按钮 */
		public Button refundButton = null;

		SureOrderViewHolder(View view) {
			container = (RelativeLayout) view.findViewById(R.id.sureorder_list_item_ly);
			pic = (ImageView) view.findViewById(R.id.sureorder_list_item_pic);
			title = (TextView) view.findViewById(R.id.sureorder_list_item_title);
			price = (TextView) view.findViewById(R.id.sureorder_list_item_price);
			number = (TextView) view.findViewById(R.id.sureorder_list_item_numb);
			refundButton = (Button) view
					.findViewById(R.id.sureorder_list_item_btn_refund);
		}
	}

	/**
	 * Call before any row is tapped, or onItemClick receives null.
	 */
	public void setTabItem(OrdersTabItem item) {
		mTabItem = item;
	}
}
