/*
 * Edits the form of address locally, with no request made. A non-empty trimmed text is returned to
 * the caller and the screen closes, while an empty one shows a toast and keeps the screen open.
 */
package com.demo.aibici.activity.userset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.keyboard.KeyboardUtils;
import com.demo.aibici.utils.toast.ToastUtil;

/**
 * Screen for editing how the user is addressed. The entered text goes back to the caller under
 * "userNamed" with RESULT_OK; the caller keeps it with the local user info.
 */
public class UpdateNamedActivity extends MyBaseActivity {
	private EditText namedEdit = null;
	private Button saveButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_named);
		initView();
		initData();
	}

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
		});
		titleBar.titleText.setText("修改称谓");
		namedEdit = (EditText) findViewById(R.id.activity_update_named_edt);
		saveButton = (Button) findViewById(R.id.activity_update_named_btn_save);
	}

	@Override
	protected void initData() {
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden on every tap, before the text is checked.
				KeyboardUtils.hide(activity);
				// Trimmed, so input of only spaces is rejected and the returned value carries no
				// outer spaces.
				String named = namedEdit.getText().toString().trim();
				if (StringUtils.isEmpty(named)) {
					ToastUtil.show("请输入您的称谓");
				} else {
					Intent intent = new Intent();
					intent.putExtra("userNamed", named);
					// Leaving through the title-bar back button finishes without setting a result,
					// so the caller gets RESULT_CANCELED and no extra.
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}
}
