/*
 * Sends a card activation request and turns the response into a model for the attached view. The
 * activity binds its submit button, then calls activate. The request goes through a transformer
 * built from the activity and the waiting dialog, and each ending callback re-enables the bound
 * button. A non-empty response is parsed with Gson and passed to onActivateSuccess only when
 * parsing yields a model. attachView must have run before a response arrives, since handleData
 * calls the view directly.
 */
package com.demo.aibici.activity.newentitycard;

import android.text.TextUtils;
import android.widget.TextView;

import com.demo.aibici.model.NewActivtvDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class EntityCardPresenterImpl implements EntityCardContract.EntityCardPresenter {

    private EntityCardContract.EntityCardView view;
    /**
     * Set by bindSubmitButton and null until then; every callback checks for null and skips
     * re-enabling in that case.
     */
    private TextView submitButton; // 提交按钮引用

    @Override
    public void attachView(EntityCardContract.EntityCardView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void activate(ApiService apiUtil, String cardNumber, String cardPassword, RxAppCompatActivity activity, WaitingDialog loadingPop) {
        // The same loading dialog goes to both the transformer and the ProgressSubscriber, so
        // request setup and result handling share one dialog.
        apiUtil.activateCardByCode(cardNumber, cardPassword).compose(RxTransformers.requestTransformer(activity, loadingPop))
                .subscribe(new ProgressSubscriber<String>(loadingPop) {
                    @Override
                    public void handleData(String o) {
                        // 收到结果时重置按钮状态
                        if (submitButton != null) {
                            submitButton.setEnabled(true);
                        }

                        Logger.log("实体卡激活-----------" + o);
                        // An empty body leaves the view untouched, but the button was already
                        // re-enabled above, so the user can submit again.
                        if (!TextUtils.isEmpty(o)) {
                            NewActivtvDataModel mNewActivtvDataModel = GsonUtils.fromJson(o, NewActivtvDataModel.class);
                            if (mNewActivtvDataModel != null) {
                                view.onActivateSuccess(mNewActivtvDataModel);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 在错误发生时重置按钮状态
                        super.onError(e);

                        // Runs after the base subscriber's error handling, so a failed request
                        // does not leave the button disabled.
                        if (submitButton != null) {
                            submitButton.setEnabled(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // 在请求完成时重置按钮状态
                        super.onComplete();

                        // Re-enabled here as well, so the button comes back whichever callback
                        // ends the request.
                        if (submitButton != null) {
                            submitButton.setEnabled(true);
                        }
                    }
                });
    }

    @Override
    public void bindSubmitButton(TextView submitBtn) {
        this.submitButton = submitBtn;
    }
}
