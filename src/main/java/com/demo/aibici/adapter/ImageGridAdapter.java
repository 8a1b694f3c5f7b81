/*
 * Shows a grid of images from a list of path strings, each one loaded by ImageLoaderHelper after
 * ImageResizer.resize adapts the path to a 100 dp square converted to pixels for the current
 * screen. The list is kept as passed in, so a caller's changes appear once the adapter is
 * refreshed; a null list gives no cells.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.demo.aibici.R;
import com.demo.aibici.common.image.ImageResizer;
import com.demo.aibici.myview.imageview.SelectableRoundedImageView;
import com.demo.aibici.utils.DeviceUtils;
import com.demo.aibici.utils.image.ImageLoaderHelper;

import java.util.List;

/**
 * 爱分享图片GridView适配器
 */
public class ImageGridAdapter extends BaseAdapter {

    private List<String> imageUrls; //图片路径集合
    private Context context; //上下文

    public ImageGridAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.include_love_share_image_gv_item, null);
            // The ViewHolder constructor sets itself as the tag, so the getTag call below works
            // for new and recycled cells alike.
            new ViewHolder(convertView);
        }
        // A fresh pixel size is computed from the context on every bind, so width and height
        // always match each other for the same screen.
        ViewHolder viewHolder = (ViewHolder)convertView.getTag();

        //显示图片
        ImageLoaderHelper.display(
                ImageResizer.resize(imageUrls.get(position), DeviceUtils.dpToPx(context, 100.0F), DeviceUtils.dpToPx(context, 100.0F)),
                viewHolder.imageView, 2);
        return convertView;
    }

    private class ViewHolder {
        SelectableRoundedImageView imageView;
        ViewHolder(View view) {
            imageView = (SelectableRoundedImageView)view.findViewById(R.id.include_loveshare_iv_share_image);
            view.setTag(this);
        }
    }
}
