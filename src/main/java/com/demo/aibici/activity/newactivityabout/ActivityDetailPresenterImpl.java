/*
 * Runs the four activity detail requests and hands each parsed result to the attached view. Every
 * method takes the same path: it calls ApiService, applies RxTransformers.requestTransformer with
 * the caller's activity and waiting dialog, and subscribes with a ProgressSubscriber. In
 * handleData it logs the raw JSON, skips empty bodies, parses with GsonUtils and calls the
 * matching show method. The only state is the view field, so attachView must run before any
 * response arrives.
 */
package com.demo.aibici.activity.newactivityabout;

import android.text.TextUtils;

import com.demo.aibici.model.NewActivityBeanBasicInfoModel;
import com.demo.aibici.model.NewActivityOrderDataModel;
import com.demo.aibici.model.NewDiscountDataModel;
import com.demo.aibici.model.NewFinalPriceDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class ActivityDetailPresenterImpl implements ActivityDetailContract.ActivityDetailPresenter {
    /**
     * Set by attachView and cleared by detachView; each handleData callback reads it when the
     * response arrives, not when the request was made.
     */
    private ActivityDetailContract.ActivityDetailView view;

    @Override
    public void loadBasicInfo(String customerId, ApiService apiUtil, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        apiUtil.getActivityBaseInfo(customerId)
                .compose(RxTransformers.requestTransformer(activity, waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog){

                    @Override
                    public void handleData(String data) {
                        Logger.log("活动基础信息数据------------"+data);
                        // An empty or null body produces no callback, so the view keeps what it
                        // showed before; a parse that yields null is also dropped.
                        if(!TextUtils.isEmpty(data)){
                            NewActivityBeanBasicInfoModel infoModel = GsonUtils.fromJson(data, NewActivityBeanBasicInfoModel.class);
                            if(null!=infoModel){
                                view.showBasicInfo(infoModel);
                            }
                        }
                    }
                });

    }

    @Override
    public void loadDiscounts(String customerId, String activityId, String category, String value, ApiService apiUtil, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        apiUtil.getDiscountCountByActivity(customerId,activityId,category,value)
                .compose(RxTransformers.requestTransformer(activity, waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog){

                    @Override
                    public void handleData(String data) {
                        Logger.log("折扣数据量---------"+data);
                        // Here the parsed model is forwarded without a null check, so
                        // showDiscounts receives null if parsing yields none.
                        if(!TextUtils.isEmpty(data)){
                            NewDiscountDataModel dataModel = GsonUtils.fromJson(data, NewDiscountDataModel.class);
                            view.showDiscounts(dataModel);
                        }
                    }
                });
    }

    /**
     * e and d are forwarded unchanged, in that order, together with the customer, activity and
     * coupon ids to getFinalPrice; as boxed Doubles they may also be null.
     */
    @Override
    public void loadFinalPrice(Double e, Double d, String customerId, String activityId, String couponId, ApiService apiUtil, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        apiUtil.getFinalPrice(e,d,customerId,activityId,couponId)
                .compose(RxTransformers.requestTransformer(activity, waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog){

                    @Override
                    public void handleData(String data) {
                        Logger.log("最终价格-------"+data);
                        if(!TextUtils.isEmpty(data)){
                            NewFinalPriceDataModel dataModel = GsonUtils.fromJson(data, NewFinalPriceDataModel.class);
                            if(null!=dataModel){
                                view.showFinalPrice(dataModel);

                            }
                        }
                    }
                });
    }

    /**
     * All ten order fields go to createBusinessOrder in the declared order; only a non-empty body
     * that parses to a model reaches showOrderResult.
     */
    @Override
    public void submitActivityOrder(String customerId, String activityId, String contactName, String contactPhoneNumber, String address, String province, String city, int quantity, String date, String couponId, ApiService apiUtil, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        apiUtil.createBusinessOrder(customerId,activityId,contactName,contactPhoneNumber,address,province,city,quantity,date,couponId)
                .compose(RxTransformers.requestTransformer(activity, waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog){

                    @Override
                    public void handleData(String data) {
                        Logger.log("活动订单提交--------------"+data);
                        if(!TextUtils.isEmpty(data)){
                            NewActivityOrderDataModel model = GsonUtils.fromJson(data, NewActivityOrderDataModel.class);
                            if(null!=model){
                                view.showOrderResult(model);
                            }
                        }
                    }
                });
    }

    /**
     * Must be called before any load method, because every handleData dereferences view directly.
     */
    @Override
    public void attachView(ActivityDetailContract.ActivityDetailView activityDetailView) {
        this.view=activityDetailView;
    }

    @Override
    public void detachView() {
        this.view=null;
    }
}
