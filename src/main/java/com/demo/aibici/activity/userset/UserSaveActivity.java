/*
 * Shows the account-safety screen with two rows: one opens the login password change screen and
 * the other opens the payment password screen. initView finds each row and wraps it in an
 * AddressHolder. initListener then fills in the holders' labels, and initData attaches the click
 * handlers. For that reason onCreate must keep initView before the other two.
 */
package com.demo.aibici.activity.userset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.demo.aibici.R;
import com.demo.aibici.titlebar.AddressHolder;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;

public class UserSaveActivity extends MyBaseActivity {
	private RelativeLayout payPwdItem;
	private RelativeLayout userPwdItem = null;
	private AddressHolder userPwdHolder = null;
	private AddressHolder payPwdHolder;

	/***
	 *
	 * *************************************生命周期****************************************
	 ***/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_savety);
		loadData();
		initView();
		setupToolbar();
		initListener();
		initData();
	}

	/***
	 *
	 * *************************************生命周期****************************************
	 ***/

	@Override
	protected void initView() {
		setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
			@Override
			public void onRightClick() {
			}

			@Override
			public void onLeftClick() {
				finish();
			}

			@Override
			public void onOtherClick() {
			}
		});
		userPwdItem = (RelativeLayout) findViewById(R.id.activity_user_savety_userpwd);
		// Each holder is given the same id as the row layout found just above it.
		userPwdHolder = new AddressHolder(activity, R.id.activity_user_savety_userpwd);
		payPwdItem = (RelativeLayout) findViewById(R.id.activity_user_savety_paypwd);
		payPwdHolder = new AddressHolder(activity, R.id.activity_user_savety_paypwd);

	}

	@Override
	protected void initData() {
		userPwdItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Neither screen is started for a result, so nothing flows back into this
				// activity.
				Intent intent = new Intent(activity, UpdateUserPwdActivity.class);
				startActivity(intent);
			}
		});
		payPwdItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, UpdateUserPayPwdActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initListener() {
		listener.titleText.setText(R.string.userset_str_update_savety);
		// INVISIBLE hides the icon but keeps its space, so the row layout does not shift.
		userPwdHolder.icon.setVisibility(View.INVISIBLE);
		userPwdHolder.titleView.setText(R.string.userset_str_update_title);
		userPwdHolder.subtitleView.setText(R.string.userset_str_update_info);

		payPwdHolder.icon.setVisibility(View.INVISIBLE);
		// Both rows share the same subtitle string; only their titles differ.
		payPwdHolder.titleView.setText("交易密码");
		payPwdHolder.subtitleView.setText(R.string.userset_str_update_info);
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void setupToolbar() {

	}

	@Override
	protected void refreshUi() {

	}

}
