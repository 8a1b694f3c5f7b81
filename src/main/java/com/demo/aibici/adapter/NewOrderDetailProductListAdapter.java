/*
 * Fills a list with the products of one order. Each row shows a picture, name, quantity, price
 * and, when the product carries points, a points figure. getCount, getItem and getView all read
 * the public orderEntries list, which callers may replace, and a null list counts as zero rows.
 * getView inflates a row only when no recycled one is passed in, takes the ViewHolder from the
 * row's tag, and writes the entry at that position into it.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.ProductOrderDetailModel;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.datetime.StringUtils;

import java.util.List;

/**
 * 订单详情商品列表
 */

public class NewOrderDetailProductListAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * This list is read directly on every call. A null value makes getCount return 0.
     */
    public List<ProductOrderDetailModel.DataBeanX.DataBean.OrderEntryEntityBean> orderEntries;

    public NewOrderDetailProductListAdapter(Context context, List<ProductOrderDetailModel.DataBeanX.DataBean.OrderEntryEntityBean> orderEntries) {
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
        // Only a null list is guarded here; an out-of-range position on a real list throws.
        return orderEntries == null ? null : orderEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, so the layout params on the row's root are
            // not resolved against the list view.
            convertView = inflater.inflate(R.layout.include_new_order_product_detail_list_item, null);
            holder = new ViewHolder(convertView);
        }
        // This works for new and recycled rows alike, because the ViewHolder constructor stores
        // itself as the row's tag.
        holder = (ViewHolder) convertView.getTag();

        // There is no null check here because getCount returns 0 for a null list, so rows are not
        // requested then.
        ProductOrderDetailModel.DataBeanX.DataBean.OrderEntryEntityBean model = orderEntries.get(position);
        ImageLoader.loadRoundedImage(context, model.getPic(), holder.mIvProcudtPic, true, 10);
        holder.mTvTitle.setText(model.getProductName());
        holder.mTvProductCounts.setText("x " + model.getQty());
        // The price goes through DecimalMath.setScale with 2 and is prefixed with the currency
        // symbol from StringUtils.
        holder.mTvPrice.setText(StringUtils.getCurrencySymbol() + DecimalMath.setScale(model.getPrice(), 2));
        int point = model.getPoint();
        // Zero or negative points hide the points block. Both branches reset the text and the
        // visibility, so a recycled row never shows the previous product's points.
        if (point <= 0) {
            holder.mTvNeedIntegral.setText("");
            holder.mLlNeedIntegral.setVisibility(View.GONE);
        } else {
            // Only the bare number is written here; for example, 30 points become the text "30".
            holder.mTvNeedIntegral.setText(point + "");
            holder.mLlNeedIntegral.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds one row's views. It is created once per inflated row and found again afterwards
     * through that row's tag.
     */
    public class ViewHolder {
        @BindView(R.id.incoude_order_product_list_item_iv_pic)
        ImageView mIvProcudtPic;
        @BindView(R.id.incoude_order_product_list_item_tv_title)
        TextView mTvTitle;
        @BindView(R.id.incoude_order_product_list_item_numb)
        TextView mTvProductCounts;
        @BindView(R.id.incoude_order_product_list_item_tv_price)
        TextView mTvPrice;
        @BindView(R.id.incoude_order_product_list_item_ll_need_integral)
        LinearLayout mLlNeedIntegral;
        @BindView(R.id.incoude_order_product_list_item_tv_need_integral)
        TextView mTvNeedIntegral;
        @BindView(R.id.incoude_order_product_list_item_btn_refund)
        Button mTvRefund;

        private ViewHolder(View view) {
            // The holder binds before tagging the row, so any holder reached through a tag already
            // has its fields filled.
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
