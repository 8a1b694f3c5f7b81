/*
 * Handles the social-login binding flow. It fetches a verification code, then sends the account
 * profile together with the phone number and code through bindWeChat. Each request is composed
 * with the caller's activity and waiting dialog. Its ProgressSubscriber parses the JSON string
 * reply with Gson and passes the model to the view stored by attachView.
 */
package com.demo.aibici.activity.newuserabout;

import android.text.TextUtils;

import com.demo.aibici.model.NewUserLoginModel;
import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class WechatLoginPresenter implements WechatLoginContract.Presenter{
    /**
     * Set by attachView and cleared by detachView; replies are delivered to whatever view is held
     * when they arrive.
     */
    private WechatLoginContract.View view;
    @Override
    public void requestPhoneCode(String phone, String deviceId, ApiService service, RxAppCompatActivity activity, WaitingDialog dialog) {
        service.getVerifyCode(phone,deviceId)
                .compose(RxTransformers.requestTransformer(activity,dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("验证码数据---------"+data);
                        // An empty code reply is ignored. Any non-empty reply is parsed and sent
                        // to onPhoneCodeSuccess without a null check.
                        if (!TextUtils.isEmpty(data)){
                            PhoneCodeBean bean = GsonUtils.fromJson(data,PhoneCodeBean.class);
                            view.onPhoneCodeSuccess(bean);
                        }
                    }
                });
    }

    @Override
    public void loginByWechat(String nickName, String avatar, String sex, String openId, String phoneNum, String verifyCode, String referCode, ApiService service, RxAppCompatActivity activity, WaitingDialog dialog) {
        // The parameters are passed to bindWeChat in the same order they are received.
        service.bindWeChat(nickName,avatar,sex,openId,phoneNum,verifyCode,referCode)
                .compose(RxTransformers.requestTransformer(activity,dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("微信登录结果----------"+data);
                        if (!TextUtils.isEmpty(data)){
                            NewUserLoginModel userModel = GsonUtils.fromJson(data,NewUserLoginModel.class);
                            // A parse that yields null is dropped silently, so the view only ever
                            // sees a real model.
                            if (userModel!=null){
                                view.onLoginSuccess(userModel);
                            }
                        }
                    }
                });

    }

    @Override
    public void attachView(WechatLoginContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // After this call the view no longer receives results.
        this.view = null;
    }
}
