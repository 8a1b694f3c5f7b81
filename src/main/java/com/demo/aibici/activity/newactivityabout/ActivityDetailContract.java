/*
 * Defines the MVP contract for the activity detail screen. It pairs a view that receives parsed
 * server models with a presenter that starts the matching requests. Each presenter method takes
 * the ApiService, the lifecycle-bound activity and the waiting dialog as arguments, so the caller
 * supplies them on every call. Results map one to one: loadDiscounts to showDiscounts,
 * loadFinalPrice to showFinalPrice, submitActivityOrder to showOrderResult, and loadBasicInfo to
 * showBasicInfo.
 */
package com.demo.aibici.activity.newactivityabout;

import com.demo.aibici.model.NewActivityBeanBasicInfoModel;
import com.demo.aibici.model.NewActivityOrderDataModel;
import com.demo.aibici.model.NewDiscountDataModel;
import com.demo.aibici.model.NewFinalPriceDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class ActivityDetailContract {

    public interface ActivityDetailView extends MvpView {
        void showDiscounts(NewDiscountDataModel data);
        void showFinalPrice(NewFinalPriceDataModel data);
        void showOrderResult(NewActivityOrderDataModel data);
        void showBasicInfo(NewActivityBeanBasicInfoModel model);

    }

    public interface ActivityDetailPresenter extends MvpPresenter<ActivityDetailView> {
        void loadDiscounts(String customerId, String activityId, String category, String value, ApiService apiUtil, RxAppCompatActivity activity, WaitingDialog waitingDialog);
        void loadFinalPrice(Double e, Double d, String customerId, String activityId, String couponId, ApiService apiUtil, RxAppCompatActivity activity, WaitingDialog waitingDialog);
        void submitActivityOrder(String customerId, String activityId, String contactName, String contactPhoneNumber, String address, String province, String city,int quantity, String date, String couponId, ApiService apiUtil, RxAppCompatActivity activity, WaitingDialog waitingDialog);

        void loadBasicInfo(String id,ApiService apiUtil, RxAppCompatActivity activity, WaitingDialog waitingDialog);

    }
}
