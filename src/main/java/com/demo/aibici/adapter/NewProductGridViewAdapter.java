/*
 * Feeds a product grid in which each cell shows a product's name, picture, current and market
 * price, a points requirement and up to three promotion labels. Taps on a cell are reported to an
 * optional listener. The public items list starts empty and is read directly by getCount, getItem
 * and getView. getView fills the cell's ViewHolder from the item, then calls bindItemClick to
 * attach a new click handler that carries that cell's position and model. The handler looks up
 * itemClickListener only when tapped, so setItemClickListener works whether it is called before or
 * after cells are shown.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.ProductSecondLevelModel;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.datetime.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新商品网格列表
 */

public class NewProductGridViewAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The list starts as an empty ArrayList. Callers may add to it or replace it, and null is
     * treated as no cells.
     */
    public List<ProductSecondLevelModel.DataBeanX.DataBean> items;

    public NewProductGridViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        items = new ArrayList<>();
    }

    /**
     * @return null or 0, return 0;
     */
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Only a null list is guarded; an out-of-range position on a real list throws.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The cell is inflated with no parent, so its root layout params are not resolved
            // against the grid.
            convertView = inflater.inflate(R.layout.include_new_product_grid_item, null);
            holder = new ViewHolder(convertView);
        }
        // The ViewHolder constructor tagged the cell, so this line finds the holder for both new
        // and recycled cells.
        holder = (ViewHolder) convertView.getTag();

        final ProductSecondLevelModel.DataBeanX.DataBean model = items.get(position);
        holder.mTvTitle.setText(model.getFullName()); //商品标题
        double customerPrice = model.getCustomerPrice();//cs价格
        int customerPoint = model.getCustomerPoint();//积分
        boolean isPointsBuy = model.isIsPointsBuy();
        // The first label applies only to points purchases. With a positive price and positive
        // points, it shows the computed percentage. With a positive price but no points, it is
        // hidden. With a price of zero or below, it reads 100%.
        if (isPointsBuy) {
            holder.mTvActivityOne.setVisibility(View.VISIBLE);
            if (customerPrice > 0) {
                if (customerPoint > 0) {
                    // For example, 250 points and a price of 50.0 give 250/10 = 25, then 25/50.0 =
                    // 0.5, then 0.5 × 100 = 50, shown as 积分抵现 50%. With 255 points the result is
                    // still 25, because the int division by 10 drops the remainder. The final cast
                    // also truncates any fraction.
                    int discount = (int) ((customerPoint / 10) / customerPrice * 100d);
                    holder.mTvActivityOne.setText("积分抵现 " + discount + "%");
                } else {
                    holder.mTvActivityOne.setVisibility(View.GONE);
                }
            } else {
                holder.mTvActivityOne.setText("积分抵现 100%");
            }
        } else {
            holder.mTvActivityOne.setVisibility(View.GONE);
        }
        //送积分
        boolean isSongIntegral = model.isIsSongIntegral();
        if (isSongIntegral) {
            holder.getmTvActivityTwo.setVisibility(View.VISIBLE);
        } else {
            holder.getmTvActivityTwo.setVisibility(View.GONE);
        }
        boolean isVipenjoy = model.isIsVipenjoy();
        if (isVipenjoy) {
            holder.getmTvActivityThree.setVisibility(View.VISIBLE);
        } else {
            holder.getmTvActivityThree.setVisibility(View.GONE);
        }

        // When no label applies, the label row becomes INVISIBLE rather than GONE, so it keeps its
        // space in the cell.
        if (isPointsBuy || isSongIntegral || isVipenjoy) {
            holder.mLlActivity.setVisibility(View.VISIBLE);
        } else {
            holder.mLlActivity.setVisibility(View.INVISIBLE);
        }

        // The current price and the market price below both go through
        // DecimalMath.toIntegerIfWhole before the currency symbol is prepended.
        holder.mProductPrice.setText(StringUtils.getCurrencySymbol() + DecimalMath.toIntegerIfWhole(customerPrice));
        // Only exactly zero hides the points line. Any other value, negative included, is shown as
        // 需 N 积分.
        if (customerPoint == 0) {
            holder.mTvNeedIntegral.setText("");
            holder.mTvNeedIntegral.setVisibility(View.GONE);
        } else {
            holder.mTvNeedIntegral.setVisibility(View.VISIBLE);
            holder.mTvNeedIntegral.setText("需 " + customerPoint + " 积分");
        }
        holder.mProductOldPrice.setText(StringUtils.getCurrencySymbol() + DecimalMath.toIntegerIfWhole(model.getMarketPrice()));
        ImageLoader.loadRoundedImage(context, model.getPic_top(), holder.mProductIcon, true, 10);
        // The divider appears only at positions 0 and 1. Both branches set the visibility because
        // cells are recycled between positions.
        if (position == 0 || position == 1) {
            holder.mViewLine.setVisibility(View.VISIBLE);
        } else {
            holder.mViewLine.setVisibility(View.GONE);
        }
        // The handler is rebound on every getView, replacing the one a recycled cell carried, so a
        // tap reports this cell's current position and model.
        bindItemClick(holder, position, model);
        return convertView;
    }

    //商品item的点击事件
    private void bindItemClick(final ViewHolder holder, final int position, final ProductSecondLevelModel.DataBeanX.DataBean model) {
        holder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so a listener set or removed later still takes
                // effect. With no listener set, the tap does nothing.
                if (NewProductGridViewAdapter.this.itemClickListener != null) {
                    NewProductGridViewAdapter.this.itemClickListener.onItemClick(holder, position, model);
                }
            }
        });
    }

    /**
     * This stays null until setItemClickListener is called; passing null turns click reporting off
     * again.
     */
    private OnItemClickListener2 itemClickListener = null;

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The callback receives the tapped cell's holder, its position and the product model last
     * bound to it.
     */
    public interface OnItemClickListener2 {
        void onItemClick(ViewHolder holder, int position, ProductSecondLevelModel.DataBeanX.DataBean model);
    }

    /**
     * Holds one grid cell's views. It is created once per inflated cell and found again through
     * the cell's tag.
     */
    public class ViewHolder {
        @BindView(R.id.include_new_product_grid_item_rl)
        RelativeLayout mRl;
        @BindView(R.id.view_line)
        View mViewLine;
        @BindView(R.id.item_iv_pic)
        ImageView mProductIcon;
        @BindView(R.id.item_tv_title)
        TextView mTvTitle;
        @BindView(R.id.include_new_product_list_item_tv_product_activity_one)
        TextView mTvActivityOne;
        @BindView(R.id.include_new_product_list_item_tv_product_activity_two)
        TextView getmTvActivityTwo;
        @BindView(R.id.include_new_product_grid_item_ll_activity)
        LinearLayout mLlActivity;
        @BindView(R.id.include_new_product_list_item_tv_product_activity_three)
        TextView getmTvActivityThree;
        @BindView(R.id.include_new_product_list_item_tv_product_price)
        TextView mProductPrice;
        @BindView(R.id.include_new_product_list_item_tv_product_need_integral)
        TextView mTvNeedIntegral;
        @BindView(R.id.include_new_product_list_item_tv_product_old_price)
        TextView mProductOldPrice;

        public ViewHolder(View view) {
            // The holder binds and then tags the cell, so getView always finds a fully bound
            // holder through getTag.
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
