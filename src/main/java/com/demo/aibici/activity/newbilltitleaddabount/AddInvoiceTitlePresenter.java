/*
 * Sends one save-invoice request for each addInvoiceTitle call and hands the parsed reply to the
 * attached view. attachView sets the view field and detachView clears it, and handleData reads
 * that field at the moment the reply arrives.
 */
package com.demo.aibici.activity.newbilltitleaddabount;

import android.text.TextUtils;

import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class AddInvoiceTitlePresenter implements AddInvoiceTitleContract.Presenter {
    private AddInvoiceTitleContract.View view;
    @Override
    public void attachView(AddInvoiceTitleContract.View iView) {
        view=iView;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void addInvoiceTitle(String userId, int type, String title, String taxNo, String address, String tel, String bankName, String number, String email, String addr, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // The ten form values go to saveInvoice in the order they arrive. requestTransformer ties
        // the call to the given activity and waitingDialog, and the ProgressSubscriber is built
        // over that same dialog.
        apiService.saveInvoice(userId, type, title, taxNo, address, tel, bankName, number, email, addr)
                .compose(RxTransformers.requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                            LogUtils.log("添加发票抬头-----------"+data);
                        // A null or empty reply is dropped here, so in that case the view gets no
                        // callback at all.
                        if (!TextUtils.isEmpty(data)){
                            NewCommonDataModel model=GsonUtils.fromJson(data,NewCommonDataModel.class);
                            view.showAddInvoiceResult(model);
                        }
                    }
                });
    }
}
