/*
 * Shows the bitmaps chosen for a new share in a grid, or a single placeholder cell with an
 * add-picture image when none are chosen. Each cell has a delete icon; tapping it hides the icon
 * and passes the cell's view and position to the abstract onDeleteImage.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.demo.aibici.R;
import com.demo.aibici.myview.imageview.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class PublishImageAdapter extends BaseAdapter{
    private Context context; //上下文
    public List<Bitmap> bitmaps; //待发布的图片

    public PublishImageAdapter(Context context){
        this.context = context;
        bitmaps = new ArrayList<>();
    }
    public abstract void onDeleteImage(View view,int position);

    @Override
    public int getCount() {
        // An empty list still reports 1 so the placeholder cell exists: 0 bitmaps give 1 cell, and
        // 3 bitmaps give 3 cells.
        return bitmaps.size()==0?1:bitmaps.size();
    }

    @Override
    public Object getItem(int i) {
        // Reads bitmaps directly, so it is valid only for positions below bitmaps.size().
        return bitmaps.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ImageHolder holder = null;
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.include_love_share_publish_image_item,null);
            holder = new ImageHolder(convertView);
        }
        // The ImageHolder constructor tags the view, so this works for both new and recycled
        // views.
        holder = (ImageHolder) convertView.getTag();
        // With no bitmaps, the only cell shows the add-picture image instead of a bitmap.
        if (bitmaps.size()<=0){
            holder.image.setImageResource(R.drawable.icon_love_share_add_pic);//空位图，加图标
        }else{
            holder.image.setImageBitmap(bitmaps.get(position));//设置图片
        }
        // The icon is made visible on every bind because a tap hides it on this view, and the view
        // may be recycled for another cell.
        holder.deleteIcon.setVisibility(View.VISIBLE);
        bindDeleteListener(holder,position);
        return convertView;
    }

    public class ImageHolder{
        public SelectableRoundedImageView image;
        public ImageView deleteIcon;
        ImageHolder(View parent){
            image = parent.findViewById(R.id.activity_love_share_iv_publish_image);
            deleteIcon = parent.findViewById(R.id.activity_love_share_iv_delete_icon);
            parent.setTag(this);
        }
    }
    /**
     * Rebinding captures the current position; hiding the icon before the hook runs makes it
     * disappear at once.
     */
    private void bindDeleteListener(final ImageHolder holder , final int position){
        holder.deleteIcon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                holder.deleteIcon.setVisibility(View.GONE);
                onDeleteImage(view,position);//删除图片
            }
        });
    }
}
