/*
 * Declares the pair of interfaces for the add-contact screen: the presenter takes requests from
 * the activity, and the view receives the parsed response models.
 */
package com.demo.aibici.activity.newlinkmanabout;

import com.demo.aibici.model.NewCardDataModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class NewAddLinkPeopleContract {

    public interface AddLinkPresenter extends MvpPresenter<AddLinkView>{
        void loadCardTypes(ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog);
        /**
         * Takes the contact's fields first, then the same service, activity and dialog arguments
         * as loadCardTypes.
         */
        void addLinkMan(String userId,String contacts,String mobile
                ,String certificateType,String certificateCode,String permanentAddress,ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog);


    }



    public interface AddLinkView extends MvpView{
        void onCardTypesLoaded(NewCardDataModel model);
        void onAddLinkManResult(NewCommonDataModel model);

    }


}
