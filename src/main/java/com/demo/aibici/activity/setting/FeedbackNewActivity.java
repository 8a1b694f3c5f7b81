/*
 * Lets the user type feedback and submit it with a button that is enabled only while the text has
 * a character other than a space. ButterKnife binds the input and the button in onCreate before
 * initData attaches the text watcher and click handler, and a successful submit shows a thanks
 * toast and closes the screen. Touch dispatch hides the soft keyboard when a press lands outside
 * the focused EditText.
 */
package com.demo.aibici.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.toast.ToastUtil;

/**
 * 意见反馈（新）
 */
public class FeedbackNewActivity extends MyBaseActivity{

    @BindView(R.id.activity_feedback_new_edt_input)
    EditText mFeedbackEt;
    @BindView(R.id.activity_feedback_new_tv_btn)
    TextView mTvBtn;
    /**
     * Created in loadData, which onCreate calls before initData, and passed to the request
     * transformer and subscriber.
     */
    private WaitingDialog loadingDialog46 = null;

    /**
     * Written by both the text watcher and the click handler; the click rereads the field before
     * using it.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window around the soft keyboard and leaves the keyboard's shown or hidden
        // state as it was.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setContentView(R.layout.activity_feedback_new);
        // Must run before initData, which uses both bound views.
        ButterKnife.bind(this);
        initView();
        initListener();
        loadData();
        setupToolbar();
        refreshUi();
        initData();
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void initView() {
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {

                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }
        });

    }

    @Override
    protected void initData() {

        mFeedbackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                content = s.toString();
                // Only ASCII spaces are stripped for this check, so "   " disables the button,
                // while a tab or newline on its own still enables it.
                if(TextUtils.isEmpty(content)||TextUtils.isEmpty(content.replace(" ",""))){
                    mTvBtn.setClickable(false);
                    mTvBtn.setEnabled(false);
                }else {
                    mTvBtn.setClickable(true);
                    mTvBtn.setEnabled(true);
                }
            }
        });

        mTvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the text again, since the watcher sets the button's state only after an
                // edit.
                content = mFeedbackEt.getText().toString();
                if(!TextUtils.isEmpty(content)&&!TextUtils.isEmpty(content.replace(" ",""))){
                    submitFeedback(content);
                }
            }
        });

    }


    @Override
    protected void initListener() {
        titleBar.tvTitle.setText(R.string.feedback_str);
    }

    @Override
    protected void loadData() {
        if (loadingDialog46 == null) {
            loadingDialog46 = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void refreshUi() {

    }

    /**
     * 提交意见反馈
     */
    private void submitFeedback(String content) {
        apiService.submitFeedback(content)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog46))
                .subscribe(new ProgressSubscriber<String>(loadingDialog46) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.debug(deviceId, "提交意见反馈成功：" + s);
                        ToastUtil.show("感谢您的建议!");
                        finish();
                    }
                });
    }





    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only presses are checked for hiding the keyboard, and the event is still dispatched
        // normally afterwards, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // For other actions this matches the default Activity dispatch: the window handles the
        // event first, and onTouchEvent runs only if nothing consumed it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true when the view is an EditText and the touch lies outside its bounds.
     */
    public boolean isOutsideEditText(View v, MotionEvent ev) {
        // A null focus or a non-EditText focus counts as not outside, so no keyboard is hidden for
        // them.
        if (v == null || !(v instanceof EditText)) {
            return false;
        }
        int[] l = new int[]{0, 0};
        v.getLocationOnScreen(l);
        int left = l[0],
                top = l[1],
                bottom = top + v.getHeight(),
                right = left + v.getWidth();
        // The bounds are strict, so a touch exactly on an edge counts as outside: for a view at
        // left 100 with width 200, right is 300, and a rawX of 300 returns true.
        if (ev.getRawX() > left && ev.getRawX() < right
                && ev.getRawY() > top && ev.getRawY() < bottom) {
            return false;
        } else {
            return true;
        }
    }

}
