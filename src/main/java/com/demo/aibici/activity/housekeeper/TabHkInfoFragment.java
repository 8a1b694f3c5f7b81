/*
 * Shows a read-only profile for one PrivateButlerItem as five labelled rows: nickname, education,
 * constellation, zodiac and native place. newInstance stores the item in the arguments Bundle.
 * onCreateView inflates the layout and wraps each included row in a TextIconHolder. It then calls
 * loadArgumentsAndIcons to read the item back and fetch the five icons, and bindViews to write
 * icon, label and value into each row. That order matters because bindViews uses the item and
 * icons set by the step before. Page visits are reported to Umeng analytics under TAG.
 */
package com.demo.aibici.activity.housekeeper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.demo.aibici.R;
import com.demo.aibici.titlebar.TextIconHolder;
import com.demo.aibici.model.PrivateButlerItem;
import com.umeng.analytics.MobclickAgent;

public class TabHkInfoFragment extends Fragment {
	/**
	 * Page name passed to both analytics calls; onPageStart and onPageEnd must use the same string
	 * so the visit is paired.
	 */
	private final String TAG = "TabHkInfoFragment";
	private Activity activity = null;
	private Context context = null;
	
	private TextIconHolder nicknameRow=null,educationRow=null,constellationRow=null,zodiacRow=null,nativePlaceRow=null;
	private PrivateButlerItem butlerItem=null;
	private Drawable nicknameIcon=null,educationIcon=null,constellationIcon=null,zodiacIcon=null,nativePlaceIcon=null;

	/**
	 * Kept public and argument-free because the framework re-creates fragments through it on
	 * restore, which is why the item travels in the arguments Bundle rather than a constructor
	 * parameter.
	 */
	public TabHkInfoFragment() {
		// Required empty public constructor
	}

	public static TabHkInfoFragment newInstance(PrivateButlerItem item) {
		TabHkInfoFragment fragment = new TabHkInfoFragment();

		Bundle args = new Bundle();
		// The key must match the one read in loadArgumentsAndIcons, and the item must be
		// Serializable to be stored this way.
		args.putSerializable("privateButlerItem", item);
		fragment.setArguments(args);
		
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		activity = this.getActivity();
		context = this.getActivity().getApplicationContext();
		
        View view =  inflater.inflate(R.layout.fragment_tab_hkinfo, null);
		// Each row is an included layout, addressed by its include id; the holder exposes the
		// icon, titleView1 and titleView3 views that bindViews fills.
		nicknameRow = new TextIconHolder(view, R.id.fragment_hkinfo_include_nickname);
		educationRow = new TextIconHolder(view, R.id.fragment_hkinfo_include_education);
		constellationRow = new TextIconHolder(view, R.id.fragment_hkinfo_include_constellation);
		zodiacRow = new TextIconHolder(view, R.id.fragment_hkinfo_include_chineseZodiac);
		nativePlaceRow = new TextIconHolder(view, R.id.fragment_hkinfo_include_nativeplace);
        
        loadArgumentsAndIcons();
        bindViews();
        
		return view;		
	}
	
	private void loadArgumentsAndIcons(){
		Bundle bundle = this.getArguments();
		// Precondition: newInstance must have been given a non-null item, since bindViews calls
		// its getters directly.
		butlerItem = (PrivateButlerItem) bundle.getSerializable("privateButlerItem");
		
		nicknameIcon = activity.getResources().getDrawable(R.drawable.icon_hk_nickname);
		educationIcon = activity.getResources().getDrawable(R.drawable.icon_hk_education);
		constellationIcon = activity.getResources().getDrawable(R.drawable.icon_hk_constellation);
		zodiacIcon = activity.getResources().getDrawable(R.drawable.icon_hk_chinese_zodiac);
		nativePlaceIcon = activity.getResources().getDrawable(R.drawable.icon_hk_native_place);
	}
	
	private void bindViews(){
		nicknameRow.icon.setImageDrawable(nicknameIcon);
		// titleView1 carries the fixed label, the Chinese term and the English term separated by
		// three spaces; titleView3 carries the item's value.
		nicknameRow.titleView1.setText("昵称" + "   " + "Nick Name");
		nicknameRow.titleView3.setText(butlerItem.getName());
		
		educationRow.icon.setImageDrawable(educationIcon);
		educationRow.titleView1.setText("学历" + "   " + "Education");
		educationRow.titleView3.setText(butlerItem.getEducation());
		
		constellationRow.icon.setImageDrawable(constellationIcon);
		constellationRow.titleView1.setText("星座" + "   " + "Constellation");
		constellationRow.titleView3.setText(butlerItem.getConstellation());
		
		zodiacRow.icon.setImageDrawable(zodiacIcon);
		zodiacRow.titleView1.setText("生肖" + "   " + "The Chinese Zodiac");
		zodiacRow.titleView3.setText(butlerItem.getZodiac());
		
		nativePlaceRow.icon.setImageDrawable(nativePlaceIcon);
		nativePlaceRow.titleView1.setText("籍贯" + "   " + "Native Place");
		// The native-place row takes its value from getOrigin.
		nativePlaceRow.titleView3.setText(butlerItem.getOrigin());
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
		// Paired with onPageEnd in onStop, so a tracked visit spans from resume to stop.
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
