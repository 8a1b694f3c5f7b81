/*
 * Turns each add-contact request into an ApiService call, composes it with the shared request
 * transformer and subscribes a ProgressSubscriber tied to the waiting dialog. Each response string
 * is logged, parsed with Gson into its model and pushed to the attached view. The view field is
 * the only state, so attachView must have run before a request's response arrives.
 */
package com.demo.aibici.activity.newsetabout;

import android.text.TextUtils;

import com.demo.aibici.model.NewCardDataModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class AddContactPresenterImpl implements AddContactContract.AddContactPresenter {

    /**
     * Set by attachView and cleared by detachView, and read inside the callbacks when responses
     * arrive.
     */
    private AddContactContract.AddContactView view;

    @Override
    public void loadCardTypes(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        apiService.getCertificateTypes()
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("证件类型列表-------"+data);
                        // A null or empty response is dropped, so the view gets no call in that
                        // case. A non-empty one is parsed and passed on without a null check on
                        // the model.
                        if (!TextUtils.isEmpty(data)) {
                            NewCardDataModel model = GsonUtils.fromJson(data, NewCardDataModel.class);
                            view.showCardTypes(model);
                        }

                    }
                });
    }

    @Override
    public void addContact(String name, String phone, String cardType, String cardNumber,
                           String email, String address,
                           ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // The six contact fields go to saveContacts in declaration order, and no local validation
        // happens here.
        apiService.saveContacts(name, phone, cardType,cardNumber,email,address)
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("添加联系人-------"+data);
                        if (!TextUtils.isEmpty(data)) {
                            NewCommonDataModel model = GsonUtils.fromJson(data, NewCommonDataModel.class);
                            view.showAddContactResult(model);
                        }

                    }
                });
    }

    @Override
    public void attachView(AddContactContract.AddContactView view) {
        //view与Presenter关联
        this.view = view;
    }

    @Override
    public void detachView() {
        //Presenter和View关联切断后View为空
        this.view = null;
    }



}
