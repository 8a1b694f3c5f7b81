/*
 * Declares the view and presenter pair for the service screen. Each presenter load method takes
 * the ApiService, the hosting activity and usually a WaitingDialog, and its parsed result comes
 * back through the matching show method on the attached view. Position arguments travel through
 * unchanged so the view can match a result to the request that asked for it.
 */
package com.demo.aibici.activity.newservice;

import com.demo.aibici.model.NewActivityBeanDataModel;
import com.demo.aibici.model.NewBannerModel;
import com.demo.aibici.model.NewMyAppUpdateModel;
import com.demo.aibici.model.NewTopTitleModel;
import com.demo.aibici.model.QualitydataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class NewServiceContract {
    public interface NewServiceView extends MvpView {
        void showTopTitle(NewTopTitleModel model);

        /**
         * position is the value given to loadQualityData, echoed back untouched.
         */
        void showQualityData(QualitydataModel model, int position);

        void showActivities(NewActivityBeanDataModel model);

        void showAppUpdate(NewMyAppUpdateModel model);

        /**
         * position echoes the position argument of loadBanners.
         */
        void showBanners(NewBannerModel model, int position);
    }

    public interface NewServicePresenter extends MvpPresenter<NewServiceView> {
        void loadTopTitle(ApiService serice, RxAppCompatActivity activity, WaitingDialog dialog);

        void loadQualityData(String currentId, String cityCode, ApiService serice, RxAppCompatActivity activity, WaitingDialog dialog, int position);

        void loadActivities(String cityCode, int pageno, int pagesize, ApiService serice, RxAppCompatActivity activity, WaitingDialog dialog);

        void loadAppUpdate(String versionName, ApiService apiService, RxAppCompatActivity activity, WaitingDialog dialog);

        /**
         * Unlike the other loads this takes no dialog; the implementation passes null in its
         * place.
         */
        void loadBanners(ApiService apiService, RxAppCompatActivity activity, int type, int position,String cityCode, int platformType);
    }
}
