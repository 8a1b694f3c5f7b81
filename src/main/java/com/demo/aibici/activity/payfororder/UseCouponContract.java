/*
 * Pairs a coupon view callback, which receives the parsed coupon model, with a presenter that
 * sends a coupon id and a member id.
 */
package com.demo.aibici.activity.payfororder;

import com.demo.aibici.model.NewMyCouponDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class UseCouponContract {

    public interface UseCouponView extends MvpView {
        void onCouponUsed(NewMyCouponDataModel myCouponDataModel);
    }

    public interface UseCouponPresenter extends MvpPresenter<UseCouponView> {
        /**
         * Service, activity and dialog come last, as in the other contracts here.
         */
        void useCoupon(String couponid, String memberid, ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog);
    }
}
