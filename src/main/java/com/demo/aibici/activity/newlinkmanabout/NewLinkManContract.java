/*
 * Declares the interfaces for the contact-list screen: the presenter loads and deletes contacts,
 * and the view receives the list model and the delete result.
 */
package com.demo.aibici.activity.newlinkmanabout;

import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.model.NewLinkManDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class NewLinkManContract {

    public interface LinkManPresenter extends MvpPresenter<LinkManView>{
        void loadLinkMen(ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog);
        /**
         * familyId identifies the contact to remove; the list activity passes the customer family
         * member id from the tapped row.
         */
        void deleteLinkMan(String familyId,ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog);

    }

    public interface LinkManView extends MvpView{
        void onLinkManListLoaded(NewLinkManDataModel model);
        void onDeleteResult(NewCommonDataModel model);

    }



}
