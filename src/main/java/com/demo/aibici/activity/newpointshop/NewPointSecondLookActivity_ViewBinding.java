/*
 * Binds every annotated view of NewPointSecondLookActivity from its layout and wires the three
 * sort tab layouts to its onViewClicked method, and unbind undoes all of it. The constructor finds
 * each id under a root view, casts the view to the field's type and stores it on the activity. The
 * clickable layouts are also kept here so their listeners can be removed later. unbind may run
 * only once: it drops the activity reference, nulls every bound field and then detaches the click
 * listeners.
 */
package com.demo.aibici.activity.newpointshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewPointSecondLookActivity_ViewBinding implements Unbinder {
	/**
	 * Activity being bound. unbind sets it to null, and a second unbind call is detected by
	 * finding it already null.
	 */
	private NewPointSecondLookActivity target;

	/**
	 * These clickable views are held only so unbind can detach their listeners after the
	 * activity's fields have been cleared.
	 */
	private View comprehensiveSortLayView;
	private View totalSortLayView;
	private View saleSortLayView;

	@UiThread
	public NewPointSecondLookActivity_ViewBinding(NewPointSecondLookActivity target) {
		// Searches under the window's decor view, so the activity's content must already be set
		// when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public NewPointSecondLookActivity_ViewBinding(final NewPointSecondLookActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws an exception naming the field if the id is missing or the view has
		// another type, so the layout and the field types must stay in step.
		target.includeTitleItemBtnLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft'", ImageView.class);
		target.includeTitleItemTvLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_left, "field 'includeTitleItemTvLeft'", TextView.class);
		target.includeTitleItemRlLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left, "field 'includeTitleItemRlLeft'", RelativeLayout.class);
		target.includeTitleItemIvOther = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_other, "field 'includeTitleItemIvOther'", ImageView.class);
		target.includeTitleItemBtnRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_right, "field 'includeTitleItemBtnRight'", Button.class);
		target.includeTitleItemTvRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_right, "field 'includeTitleItemTvRight'", TextView.class);
		target.includeTitleItemRlRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_right, "field 'includeTitleItemRlRight'", RelativeLayout.class);
		target.includeTitleItemTvName = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_name, "field 'includeTitleItemTvName'", TextView.class);
		target.includeTitleItemIvCenter = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_center, "field 'includeTitleItemIvCenter'", ImageView.class);
		target.includeTitleItemRlLayout = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_layout, "field 'includeTitleItemRlLayout'", RelativeLayout.class);
		target.shopSecondTitleListview = Utils.findRequiredViewAsType(source, R.id.shop_second_title_listview, "field 'shopSecondTitleListview'", RecyclerView.class);
		target.comprehensiveSortTxt = Utils.findRequiredViewAsType(source, R.id.comprehensive_sort_txt, "field 'comprehensiveSortTxt'", TextView.class);
		// Clickable views are first looked up untyped, so the same view object can be cast for the
		// field and also receive the listener.
		view = Utils.findRequiredView(source, R.id.comprehensive_sort_lay, "field 'comprehensiveSortLay' and method 'onViewClicked'");
		target.comprehensiveSortLay = Utils.castView(view, R.id.comprehensive_sort_lay, "field 'comprehensiveSortLay'", LinearLayout.class);
		comprehensiveSortLayView = view;
		// The debounced listener ignores taps that arrive while an earlier click is still being
		// handled. It then passes the view to onViewClicked, which switches on the view's id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.totalSortTxt = Utils.findRequiredViewAsType(source, R.id.total_sort_txt, "field 'totalSortTxt'", TextView.class);
		target.totalSortImag = Utils.findRequiredViewAsType(source, R.id.total_sort_imag, "field 'totalSortImag'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.total_sort_lay, "field 'totalSortLay' and method 'onViewClicked'");
		target.totalSortLay = Utils.castView(view, R.id.total_sort_lay, "field 'totalSortLay'", LinearLayout.class);
		totalSortLayView = view;
		// Same wiring for the total tab. All three tabs share onViewClicked, which tells them
		// apart by view id rather than by listener.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.saleSortTxt = Utils.findRequiredViewAsType(source, R.id.sale_sort_txt, "field 'saleSortTxt'", TextView.class);
		target.saleSortImag = Utils.findRequiredViewAsType(source, R.id.sale_sort_imag, "field 'saleSortImag'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.sale_sort_lay, "field 'saleSortLay' and method 'onViewClicked'");
		target.saleSortLay = Utils.castView(view, R.id.sale_sort_lay, "field 'saleSortLay'", LinearLayout.class);
		saleSortLayView = view;
		// Same wiring for the sales tab.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.newProdouctListview = Utils.findRequiredViewAsType(source, R.id.new_prodouct_listview, "field 'newProdouctListview'", RecyclerView.class);
		target.dataSwipeLay = Utils.findRequiredViewAsType(source, R.id.data_swipe_lay, "field 'dataSwipeLay'", SwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NewPointSecondLookActivity target = this.target;
		// A second call throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so the binding no longer holds the activity.
		this.target = null;

		target.includeTitleItemBtnLeft = null;
		target.includeTitleItemTvLeft = null;
		target.includeTitleItemRlLeft = null;
		target.includeTitleItemIvOther = null;
		target.includeTitleItemBtnRight = null;
		target.includeTitleItemTvRight = null;
		target.includeTitleItemRlRight = null;
		target.includeTitleItemTvName = null;
		target.includeTitleItemIvCenter = null;
		target.includeTitleItemRlLayout = null;
		target.shopSecondTitleListview = null;
		target.comprehensiveSortTxt = null;
		target.comprehensiveSortLay = null;
		target.totalSortTxt = null;
		target.totalSortImag = null;
		target.totalSortLay = null;
		target.saleSortTxt = null;
		target.saleSortImag = null;
		target.saleSortLay = null;
		target.newProdouctListview = null;
		target.dataSwipeLay = null;

		// Each listener captures the activity, so removing the listeners stops the views from
		// keeping the activity reachable.
		comprehensiveSortLayView.setOnClickListener(null);
		comprehensiveSortLayView = null;
		totalSortLayView.setOnClickListener(null);
		totalSortLayView = null;
		saleSortLayView.setOnClickListener(null);
		saleSortLayView = null;
	}
}
