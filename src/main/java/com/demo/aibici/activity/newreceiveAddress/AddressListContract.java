/*
 * Pairs a presenter that loads or deletes saved addresses with a view that receives the parsed
 * list or delete result; every presenter call takes the API service, the hosting activity and a
 * waiting dialog.
 */
package com.demo.aibici.activity.newreceiveAddress;

import com.demo.aibici.model.NewAddressListModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class AddressListContract {

    public interface AddressListPresenter extends MvpPresenter<AddressListView> {
        /**
         * The manager activity passes 0 for loadState in each of its calls.
         */
        void getAddressList(int loadState, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog loadingPop);

        void deleteAddress(String referId, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog loadingPop);
    }

    public interface AddressListView extends MvpView {
        void showAddressList(NewAddressListModel result);

        void showDeleteResult(NewCommonDataModel result);
    }
}
