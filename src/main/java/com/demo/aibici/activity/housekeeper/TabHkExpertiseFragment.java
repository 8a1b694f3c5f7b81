/*
 * A fragment made through newInstance, which stores the housekeeper item in its arguments.
 * onCreateView inflates the layout, reads the item back and shows its specialty text. onResume and
 * onStop report the start and end of the page to Umeng analytics under TAG.
 */
package com.demo.aibici.activity.housekeeper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.PrivateButlerItem;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows the housekeeper's speciality (expertise) from the item passed to newInstance.
 */
public class TabHkExpertiseFragment extends Fragment {
	private final String TAG = "TabHkExpertiseFragment";

	private TextView textView = null;
	private PrivateButlerItem butlerItem = null;

	public TabHkExpertiseFragment() {
		// Required empty public constructor
	}

	/**
	 * Stores the item under the same key that onCreateView reads back.
	 */
	public static TabHkExpertiseFragment newInstance(PrivateButlerItem item) {
		// Creating the fragment this way puts the item into arguments, which survive the fragment
		// being recreated.
		TabHkExpertiseFragment fragment = new TabHkExpertiseFragment();

		Bundle args = new Bundle();
		args.putSerializable("privateButlerItem", item);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the layout params declared on the XML root are not applied.
		View view = inflater.inflate(R.layout.fragment_tab_hkexpertise, null);

		textView = (TextView) view.findViewById(R.id.fragment_tab_tv_expertise);

		// Requires construction through newInstance, because the arguments and an item under this
		// key must both exist here.
		butlerItem = (PrivateButlerItem) this.getArguments().getSerializable("privateButlerItem");
		textView.setText(butlerItem.getSpecialty());

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Start on resume is paired with end on stop, so analytics counts the time from becoming
		// visible to being stopped.
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onStop() {
		super.onStop();
		MobclickAgent.onPageEnd(TAG);
	}
}
