/*
 * Binds the banner, back button, search image, title background, scroll view and refresh layout of
 * NewPointShopActivity, and sends back-button taps to its onViewClicked. unbind reverses all of
 * this and may be called only once.
 */
package com.demo.aibici.activity.newpointshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.demo.aibici.R;

public class NewPointShopActivity_ViewBinding implements Unbinder {
	private NewPointShopActivity target;

	/**
	 * The back button is kept so unbind can detach its click listener.
	 */
	private View shopBackImagIdView;

	@UiThread
	public NewPointShopActivity_ViewBinding(NewPointShopActivity target) {
		// Searches the window's decor view, so the activity's content must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public NewPointShopActivity_ViewBinding(final NewPointShopActivity target, View source) {
		this.target = target;

		View view;
		target.shopNewBannerImage = Utils.findRequiredViewAsType(source, R.id.shop_new_banner_image, "field 'shopNewBannerImage'", ConvenientBanner.class);
		view = Utils.findRequiredView(source, R.id.shop_back_imag_id, "field 'shopBackImagId' and method 'onViewClicked'");
		target.shopBackImagId = Utils.castView(view, R.id.shop_back_imag_id, "field 'shopBackImagId'", ImageView.class);
		shopBackImagIdView = view;
		// Debounced, so a repeat tap that arrives while an earlier click is still being handled is
		// ignored before onViewClicked is called.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
		target.topbg = Utils.findRequiredViewAsType(source, R.id.top_title_bg, "field 'topbg'", FrameLayout.class);
		// The layout must declare this view as a NewObservableScrollView, or this lookup throws.
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.all_scrollview_id, "field 'scrollView'", NewObservableScrollView.class);
		target.swipe = Utils.findRequiredViewAsType(source, R.id.all_swipe_lay, "field 'swipe'", SwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NewPointShopActivity target = this.target;
		// Calling unbind a second time throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.shopNewBannerImage = null;
		target.shopBackImagId = null;
		target.searchImg = null;
		target.topbg = null;
		target.scrollView = null;
		target.swipe = null;

		// Detaching the listener drops its reference to the activity.
		shopBackImagIdView.setOnClickListener(null);
		shopBackImagIdView = null;
	}
}
