/*
 * Binds GoodsDetailItem records into grid cells that show picture, title, subtitle, points, a
 * struck-through original price and a group or VIP price, and passes cell taps to the subclass.
 * getView reuses cells through the GoodsGridViewHolder kept in the view tag. On each bind it sets
 * every shown field and the click listener again. Both prices go through DecimalMath.setScale with
 * two places before the currency symbol is prefixed. Subclasses implement onItemClick, which
 * receives the item's pid.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.GoodsDetailItem;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.datetime.StringUtils;

import java.util.ArrayList;

/**
 * 精选商品
 */
public abstract class GoodsGridAdapter extends BaseAdapter {

    private Context                    context;
    private LayoutInflater             inflater; 
    /**
     * Callers fill or replace this list; null makes getCount return 0 and getItem return null.
     */
    public  ArrayList<GoodsDetailItem> items = null;
    
    public GoodsGridAdapter(Context context) {
        super();
        this.items       = new ArrayList<>();
        this.context     = context;
        this.inflater    = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from ArrayList.get.
        return null == items ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across list changes.
        return null == items ? 0 : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        GoodsGridViewHolder holder = null;
        
        if (view == null) {
            view = inflater.inflate(R.layout.goods_gridlist_item, null);
            holder = new GoodsGridViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GoodsGridViewHolder)view.getTag();
        }

        final GoodsDetailItem item  = items.get(position);
        
        /**
         * 显示相关数据
         */
        if (!StringUtils.isEmpty(item.getPic())) {
            // A non-empty address loads through ImageLoaderHelper; an empty one takes the branch
            // below.
            ImageLoaderHelper.display(item.getPic(), holder.picView, 0);
        } else {
            ImageLoaderHelper.imageLoader.cancelDisplayTask(holder.picView);//复用的行不再显示上一条的图片
            holder.picView.setImageDrawable(null);
        }
        holder.titleView.setText(item.getTitle());
        holder.subtitleView.setText(item.getSubtitle());
        holder.pointsView.setText(item.getPoints());
        
        /**
         * 原价（删除线）
         */
        final String realString = StringUtils.getCurrencySymbol() + DecimalMath.setScale(item.getPrice(), 2);
        // The span runs from index 0 to the string's length, so the currency symbol is struck
        // through along with the digits. SPAN_EXCLUSIVE_EXCLUSIVE leaves text inserted at either
        // edge unstruck.
        SpannableString markPriceSpan = new SpannableString(realString);
        markPriceSpan.setSpan(new StrikethroughSpan(), 0, realString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.priceView.setText(markPriceSpan);

        /**
         * 团购价或会员价
         */
        if (item.getGroupPrice() != 0.0 && (item.getVipPrice() == 0 || !(item.getGroupPrice() >= item.getVipPrice()))) {
        	// The group price is shown only when it is non-zero and either the VIP price is 0 or
        	// the group price is strictly lower. For example, group 80 with VIP 90 shows 80, group
        	// 95 with VIP 90 shows 90, and group 0 shows the VIP price.
        	holder.vipPriceView.setText(StringUtils.getCurrencySymbol() + DecimalMath.setScale(item.getGroupPrice(), 2));
        } else {
        	holder.vipPriceView.setText(StringUtils.getCurrencySymbol() + DecimalMath.setScale(item.getVipPrice(), 2));
        }
        
        /**
         * 绑定事件处理
         */
        bindClick(position, holder, item);

        return view;
    }
    
    /**
     * 绑定点击事件相关处理
     */
    private void bindClick(final int position, GoodsGridViewHolder holder, final GoodsDetailItem item) {
    	// The listener is replaced on each bind, so a recycled cell reports the pid of its current
    	// item.
    	holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onItemClick(item.getPid());
            }
        });
    }

    /**
     * 视图容器
     */
    private static class GoodsGridViewHolder {
        public RelativeLayout itemLayout    = null;      //布局控件
        public ImageView      picView       = null;      //图片控件
        public TextView       titleView     = null;      //标题控件
        public TextView       subtitleView  = null;      //二级标题
        public TextView       priceView     = null;      //价格
        public TextView       pointsView    = null;      //积分
        public TextView       vipPriceView  = null;      //价格
        
        /**
         * subtitleView maps to item_tv_content, and points to item_tv_integral.
         */
        GoodsGridViewHolder(View rootView) {
        	
        	itemLayout = (RelativeLayout) rootView.findViewById(R.id.list_item_rl);
            picView = (ImageView) rootView.findViewById(R.id.item_iv_pic);
            titleView = (TextView) rootView.findViewById(R.id.item_tv_title);
            priceView = (TextView) rootView.findViewById(R.id.item_tv_price);
            vipPriceView = (TextView) rootView.findViewById(R.id.item_tv_vipprice);
            subtitleView = (TextView) rootView.findViewById(R.id.item_tv_content);
            pointsView = (TextView) rootView.findViewById(R.id.item_tv_integral);
        }
    }
    
    /**
     * Receives the pid of the tapped cell's item.
     */
    public abstract void onItemClick(int id);
    
}
