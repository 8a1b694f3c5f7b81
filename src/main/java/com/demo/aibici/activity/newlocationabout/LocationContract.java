/*
 * Pairs a presenter and a view for the city picker. The presenter starts the hot-city and all-city
 * requests with the caller's ApiService, lifecycle-bound activity and waiting dialog. The attached
 * view receives each parsed model through its matching show method.
 */
package com.demo.aibici.activity.newlocationabout;

import com.demo.aibici.model.NewAllProAndCityModel;
import com.demo.aibici.model.NewAreaHotModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class LocationContract {


    public interface LocationPresenter extends MvpPresenter<LocationView> {

        void loadHotCities(ApiService apiUtil, RxAppCompatActivity activity, WaitingDialog loadingPop);

        void loadAllCities(ApiService apiUtil, RxAppCompatActivity activity, WaitingDialog loadingPop);
    }


    public interface LocationView extends MvpView {

        void showAllCities(NewAllProAndCityModel model);

        void showHotCities(NewAreaHotModel model);
    }


}
