/*
 * Fills a list with the products of an order being confirmed. Each row shows a picture, name,
 * quantity, price and an optional points requirement. Rows are built the same way as in
 * NewOrderDetailProductListAdapter, but with a different layout and model type. Here the points
 * line is a single text view that carries its own wording. Callers own the public orderEntries
 * list, and a null list means no rows.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.ProductOrderListModel;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.datetime.StringUtils;

import java.util.List;

/**
 * 确认订单商品列表
 */

public class NewOrderProductListAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The list is read directly on each call, and a null value makes getCount return 0.
     */
    public List<ProductOrderListModel.DataBeanX.DataBean.OrderEntryEntityBean> orderEntries;

    public NewOrderProductListAdapter(Context context, List<ProductOrderListModel.DataBeanX.DataBean.OrderEntryEntityBean> orderEntries) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.orderEntries = orderEntries;
    }

    /**
     * @return null or 0, return 0;
     */
    @Override
    public int getCount() {
        return orderEntries == null ? 0 : orderEntries.size();
    }

    @Override
    public Object getItem(int position) {
        // Only a null list is guarded; an out-of-range index on a real list throws.
        return orderEntries == null ? null : orderEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent view, so the row root's layout params are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.include_order_product_list_item, null);
            holder = new ViewHolder(convertView);
        }
        // The tag set in the ViewHolder constructor supplies the holder for both freshly inflated
        // and recycled rows.
        holder = (ViewHolder) convertView.getTag();

        ProductOrderListModel.DataBeanX.DataBean.OrderEntryEntityBean model = orderEntries.get(position);
        ImageLoader.loadRoundedImage(context, model.getPic(), holder.mIvProcudtPic, true, 10);

        holder.mTvTitle.setText(model.getProductName());
        holder.mTvProductCounts.setText("x " + model.getQty());
        double price = model.getPrice();
        // The price is formatted through DecimalMath.setScale with 2 decimal places, after the
        // currency symbol.
        holder.mTvPrice.setText(StringUtils.getCurrencySymbol() + DecimalMath.setScale(price, 2));
        int point = model.getPoint();
        // Both branches reset the text and the visibility, so a reused row does not keep the
        // previous entry's points. For 30 points the text reads 需 30 积分.
        if (point <= 0) {
            holder.mTvNeedIntegral.setText("");
            holder.mTvNeedIntegral.setVisibility(View.GONE);
        } else {
            holder.mTvNeedIntegral.setVisibility(View.VISIBLE);
            holder.mTvNeedIntegral.setText("需 " + point + " 积分");
        }
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.sureorder_list_item_pic)
        ImageView mIvProcudtPic;
        @BindView(R.id.sureorder_list_item_title)
        TextView mTvTitle;
        @BindView(R.id.sureorder_list_item_tv_numb)
        TextView mTvProductCounts;
        @BindView(R.id.sureorder_list_item_price)
        TextView mTvPrice;
        @BindView(R.id.sureorder_list_item_tv_need_integral)
        TextView mTvNeedIntegral;
        @BindView(R.id.sureorder_list_item_btn_refund)
        Button mTvRefund;

        /**
         * Binding first and then tagging the row lets getView recover this holder through getTag.
         */
        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
