/*
 * Keeps the attached cart view between attachView and detachView. Each call sends an ApiService
 * request through requestTransformer with a ProgressSubscriber that shares the caller's waiting
 * dialog. The subscriber parses the string reply and may call one View2 method. A reply that fits
 * none of the checks produces no callback at all.
 */
package com.demo.aibici.activity.shoppingcart;

import com.demo.aibici.model.ShoppingCartModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCartPresenter implements ShopCartContract.Presenter {

    /**
     * Callbacks go to whatever view is attached when the reply arrives.
     */
    private ShopCartContract.View2 view=null;

    @Override
    public void attachView(ShopCartContract.View2 view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void loadCartList(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog,int page,int pageSize) {
        apiService.getCartList(page,pageSize)
                .compose(com.demo.aibici.utils.rx.RxTransformers.requestTransformer(activity, waitingDialog))
                .subscribe(new com.demo.aibici.utils.rx.ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String s) {
                        // An empty reply is ignored. A total of 0 calls onCartEmpty. A nonzero
                        // total with a null or empty list calls nothing, so the screen keeps what
                        // it showed.
                        if (!s.isEmpty()) {
                            ShoppingCartModel shoppingCartModel = com.demo.aibici.utils.json.GsonUtils.fromJson(s, ShoppingCartModel.class);
                            if (shoppingCartModel != null && shoppingCartModel.getData() != null) {
                                if (shoppingCartModel.getData().getTotal() == 0) {
                                    view.onCartEmpty(shoppingCartModel.getData().getTotal());
                                } else if (shoppingCartModel.getData().getData() != null && shoppingCartModel.getData().getData().size() > 0) {
                                    List<ShoppingCartModel.DataBeanX.DataBean> cartItems = shoppingCartModel.getData().getData();
                                    view.showCartItems(cartItems);
                                }
                            }
                        }
                    }
                });

    }

    @Override
    public void deleteCartItems(ApiService apiService,RxAppCompatActivity activity,WaitingDialog waitingDialog,String[] cartItemsIds) {
        apiService.deleteCartItems(cartItemsIds)
                .compose(com.demo.aibici.utils.rx.RxTransformers.requestTransformer(activity, waitingDialog))
                .subscribe(new com.demo.aibici.utils.rx.ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String s) {
                        if (!s.isEmpty()) {
                            try {
                                JSONObject jsonObject=new JSONObject(s);
                                // Only a StatusCode of exactly 200 counts as deleted. A missing
                                // key or malformed JSON throws JSONException, which is printed and
                                // gives the view no callback.
                                if(jsonObject.getInt("StatusCode")==200){
                                    view.onDeleteSucceeded();
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
