package com.demo.aibici.activity.newissuebillabout;

import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Contract of the add/edit invoice title screen of the issue-bill flow.
 */
public class AddInvoiceContract {

    /**
     * The request goes out through the given apiService, and its reply reaches AddInvoiceView.
     */
    public interface AddInvoicePresenter extends MvpPresenter<AddInvoiceView> {

        /**
         * An empty customerInvoiceInfoId adds a title, any other edits that title. titleType is "1"
         * for company and "2" for personal.
         */
        void submitInvoice(String customerInvoiceInfoId, int isDefault, String titleType, String personalTitle, String companyTitle,
                           String companyTax, String telephone, String companyAccount, String companyBank, String companyAddress,
                           ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
    }

    public interface AddInvoiceView extends MvpView {

        /**
         * Receives the parsed reply of submitInvoice. Empty or unparsable replies never reach it.
         */
        void onSaveSuccess(NewCommonDataModel bean);
    }
}
