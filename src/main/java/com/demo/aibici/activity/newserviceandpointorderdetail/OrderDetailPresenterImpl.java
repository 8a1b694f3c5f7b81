/*
 * Drives an order-detail screen through four request methods. Each sends one ApiService call,
 * wraps it with RxTransformers.requestTransformer bound to the given activity and waiting dialog,
 * and subscribes with a ProgressSubscriber built on that same dialog. A non-empty JSON response is
 * parsed with GsonUtils and passed to the attached view: detail replies as
 * NewCommonOrderInfoDetailModel, confirm and close replies as NewCommonDataModel. The view is
 * shared state set by attachView and cleared by detachView, so attachView has to run before any
 * request whose reply should reach the screen.
 */
package com.demo.aibici.activity.newserviceandpointorderdetail;

import android.text.TextUtils;

import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.model.NewCommonOrderInfoDetailModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class OrderDetailPresenterImpl implements NewServiceOrderDetailContract.OrderDetailPresenter {

  //View接口
  private NewServiceOrderDetailContract.OrderDetailView view;

  //获取订单详情
  @Override
  public void getOrderDetail(String loginpwd,final ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog) {
    // The loginpwd value is passed unchanged as the lookup argument, and the same dialog goes to
    // both the transformer and the subscriber.
    apiService.getOrderInfoByRequirement(loginpwd).compose(RxTransformers.requestTransformer(activity,dialog))
            .subscribe(new ProgressSubscriber<String>(dialog) {
              @Override
              public void handleData(String s) {
                Logger.log("服务订单详情-------" + s);
                // A null or empty body is dropped, so the view gets no callback at all for that
                // reply.
                if (!TextUtils.isEmpty(s)) {
                  NewCommonOrderInfoDetailModel model = GsonUtils.fromJson(s, NewCommonOrderInfoDetailModel.class);
                  view.showOrderDetail(model);

                }
              }
            });
  }

  //获取订单详情

  @Override
  public void getOrderDetailByServiceId(String order, final ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
    // Works the same way as getOrderDetail but is keyed by the order value, and the result reaches
    // the same showOrderDetail callback.
    apiService.getOrderInfoByServiceId(order).compose(RxTransformers.requestTransformer(activity,waitingDialog))
            .subscribe(new ProgressSubscriber<String>(waitingDialog) {
              @Override
              public void handleData(String s) {
                Logger.log("服务订单详情-------" + s);
                if (!TextUtils.isEmpty(s)) {
                  NewCommonOrderInfoDetailModel model = GsonUtils.fromJson(s, NewCommonOrderInfoDetailModel.class);
                  view.showOrderDetail(model);

                }
              }
            });
  }

  //通用数据
  @Override
  public void confirmFinish(String order, final ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog) {
    apiService.confirmOrderService(order).compose(RxTransformers.requestTransformer(activity,dialog))
            .subscribe(new ProgressSubscriber<String>(dialog) {
              @Override
              public void handleData(String s) {

                if (!TextUtils.isEmpty(s)) {
                  NewCommonDataModel model = GsonUtils.fromJson(s, NewCommonDataModel.class);
                  // Confirm replies go to showCommonData while close replies go to
                  // showActionResult, which lets the view tell the two actions apart.
                  view.showCommonData(model);
                }
              }
            });
  }

  @Override
  public void closeOrder(String order, final ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
    apiService.closeOrder(order).compose(RxTransformers.requestTransformer(activity,waitingDialog))
            .subscribe(new ProgressSubscriber<String>(waitingDialog) {
              @Override
              public void handleData(String s) {

                if (!TextUtils.isEmpty(s)) {
                  NewCommonDataModel model = GsonUtils.fromJson(s, NewCommonDataModel.class);
                  view.showActionResult(model);
                }
              }
            });
  }

  //绑定View
  @Override
  public void attachView(NewServiceOrderDetailContract.OrderDetailView view) {
    this.view = view;
  }

  //解绑View
  @Override
  public void detachView() {
    // Clearing the reference drops the presenter's hold on the screen.
    view=null;
  }

}
