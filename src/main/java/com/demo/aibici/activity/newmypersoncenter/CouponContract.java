/*
 * Pairs a presenter that requests the coupons usable for one appointment with the view that
 * receives them. getCoupon takes the API, the hosting activity and the waiting dialog on each
 * call, and the result comes back only through onCoupon.
 */
package com.demo.aibici.activity.newmypersoncenter;

import com.demo.aibici.model.NewMyCouponDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class CouponContract {
    public  interface Presenter  extends MvpPresenter<View2> {
        void getCoupon(String medicalCode, String animalId, String doctorId, String appointmentTime, ApiService api, RxAppCompatActivity activity, WaitingDialog dialog);
    }

    public  interface View2 extends MvpView {
        void onCoupon(NewMyCouponDataModel model);
    }
}
