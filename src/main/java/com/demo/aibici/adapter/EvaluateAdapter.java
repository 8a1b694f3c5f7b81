/*
 * Lists EvaluateItem comments, each row showing picture, title, content and time from the public
 * items list. getView inflates evaluate_list_item only when no recycled view is offered; otherwise
 * it reuses the EvaluateViewHolder kept in the view's tag. All four fields are then set again so
 * nothing from an earlier row stays visible. This adapter attaches no click handling.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.EvaluateItem;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.datetime.StringUtils;

import java.util.ArrayList;

/**
 * 评论列表
 */
public class EvaluateAdapter extends BaseAdapter {

    private Context                  context;
    private LayoutInflater           inflater; 
    /**
     * Callers fill or replace this list and call notifyDataSetChanged; null makes the adapter
     * report no rows.
     */
    public  ArrayList<EvaluateItem>  items = null;
    
    public EvaluateAdapter(Context context) {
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
        // Ids equal positions, so they shift when rows are inserted or removed.
        return null == items ? 0 : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        EvaluateViewHolder holder = null;
        
        if (view == null) {
            view = inflater.inflate(R.layout.evaluate_list_item, null);
            holder = new EvaluateViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (EvaluateViewHolder)view.getTag();
        }

        final EvaluateItem item  = items.get(position);
        
        /**
         * 显示相关数据
         */
        if (!StringUtils.isEmpty(item.getPic())) {
            // A non-empty address is loaded through ImageLoaderHelper; an empty one takes the
            // branch below.
            ImageLoaderHelper.display(item.getPic(), holder.picView, 0);
        } else {
            ImageLoaderHelper.imageLoader.cancelDisplayTask(holder.picView);//复用的行不再显示上一条的图片
            holder.picView.setImageDrawable(null);
        }
        
        holder.titleView.setText(item.getTitle());
        holder.contentView.setText(item.getContent());
        holder.timeView.setText(item.getTime());

        return view;
    }

    /**
     * 视图容器
     */
    private static class EvaluateViewHolder {
        public ImageView      picView        = null;      //图片控件
        public TextView       titleView      = null;      //标题控件
        public TextView       contentView    = null;      //二级标题
        public TextView       timeView       = null;      //时间
        
        /**
         * Lookups run once per inflated row, and later binds reuse these references.
         */
        EvaluateViewHolder(View rootView) {
            picView     = (ImageView) rootView.findViewById(R.id.item_iv_image);
            titleView   = (TextView) rootView.findViewById(R.id.item_tv_title);
            contentView = (TextView) rootView.findViewById(R.id.item_tv_content);
            timeView    = (TextView) rootView.findViewById(R.id.item_tv_time);
        }
    }
    
}
