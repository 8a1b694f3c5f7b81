/*
 * Declares what the add-contact screen and its presenter expect from each other. The presenter
 * fetches certificate types and submits a new contact, and the view receives each parsed server
 * response. Each request method takes the ApiService, the hosting activity and a WaitingDialog, so
 * the presenter needs no stored references to them.
 */
package com.demo.aibici.activity.newsetabout;

import com.demo.aibici.model.NewCardDataModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class AddContactContract {

    public interface AddContactPresenter extends MvpPresenter<AddContactView> {

        void loadCardTypes(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
        /**
         * The implementation passes all six contact fields to ApiService.saveContacts in this same
         * order.
         */
        void addContact(String name, String phone, String cardType, String cardNumber,
                        String email, String address,
                        ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
    }

    public interface AddContactView extends MvpView {
        void showCardTypes(NewCardDataModel model);
        void showAddContactResult(NewCommonDataModel model);
    }
}
