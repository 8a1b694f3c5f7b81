/*
 * Loads the address list and deletes addresses through ApiService, turning each JSON reply into a
 * model that is handed to the attached AddressListContract.AddressListView. Both requests are
 * composed with RxTransformers.requestTransformer, which is tied to the given activity and waiting
 * dialog. Each is consumed by a ProgressSubscriber that receives the raw JSON string. The view is
 * the only shared state: attachView must have run before a reply arrives so the callback has
 * somewhere to deliver it, and detachView clears it.
 */
package com.demo.aibici.activity.newreceiveAddress;

import android.text.TextUtils;

import com.demo.aibici.model.NewAddressListModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 功能：地址列表
 */

public class ReceiveAddressPresenter implements AddressListContract.AddressListPresenter {
    /**
     * Set by attachView and cleared by detachView; both reply handlers read it.
     */
    private AddressListContract.AddressListView view;

    @Override
    public void getAddressList(int addressTye,ApiService service, RxAppCompatActivity activity, WaitingDialog loadingDialog) {
        service.getAddressByDefault(addressTye)
                .compose(RxTransformers.requestTransformer(activity,loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                    @Override
                    public void handleData(String json) {
                        LogUtils.log("地址列表--------"+json);
                        // An empty or null reply is dropped without notifying the view, so the
                        // displayed list stays as it was.
                        if (!TextUtils.isEmpty(json)) {
                            NewAddressListModel model = GsonUtils.fromJson(json, NewAddressListModel.class);
                            view.showAddressList(model);
                        }
                    }
                });
    }

    @Override
    public void deleteAddress(String addressid, ApiService service, RxAppCompatActivity activity, WaitingDialog loadingDialog) {
        service.removeAddress(addressid)
                .compose(RxTransformers.requestTransformer(activity,loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                    @Override
                    public void handleData(String json) {
                        LogUtils.log("删除地址-------"+json);
                        // Same rule as the list request: only a non-empty reply is parsed and
                        // passed to showDeleteResult.
                        if (!TextUtils.isEmpty(json)) {
                            NewCommonDataModel model = GsonUtils.fromJson(json, NewCommonDataModel.class);
                            view.showDeleteResult(model);
                        }
                    }
                });
    }

    @Override
    public void attachView(AddressListContract.AddressListView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
