/*
 * Implements the add-address presenter by sending each request through the API service, applying a
 * shared transformer tied to the activity and waiting dialog, and handling the string reply in a
 * ProgressSubscriber. Every handler logs the raw reply and ignores a null or empty one. Otherwise
 * it parses the reply with GsonUtils into a model and passes it to the attached view.
 */
package com.demo.aibici.activity.newreceiveAddress;

import android.text.TextUtils;

import com.demo.aibici.model.NewAllProAndCityModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class ReceiveAddressPresenterImpl implements ReceiveAddressContract.ReceiveAddressPresenter {
    /**
     * Set by attachView and cleared by detachView; all three handlers read it when their reply
     * arrives, so attachView must come before any request.
     */
    private ReceiveAddressContract.ReceiveAddressView view;

    @Override
    public void attachView(ReceiveAddressContract.ReceiveAddressView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void getAllProvinceAndCity(ApiService apiUtil, RxAppCompatActivity context, WaitingDialog loadingPop) {
        apiUtil.getAreaList().compose(RxTransformers.requestTransformer(context, loadingPop)).subscribe(new ProgressSubscriber<String>(loadingPop) {
            @Override
            public void handleData(String result) {
                Logger.debug("全国省份城市---------" + result);
                // TextUtils.isEmpty covers both null and an empty body, and in either case the
                // view is not called at all.
                if (!TextUtils.isEmpty(result)) {
                    NewAllProAndCityModel model = GsonUtils.fromJson(result, NewAllProAndCityModel.class);
                    ReceiveAddressPresenterImpl.this.view.showAllProvinceAndCity(model);
                }
            }
        });
    }

    @Override
    public void getDefaultAddress(String userAddressId, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog loadingPop) {
        // The reply parses into the generic status model, as in addAddress below, not into a
        // dedicated type.
        apiUtil.setDefaultAddress(userAddressId).compose(RxTransformers.requestTransformer(context, loadingPop)).subscribe(new ProgressSubscriber<String>(loadingPop) {
            @Override
            public void handleData(String result) {
                Logger.debug("默认地址--------" + result);
                if (!TextUtils.isEmpty(result)) {
                    NewCommonDataModel model = GsonUtils.fromJson(result, NewCommonDataModel.class);
                    ReceiveAddressPresenterImpl.this.view.showDefaultAddressResult(model);
                }
            }
        });
    }

    @Override
    public void addAddress(String aname, String aphone, String adetailProvince, String adetailCity, String adetailArea, int adefault, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog loadingPop) {
        // The six form values go to saveAddress in the order they arrive, so callers must keep
        // name, phone, province, city, area and default in that order.
        apiUtil.saveAddress(aname, aphone, adetailProvince, adetailCity, adetailArea, adefault).compose(RxTransformers.requestTransformer(context, loadingPop)).subscribe(new ProgressSubscriber<String>(loadingPop) {
            @Override
            public void handleData(String result) {
                Logger.debug("新增地址结果--------" + result);
                if (!TextUtils.isEmpty(result)) {
                    NewCommonDataModel model = GsonUtils.fromJson(result, NewCommonDataModel.class);
                    ReceiveAddressPresenterImpl.this.view.showAddAddressResult(model);
                }
            }
        });
    }
}
