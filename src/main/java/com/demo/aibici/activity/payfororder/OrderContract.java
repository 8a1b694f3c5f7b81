/*
 * Declares the order screen's MVP pair: four presenter calls for final price, solution, discount
 * and order creation, each answered by a matching view callback carrying the parsed model.
 */
package com.demo.aibici.activity.payfororder;

import com.demo.aibici.model.NewDiscountDataModel;
import com.demo.aibici.model.NewFinalPriceDataModel;
import com.demo.aibici.model.NewServiceCreatOrderDataModel;
import com.demo.aibici.model.NewSolutionDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class OrderContract {

    /**
     * Each callback receives the model parsed from one presenter request; the contract itself sets
     * no order among the four calls.
     */
    public interface OrderView extends MvpView {
        void onFinalPriceLoaded(NewFinalPriceDataModel finalPriceDataModel);
        void onDiscountLoaded(NewDiscountDataModel discountDataModel);
        void onSolutionLoaded(NewSolutionDataModel solutionDataModel);
        void onOrderCreated(NewServiceCreatOrderDataModel creatOrderDataModel);
    }

    public interface OrderPresenter extends MvpPresenter<OrderView> {
        //获取订单最终价格
        void getFinalPrice(double lat, String cityCode, String typeId, String params, ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog);
        /**
         * The codes are plain strings that the implementation passes through unchanged to the
         * request.
         */
        void getSolution(String cardtypecode, String solutioncode, ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog);
        void getDiscount(String servicetypecode, String membertype, String devicenum, ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog);
        /**
         * The ten order fields come before the service, activity and dialog, which come last in
         * every method here; isInfo is the only int.
         */
        void createOrder(String venderServicePackId, String customerIdSid, String serviceItemSid, String deviceType, String usingMode, String baoxiu, String addressSid, int isInfo, String introduction, String couponInfo, ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog);
    }
}
