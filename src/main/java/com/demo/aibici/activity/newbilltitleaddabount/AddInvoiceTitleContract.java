/*
 * Declares the View and Presenter pair for saving an invoice title. The presenter takes the form
 * values plus the ApiService, activity and waiting dialog it needs to run the request, and the
 * server reply comes back through showAddInvoiceResult.
 */
package com.demo.aibici.activity.newbilltitleaddabount;

import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class AddInvoiceTitleContract {
    public interface View extends MvpView {
        void showAddInvoiceResult(NewCommonDataModel model);
    }

    public interface Presenter extends MvpPresenter<View>{
        /**
         * AddInvoiceTitlePresenter passes type unchanged to ApiService.saveInvoice, and this
         * contract sets no range for it.
         */
        void addInvoiceTitle(String userId, int type, String title, String taxNo, String address, String tel,
                             String bankName, String number, String email, String addr,
                             ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);

    }
}
