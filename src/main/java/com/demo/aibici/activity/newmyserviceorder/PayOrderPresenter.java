/*
 * Requests orders by page and confirms a single order by code through ApiService. Each response is
 * parsed from its String form with GsonUtils and pushed to the attached view. The view field is
 * the only state shared by the two callbacks. attachView must precede delivery for anything to
 * appear, and detachView makes later responses do nothing.
 */
package com.demo.aibici.activity.newmyserviceorder;

import android.text.TextUtils;

import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.model.NewOrderServiceAboutDatamodel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class PayOrderPresenter implements PayOrderContract.Presenter {
    /**
     * Written by attachView and detachView and read when responses arrive, which may be long after
     * the fetch call returns.
     */
    private PayOrderContract.View2 view;

    @Override
    public void fetchOrderList(int pageNumber, int pageSize, String type, ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog) {
        apiService.getOrderList(pageNumber, pageSize, type)
                .compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String result) {
                        Logger.log("订单数据------" + result);
                        // An empty or null response is skipped; a non-empty one that parses to
                        // null is dropped by the following check.
                        if(!TextUtils.isEmpty(result)) {
                            NewOrderServiceAboutDatamodel datamodelTemp = GsonUtils.fromJson(result, NewOrderServiceAboutDatamodel.class);
                            if (datamodelTemp != null && view != null) {
                                view.showOrderData(datamodelTemp);
                            }
                        }
                    }
                });
    }

    @Override
    public void fetchCommonData(String orderCode,ApiService apiService,RxAppCompatActivity activity,WaitingDialog dialog) {
        apiService.confirmOrderService(orderCode).compose(RxTransformers.requestTransformer(activity, dialog))
                .subscribe(new ProgressSubscriber<String>( dialog) {
                    @Override
                    public void handleData(String responses) {
                        // Both conditions must hold before parsing; the resulting model goes to
                        // showCommonData as GsonUtils returns it.
                        if (!TextUtils.isEmpty(responses) && view != null){
                            NewCommonDataModel datamodel = GsonUtils.fromJson(responses, NewCommonDataModel.class);
                            view.showCommonData(datamodel);
                        }
                    }
                });
    }

    @Override
    public void attachView(PayOrderContract.View2 view) {

        this.view = view;
    }

    @Override
    public void detachView() {

        this.view = null;
    }
}
