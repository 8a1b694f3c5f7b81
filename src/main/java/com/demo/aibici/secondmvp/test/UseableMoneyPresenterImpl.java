/*
 * Fetches one page of balance info and forwards the response string to the attached view.
 * attachView must be called before a reply arrives, because handleData calls the stored view
 * directly; after detachView that field is null.
 */
package com.demo.aibici.secondmvp.test;

import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class UseableMoneyPresenterImpl implements UseableMoneyContract.Presenter {
    private UseableMoneyContract.View2 view;

    @Override
    public void loadData(int index, int pageSize, ApiService apiUtil, RxAppCompatActivity activity, WaitingDialog pop) {

        // The same WaitingDialog goes to both the request transformer and ProgressSubscriber;
        // handleData receives each emitted String.
        apiUtil.getBalanceInfo(index, pageSize)
                .compose(RxTransformers.requestTransformer(activity,pop))
                .subscribe(new ProgressSubscriber<String>(pop){

                    @Override
                    public void handleData(String data) {
                        view.showData(data);
                    }
                });

    }

    @Override
    public void attachView(UseableMoneyContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
