/*
 * Sends a coupon id and member id through getCouponListBySolutionArea, parses a non-empty reply
 * into NewMyCouponDataModel and gives it to the view set by attachView.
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

public class UseCouponPresenterImpl implements UseCouponContract.UseCouponPresenter {

    /**
     * Read when the reply arrives, not when useCoupon is called, so the attachment at that moment
     * decides who is notified.
     */
    private UseCouponContract.UseCouponView view;

    @Override
    public void attachView(UseCouponContract.UseCouponView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void useCoupon(String couponid, String memberid, ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog) {
        // couponid goes first and memberid second; the request carries the activity and dialog
        // through RxTransformers, and ProgressSubscriber shares that dialog.
        apiService.getCouponListBySolutionArea(couponid, memberid)
                .compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("使用优惠劵-----" + data);
                        // An empty or null reply is only logged; the view is not called.
                        if (!TextUtils.isEmpty(data)) {
                            NewMyCouponDataModel myCouponDataModel = GsonUtils.fromJson(data, NewMyCouponDataModel.class);
                            view.onCouponUsed(myCouponDataModel);
                        }
                    }
                });
    }
}
