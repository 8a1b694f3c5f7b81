/*
 * Declares the contract for the search screen: the presenter loads search history, hot services
 * and keyword results through the given ApiService, and hands each parsed model to the matching
 * show method of the attached view.
 */
package com.demo.aibici.activity.newsearch;

import com.demo.aibici.model.NewSearchAfterModel;
import com.demo.aibici.model.NewSearchModel;
import com.demo.aibici.model.NewServiceHotModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class NewSearchContract {
    public interface NewSearchView extends MvpView {
        void showSearch(NewSearchModel newSearchModel);
        void showAfterSearch(NewSearchAfterModel newSearchAfterModel);
        void showHotServices(NewServiceHotModel newServiceHotModel);
    }

    /**
     * Each load method takes the activity and the waiting dialog, which the implementation passes
     * into the request transformer and the progress subscriber.
     */
    public interface NewSearchPresenter extends MvpPresenter<NewSearchContract.NewSearchView> {
        void loadHistory(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
        void loadHotServices(String platformId, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
        void loadSearchResults(String keyword, String platformId, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog);
    }
}
