/*
 * Backs an AdapterView with order item rows from the public items list, each showing a rounded
 * picture, name, price, needed points and quantity. getView reuses convertView when one is given,
 * and otherwise inflates a row whose new ViewHolder stores itself as the view's tag. It then reads
 * the holder from the tag and fills it from the bean at that position.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.ProductSureOrderModel;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.datetime.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SureOrderListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private Context context;

    public List<ProductSureOrderModel.DataBean> items;

    public SureOrderListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<ProductSureOrderModel.DataBean>();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when items is null, while an index out of range still throws from the list.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sureorder_detail_list_item, null);
            viewHolder = new ViewHolder(convertView);
        }
        // Works on both paths because the ViewHolder constructor tags the view with itself, so a
        // recycled view must come from this adapter.
        viewHolder = (ViewHolder) convertView.getTag();

        ProductSureOrderModel.DataBean dataBean = items.get(position);

        ImageLoader.loadRoundedImage(context, dataBean.getPic_top(), viewHolder.picView, true, 10);
        viewHolder.titleView.setText(dataBean.getFullName());
        // The price is the currency symbol followed by the customer price passed through
        // DecimalMath.setScale with scale 2.
        viewHolder.priceView.setText(StringUtils.getCurrencySymbol() + DecimalMath.setScale(dataBean.getUserCustomerPrice(), 2));
        // 所需积分
        int needIntegral = dataBean.getUserCustomerPoint();
        // Visibility is set in both branches because rows are reused: a zero-point item must hide
        // a row that an earlier item may have shown. For example, 150 points shows the row with
        // the text 150.
        if (needIntegral == 0) {
            viewHolder.mLlIntegral.setVisibility(View.GONE);
        } else {
            viewHolder.mLlIntegral.setVisibility(View.VISIBLE);
            viewHolder.mTvIntegral.setText("" + needIntegral);
        }
        // The quantity gets an x prefix, so 3 shows as x3.
        viewHolder.numberView.setText("x" + dataBean.getQty());
        return convertView;
    }

    public static class ViewHolder {
        public RelativeLayout rlItem = null;
        public ImageView picView = null;
        public TextView titleView = null;
        public TextView priceView = null;
        public TextView numberView = null;
        public Button refundButton = null;
        @BindView(R.id.sureorder_list_item_ll_need_integral)
        LinearLayout mLlIntegral;
        @BindView(R.id.sureorder_list_item_tv_need_integral)
        TextView mTvIntegral;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
            rlItem = (RelativeLayout) convertView.findViewById(R.id.sureorder_list_item_ly);
            picView = (ImageView) convertView.findViewById(R.id.sureorder_list_item_pic);
            titleView = (TextView) convertView.findViewById(R.id.sureorder_list_item_title);
            priceView = (TextView) convertView.findViewById(R.id.sureorder_list_item_price);
            numberView = (TextView) convertView.findViewById(R.id.sureorder_list_item_numb);
            refundButton = (Button) convertView.findViewById(R.id.sureorder_list_item_btn_refund);
            // getView reads the holder back from this tag, so this call must stay in the
            // constructor.
            convertView.setTag(this);
        }
    }
}
