/*
 * Shows a bottom popup listing express records from an ExpressInfoModel, with an optional title
 * and cancel button, and returns the tapped record to the subclass. show runs initView,
 * setupContent and bindListeners in that order. setupContent both fills the views and shows the
 * window, and bindListeners relies on the adapter that setupContent creates. Dismissal clears both
 * popupWindow and the adapter, so each show rebuilds everything.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.adapter.ExpressAdapter;
import com.demo.aibici.model.ExpressInfoModel;
import com.demo.aibici.utils.datetime.StringUtils;

/**
 * 快递记录列表选择器Popup
 * 通过 {@link #show(String, ExpressInfoModel, String)} 方法进行显示，包括列表数据内容
 * 继承并实现 {@link #onItemSelected(int, ExpressInfoModel.DataBean)} 回调进行列表点击选择回调
 */
public abstract class ExpressSelectPopup extends BasePopupWindow {
	// 跟视图控件，标题TextView，列表ListView，取消Button
	private TextView titleView = null;
	private ListView listView = null;
	private Button cancelButton = null;
	// 列表适配器
	private ExpressAdapter adapter = null;

	public ExpressSelectPopup(Context context,
							  Activity activity,
							  View parentView) {
		super(context, activity, parentView);
	}

	// 对话框显示
	public ExpressSelectPopup show(String title,
								   ExpressInfoModel mData,
								   String textCancel){
		// The steps must run in this order: setupContent needs the views and window from initView,
		// and bindListeners needs the adapter from setupContent.
		initView(); // 初始化控件布局
		setupContent(title, mData, textCancel); // 设置内容布局
		bindListeners(); // 绑定列表和按钮事件
		setCancelable(true);
		return this;
	}

	/**
	 * 初始化控件布局
	 */
	private void initView() {
		inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.pop_layout_select, null);
		titleView = (TextView) contentView.
				findViewById(R.id.pop_layout_select_title);
		listView = (ListView) contentView.
				findViewById(R.id.pop_layout_select_list);
		cancelButton = (Button) contentView.
				findViewById(R.id.pop_layout_select_cancle);
		// 设置popupWindow的宽高
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
	}

	/**
	 * 设置popupWindow内容，设置后显示
	 * @param title 标题
	 * @param mData 快递数据列表对象
	 * @param textCancel 取消按钮内容
	 */
	private void setupContent(String title,
							  ExpressInfoModel mData,
							  String textCancel){
		// 设置标题
		if(!StringUtils.isEmpty(title)){
			titleView.setText(title);
		}else {
			titleView.setVisibility(View.GONE);
		}
		// 底部取消按钮
		if(!StringUtils.isEmpty(textCancel)){
			cancelButton.setText(textCancel);
		}else {
			cancelButton.setVisibility(View.GONE);
		}
		// 设置列表
		adapter = new ExpressAdapter(context);
		// items is replaced by the model's own list right after being cleared, so the adapter
		// shows mData.getData() directly; mData must be non-null here.
		adapter.items.clear();
		adapter.items = mData.getData();
		listView.setAdapter(adapter);
		// 显示布局
		if(!popupWindow.isShowing()){
			popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop); // 设置动画
			popupWindow.setBackgroundDrawable(new BitmapDrawable());	// 设置背景
			popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);// 显示在父控件底部
		}
	}

	/**
	 * 绑定列表和按钮事件
	 */
	private void bindListeners() {
		// 列表选择事件
		adapter.setOnExpressSelectListener(new ExpressAdapter.OnExpressSelectListener() {
			@Override
			public void onSelect(int postion, ExpressInfoModel.DataBean item) {
				// Dismisses first, then passes the adapter's position and record to the subclass.
				popupWindow.dismiss();
				onItemSelected(postion, item);
			}
		});
		// 取消事件
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only dismisses: onItemSelected is not called, but onDismissed still runs
				// through the dismiss listener.
				popupWindow.dismiss();
			}
		});
		// 设置窗口关闭事件
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupWindow = null;
				// The adapter is dropped along with the window; a later show builds both again.
				adapter = null;
				onDismissed();
			}
		});
	}

	// 返回选中的值
	protected abstract void onItemSelected(int position, ExpressInfoModel.DataBean dataBean);
}
