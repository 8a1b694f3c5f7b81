/*
 * Declares the MVP contract for coupon selection: loadCoupons takes a token, category, value and
 * customer id plus the ApiService, activity and waiting dialog, and the view receives the parsed
 * coupon model through showCoupons.
 */
package com.demo.aibici.activity.newactivityabout;

import com.demo.aibici.model.NewMyCouponDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class CouponContract {

    public interface CouponView extends MvpView {
        void showCoupons(NewMyCouponDataModel data);
    }

    public interface CouponPresenter extends MvpPresenter<CouponView> {
        void loadCoupons(String token, String category, String value,String customerId, ApiService apiUtil, RxAppCompatActivity activity, WaitingDialog waitingDialog);
    }
}
