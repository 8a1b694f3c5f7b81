/*
 * Pairs a presenter and a view for the favourites screen. The presenter loads the category tabs,
 * loads the favourites for one category label, and toggles the favourite state of an item id. Each
 * result returns to the view as its own model through showCategoryTitles, showCollects or
 * onToggleCollectResult.
 */
package com.demo.aibici.activity.newmycollectabout;

import com.demo.aibici.model.NewMyCollectDataModel;
import com.demo.aibici.model.NewSecondMyCollectDataModel;
import com.demo.aibici.model.NewServiceCollectModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class CollectContract {

    public interface CollectPresenter extends MvpPresenter<CollectView> {
        void loadCategoryTitles(ApiService apiUtil, RxAppCompatActivity activity, WaitingDialog loadingPop);
        /**
         * The screen sends an empty label for its first load and a tab's item value after that.
         */
        void loadCollectsByCategory(String label, ApiService apiUtil, RxAppCompatActivity activity, WaitingDialog loadingPop);
        void toggleCollect(String id, ApiService apiUtil, RxAppCompatActivity activity, WaitingDialog loadingPop);
    }



    public interface CollectView extends MvpView {

        void showCollects(NewMyCollectDataModel data);
        void showCategoryTitles(NewSecondMyCollectDataModel data);
        void onToggleCollectResult(NewServiceCollectModel data);

    }



}
