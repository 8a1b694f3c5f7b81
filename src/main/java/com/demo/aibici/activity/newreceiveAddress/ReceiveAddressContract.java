/*
 * Declares the presenter and view for the add-address flow. The presenter fetches the province and
 * city list, sets an address as default and saves a new address, and the view receives each parsed
 * reply through a matching show method.
 */
package com.demo.aibici.activity.newreceiveAddress;

import com.demo.aibici.model.NewAllProAndCityModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class ReceiveAddressContract {

    public interface ReceiveAddressPresenter extends MvpPresenter<ReceiveAddressView> {
        void getAllProvinceAndCity(ApiService apiUtil, RxAppCompatActivity context, WaitingDialog loadingPop);

        /**
         * Its implementation passes userAddressId to the API's setDefaultAddress and reports
         * through showDefaultAddressResult.
         */
        void getDefaultAddress(String userAddressId, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog loadingPop);

        /**
         * adefault is an int flag passed through to the save call unchanged.
         */
        void addAddress(String aname, String aphone, String adetailProvince, String adetailCity, String adetailArea, int adefault, ApiService apiUtil, RxAppCompatActivity context, WaitingDialog loadingPop);
    }

    public interface ReceiveAddressView extends MvpView {
        void showAllProvinceAndCity(NewAllProAndCityModel result);

        void showAddAddressResult(NewCommonDataModel result);

        void showDefaultAddressResult(NewCommonDataModel result);
    }
}
