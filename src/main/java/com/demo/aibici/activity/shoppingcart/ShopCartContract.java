/*
 * Defines how the cart screen and its presenter talk. The presenter loads cart pages and deletes
 * items by id. It answers through View2 with the item list, an empty-cart signal that carries the
 * total, or a delete success.
 */
package com.demo.aibici.activity.shoppingcart;

import com.demo.aibici.model.ShoppingCartModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class ShopCartContract {

    public interface View2 extends MvpView{
        void showCartItems(List<ShoppingCartModel.DataBeanX.DataBean> cartItems);
        void onDeleteSucceeded();
        /**
         * Receives the server's total, which the presenter passes only when that total is zero.
         */
        void onCartEmpty(int total);
    }

    public interface Presenter extends MvpPresenter<View2> {
        void loadCartList(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog,int page, int pageSize);
        void deleteCartItems(ApiService apiService,RxAppCompatActivity activity,WaitingDialog waitingDialog,String[] cartItemsIds);
    }

}
