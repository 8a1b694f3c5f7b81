/*
 * Declares the view and presenter contracts for the order detail screen. A presenter fetches a
 * recharge order or a VIP card purchase order by its cash number through the given ApiService and
 * activity, then hands the parsed model to the matching show method on the view.
 */
package com.demo.aibici.activity.newwallet;

import com.demo.aibici.model.BuyVipCardOrderDetailModel;
import com.demo.aibici.model.RechargeOrderDetailModel;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class OrderDetailContract {

    public interface OrderDetailViewContract extends MvpView {

        void showRechargeOrderDetail(RechargeOrderDetailModel rechargeOrderDetailModel);

        void showBuyVipCardOrderDetail(BuyVipCardOrderDetailModel buyVipCardOrderDetailModel);

    }

    public interface OrderDetailPresenterContract extends MvpPresenter<OrderDetailViewContract> {

        void fetchRechargeOrderDetail(ApiService apiService, RxAppCompatActivity activity, String cashNo);

        void fetchBuyVipCardOrderDetail(ApiService apiService, RxAppCompatActivity activity, String cashNo);

    }

}
