/*
 * Lets the user pick one of three reminder categories (life, work, memorial day) and passes the
 * chosen row's displayed title on under the "classify" extra. If the screen was started with
 * "isFromAddOrEdit" set, the title goes back to the caller as a RESULT_OK result; otherwise it
 * opens MineRemindAddOrEditActivity with it. The screen finishes after any choice. onCreate's
 * order matters: initView creates the row holders that initData attaches clicks to, and
 * initListener loads the icons that loadData then puts on the rows.
 */
package com.demo.aibici.activity.lovememorial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.titlebar.ImageTextHolder;
import com.demo.aibici.titlebar.TitleBarHolder2;

public class MineRemindClassify extends MyBaseActivity{

	/**
	 * 视图
	 */
	// 生活分类
	private ImageTextHolder lifeItem;
	private ImageTextHolder workItem;
	private ImageTextHolder memorialItem;
	// 分类图片
	private Drawable lifeIcon;
	private Drawable workIcon;
	private Drawable memorialIcon;
	
	/**
	 * intent
	 */
	private Intent intent;
	
	/**
	 * 是否从新增或编辑跳转过来
	 */
	private boolean fromAddOrEdit = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_love_memorial_classify);
		
		setupToolbar();
		// 获取控件对象
		initView();
		// Must follow initView, because the click listeners are attached to the holders created
		// there.
		initData();
		initListener();
		loadData();
		
		// Call refresh function to do some stuff
		refreshUi();
	}

	@Override
	protected void initView() {
		// 标题
		setTitleBar(new TitleBarHolder2(activity,R.id.activity_inculde_title) {

			@Override
			public void onRightClick() {
			}

			@Override
			public void onLeftClick() {
				// 点击标题左键
				finish();
			}

			@Override
			public void onOtherClick() {
			}
		});
		
		// 点击分类
		lifeItem = new ImageTextHolder(activity, R.id.activity_new_love_memorial_classify_life);
		// Each holder wraps one included row by its id and exposes the row's root layout, icon,
		// title and divider lines.
		workItem = new ImageTextHolder(activity, R.id.activity_new_love_memorial_classify_work);
		memorialItem = new ImageTextHolder(activity, R.id.activity_new_love_memorial_classify_memorial);

	}

	@Override
	protected void initData() {
		// 生活
		lifeItem.rootLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 是否跳转过来的
				if (fromAddOrEdit) {
					intent = new Intent();
					// The extra is the row's displayed title text, set in loadData from a string
					// resource, so the receiver gets the shown label rather than a code.
					intent.putExtra("classify", lifeItem.titleView.getText());
					// The result is set before finish so that the calling screen receives it once
					// this one closes.
					setResult(Activity.RESULT_OK, intent);
				} else {
					intent = new Intent(appContext, MineRemindAddOrEditActivity.class);
					intent.putExtra("classify", lifeItem.titleView.getText());
					startActivity(intent);
				}
				// Runs on both paths: this screen either returns to its caller or gives way to the
				// editor.
				finish();
			}
		});
		// 工作
		workItem.rootLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 是否跳转过来的
				if (fromAddOrEdit) {
					intent = new Intent();
					intent.putExtra("classify", workItem.titleView.getText());
					setResult(Activity.RESULT_OK, intent);
				} else {
					intent = new Intent(appContext, MineRemindAddOrEditActivity.class);
					intent.putExtra("classify", workItem.titleView.getText());
					startActivity(intent);
				}
				finish();
			}
		});
		// 纪念日
		memorialItem.rootLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 是否跳转过来的
				if (fromAddOrEdit) {
					intent = new Intent();
					intent.putExtra("classify", memorialItem.titleView.getText());
					setResult(Activity.RESULT_OK, intent);
				} else {
					intent = new Intent(appContext, MineRemindAddOrEditActivity.class);
					intent.putExtra("classify", memorialItem.titleView.getText());
					startActivity(intent);
				}
				finish();
			}
		});
		
	}

	@Override
	protected void initListener() {
		// 设置标题
		listener.titleText.setText(R.string.love_memorial_classify);
		
		// 图片初始化
		lifeIcon = getResources().getDrawable(R.drawable.icon_classify_life);
		workIcon = getResources().getDrawable(R.drawable.icon_classify_work);
		memorialIcon = getResources().getDrawable(R.drawable.icon_classify_memorial);
		
	}

	@Override
	protected void loadData() {
		// 生活
		lifeItem.topLine.setVisibility(View.INVISIBLE);
		lifeItem.bottomLine.setVisibility(View.VISIBLE);
		lifeItem.leftIcon.setImageDrawable(lifeIcon);
		lifeItem.titleView.setText(R.string.love_memorial_classify_life);
		
		// 工作
		workItem.topLine.setVisibility(View.INVISIBLE);
		workItem.bottomLine.setVisibility(View.VISIBLE);
		workItem.leftIcon.setImageDrawable(workIcon);
		workItem.titleView.setText(R.string.love_memorial_classify_work);
		
		// 纪念日
		memorialItem.topLine.setVisibility(View.INVISIBLE);
		memorialItem.bottomLine.setVisibility(View.VISIBLE);
		memorialItem.leftIcon.setImageDrawable(memorialIcon);
		memorialItem.titleView.setText(R.string.love_memorial_classify_memorial);
		
		// 获取其传递值
		intent = getIntent();
		// Defaults to false, so a launch without the extra takes the open-the-editor path.
		fromAddOrEdit =intent.getBooleanExtra("isFromAddOrEdit", false);
	}

	@Override
	protected void setupToolbar() {

	}

	@Override
	protected void refreshUi() {

	}

}
