/*
 * Requests the coupons for an appointment and hands the parsed result to the attached view.
 * getCoupon sends the four appointment fields to getCouponListBySolution, runs the stream through
 * the shared request transformer with the caller's activity and dialog, and parses the String body
 * into NewMyCouponDataModel. The view field is the only state; attachView sets it and detachView
 * clears it, and the view must stay attached while a request is in flight because the handler
 * calls it directly.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.text.TextUtils;

import com.demo.aibici.model.NewMyCouponDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Flowable;
import okhttp3.ResponseBody;

public class CouponPresenter implements CouponContract.Presenter {
    private CouponContract.View2 view;


    @Override
    public void getCoupon(String medicalCode, String animalId, String doctorId, String appointmentTime, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog) {
        Flowable<ResponseBody> observer = api.getCouponListBySolution(medicalCode,animalId,doctorId,appointmentTime);
        observer.compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.Logger.log("使用优惠劵-----" + data);
                        // A null or empty body produces no callback, so the view hears nothing for
                        // that request.
                        if (!TextUtils.isEmpty(data)){
                            NewMyCouponDataModel model = GsonUtils.fromJson(data, NewMyCouponDataModel.class);
                            view.onCoupon(model);
                        }
                    }
                });
    }

    @Override
    public void attachView(CouponContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
