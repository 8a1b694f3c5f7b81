/*
 * Binds GoodsDetailItem records from the public items list into rows that show picture, title,
 * market price, points and a member price, and passes row taps to the subclass. getView inflates
 * commodity_list_item only when the list offers no recycled view. It keeps a CommodityViewHolder
 * in the view's tag so later binds skip the child lookups. Because rows are reused, each bind sets
 * every shown field and the click listener again, and it either loads or clears the image.
 * Subclasses implement onItemClick, which receives the tapped item's pid.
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

import com.demo.aibici.R;
import com.demo.aibici.model.GoodsDetailItem;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.datetime.StringUtils;

import java.util.ArrayList;

/**
 * 精选商品
 */
public abstract class CommodityAdapter extends BaseAdapter {

    private Context                    context;
    private LayoutInflater             inflater; 
    /**
     * Public so callers can fill or replace the rows, then call notifyDataSetChanged to redraw; a
     * null list makes getCount report 0 and getItem return null.
     */
    public  ArrayList<GoodsDetailItem> items = null;
    
    public CommodityAdapter(Context context) {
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
        // A position outside the list throws IndexOutOfBoundsException from ArrayList.get.
        return null == items ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts when rows are inserted or removed.
        return null == items ? 0 : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CommodityViewHolder holder = null;
        
        if (view == null) {
            view = inflater.inflate(R.layout.commodity_list_item, null);
            holder = new CommodityViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (CommodityViewHolder)view.getTag();
        }

        final GoodsDetailItem item  = items.get(position);
        
        /**
         * 显示相关数据
         */
        if (!StringUtils.isEmpty(item.getPic())) {
            // A non-empty picture address goes to the image loader; an empty one takes the branch
            // below, which cancels and clears.
            ImageLoaderHelper.display(item.getPic(), holder.picView, 0);
        } else {
            ImageLoaderHelper.imageLoader.cancelDisplayTask(holder.picView);//复用的行不再显示上一条的图片
            holder.picView.setImageDrawable(null);
        }
        holder.titleView.setText(item.getTitle());
        
        /**
         * 市场价格
         */
        holder.markPriceView.setText(StringUtils.getCurrencySymbol() + DecimalMath.setScale(item.getPrice(), 2));
        
        holder.pointsView.setText(item.getPoints());
        
        /**
         * 团购价或会员价
         */
        if (item.getGroupPrice() != 0.0 && (item.getVipPrice() == 0 || !(item.getGroupPrice() >= item.getVipPrice()))) {
        	// The group price is shown only when it is non-zero and either no VIP price is set (0)
        	// or it is strictly below the VIP price. For example, group 80 with VIP 90 shows 80,
        	// group 95 with VIP 90 shows 90, and group 0 shows the VIP price. Unlike the market
        	// price, neither value goes through DecimalMath.setScale.
        	holder.vipPriceView.setText(StringUtils.getCurrencySymbol() + item.getGroupPrice());
        } else {
        	holder.vipPriceView.setText(StringUtils.getCurrencySymbol() + item.getVipPrice());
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
    private void bindClick(final int position, CommodityViewHolder holder, final GoodsDetailItem item) {
    	// The listener is replaced on every bind, so a recycled row reports the pid of the item it
    	// shows now.
    	holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onItemClick(item.getPid());
            }
        });
    }

    /**
     * 视图容器
     */
    private static class CommodityViewHolder {
        public RelativeLayout itemLayout    = null;      //布局控件
        public ImageView      picView       = null;      //图片控件
        public TextView       titleView     = null;      //标题控件
        public TextView       vipPriceView  = null;      //VIP会员价格
        public TextView       markPriceView = null;      //市场价格
        public TextView       pointsView    = null;      //积分
        
        CommodityViewHolder(View rootView) {
        	
        	itemLayout = (RelativeLayout) rootView.findViewById(R.id.list_item_rl);
            picView     = (ImageView) rootView.findViewById(R.id.item_iv_pic);
            titleView   = (TextView) rootView.findViewById(R.id.item_tv_title);
            vipPriceView  = (TextView) rootView.findViewById(R.id.item_tv_vip_price);
            markPriceView = (TextView) rootView.findViewById(R.id.item_tv_mark_price);
            pointsView    = (TextView) rootView.findViewById(R.id.item_tv_integral);
        }
    }
    
    /**
     * Called with the pid of the tapped row's item.
     */
    public abstract void onItemClick(int id);
    
}
