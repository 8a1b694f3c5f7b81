/*
 * Serves a fixed list of guide pages to a ViewPager, adding and removing each page view as the
 * pager asks. On the last page, the register and login buttons are wired up. A tap on either one
 * records in shared preferences that the first launch is over, then opens the chosen screen and
 * finishes the hosting activity. Each page view is its own key object, which isViewFromObject
 * checks by identity, and state save and restore keep nothing.
 */
package com.demo.aibici.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.demo.aibici.R;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.activity.userlogin.UserRegisterActivity;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private List<View> pages;
	private Activity activity;

	public ViewPagerAdapter(List<View> pages, Activity activity) {
		this.pages = pages;
		this.activity = activity;
	}

	/**
	 * Removes the page by its index in the list, which is the same view instantiateItem added for
	 * that position.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return pages != null ? pages.size() : 0;
	}

	// The last page gets the register and login buttons wired up
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);

		// The buttons are looked up in the whole pager container after the last page has been
		// added. An empty list never reaches this block, because size - 1 is then -1.
		if (position == pages.size() - 1) {
			Button btnToRegister = (Button) container.findViewById(R.id.guide_btn_toregister);
			Button btnToLogin = (Button) container.findViewById(R.id.guide_btn_tologin);
			btnToRegister.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					markFirstLaunchDone();
					navigateToRegister();
				}
			});
			btnToLogin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					markFirstLaunchDone();
					navigateToLogin();
				}
			});
		}
		// Returning the view itself as the key is what lets isViewFromObject compare by reference.
		return pages.get(position);
	}

	private void navigateToRegister() {
		Intent intent = new Intent(activity, UserRegisterActivity.class);
		// The register and login screens receive differently named extras, "tomain" and
		// "isToMain", each set to true.
		intent.putExtra("tomain", true);
		activity.startActivity(intent);
		// Finishing the guide activity keeps Back from returning to it.
		activity.finish();
	}

	private void navigateToLogin() {
		Intent intent = new Intent(activity, UserLoginActivity.class);
		intent.putExtra("isToMain", true);
		activity.startActivity(intent);
		activity.finish();
	}

	private void markFirstLaunchDone() {
		SharedPreferences sp = activity.getSharedPreferences("first_into", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("isFirstIn", false);
		// commit writes synchronously, so the flag is stored before the navigation that follows
		// finishes the activity.
		edit.commit();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null means the pager saves no adapter state, which matches the empty
		// restoreState.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
