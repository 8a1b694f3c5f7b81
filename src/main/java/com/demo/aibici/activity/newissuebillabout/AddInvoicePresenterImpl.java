/*
 * Each submitInvoice call sends one save request through the API service. The request is composed
 * with the transformer bound to the activity and waiting dialog, and a ProgressSubscriber receives
 * the raw string reply. The reply is logged, parsed with Gson and handed to the view set by
 * attachView. That view reference is the only state the presenter keeps.
 */
package com.demo.aibici.activity.newissuebillabout;

import android.text.TextUtils;

import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Presenter of the add/edit invoice title screen. The fields go to saveInvoice in the order given.
 */
public class AddInvoicePresenterImpl implements AddInvoiceContract.AddInvoicePresenter {
    /**
     * Set by attachView and cleared by detachView. It is read when the reply arrives, not when the
     * request is sent.
     */
    private AddInvoiceContract.AddInvoiceView view;

    @Override
    public void submitInvoice(String customerInvoiceInfoId, int isDefault, String titleType, String personalTitle, String companyTitle,
                              String companyTax, String telephone, String companyAccount, String companyBank, String companyAddress,
                              ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // Nothing is validated here. Empty title or tax fields reach the server as given, and
        // customerInvoiceInfoId decides between add and edit.
        apiService.saveInvoice(customerInvoiceInfoId, isDefault, titleType, personalTitle, companyTitle, companyTax, telephone, companyAccount, companyBank, companyAddress)
                .compose(RxTransformers.requestTransformer(activity, waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.log("保存发票------" + data);
                        // An empty reply or a null parse result stops here without any callback,
                        // so the screen gets no signal for that request.
                        if (!TextUtils.isEmpty(data)) {
                            NewCommonDataModel model = GsonUtils.fromJson(data, NewCommonDataModel.class);
                            if (model != null) {
                                view.onSaveSuccess(model);
                            }
                        }
                    }
                });
    }

    @Override
    public void attachView(AddInvoiceContract.AddInvoiceView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
