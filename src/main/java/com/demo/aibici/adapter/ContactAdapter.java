/*
 * Lists contacts under first-letter headers, shows each phone number partly masked, loads avatars
 * from a URL, and passes taps on a row's give button to an optional listener. The adapter keeps
 * the list given to its constructor by reference, so that list's order decides the grouping. A
 * header appears only on the first row with a given first letter, which findPositionByLetter
 * locates. Rows are reused through a ContactHolder kept in the view tag.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.ContactUserInfoBean;
import com.liji.circleimageview.CircleImageView;

import java.util.List;

public class ContactAdapter extends BaseAdapter {
	/** 联系人资料 */
	private List<ContactUserInfoBean> contacts;
	private Context context;

	public void setOnContactClickListener(OnContactClickListener listener) {
		this.listener = listener;
	}

	/**
	 * May remain null. The give button checks for null before calling it.
	 */
	private OnContactClickListener listener;
	public ContactAdapter(List<ContactUserInfoBean> contacts, Context context) {
		this.contacts = contacts;
		this.context = context;

	}

	@Override
	public int getCount() {
		// The list passed to the constructor must not be null, since size is called on it
		// directly.
		return contacts.size();
	}

	@Override
	public Object getItem(int pos) {
		return contacts.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int pos, View v, ViewGroup group) {
		final ContactUserInfoBean contact = contacts.get(pos);
		ContactHolder holder = null;
		// Child views are looked up only when a new row is inflated. A reused row gets its holder
		// back from the tag.
		if (v == null) {
			holder = new ContactHolder();
			v = LayoutInflater.from(context).inflate(R.layout.contact_list_item, null);
			holder.avatarView = (CircleImageView) v.findViewById(R.id.img_user);
			holder.nameView = (TextView) v
					.findViewById(R.id.nick_name_txt);
			holder.catalogView = (TextView) v.findViewById(R.id.catalog);
			holder.phoneView = (TextView) v.findViewById(R.id.user_phone_txt);
			holder.contextLayout = (LinearLayout) v
					.findViewById(R.id.context_lay_id);
			holder.giveButton = (TextView) v.findViewById(R.id.give_btn);
			v.setTag(holder);
		} else{
			holder = (ContactHolder) v.getTag();
		}
		//如果当前位置等于该分类首字母第一次出现的位置 ，则认为是第一次出现
		int section = findPositionByLetter(contacts.get(pos).getFirstLetter());
		// findPositionByLetter scans from the top for the first row with the same letter, ignoring
		// case. For rows A, A, B, rows 0 and 2 show headers and row 1 hides its header. The scan
		// runs for every bound row, so binding gets slower as the list grows.
		if (pos == section) {
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.catalogView.setText(contact.getFirstLetter().toUpperCase());
		} else {
			holder.catalogView.setVisibility(View.GONE);
		}
		holder.nameView.setText(contact.getUseName());
		//如果号码无法处理则使用原来的号码
		String contactNum = contact.getUserNumber().replaceAll(" ", "").replaceAll("-", "");
		// Spaces and dashes have been removed first. If six or fewer characters remain, the raw
		// number is shown unmasked. getUserNumber must not be null.
		if(TextUtils.isEmpty(contactNum) || contactNum.length() <= 6){
			contactNum = contact.getUserNumber();
		}else{
			// Characters at indexes 3 to 6 become '*'. For example, "123-4567-8901" strips to
			// "12345678901" and shows as "123****8901". A seven-character number such as "1234567"
			// shows as "123****".
			StringBuilder result = new StringBuilder();
			char temp = 0;
			for (int i = 0; i < contactNum.length(); i++) {
				temp = contactNum.charAt(i);
				if(i >= 3 && i <= 6){
					result.append('*');
				}else {
					result.append(temp);
				}
			}
			contactNum = result.toString();
		}
		
		holder.phoneView.setText(contactNum);
		// Picasso shows the default icon while loading and when loading fails. Without a URL the
		// same icon is set directly, so a reused row does not keep another contact's avatar.
		if (!TextUtils.isEmpty(contact.getIconUrl())){
			com.squareup.picasso.Picasso.with(context).load(contact.getIconUrl())
			.placeholder(R.drawable.contact_user_icon_default)
			.error(R.drawable.contact_user_icon_default)
			.into(holder.avatarView);
		}
		else
			holder.avatarView.setImageDrawable(context.getResources().getDrawable(R.drawable.contact_user_icon_default));
		holder.avatarView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
			}});
		// The listener receives the raw number from the bean, not the masked text shown in the
		// row.
		holder.giveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null)
					listener.onContactClick(contact.getUserNumber(), contact.getUseName());
			}
		});
		return v;
	}

	/**
	 * 根据首字母获取其第一次出现该首字母的位置
	 */
	public int findPositionByLetter(String letter) {
		// Returns the first index whose letter matches, ignoring case, or -1 if none matches.
		// letter must not be null because equalsIgnoreCase is called on it.
		for (int i = 0; i < getCount(); i++) {

			if (letter.equalsIgnoreCase(contacts.get(i).getFirstLetter())) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * ContactHolder
	 */
	final static class ContactHolder {
		private CircleImageView avatarView;
		private TextView nameView;
		private TextView giveButton;
		private TextView catalogView;
		private TextView phoneView;
		private LinearLayout extraLayout;
		private LinearLayout contextLayout;
		private LinearLayout extraLayout2;
	}
	/**
	 * Called from the give button with that row's unmasked number and name.
	 */
	public interface OnContactClickListener{
		void onContactClick(String number, String name);
	}
}
