/*
 * Supplies product rows to an AdapterView from a list of ProductHotSendModel.DataBean. getView
 * inflates or recycles a row and takes its ViewHolder from the view tag. It then fills the image,
 * title, keywords, activity labels, price, points and market price from the bean and attaches a
 * click handler. Clicks on the row container go, with holder, position and bean, to the listener
 * set through setListener, which is read at click time. dataList and showKeywords are public and
 * read on every getView call.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.ProductHotSendModel;
import com.demo.aibici.utils.CurrencyUtils;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.money.DecimalMath;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:商品列表
 *
 */
public class NewProductListViewAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Public and replaceable; getCount and getItem treat null as empty, but getView indexes it
     * without a null check.
     */
    public List<ProductHotSendModel.DataBean> dataList;
    private OnProductClickListener listener = null;

    public NewProductListViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        dataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null; a position outside the list throws from List.get.
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the slot, not the product, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row builds its ViewHolder, which binds the fields and stores itself as the tag. A
        // recycled row already carries one, so both paths read the holder back from the tag below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.include_new_product_list_item, null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();
        ProductHotSendModel.DataBean bean = dataList.get(position);
        // The divider above a row is hidden only for the first row.
        if (position == 0) {
            holder.mViewLine.setVisibility(View.GONE);
        } else {
            holder.mViewLine.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadImage(context, bean.getPic_top(), holder.mIvProductIcon, false);
        holder.mTvProductTitle.setText(bean.getFullName());
        if (showKeywords) {
            holder.mTvProductDesc.setText(bean.getKeywords());
        } else {
            holder.mTvProductDesc.setText(bean.getKeywords());
        }
        double customerPrice = bean.getCustomerPrice();
        int customerPoint = bean.getCustomerPoint();
        boolean isPointsBuy = bean.isIsPointsBuy();
        // A points-buy item has three outcomes: a price with points shows a percentage, a price
        // without points hides the label, and a price of zero or less shows 100%.
        if (isPointsBuy) {
            holder.mTvActivityOne.setVisibility(View.VISIBLE);
            if (customerPrice > 0 ) {//现金抵扣1:10
                if (customerPoint>0){
                    int discount = 0;//	现金折扣％，整数
                    // customerPoint / 10 is integer division and runs before the division by the
                    // price. For example, 250 points on a price of 50.0 gives 25 / 50.0 * 100 =
                    // 50, and 259 points gives the same 50.
                    discount = (int) (customerPoint / 10 / customerPrice * 100);
                    holder.mTvActivityOne.setText("积分抵现 " + discount + "%");
                }else {
                    holder.mTvActivityOne.setVisibility(View.GONE);
                }
            } else {//全积分兑换
                holder.mTvActivityOne.setText("积分抵现 " + 100 + "%");
            }
        } else {
            holder.mTvActivityOne.setVisibility(View.GONE);
        }
        boolean isSongIntegral = bean.isIsSongIntegral();
        if (isSongIntegral) {
            holder.mTvActivityTow.setVisibility(View.VISIBLE);
        } else {
            holder.mTvActivityTow.setVisibility(View.GONE);
        }
        boolean isVipenjoy = bean.isIsVipenjoy();
        if (isVipenjoy) {
            holder.mTvActivityThree.setVisibility(View.VISIBLE);
        } else {
            holder.mTvActivityThree.setVisibility(View.GONE);

        }

        // INVISIBLE rather than GONE keeps the strip's space in the layout. The container stays
        // visible whenever isPointsBuy is set, even if the label inside it was hidden above.
        if (!isPointsBuy && !isSongIntegral && !isVipenjoy) {
            holder.mRlActivity.setVisibility(View.INVISIBLE);
        } else {
            holder.mRlActivity.setVisibility(View.VISIBLE);
        }
        holder.mTvPrice.setText(CurrencyUtils.StringUtils.getCurrencySymbol()+DecimalMath.toIntegerIfWhole(customerPrice));

        // Only exactly zero hides the points text; the text is also cleared so a recycled row
        // shows nothing stale.
        if (customerPoint == 0) {
            holder.mTvNeedIntegral.setVisibility(View.GONE);
            holder.mTvNeedIntegral.setText("");
        } else {
            holder.mTvNeedIntegral.setVisibility(View.VISIBLE);
            holder.mTvNeedIntegral.setText("需 " + customerPoint + " 积分");
        }
        holder.mTvOldPrice.setText("市场价 : " + CurrencyUtils.StringUtils.getCurrencySymbol()+DecimalMath.toIntegerIfWhole(bean.getMarketPrice()));
        // Rebinding on every call replaces the handler a recycled row had, so the click reports
        // this position and bean.
        bindClickListener(holder, position, bean);
        return convertView;
    }

    private void bindClickListener(final ViewHolder holder, final int p, final ProductHotSendModel.DataBean model) {
        holder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so setListener may be called before
                // or after rows are shown. With no listener set, the click is ignored.
                if (listener != null) listener.onProductClick(holder, p, model);
            }
        });
    }

    /**
     * Read by getView each time it fills the description text.
     */
    public boolean showKeywords = false;

    public void setListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    public interface OnProductClickListener {
        void onProductClick(ViewHolder holder, int p, ProductHotSendModel.DataBean model);
    }

    /**
     * Holds the row's widgets; its constructor must run on the inflated row before getView can
     * read it from the tag.
     */
    public class ViewHolder {
        @BindView(R.id.include_new_product_list_item_rl)
        RelativeLayout mRl;
        @BindView(R.id.view_line)
        View mViewLine;
        @BindView(R.id.include_new_product_list_item_iv_icon)
        ImageView mIvProductIcon;
        @BindView(R.id.include_new_product_list_item_tv_product_title)
        TextView mTvProductTitle;
        @BindView(R.id.include_new_product_list_item_tv_product_desc)
        TextView mTvProductDesc;
        @BindView(R.id.include_new_product_list_item_rl_activity_label)
        RelativeLayout mRlActivity;
        @BindView(R.id.include_new_product_list_item_tv_product_activity_one)
        TextView mTvActivityOne;
        @BindView(R.id.include_new_product_list_item_tv_product_activity_two)
        TextView mTvActivityTow;
        @BindView(R.id.include_new_product_list_item_tv_product_activity_three)
        TextView mTvActivityThree;
        @BindView(R.id.include_new_product_list_item_tv_product_price)
        TextView mTvPrice;
        @BindView(R.id.include_new_product_list_item_tv_product_old_price)
        TextView mTvOldPrice;
        @BindView(R.id.include_new_product_list_item_tv_product_need_integral)
        TextView mTvNeedIntegral;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // getView relies on this tag to find the holder for recycled rows.
            view.setTag(this);
        }
    }
}
