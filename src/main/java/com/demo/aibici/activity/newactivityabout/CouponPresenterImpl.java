/*
 * Fetches the coupons usable for an activity and passes the parsed model to the attached view.
 * loadCoupons calls getCouponsByActivity with its ids in the order token, category, value,
 * customer id and runs the stream through the shared request transformer. A ProgressSubscriber
 * then delivers the raw JSON to handleData. attachView must come before the call, since the
 * callback reads the view field directly.
 */
package com.demo.aibici.activity.newactivityabout;

import android.text.TextUtils;

import com.demo.aibici.model.NewMyCouponDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class CouponPresenterImpl implements CouponContract.CouponPresenter {
    private CouponContract.CouponView view;

    @Override
    public void loadCoupons(String token, String category, String value,String customerId, ApiService apiUtil, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        apiUtil.getCouponsByActivity(token,category,value,customerId)
                .compose(RxTransformers.requestTransformer(activity, waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog){

                    @Override
                    public void handleData(String data) {
                        Logger.log("使用优惠劵-----"+data);
                        // An empty body is dropped; otherwise the parsed model goes to showCoupons
                        // without a null check, so the view may receive null.
                        if(!TextUtils.isEmpty(data)){
                            NewMyCouponDataModel model = GsonUtils.fromJson(data, NewMyCouponDataModel.class);
                            view.showCoupons(model);
                        }
                    }
                });
    }

    @Override
    public void attachView(CouponContract.CouponView couponView) {
        this.view=couponView;
    }

    @Override
    public void detachView() {
        this.view=null;
    }
}
