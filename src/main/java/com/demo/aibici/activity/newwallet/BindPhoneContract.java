/*
 * Pairs a view contract with a presenter contract: bindPhone starts one request, and the result
 * comes back either as a parsed PhoneCodeBean through showBindResult or as error text through
 * showError.
 */
package com.demo.aibici.activity.newwallet;

import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BindPhoneContract {
    public interface View2 extends MvpView {

        void showBindResult(PhoneCodeBean resultModel);

        void showError(String error);
    }

    public interface Presenter extends MvpPresenter<View2> {
        void bindPhone(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog, String typeCode, String phone);
    }
}
