/*
 * Loads a page of orders through getOrderList, passes the request through the shared transformer
 * with the given activity and dialog, then logs, parses and forwards the response to
 * showOrderData. Its one piece of state is the view set by attachView. After detachView clears
 * that view, a late response reaches no view.
 */
package com.demo.aibici.activity.newmyserviceorder;

import android.text.TextUtils;

import com.demo.aibici.model.NewOrderServiceAboutDatamodel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class WaitServicePresenter implements WaitServiceContract.Presenter {
    /**
     * Checked for null at delivery time, because the request may complete after the view has
     * detached.
     */
    private WaitServiceContract.View2 view;
    @Override
    public void fetchOrderList(int pageNumber, int pageSize, String type, ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog) {
        apiService.getOrderList(pageNumber,pageSize,type)
                .compose(RxTransformers.requestTransformer(activity,dialog))
                .subscribe( new ProgressSubscriber<String>(dialog) {
                    @Override
                    public void handleData(String result) {
                        Logger.log("等待服务订单数据------" + result);
                        // Empty or null responses are skipped; parsing and display happen only for
                        // non-empty text that parses to a non-null model.
                        if (!TextUtils.isEmpty(result)){
                            NewOrderServiceAboutDatamodel datamodelTemp = GsonUtils.fromJson(result,
                                    NewOrderServiceAboutDatamodel.class);
                            if (datamodelTemp!=null && view!=null) {
                                view.showOrderData(datamodelTemp);
                            }
                        }
                    }
                });
    }


    @Override
    public void attachView(WaitServiceContract.View2 view) {

        this.view=view;
    }

    @Override
    public void detachView() {

        this.view=null;
    }
}
