/*
 * Pairs a View that shows the title list and a single-record reply with a Presenter. Each of the
 * Presenter's two load calls takes the ApiService, activity and waiting dialog used to run its
 * request.
 */
package com.demo.aibici.activity.newbilltitleaddabount;

import com.demo.aibici.model.NewBillGetDataModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class NewBillTitleContract {
    public interface View extends MvpView {
        public void showBillTitles(NewBillGetDataModel dataModel);
        public void showCompanyTitle(NewCommonDataModel model);
    }

    public interface Presenter extends MvpPresenter<View> {
        public void loadBillTitles(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
        /**
         * In NewBillTitlePresenter this id is sent to ApiService.removeInvoice, and the reply
         * comes back through showCompanyTitle.
         */
        public void loadCompanyTitle(String id,ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
    }
}
