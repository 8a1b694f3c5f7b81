/*
 * Declares what the contact list screen and its presenter expect from each other. The presenter
 * loads the list or sends a request for one contact id, and the view receives the list model or a
 * common result model.
 */
package com.demo.aibici.activity.newsetabout;

import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.model.NewLinkManDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class LinkManContract {

    public interface LinkManPresenter extends MvpPresenter<LinkManView> {

        void loadLinkManList(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
        /**
         * The implementation passes id to ApiService.removeContacts and reports the result as the
         * common model.
         */
        void loadCommonData(String id, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
    }

    public interface LinkManView extends MvpView {
        void showLinkManList(NewLinkManDataModel model);
        void showCommonData(NewCommonDataModel model);
    }
}
