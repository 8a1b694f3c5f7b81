/*
 * Fetches the user's coupon list with the given token, parses the JSON reply into
 * NewMyCouponDataModel and hands it to whichever view attachView last set.
 */
package com.demo.aibici.activity.payfororder;

import android.text.TextUtils;

import com.demo.aibici.model.NewMyCouponDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class CouponPresenterImpl implements CouponContract.CouponPresenter{

    /**
     * Set by attachView and nulled by detachView; the reply callback reads it only when the
     * response arrives.
     */
    private CouponContract.CouponView view;

    @Override
    public void loadCoupons(String userToken, ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog) {
        // The activity and dialog go to RxTransformers, and ProgressSubscriber takes the same
        // dialog; the reply string reaches handleData.
        apiService.getCouponList(userToken)
                .compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("我的优惠劵-----" + data);
                        // A null or empty reply is logged but never reaches the view.
                        if (!TextUtils.isEmpty(data)) {
                            NewMyCouponDataModel couponDataModel = GsonUtils.fromJson(data, NewMyCouponDataModel.class);
                            view.onCouponLoaded(couponDataModel);
                        }
                    }
                });
    }

    @Override
    public void attachView(CouponContract.CouponView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
