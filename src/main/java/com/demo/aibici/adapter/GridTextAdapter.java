/*
 * Shows category titles from the public items list in a grid. A tap on a title first marks that
 * category as the selection across the whole list and then passes the item to the subclass. The
 * selection is kept as a click flag on each GridViewTvItem, matched by cid. getView reuses cells
 * through the GridViewHolder in the view tag and rebinds the title and listener every time.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.GridViewTvItem;

import java.util.ArrayList;

/**
 * 九宫格类别文字
 */
public abstract class GridTextAdapter extends BaseAdapter {

    private Context                    context;
    private LayoutInflater             inflater; 
    /**
     * Callers fill or replace this list; null makes getCount return 0.
     */
    public  ArrayList<GridViewTvItem>  items = null;
    
    public GridTextAdapter(Context context) {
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
        return null == items ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return null == items ? 0 : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        GridViewHolder holder = null;
        
        if (view == null) {
            view = inflater.inflate(R.layout.commodity_gridview_tv_item, null);
            holder = new GridViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GridViewHolder)view.getTag();
        }

        final GridViewTvItem item  = items.get(position);
        /**
         * 显示相关数据
         */
        holder.titleView.setText(item.getcTitle());
        
        /**
         * 绑定事件处理
         */
        bindClick(position, holder, item);

        return view;
    }
    
    /**
     * 绑定点击事件相关处理
     */
    private void bindClick(int position, GridViewHolder holder, final GridViewTvItem item) {
    	// The listener sits on the title view itself and is rebound on each bind, so a recycled
    	// cell reports its current item.
    	holder.titleView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Selection is updated before the callback, so onItemClick sees the list already
            	// marked.
            	setSelectedId(item.getCid());
                onItemClick(item);
            }
        });
    }

    /**
     * 视图容器
     */
    private static class GridViewHolder {
        public TextView       titleView     = null;      //标题控件
        
        GridViewHolder(View rootView) {
            titleView = (TextView) rootView.findViewById(R.id.gridview_item_tv);
        }
    }
    

    /**
     * Marks every item whose cid equals id and clears all others. With cids 3, 5, 3 and id 3, the
     * first and third become clicked and the second is cleared. notifyDataSetChanged asks the grid
     * to redraw.
     */
    private void setSelectedId(int id) {
        for (int i = 0; i < this.items.size(); i++) {
            final GridViewTvItem item = this.items.get(i);
            if(item.getCid() == id) {
                item.setCilck(true);
            } else {
                item.setCilck(false);
            }

            notifyDataSetChanged();
        }
    }
    
    /**
     * Receives the tapped item itself, after its flag is set.
     */
    public abstract void onItemClick(GridViewTvItem item);
    
}
