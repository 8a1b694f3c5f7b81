/*
 * Both requests follow one pattern. The API call is composed with the request transformer bound to
 * the activity and waiting dialog, and a ProgressSubscriber receives the raw string reply. The
 * reply is logged, parsed with Gson into the response model and passed to the attached view. The
 * view reference set by attachView and cleared by detachView is the only shared state.
 */
package com.demo.aibici.activity.newissuebillabout;

import android.text.TextUtils;

import com.demo.aibici.model.NewBillGetDataModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Presenter of the invoice title list. An empty body or a null parse reaches no view method.
 */
public class NewIssueBillPresenterImpl implements NewIssueBillContract.NewIssueBillPresenter {
    /**
     * Read only when a reply arrives, so it is the view attached at that moment, not when the
     * request was started.
     */
    private NewIssueBillContract.NewIssueBillView view;

    @Override
    public void loadBillList(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // The request takes no arguments, so every call asks for the same list again.
        apiService.getInvoiceList()
                .compose(RxTransformers.requestTransformer(activity, waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.log("发票列表------" + data);
                        if (!TextUtils.isEmpty(data)) {
                            NewBillGetDataModel model = GsonUtils.fromJson(data, NewBillGetDataModel.class);
                            if (model != null) {
                                view.onBillListLoaded(model);
                            }
                        }
                    }
                });
    }

    @Override
    public void submitBill(String customerInvoiceInfoId, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // Although the method is named submitBill, it sends a removeInvoice request. The reply is
        // a status model rather than the updated list, so a refreshed list needs a separate
        // loadBillList call.
        apiService.removeInvoice(customerInvoiceInfoId)
                .compose(RxTransformers.requestTransformer(activity, waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.log("删除发票------" + data);
                        if (!TextUtils.isEmpty(data)) {
                            NewCommonDataModel model = GsonUtils.fromJson(data, NewCommonDataModel.class);
                            if (model != null) {
                                // The view gets the model whatever status code it carries and must
                                // check success itself.
                                view.onDeleteResult(model);
                            }
                        }
                    }
                });
    }

    @Override
    public void attachView(NewIssueBillContract.NewIssueBillView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
