/*
 * Shows one PrivateButlerItem's picture in a single ImageView. newInstance places the item in the
 * arguments Bundle. onCreateView inflates the layout and finds the ImageView, then loadPicture
 * reads the item back and hands its picture address to ImageLoaderHelper with default display
 * options. The load is skipped when there is no item or its picture string is empty, so the view
 * keeps whatever the layout shows. Visits are reported to Umeng analytics between onResume and
 * onStop.
 */
package com.demo.aibici.activity.housekeeper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.demo.aibici.R;
import com.demo.aibici.model.PrivateButlerItem;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.umeng.analytics.MobclickAgent;

public class TabHkPicFragment extends Fragment {
	private final String TAG = "TabHkPicFragment";
	private Activity activity = null;
	private Context context = null;
	
	private ImageView picView = null;
	private PrivateButlerItem butlerItem=null;
	
	public TabHkPicFragment() {
		// Required empty public constructor
	}
	
	public static TabHkPicFragment newInstance(PrivateButlerItem item) {
		TabHkPicFragment fragment = new TabHkPicFragment();

		Bundle args = new Bundle();
		args.putSerializable("privateButlerItem", item);
		fragment.setArguments(args);
		
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = this.getActivity();
		context = this.getActivity().getApplicationContext();
		
		View view = inflater.inflate(R.layout.fragment_tab_hkpic, null);
		
		// picView must be found before loadPicture runs, because the loader is handed this view.
		picView = (ImageView) view.findViewById(R.id.fragment_tab_iv_pic);
		
		loadPicture();
		initViews();
		
		return view;		
	}
	
	private void loadPicture(){
		Bundle bundle = this.getArguments();
		butlerItem = (PrivateButlerItem) bundle.getSerializable("privateButlerItem");
		
		// The null check comes first, so getPic is only called on an item that is present.
		if(null != butlerItem && !butlerItem.getPic().equals(""))
			ImageLoaderHelper.display(butlerItem.getPic(), picView, ImageLoaderHelper.buildDefaultOptions(),0);
	}
	
	private void initViews(){
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Started here and ended in onStop under the same TAG.
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onStop() {
		super.onStop();
		MobclickAgent.onPageEnd(TAG);
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
