/*
 * Offers a bottom popup for choosing a photo source, camera or album, and reports the choice to
 * the subclass as an int. show builds, shows and wires the popup only when FileDirs.isMounted()
 * returns true; otherwise it only shows a toast. Each choice dismisses the window first and then
 * calls onSourceSelected with 0 for the camera or 1 for the album. Cancel only dismisses.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.utils.storage.FileDirs;
import com.demo.aibici.utils.toast.ToastUtil;

/**
 * 选择拍照或从相册选择
 * 通过 {@link #show()} 显示Popup
 * 通过 {@link #onSourceSelected(int)} 回调参数的意义进行处理
 */
public abstract class TakePhotoPopup3 extends BasePopupWindow {
	private TextView takePhotoView = null;    // 拍照
	private TextView albumView = null;    // 相册
	private Button cancelButton = null;    // 取消

	public TakePhotoPopup3(Context context, Activity activity, View parentView) {
		super(context, activity, parentView);
	}

	// 对话框显示
	public TakePhotoPopup3 show(){
		// When this check fails no window is created, and show still returns this, so callers
		// cannot rely on a showing popup.
		if(FileDirs.isMounted()){
			initView(); // 初始化控件布局
			showPopup(); // 进行显示
			bindListeners(); // 绑定列表和按钮事件
			setCancelable(true);
		}else {
			ToastUtil.show(context, "您的SD卡没有安装或是不可用!");
		}
		return this;
	}

	/**
	 * 初始化控件布局
	 */
	private void initView() {
		// Builds the views and a focusable window that is full width and as tall as its content;
		// showPopup displays it afterwards.
		inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.pop_layout_takephoto, null);
		takePhotoView = (TextView) contentView.
				findViewById(R.id.pop_layout_select_tv_takephotos);
		albumView = (TextView) contentView.
				findViewById(R.id.pop_layout_select_tv_album);
		cancelButton = (Button) contentView.
				findViewById(R.id.pop_layout_select_cancle);
		// 设置popupWindow的宽高
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
	}

	/**
	 * 显示弹出窗口
	 */
	private void showPopup(){
		// 显示布局
		if(!popupWindow.isShowing()){
			popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop); // 设置动画
			popupWindow.setBackgroundDrawable(new BitmapDrawable());	// 设置背景
			popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);// 显示在父控件底部
		}
	}

	/**
	 * 绑定
	 */
	private void bindListeners() {
		// 拍照事件
		takePhotoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// Dismisses before the callback; the int codes are the only data passed, 0 here
				// and 1 for the album.
				onSourceSelected(0);
			}
		});
		// 相册事件
		albumView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				onSourceSelected(1);
			}
		});
		// 取消事件
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only dismisses; onSourceSelected is not called, but onDismissed still runs
				// through the dismiss listener.
				popupWindow.dismiss();
			}
		});
		// 关闭事件
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Cleared so that the next show builds a fresh window; the dismissal is then
				// reported through onDismissed.
				popupWindow = null;
				onDismissed();
			}
		});
	}

	public abstract void onSourceSelected(int source); // 0-拍照，1-相册

}
