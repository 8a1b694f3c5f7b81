/*
 * Changes the wallet pay password. Three fields are checked locally, then updatePayPwd sends the
 * old and new password, and the server's status decides whether the screen closes. The forgot link
 * passes passwordType on to SetPayPasswordActivity unchanged.
 */
package com.demo.aibici.activity.newwallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.demo.aibici.R;
import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;

/**
 * 修改支付密码: the wallet opens this when a pay password exists. The user changes it with the old
 * password, or, having forgotten it, goes to the SMS flow (SetPayPasswordActivity with the
 * PASSWORD_TYPE this screen was given), which finishes this screen when the new password is set.
 */
public class ResetPayPasswordActivity extends NewMyBaseMvpActivity<Object> {

    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText againPasswordEdit;
    /**
     * Read from the PASSWORD_TYPE extra, defaulting to 2 when absent. Here it is only forwarded
     * and is not part of the update request.
     */
    private int passwordType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pay_password;
    }

    @Override
    protected void initView() {
        passwordType = getIntent().getIntExtra("PASSWORD_TYPE", 2);
        oldPasswordEdit = (EditText) findViewById(R.id.old_password_edit);
        newPasswordEdit = (EditText) findViewById(R.id.password_one_edit);
        againPasswordEdit = (EditText) findViewById(R.id.password_two_edit);

        findViewById(R.id.finish_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.forget_password_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ResetPayPasswordActivity.this, SetPayPasswordActivity.class);
                intent.putExtra("PASSWORD_TYPE", passwordType);
                startActivity(intent);
            }
        });
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Values are trimmed, so a field holding only spaces counts as empty.
        String oldPassword = oldPasswordEdit.getText().toString().trim();
        String newPassword = newPasswordEdit.getText().toString().trim();
        String againPassword = againPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            showToast("请输入原支付密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            showToast("请输入新支付密码");
            return;
        }
        // This also catches an empty confirm field, because a non-empty new password never equals
        // an empty string. The old password is not compared with the new one.
        if (!TextUtils.equals(newPassword, againPassword)) {
            showToast("两次密码不一致");
            return;
        }
        apiUtil.updatePayPwd(oldPassword, newPassword)
                .compose(RxTransformers.requestTransformer(this, loadingPop))
                .subscribe(new ProgressSubscriber<String>(loadingPop) {
                    @Override
                    public void handleData(String data) {
                        // An empty body shows nothing and keeps the screen open.
                        if (!TextUtils.isEmpty(data)) {
                            PhoneCodeBean result = GsonUtils.fromJson(data, PhoneCodeBean.class);
                            // The server's description is shown for every parsed reply. Only code
                            // "0" closes the screen; on any other code the user stays with the
                            // entered values.
                            showToast(result.getStatus().getDesc());
                            if (TextUtils.equals(result.getStatus().getCode(), "0")) {
                                finish();
                            }
                        }
                    }
                });
    }
}
