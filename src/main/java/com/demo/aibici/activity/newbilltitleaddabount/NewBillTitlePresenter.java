/*
 * Runs two server requests for the bill-title screen and forwards the parsed replies to the
 * attached view. loadBillTitles fetches the invoice list, parses it into NewBillGetDataModel and
 * passes it to showBillTitles. loadCompanyTitle sends an id to removeInvoice and passes the
 * NewCommonDataModel reply to showCompanyTitle. Both chains wrap the call in requestTransformer
 * with the given activity and waiting dialog, and subscribe with a ProgressSubscriber over that
 * same dialog. attachView sets the view field and detachView clears it, and each handler reads
 * that field when its reply arrives.
 */
package com.demo.aibici.activity.newbilltitleaddabount;

import android.text.TextUtils;

import com.demo.aibici.model.NewBillGetDataModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class NewBillTitlePresenter implements NewBillTitleContract.Presenter {
        private NewBillTitleContract.View view;

    @Override
    public void loadBillTitles(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        apiService.getInvoiceList()
                .compose(RxTransformers.requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                            LogUtils.log("列表抬头------"+data);
                        // showBillTitles is not called when the body is null or empty, or when
                        // Gson returns null for it.
                        if (!TextUtils.isEmpty(data)){
                            NewBillGetDataModel enity= GsonUtils.fromJson(data, NewBillGetDataModel.class);
                            if (enity!=null){
                                view.showBillTitles(enity);
                            }
                        }
                    }
                });
    }
    @Override
    public void loadCompanyTitle(String id, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // The id is passed unchanged to removeInvoice; the request goes through the same
        // transformer and subscriber setup as loadBillTitles.
        apiService.removeInvoice(id)
                .compose(RxTransformers.requestTransformer(activity,waitingDialog))
               .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                   @Override
                   public void handleData(String data) {
                        // Same guards as in loadBillTitles: an empty body or a null parse result
                        // means showCompanyTitle is not called.
                        if (!TextUtils.isEmpty(data)){
                            NewCommonDataModel enity= GsonUtils.fromJson(data, NewCommonDataModel.class);
                            if (enity!=null){
                                view.showCompanyTitle(enity);
                            }
                        }
                   }
               });
    }

    @Override
    public void attachView(NewBillTitleContract.View iView) {
        this.view=iView;
    }

    @Override
    public void detachView() {
        this.view=null;
    }
}
