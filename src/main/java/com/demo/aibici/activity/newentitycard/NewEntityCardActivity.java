/*
 * A screen where the user enters a physical card's number and password and submits them for
 * activation. initViews creates the presenter. initData sets up the system bars and title bar,
 * gives the submit button to the presenter and installs text watchers. The watchers enable the
 * button only while both fields are non-empty. Submitting checks the trimmed fields, starts the
 * request through the presenter and disables the button until the presenter re-enables it. A
 * response with status code "0" shows a toast and closes the screen.
 */
package com.demo.aibici.activity.newentitycard;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.model.NewActivtvDataModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.EventReporter;
import com.gyf.barlibrary.ImmersionBar;

public class NewEntityCardActivity extends NewMyBaseMvpActivity<EntityCardPresenterImpl> implements EntityCardContract.EntityCardView {

    @BindView(R.id.card_number)
    EditText cardNumberEdit;
    @BindView(R.id.card_password)
    EditText cardPasswordEdit;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.clear_password_btn)
    TextView clearBtn;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // Starts full screen. On devices with a navigation bar, either branch turns full screen
        // off again and paints the navigation bar black.
        immersionBar.fullScreen(true).init();
        if (ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }

        // A left title-bar click reports an event with fixed arguments and closes the screen. The
        // right and other clicks do nothing.
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                EventReporter.reportEvent(NewEntityCardActivity.this, 3, "", "STK", "001", "实体卡激活返回");
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }
        });
        listener.titleText.setText("实体卡激活");
        listener.rightText.setVisibility(View.GONE);
        // Lets the presenter's callbacks turn the button back on after a request, so this must
        // happen before the first submit.
        presenter.bindSubmitButton(submitBtn);
        setupTextWatchers();
    }

    /**
     * Each watcher checks its own new text against the other field's current text, so the button
     * always reflects both fields. For example, number "123" with an empty password gives the
     * disabled background. Typing "9" into the password makes both non-empty and enables the
     * button.
     */
    private void setupTextWatchers() {
        cardNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String passwordEdit = cardPasswordEdit.getText().toString();
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(passwordEdit)) {
                    submitBtn.setBackground(getResources().getDrawable(R.drawable.new_keep_house_selected_use));
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setBackground(getResources().getDrawable(R.drawable.enable_false_btn_bg));
                    submitBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cardPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String numberEdit = cardNumberEdit.getText().toString();
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(numberEdit)) {
                    submitBtn.setBackground(getResources().getDrawable(R.drawable.new_keep_house_selected_use));
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setBackground(getResources().getDrawable(R.drawable.enable_false_btn_bg));
                    submitBtn.setEnabled(false);
                }

                // INVISIBLE keeps the clear button's layout space, so the password row does not
                // shift when it appears or disappears.
                if (cardPasswordEdit.getText().length() == 0) {
                    clearBtn.setVisibility(View.INVISIBLE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_entity_card;
    }

    @Override
    protected void initViews() {
        // The presenter is created here. It must exist before initData calls bindSubmitButton on
        // it.
        presenter = new EntityCardPresenterImpl();
    }

    /**
     * One handler for both bound buttons, told apart by view id.
     */
    @OnClick({R.id.submit_btn, R.id.clear_password_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                EventReporter.reportEvent(this, 3, "", "STK", "002", "实体卡激活提交");
                // Both fields are trimmed here, but the watchers do not trim. A field holding only
                // spaces therefore enables the button, then fails this check and shows the toast
                // for the missing value.
                String cardNumber = cardNumberEdit.getText().toString().trim();
                String cardPassword = cardPasswordEdit.getText().toString().trim();

                if (TextUtils.isEmpty(cardNumber)) {
                    showToast("请输入实体卡号");
                    return;
                }

                if (TextUtils.isEmpty(cardPassword)) {
                    showToast("请输入实体卡密码");
                    return;
                }

                presenter.activate(apiUtil, cardNumber, cardPassword, this, loadingPop);
                // Disabled only after the request has started. The presenter re-enables it when
                // data, an error or completion arrives.
                submitBtn.setEnabled(false);
                break;
            case R.id.clear_password_btn:
                // Clearing the text fires the password watcher, which disables submit and hides
                // this clear button.
                cardPasswordEdit.setText("");
                break;
        }
    }

    @Override
    public void onActivateSuccess(NewActivtvDataModel model) {
        // Any other status code leaves the screen open with no message.
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            showToast("激活成功");
            finish();
        }
    }
}
