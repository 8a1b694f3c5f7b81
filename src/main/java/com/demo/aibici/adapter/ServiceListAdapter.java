/*
 * Lists ServiceChildListItem entries with an image and a title, and reports taps to the subclass
 * by row position. getView reuses rows through the ServiceViewHolder in the view tag. On each bind
 * it sets the image and title and reattaches the listeners. The row layout, the image and the
 * title each get a listener, and all three call onItemClick with the same position.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.ServiceChildListItem;
import com.demo.aibici.utils.image.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * 服务列表
 */
public abstract class ServiceListAdapter extends BaseAdapter {

    private Context                          context;
    private LayoutInflater                   inflater; 
    /**
     * Callers fill or replace this list; null makes getCount report 0 and getItem return null.
     */
    public  ArrayList<ServiceChildListItem>  items    = null;

    public ServiceListAdapter(Context context) {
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
        // Ids are positions, so they move when entries are inserted or removed.
        return null == items ? 0 : position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ServiceViewHolder holder = null;
        
        if (view == null) {
            view = inflater.inflate(R.layout.publicservice_list_item, null);
            holder = new ServiceViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ServiceViewHolder)view.getTag();
        }

        ServiceChildListItem item  = items.get(position);
        
        /**
         * 显示相关数据
         */
        if (!TextUtils.isEmpty(item.getCpic())) {
            // A non-empty address loads through ImageLoaderHelper; an empty one takes the branch
            // below.
            ImageLoaderHelper.display(item.getCpic(), holder.imageView, 0);
        } else {
            ImageLoaderHelper.imageLoader.cancelDisplayTask(holder.imageView);//复用的行不再显示上一条的图片
            holder.imageView.setImageDrawable(null);
        }
        
        holder.titleView.setText(item.getcTitle());
        
        /**
         * 绑定事件处理
         */
        bindClick(position, holder);

        return view;
    }
    
    /**
     * 绑定点击事件相关处理
     */
    private void bindClick(final int position, ServiceViewHolder holder) {
    	// A view with a click listener handles the tap itself, so the row, image and title are all
    	// wired to the same callback. A tap anywhere on the row therefore reports the row's
    	// position. The listeners are rebound on each bind, so the captured position belongs to
    	// the current item.
    	holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onItemClick(position);
            }
        });
    	
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onItemClick(position);
            }
        });
        
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onItemClick(position);
            }
        });
    }

    /**
     * 视图容器
     */
    private static class ServiceViewHolder {
        public RelativeLayout itemLayout    = null;      //布局控件
        public ImageView      imageView     = null;      //图片控件
        public TextView       titleView     = null;      //标题控件
        
        ServiceViewHolder(View rootView) {
        	itemLayout = (RelativeLayout) rootView.findViewById(R.id.list_item_rl);
            imageView = (ImageView) rootView.findViewById(R.id.item_iv_image);
            titleView = (TextView) rootView.findViewById(R.id.item_tv_title);
        }
    }
    
    /**
     * Receives a position, not an item. Subclasses look the entry up in items, which must still be
     * in the order that was shown.
     */
    public abstract void onItemClick(int index);
    
    
}
