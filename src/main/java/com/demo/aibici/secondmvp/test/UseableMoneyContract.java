/*
 * Pairs the balance-list presenter with its view: the presenter loads a page using the caller's
 * ApiService, activity and waiting dialog, and hands the raw response string to View2.showData.
 */
package com.demo.aibici.secondmvp.test;

import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class UseableMoneyContract {

    public interface Presenter extends MvpPresenter<View2> {
        void loadData(int index, int pageSize,ApiService apiUtil, RxAppCompatActivity activity, WaitingDialog pop);
    }

    public interface View2 extends MvpView {
        void showData(String data);
    }


}
