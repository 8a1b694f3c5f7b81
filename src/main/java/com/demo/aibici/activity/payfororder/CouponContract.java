/*
 * Pairs a coupon-list view, which receives the parsed coupon model, with a presenter that fetches
 * it.
 */
package com.demo.aibici.activity.payfororder;

import com.demo.aibici.model.NewMyCouponDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class CouponContract {

    public interface CouponView extends MvpView {
        void onCouponLoaded(NewMyCouponDataModel couponDataModel);
    }

    public interface CouponPresenter extends MvpPresenter<CouponView> {
        /**
         * The caller supplies the service, activity and waiting dialog on each call, so the
         * presenter holds only the attached view.
         */
        void loadCoupons(String userToken, ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog);
    }
}
