/*
 * Pairs the pay-password presenter with its view. The presenter's setPayPassword sends the old and
 * new passwords, and the view receives the parsed NewPayPwdModel through onPayPwdSet.
 */
package com.demo.aibici.activity.paypwdsetabout;

import com.demo.aibici.model.NewPayPwdModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class PayPwdSetContract {
    public interface PayPwdSetPresenter extends MvpPresenter<PayPwdSetView> {


        /**
         * The caller passes the API service, activity and waiting dialog on every call; the
         * presenter does not keep them.
         */
        public void setPayPassword(String old_pwd, final String new_pwd,
                                   final ApiService apiService, RxAppCompatActivity activity,
                                   WaitingDialog loadingDialog);
    }

    public interface PayPwdSetView extends MvpView {

        public void onPayPwdSet(NewPayPwdModel model);
    }
}
