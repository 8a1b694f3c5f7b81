/*
 * Fills each cart row from a cart item: picture, name, price with the currency symbol, stock,
 * quantity, and a check icon taken from the item's myCheck flag. A tap on the row toggles myCheck
 * on the item itself and reports the row position to the check listener. The plus and minus
 * buttons test the quantity shown in the row against its limits, then send addToCart with +1 or
 * -1. Only when the request succeeds do they pass the position, the quantity TextView and the
 * check state to the increase or decrease listener. The adapter never writes the new quantity
 * itself, so those listeners must be set before any tap and must update the display.
 */
package com.demo.aibici.activity.shoppingcart;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.ShoppingCartModel;
import com.demo.aibici.utils.CurrencyUtils;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.toast.ToastUtil;
import com.demo.aibici.utils.apiutil.ApiService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class NewShopCartAdapter extends BaseQuickAdapter<ShoppingCartModel.DataBeanX.DataBean,BaseViewHolder> {


    /**
     * Used to load the row image and to fetch the check and uncheck drawables.
     */
    private Context context;
    private NewShopCartAdapter.OnCheckChangedListener checkChangedListener;  //多选框选中状态的监听器
    private NewShopCartAdapter.OnDecreaseListener decreaseListener;  // 这是减法监听器
    private NewShopCartAdapter.OnIncreaseListener increaseListener;   //加法的监听器
    private ApiService apiService;  //网络操作的封装类，增减数量时用来请求服务器
    /**
     * Passed to requestTransformer for every quantity request made from a row.
     */
    private RxAppCompatActivity activity;

    private boolean selectAll;    //全选标志位，默认false


    /**
     * layoutResId is the row layout inflated for each item, and data may be null, as the
     * annotation allows.
     */
    public NewShopCartAdapter(int layoutResId, @Nullable List<ShoppingCartModel.DataBeanX.DataBean> data, Context context, ApiService apiService, RxAppCompatActivity activity) {
        super(layoutResId, data);
        this.context=context;
        this.apiService=apiService;
        this.activity=activity;
    }

    public void setOnCheckChangedListener(NewShopCartAdapter.OnCheckChangedListener checkChangedListener){
        this.checkChangedListener=checkChangedListener;
    }
    public void setOnIncreaseListener(NewShopCartAdapter.OnIncreaseListener increaseListener) {
        this.increaseListener=increaseListener;
    }

    public void setOnDecreaseListener(NewShopCartAdapter.OnDecreaseListener decreaseListener) {
        this.decreaseListener=decreaseListener;
    }

    /**
     * Runs each time a row is bound, including recycled rows. Every listener is set again here, so
     * it captures the current item and holder rather than a stale one.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final ShoppingCartModel.DataBeanX.DataBean item) {
        ImageView imgPic = helper.getView(R.id.shopcart_list_item_iv_pic);
        ImageLoader.loadImage(context,item.getPic_top(), imgPic, true);

        helper.setText(R.id.shopcart_list_item_tv_title,item.getFullName());
        helper.setText(R.id.shopcart_list_item_tv_price, CurrencyUtils.StringUtils.getCurrencySymbol()+DecimalMath.setScale(item.getUserCustomerPrice(),2));
        helper.setText(R.id.shopcart_list_item_tv_stockcounts,"库存："+item.getInventory()+"件");
        helper.setText(R.id.shopcart_list_item_tv_numb,String.valueOf(item.getQty()));
        final RelativeLayout itemLayout = helper.getView(R.id.all);
        final ImageView checkIcon = helper.getView(R.id.shopcart_list_item_iv_check);
        // Both branches set the icon, because a recycled row still shows the drawable from its
        // previous item.
        if (item.isMyCheck()){
            checkIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_hui_check));
        }else{
            checkIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_hui_uncheck));
        }

        // The state is flipped on the model item, not only on the icon, so the choice survives
        // scrolling and rebinding.
        itemLayout.setOnClickListener(new View.OnClickListener() {       //多选框点击事件
            @Override
            public void onClick(View view) {
                if(item.isMyCheck()){
                    checkIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_hui_uncheck));
                    item.setMyCheck(false);
                    // getLayoutPosition is read at click time, so it gives the row's current place
                    // in the list.
                    checkChangedListener.onCheckChanged(helper.getLayoutPosition(), item.isMyCheck());

                } else {
                    checkIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_hui_check));
                    item.setMyCheck(true);
                    checkChangedListener.onCheckChanged(helper.getLayoutPosition(), item.isMyCheck());
                }
            }
        });

        helper.getView(R.id.shopcart_list_item_iv_up).setOnClickListener(new View.OnClickListener() {    //数量加法的点击事件
            @Override
            public void onClick(View v) {
                int inventory = item.getInventory();
                // The limit is checked against the number shown in the row, not item.getQty(). For
                // example, with inventory 5, a shown 5 gives 6 > 5, so the toast appears and no
                // request is sent; a shown 4 sends +1.
                if ((Integer.parseInt(((TextView) helper.getView(R.id.shopcart_list_item_tv_numb)).getText().toString()) + 1) > inventory) {
                    ToastUtil.show("超过当前商品库存量");
                    return;
                }else{
                    // The server is asked to add one unit of this product id, and the row is only
                    // updated after it succeeds.
                    apiService.addToCart(item.getProductId(),1)
                            .compose(com.demo.aibici.utils.rx.RxTransformers.requestTransformer(activity, null))
                            .subscribe(new com.demo.aibici.utils.rx.ProgressSubscriber<String>(null) {          //请求成功后回调
                                @Override
                                public void handleData(String s) {
                                    // Receives the quantity TextView so the listener can change
                                    // its number; the position is read when the reply arrives.
                                    increaseListener.onIncreased(helper.getLayoutPosition(), helper.getView(R.id.shopcart_list_item_tv_numb), item.isMyCheck());
                                }
                            });
                }
            }
        });

        helper.getView(R.id.shopcart_list_item_iv_down).setOnClickListener(new View.OnClickListener() {    //数量减法的点击事件
            @Override
            public void onClick(View v) {
                // A shown 1 or less stops here with a toast, so a quantity never drops below one
                // through this button. A shown 2 sends -1.
                if(Integer.parseInt(((TextView) helper.getView(R.id.shopcart_list_item_tv_numb)).getText().toString())<=1){
                    ToastUtil.show("最少一件");
                    return;
                }else{
                    // Decreasing reuses addToCart with a negative count instead of a separate
                    // endpoint.
                    apiService.addToCart(item.getProductId(),-1)
                            .compose(com.demo.aibici.utils.rx.RxTransformers.requestTransformer(activity, null))
                            .subscribe(new com.demo.aibici.utils.rx.ProgressSubscriber<String>(null) {          //请求成功后回调
                                @Override
                                public void handleData(String s) {
                                    decreaseListener.onDecreased(helper.getLayoutPosition(), helper.getView(R.id.shopcart_list_item_tv_numb), item.isMyCheck());
                                }
                            });
                }
            }
        });
    }

    /**
     * 修改选中状态监听器
     */
    public interface OnCheckChangedListener {
        void onCheckChanged(int position, boolean isChecked);
    }

    /**
     * 增加按钮监听器
     */
    public interface OnIncreaseListener {
        /**
         * The view is the row's quantity TextView, and isChecked says whether the line currently
         * counts toward the selection.
         */
        void onIncreased(int position, View view, boolean isChecked);
    }

    /**
     * 减少按钮监听器
     */
    public interface OnDecreaseListener {
        void onDecreased(int position, View view, boolean isChecked);
    }
}
