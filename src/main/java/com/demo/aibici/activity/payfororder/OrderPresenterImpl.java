/*
 * Runs the four order requests through ApiService, each composed with the same RxTransformers
 * request transformer and a ProgressSubscriber tied to the caller's dialog. Every reply is logged,
 * skipped when empty, parsed with GsonUtils into its model and delivered to the view set by
 * attachView. The calls share only that view field and do not depend on each other's results
 * inside this class.
 */
package com.demo.aibici.activity.payfororder;

import android.text.TextUtils;

import com.demo.aibici.model.NewDiscountDataModel;
import com.demo.aibici.model.NewFinalPriceDataModel;
import com.demo.aibici.model.NewServiceCreatOrderDataModel;
import com.demo.aibici.model.NewSolutionDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class OrderPresenterImpl implements OrderContract.OrderPresenter{

    /**
     * Read inside each reply callback, so a view must be attached before a response arrives;
     * detachView sets it to null.
     */
    private OrderContract.OrderView view;

    @Override
    public void getFinalPrice(double lat, String cityCode, String typeId, String params, ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog) {
        // lat, cityCode, typeId and params are passed to getFinalPriceWithSolution unchanged and
        // in declaration order.
        apiService.getFinalPriceWithSolution(lat, cityCode, typeId, params)
                .compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("最终价格-------" +data);
                        if (!TextUtils.isEmpty(data)) {
                            NewFinalPriceDataModel finalPriceDataModel = GsonUtils.fromJson(data, NewFinalPriceDataModel.class);
                            // Only this callback also drops a null parse result; the other three
                            // forward whatever GsonUtils returns.
                            if (finalPriceDataModel != null) {
                                view.onFinalPriceLoaded(finalPriceDataModel);
                            }
                        }
                    }
                });
    }

    @Override
    public void getDiscount(String servicetypecode, String membertype, String devicenum, ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog) {
        // The three codes go to getDiscountCountBySolution as given; the reply becomes
        // NewDiscountDataModel for onDiscountLoaded.
        apiService.getDiscountCountBySolution(servicetypecode, membertype, devicenum)
                .compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("折扣数据量---------" +data);
                        // As in the other callbacks, an empty reply ends the callback without
                        // notifying the view.
                        if (!TextUtils.isEmpty(data)) {
                            NewDiscountDataModel discountDataModel = GsonUtils.fromJson(data, NewDiscountDataModel.class);
                            view.onDiscountLoaded(discountDataModel);
                        }
                    }
                });
    }

    @Override
    public void getSolution(String cardtypecode, String solutioncode, ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog) {
        // cardtypecode and solutioncode are sent to getOrderSolution in that order.
        apiService.getOrderSolution(cardtypecode, solutioncode)
                .compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("方案信息列表信息---------" +data);
                        // A non-empty reply is parsed and passed to onSolutionLoaded even if
                        // parsing yields null.
                        if (!TextUtils.isEmpty(data)) {
                            NewSolutionDataModel solutionDataModel = GsonUtils.fromJson(data, NewSolutionDataModel.class);
                            view.onSolutionLoaded(solutionDataModel);
                        }
                    }
                });
    }

    @Override
    public void createOrder(String venderServicePackId, String customerIdSid, String serviceItemSid, String deviceType, String usingMode, String baoxiu, String addressSid, int isInfo, String introduction, String couponInfo, ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog) {
        // All ten order fields are forwarded to createOrder in the order this method declares
        // them, so swapping two String parameters here would silently change the request.
        apiService.createOrder(venderServicePackId, customerIdSid, serviceItemSid, deviceType, usingMode, baoxiu, addressSid, isInfo, introduction, couponInfo)
                .compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("创建订单信息----------" +data);
                        // The parsed creation result goes to onOrderCreated; an empty reply
                        // produces no callback.
                        if (!TextUtils.isEmpty(data)) {
                            NewServiceCreatOrderDataModel creatOrderDataModel = GsonUtils.fromJson(data, NewServiceCreatOrderDataModel.class);
                            view.onOrderCreated(creatOrderDataModel);
                        }
                    }
                });
    }

    @Override
    public void attachView(OrderContract.OrderView view) {
        // Replaces any earlier view; every later reply goes to this one.
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
