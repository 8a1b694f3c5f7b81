/*
 * Shows the text of one system message, found by the contentId extra that the list screen passes.
 * loadData reads the id, and setupToolbar then fetches the message through apiService with an Rx
 * chain that drives the waiting dialog. The first returned entry's content is converted to
 * half-width characters and shown. Leaving by the title bar or the back key sets RESULT_OK.
 */
package com.demo.aibici.activity.lovemailbox;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.SystemMsgModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.List;

public class SystemMessageDetail extends MyBaseActivity{

	private TextView contentView;
	private WaitingDialog loadingDialog22 = null;
	/**
	 * Stays empty when the intent lacks contentId, and then no fetch is made.
	 */
	private String contentId = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_message_item_detail);
		initView();
		initListener();
		loadData();
		setupToolbar();
		refreshUi();
		initData();
	}

	@Override
	protected void initView() {
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }

            @Override
            public void onLeftClick() {
                // The title-bar back path sets the same RESULT_OK as the hardware back key in
                // onKeyDown.
                setResult(RESULT_OK);
                finish();
            }
        });
		contentView = (TextView) findViewById(R.id.system_message_tv_detail);
		if(loadingDialog22==null){
			loadingDialog22 = WaitingDialog.create(activity, true,null);
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {
        listener.titleView.setText(R.string.lovemailbox_str_systemmessages_detail);
	}

	@Override
	protected void loadData() {
		Intent intent = getIntent();
		if (intent!=null){
			if (intent.hasExtra("contentId")){
				contentId = intent.getStringExtra("contentId");
			}
		}
	}

	@Override
	protected void setupToolbar() {
		// Relies on loadData having run first in onCreate; if setupToolbar ran earlier, contentId
		// would still be empty and only a toast would appear.
		if (!TextUtils.isEmpty(contentId)){
			fetchDetail();
		}else {
			ToastUtil.show("");
		}
	}

	@Override
	protected void refreshUi() {

	}

    // Converts full-width characters (and the ideographic space) to their half-width forms.
    public static String toHalfWidth(String input) {
        char[] chars = input.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            // The input must not be null. Example: 12288 becomes 32; a char in 65281..65374 drops
            // by 65248, so 65281 becomes 33 and 65374 becomes 126; every other char is kept.
            if (chars[i] == 12288) {
                chars[i] = (char) 32;
            } else if (chars[i] > 65280 && chars[i] < 65375) {
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String(chars);
    }

    private void fetchDetail() {
		// The two 1 arguments are passed to getMessagesByContent as they stand; the transformer
		// and subscriber both get loadingDialog22 so the dialog tracks the request.
		apiService.getMessagesByContent(
				contentId,
				1,
				1).compose(RxTransformers.requestTransformer(activity, loadingDialog22)).subscribe(new ProgressSubscriber<String>(loadingDialog22) {


			@Override
			public void handleData(String s) {
				LogUtils.log(deviceId,""+s);
				SystemMsgModel decode = GsonUtils.fromJson(s, SystemMsgModel.class);
				if (decode!=null){
					List<SystemMsgModel.DataBean> tmp = decode.getData();
					if (tmp!=null &&tmp.size()>0){
						// Only the first entry is shown; a null model or empty data list leaves
						// the text view as it was.
						SystemMsgModel.DataBean dataBean = tmp.get(0);
						contentView.setText(toHalfWidth(dataBean.getMsgContent()));
					}
				}
			}
        });
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Sets the result before super handles the key, so the caller gets RESULT_OK when the
			// back press finishes the activity.
			setResult(RESULT_OK);
		}
		return super.onKeyDown(keyCode, event);
	}

}
