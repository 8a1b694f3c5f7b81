/*
 * Backs a list of addresses in which each row shows the receiver, phone and full address, marks
 * the default address, and reports item, edit, delete and set-default taps to a subclass through
 * four abstract callbacks. Callers fill the public addresses list, and the list view calls getView
 * for each visible row. getView fills a cached holder, then rebinds listeners that capture that
 * row's position and item. Choosing a default first rewrites the isDefault flag of every entry, so
 * onSetDefault sees the list already updated.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.NewAddressModel;

import java.util.ArrayList;
import java.util.List;

public abstract class ManageAddressAdapter extends BaseAdapter {
	private Context context = null;
	private LayoutInflater inflater = null;

	/**
	 * Public so the owner can fill or replace the rows; it starts as an empty list, and the null
	 * checks in the count and item methods cover a caller setting it to null.
	 */
	public List<NewAddressModel.DataBean> addresses = null;

	/**
	 * Both icons are loaded once here and shared by every row, so getView only swaps drawables
	 * instead of reading resources on each bind.
	 */
	private Drawable checkedIcon = null;
	private Drawable uncheckedIcon = null;

	public ManageAddressAdapter(Context context) {
		this.addresses = new ArrayList<NewAddressModel.DataBean>();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.checkedIcon = this.context.getResources().getDrawable(R.drawable.icon_manage_address_check);
		this.uncheckedIcon = this.context.getResources().getDrawable(R.drawable.icon_manage_address_uncheck);
	}

	// 增加删除编辑事件接口
	public abstract void onEdit(int position, NewAddressModel.DataBean jsonObject);

	public abstract void onDelete(int position, NewAddressModel.DataBean jsonObject);

	public abstract void onSetDefault(int position, NewAddressModel.DataBean jsonObject);

	public abstract void onItemClick(int position, NewAddressModel.DataBean jsonObject);

	@Override
	public int getCount() {
		return this.addresses == null ? 0 : this.addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return this.addresses == null ? null : this.addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so an entry's id changes when entries before it are
		// inserted or removed.
		return this.addresses == null ? 0 : position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		AddressViewHolder holder = null;
		if (convertView == null) {
			// A new row gets its holder stored as the view tag; recycled rows reuse that holder,
			// so findViewById runs once per inflated view.
			convertView = this.inflater.inflate(R.layout.manager_address_list, null);
			holder = new AddressViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		final NewAddressModel.DataBean addressJson = this.addresses.get(position);
		holder.infoText.setText(addressJson.getReceiverName() + " " + addressJson.getMobile());
		// Each part is trimmed and the parts are joined with no separator, so province "P ", city
		// " C", area "A" and address "Addr" give "PCAAddr".
		holder.addressText.setText(addressJson.getProvince_().trim() + addressJson.getCity_().trim()
				+ addressJson.getArea_().trim() + addressJson.getAddress().trim());


		// Only the string "1" counts as default; every other value shows the unchecked icon and
		// hides the default label. Both branches set the state because a recycled row still shows
		// the previous row's look.
		if (addressJson.getIsDefault().equals("1")) {
			holder.defaultText.setVisibility(View.VISIBLE);
			holder.checkIcon.setImageDrawable(this.checkedIcon);
		} else {
			holder.defaultText.setVisibility(View.GONE);
			holder.checkIcon.setImageDrawable(this.uncheckedIcon);
		}

		// Listeners are set on every bind, not once per inflate, because a recycled view would
		// otherwise report the position and item of the row it showed before.
		this.bindItemListeners(position, holder, addressJson);
		return convertView;
	}

	// 绑定每项的监听事件
	private void bindItemListeners(final int position, AddressViewHolder holder, final NewAddressModel.DataBean jsonObject) {
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				ManageAddressAdapter.this.onItemClick(position, jsonObject);
			}
		});
		// The check area and the icon run the same two steps, so a tap on either one sets the
		// default.
		holder.checkLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// markDefault runs before the callback, so onSetDefault receives an item whose
				// flag is already "1".
				ManageAddressAdapter.this.markDefault(position);
				ManageAddressAdapter.this.onSetDefault(position, jsonObject);
			}
		});
		holder.checkIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				ManageAddressAdapter.this.markDefault(position);
				ManageAddressAdapter.this.onSetDefault(position, jsonObject);
			}
		});
		holder.editText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				ManageAddressAdapter.this.onEdit(position, jsonObject);
			}
		});
		holder.deleteText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				ManageAddressAdapter.this.onDelete(position, jsonObject);
			}
		});
	}

	/**
	 * When position is in range, exactly one entry ends up with "1": for three entries and
	 * position 1 the flags become "0", "1", "0". A position past the end sets every flag to "0".
	 * Only the model changes, and rows show the new state when they are next bound.
	 */
	private void markDefault(int position) {
		for (int i = 0; i < this.addresses.size(); i++) {
			if (i == position) {
				this.addresses.get(i).setIsDefault("1");
			} else {
				this.addresses.get(i).setIsDefault("0");
			}
		}
	}

	/**
	 * Holds the row's eight child views, each looked up once by id in the constructor.
	 */
	private static class AddressViewHolder {
		public RelativeLayout itemLayout = null;
		public TextView infoText = null;
		public TextView addressText = null;
		public TextView defaultText = null;
		public LinearLayout checkLayout = null;
		public ImageView checkIcon = null;
		public TextView editText = null;
		public TextView deleteText = null;

		AddressViewHolder(View view) {
			this.itemLayout = (RelativeLayout) view.findViewById(R.id.manager_address_item_rl);
			this.checkLayout = (LinearLayout) view.findViewById(R.id.manager_address_item_ly_check);
			this.checkIcon = (ImageView) view.findViewById(R.id.manager_address_item_iv_check);
			this.infoText = (TextView) view.findViewById(R.id.manager_address_item_tv_info);
			this.defaultText = (TextView) view.findViewById(R.id.manager_address_item_tv_default);
			this.addressText = (TextView) view.findViewById(R.id.manager_address_item_tv_address);
			this.editText = (TextView) view.findViewById(R.id.manager_address_item_tv_edit);
			this.deleteText = (TextView) view.findViewById(R.id.manager_address_item_tv_delete);
		}
	}
}
