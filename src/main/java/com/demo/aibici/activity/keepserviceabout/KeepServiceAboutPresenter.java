/*
 * Loads the state, date and category lists and the service order list for a service-order screen,
 * and hands each parsed result to the attached view. Every request goes through the API service,
 * the shared request transformer built from the activity and a waiting dialog, and a
 * ProgressSubscriber whose handleData parses the JSON string with Gson. The only shared state is
 * the view, set by attachView and cleared by detachView, so results reach whichever view is
 * attached when each response arrives. The four requests are independent, and the code imposes no
 * order among them.
 */
package com.demo.aibici.activity.keepserviceabout;

import android.text.TextUtils;

import com.demo.aibici.model.NewConditionStatusModel;
import com.demo.aibici.model.NewServiceOrderModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class KeepServiceAboutPresenter implements ServiceAboutContract.ServiceAboutPresenter {

    /**
     * Receiver of every parsed result; null until attachView runs and again after detachView.
     */
    private ServiceAboutContract.ServiceAboutView view;

    @Override
    public void getStateList(ApiService apiService, RxAppCompatActivity mActivity, WaitingDialog waitingDialog) {
        apiService.getOrderStateList().compose(RxTransformers.requestTransformer(mActivity,waitingDialog)).subscribe(new ProgressSubscriber<String>(waitingDialog) {
            @Override
            public void handleData(String data) {
                LogUtils.debug("顺序-----状态--111111---getStateList---" + data);
                // An empty or null body ends the handler without a callback, so the view keeps
                // whatever list it already shows.
                if (TextUtils.isEmpty(data))
                    return;

                NewConditionStatusModel statusModel = GsonUtils.fromJson(data, NewConditionStatusModel.class);
                // A null parse result is dropped here rather than passed on to the view.
                if (statusModel != null) {
                    view.onStateListLoaded(statusModel);
                }
            }
        });
    }

    @Override
    public void getDateList( ApiService apiService, RxAppCompatActivity mActivity, WaitingDialog loadingDialog20) {
        apiService.getOrderDateList().compose(RxTransformers.requestTransformer(mActivity,loadingDialog20)).subscribe(new ProgressSubscriber<String>(loadingDialog20) {
            @Override
            public void handleData(String data) {
                LogUtils.debug("顺序------时间--22222--getDateList---" + data);
                if (TextUtils.isEmpty(data))
                    return;

                NewConditionStatusModel statusModel =  GsonUtils.fromJson(data, NewConditionStatusModel.class);
                if (statusModel != null) {
                    view.onDateListLoaded(statusModel);
                }
            }
        });
    }

    @Override
    public void getCateList( ApiService apiService, RxAppCompatActivity mActivity, WaitingDialog loadingDialog20) {
        apiService.getOrderCateList().compose(RxTransformers.requestTransformer(mActivity,loadingDialog20)).subscribe(new ProgressSubscriber<String>(loadingDialog20) {
            @Override
            public void handleData(String data) {
                LogUtils.debug("顺序-----分类----33333----getCateList---");
                if (TextUtils.isEmpty(data))
                    return;

                NewConditionStatusModel statusModel =  GsonUtils.fromJson(data, NewConditionStatusModel.class);
                if (statusModel != null) {
                    view.onCateListLoaded(statusModel);
                }
            }
        });
    }

    @Override
    public void getServiceOrderList(String mIntCate, String mIntDate, String sIntState, String categoryIds, String orderStartNum, String mStrKeyword, String mStrSearchType, ApiService apiService, RxAppCompatActivity mActivity, WaitingDialog loadingDialog20) {
        // The seven filter and paging strings are forwarded to the API unchanged and in this
        // order.
        apiService.getOrderListByState(mIntCate,mIntDate,sIntState,categoryIds,orderStartNum,mStrKeyword,mStrSearchType)
                .compose(RxTransformers.requestTransformer(mActivity,loadingDialog20))
                .subscribe(new ProgressSubscriber<String>(loadingDialog20) {
                    @Override
                    public void handleData(String s) {
                        //加载网络数据
                        LogUtils.debug("顺序----getlistdata------4444444444---服务订单列表数据-----------" + s);
                        // Non-empty bodies are parsed into the order list model and passed
                        // straight to the view; empty bodies produce no callback.
                        if(!TextUtils.isEmpty(s)){
                            NewServiceOrderModel serviceListModel = GsonUtils.fromJson(s,NewServiceOrderModel.class);
                            view.onServiceOrderListLoaded(serviceListModel);
                        }
                    }
                });
    }


    @Override
    public void attachView(ServiceAboutContract.ServiceAboutView view) {
        // Must run before any response arrives, because every handler calls the stored view
        // directly.
        this.view = view;
    }

    @Override
    public void detachView() {
        // Drops the reference so the view is no longer held while requests may still be running.
        view = null;
    }
}
