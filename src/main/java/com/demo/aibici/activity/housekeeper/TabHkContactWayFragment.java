package com.demo.aibici.activity.housekeeper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.demo.aibici.R;
import com.demo.aibici.model.PrivateButlerItem;
import com.demo.aibici.titlebar.TextIconHolder;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows the housekeeper's ways of contact (phone, e-mail, QQ, WeChat) as label/value rows, from
 * the item passed to newInstance.
 */
public class TabHkContactWayFragment extends Fragment {
	private final String TAG = "TabHkContactWayFragment";

	private TextIconHolder phoneRow = null, emailRow = null, qqRow = null, weixinRow = null;
	private PrivateButlerItem butlerItem = null;

	public TabHkContactWayFragment() {
		// Required empty public constructor
	}

	/**
	 * Stores the item under the same key that onCreateView reads back.
	 */
	public static TabHkContactWayFragment newInstance(PrivateButlerItem item) {
		TabHkContactWayFragment fragment = new TabHkContactWayFragment();

		Bundle args = new Bundle();
		args.putSerializable("privateButlerItem", item);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null root, the layout_* attributes on the layout's top view are not applied.
		View view = inflater.inflate(R.layout.fragment_tab_hkcontactway, null);
		phoneRow = new TextIconHolder(view, R.id.fragment_hkcontact_include_phone);
		emailRow = new TextIconHolder(view, R.id.fragment_hkcontact_include_email);
		qqRow = new TextIconHolder(view, R.id.fragment_hkcontact_include_qq);
		weixinRow = new TextIconHolder(view, R.id.fragment_hkcontact_include_weixin);

		// The arguments are read without a null check, so the fragment must be created through
		// newInstance.
		butlerItem = (PrivateButlerItem) this.getArguments().getSerializable("privateButlerItem");
		bindViews();

		return view;
	}

	/**
	 * Each row gets a Chinese label and an English label separated by three spaces, and the value
	 * from butlerItem.
	 */
	private void bindViews() {
		phoneRow.titleView1.setText("电话" + "   " + "Phone");
		// A null value from the item shows as empty text.
		phoneRow.titleView3.setText(butlerItem.getPhone());

		emailRow.titleView1.setText("邮箱" + "   " + "E-mail");
		emailRow.titleView3.setText(butlerItem.getEmail());

		// QQ has a single label, with no translation after it.
		qqRow.titleView1.setText("QQ");
		qqRow.titleView3.setText(butlerItem.getQq());

		weixinRow.titleView1.setText("微信" + "   " + "WeChat");
		weixinRow.titleView3.setText(butlerItem.getWeixin());
	}

	@Override
	public void onResume() {
		super.onResume();
		// onPageStart and onPageEnd must use the same TAG for the page time to be paired.
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onStop() {
		super.onStop();
		MobclickAgent.onPageEnd(TAG);
	}
}
