/*
 * Abstract grid adapter for service entries: each cell shows an image and a title, and its square
 * size comes from the public imageSize field. Subclasses implement onItemClick, which is called
 * with the item and its position when a cell's layout is clicked.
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
import com.demo.aibici.model.ServiceChildListItem;
import com.demo.aibici.utils.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class PublicServiceAdapter2 extends BaseAdapter {

    public List<ServiceChildListItem> items = null;
    private LayoutInflater inflater = null;
    private Context context = null;
    /**
     * Has to be set before cells are drawn, because the default 0 makes every cell 0 by 0. Cells
     * become imageSize/3 square with integer division, e.g. 900 gives 300 and 100 gives 33.
     */
    public int imageSize = 0;

    public PublicServiceAdapter2(Context context) {
        this.context = context;
        items = new ArrayList<ServiceChildListItem>();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.publicservice_list_item, null);
            // The ViewHolder constructor sets itself as the tag, so the line below reads it for
            // new and recycled views alike.
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder)convertView.getTag();
        final ServiceChildListItem item = items.get(position);
        //条目宽高设为imageSize的三分之一
        ViewGroup.LayoutParams param = holder.itemLayout.getLayoutParams();
        param.height = imageSize/3;
        param.width = imageSize/3;
        // Applied on every bind, so a recycled cell picks up a changed imageSize.
        holder.itemLayout.setLayoutParams(param);
        //设置图片
        ImageLoaderHelper.display(item.getCpic(), holder.imageView, ImageLoaderHelper.buildOptions(R.drawable.icon_app), 1);
        holder.titleView.setText(item.getcTitle());

        //bind click listeners to required views
        bindClick(holder, item, position);
        return convertView;
    }

    //抽取的ViewHolder类
    private class ViewHolder {
        public RelativeLayout itemLayout = null;
        public ImageView imageView = null;
        public TextView titleView = null;

        private ViewHolder(View view) {
            itemLayout = (RelativeLayout)view.findViewById(R.id.list_item_rl);
            imageView = (ImageView)view.findViewById(R.id.item_iv_image);
            titleView = (TextView)view.findViewById(R.id.item_tv_title);
            view.setTag(this);
        }

    }

    /**
     * Set anew on every bind so the click reports this cell's current item and position.
     */
    private void bindClick(ViewHolder holder, final ServiceChildListItem item, final int position) {
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item, position);
            }
        });
    }

    //抽象方法，条目点击回调
    public abstract void onItemClick(ServiceChildListItem item, int position);
}
