/*
 * Provides a base reactive-streams subscriber for network calls built by
 * RxTransformers.requestTransformer. It requests unbounded demand and passes each non-null item to
 * the subclass's handleData. On error it reads the status code and description back out of an
 * ApiException's message and shows a toast. For code 202 it instead clears local login data and
 * opens the login screen. Both onError and onComplete dismiss the optional waiting dialog.
 */
package com.demo.aibici.utils.rx;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.demo.aibici.R;
import com.demo.aibici.activity.newuserabout.NewUserLoginActivity;
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.exception.ApiException;
import com.demo.aibici.utils.log.LogUtil;
import com.demo.aibici.utils.log.TagLog;
import com.demo.aibici.utils.network.NetworkUtil;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.demo.aibici.utils.toast.ToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * @说明 用于rxjava   请求网络时候的 回复订阅
 */

public abstract class ProgressSubscriber<T> implements Subscriber<T> {

    private static final String TAG = ProgressSubscriber.class.getSimpleName();
    private final Context context;
    private WaitingDialog dialog;

    /**
     * The application context, not a caller's activity, is kept, so this subscriber does not hold
     * an activity. The dialog may be null, and every dialog call checks for that.
     */
    public ProgressSubscriber(WaitingDialog dialog) {
        this.dialog = dialog;
        context = MyAppLication.getInstance().getApplicationContext();

    }

    public abstract void handleData(final T userBean) ;

    @Override
    public void onSubscribe(Subscription s) {

        // Requesting Long.MAX_VALUE removes backpressure, so upstream may emit every item at once.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(final T userBean) {
        // Null items never reach handleData.
        if (null == userBean) {
            ToastUtil.show("");
        } else {
            handleData(userBean);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // When no network is available, no message is shown at all, and the only effect is
        // dismissing the dialog.
        if (!NetworkUtil.isNetworkAvailable(context)) {
        } else {
            // The message of an ApiException from requestTransformer is the raw response body, so
            // it is parsed again here as JSON.
            if (e instanceof ApiException) {
                String message = ((ApiException) e).getMessage();

                if (!TextUtils.isEmpty(message)) {

                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        // A missing "status" object throws JSONException, which is caught below
                        // and shows the whole message as the toast.
                        jsonObject = jsonObject.getJSONObject("status");

                        if (jsonObject.has("code")) {

                            String msg = context.getResources().getString(R.string.str_unknow_error); // 错误信息
                            // 判断传过来是否含有 code
                            int code = Integer.parseInt(jsonObject.getString("code"));

                            if (jsonObject.has("desc")) {
                                msg = "" + jsonObject.getString("desc");   //这是错误时候的提示信息
                            }

                            // For example, {"status":{"code":"500","desc":"busy"}} shows the toast
                            // "busy". With code 202 the description is only logged, and the user
                            // is logged out.
                            switch (code) {
                                case 202:
                                    //退出、跳转到登录页面
                                    logoutAndClear();
                                    LogUtil.log("" + msg);

                                    break;

                                default:
                                    LogUtil.log("" + msg);
                                    ToastUtil.show(msg);
                                    break;
                            }
                        }

                    } catch (JSONException exception) {

                        // This is the path for a message that is not JSON, such as the
                        // server-error text that requestTransformer uses when "code" is missing.
                        ToastUtil.show(message);
                    }
                }
            } else {
                // Any other exception type, including a JSONException thrown inside
                // requestTransformer's flatMap, ends here with the generic error text.
                ToastUtil.show(context.getResources().getString(R.string.str_public_error));
            }
        }
        dismissDialog();
    }

    @Override
    public void onComplete() {
        dismissDialog();
        TagLog.log(TAG, "");
    }

    private void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 退出、跳转到登录页面
     */
    private void logoutAndClear() {


        // Local user rows are deleted and the stored session and preference keys are removed
        // before the chat logout, so they are cleared whatever that logout's outcome.
        LitePal.deleteAll(LitePanUserModel.class);// 删除本地保存的用户数据

        SharedPreferenceStore.getInstance(context).remove("aibicitoken");
        SharedPreferenceStore.getInstance(context).remove("aibicinewrequirementId");
        SharedPreferenceStore.getInstance(context).remove("wxaleradyloginkey");
        SharedPreferenceStore.getInstance(context).remove("wxOpenIdkey");
        SharedPreferenceStore.getInstance(context).remove("wxUserScreenNamekey");
        SharedPreferenceStore.getInstance(context).remove("wxUserProUrlkey");
        SharedPreferenceStore.getInstance(context).remove("myselfuserid");
        SharedPreferenceStore.getInstance(context).remove("allkeeplocationdefault");
        SharedPreferenceStore.getInstance(context).remove("selectedlocationctiy");
        SharedPreferenceStore.getInstance(context).remove("current");
        SharedPreferenceStore.getInstance(context).remove("serviceandcardorderwxkey");
        SharedPreferenceStore.getInstance(context).remove("keepicon");
        SharedPreferenceStore.getInstance(context).remove("newserviceorderdataid");//新的商家抢单数据id key

        SharedPreferenceStore.getInstance(context).remove("keepAccount");
        SharedPreferenceStore.getInstance(context).remove("sharehelpconfirmserviceidkey");


        // Navigation to the login screen happens only in onSuccess. The onError callback does
        // nothing, so a failed chat logout leaves the user on the current screen.
        EMClient.getInstance().logout(true, new EMCallBack() {//回调

            @Override
            public void onSuccess() {
                //环信退出成功


                //跳转到登录页面
                Intent intent = new Intent(context, NewUserLoginActivity.class);
                intent.putExtra("istomaninkey", 2);
                // The context is the application context, not an activity, and starting an
                // activity from it requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                ActivityStack.getInstance().removeActivity(NewUserLoginActivity.class);

            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {

            }
        });


    }


}
