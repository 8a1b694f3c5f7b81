package com.demo.aibici.activity.newissuebillabout;

import com.demo.aibici.model.NewBillGetDataModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Contract of the invoice title list of the issue-bill flow: loading the titles and deleting one.
 */
public class NewIssueBillContract {

    /**
     * Replies reach NewIssueBillView, one callback per request.
     */
    public interface NewIssueBillPresenter extends MvpPresenter<NewIssueBillView> {

        /**
         * The list request takes no id. Its result goes to onBillListLoaded.
         */
        void loadBillList(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);

        /**
         * Deletes the invoice title with this customerInvoiceInfoId.
         */
        void submitBill(String customerInvoiceInfoId, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
    }

    public interface NewIssueBillView extends MvpView {

        void onBillListLoaded(NewBillGetDataModel model);

        /**
         * Receives the parsed reply of submitBill unchanged, so the view reads the outcome from
         * the model.
         */
        void onDeleteResult(NewCommonDataModel model);
    }
}
