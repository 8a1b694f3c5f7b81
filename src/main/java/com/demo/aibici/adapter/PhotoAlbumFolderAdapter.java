/*
 * Shows photo album folders in a grid. Each cell has the folder's cover image above a single line
 * with the folder name and image count. Cells are built in code, and the image height is taken
 * from the grid's column width at the time the cell is created. Glide loads the folder's top image
 * from its file path into the cell's ImageView on each bind.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.demo.aibici.model.PreviewPhotoAlbumImageModel;

import java.io.File;
import java.util.List;

/**
 * 相册列表适配器：每个相册显示第一张图片、相册名和图片数
 */
public class PhotoAlbumFolderAdapter extends BaseAdapter {

    private final Context context;
    private final List<PreviewPhotoAlbumImageModel> folders;
    private final GridView gridView;

    public PhotoAlbumFolderAdapter(Context context, List<PreviewPhotoAlbumImageModel> folders, GridView gridView) {
        this.context = context;
        this.folders = folders;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return folders == null ? 0 : folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            holder = new ViewHolder();
            holder.image = new ImageView(context);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 图片为正方形，边长取表格的列宽
            int size = gridView.getColumnWidth() > 0 ? gridView.getColumnWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
            layout.addView(holder.image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            holder.name = new TextView(context);
            holder.name.setGravity(Gravity.CENTER);
            holder.name.setTextColor(Color.parseColor("#333333"));
            holder.name.setSingleLine(true);
            layout.addView(holder.name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // AbsListView.LayoutParams is used because the cell is a direct child of the grid.
            layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setTag(holder);
            convertView = layout;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PreviewPhotoAlbumImageModel folder = folders.get(position);
        // For example, a folder named Camera with 12 images reads "Camera(12)".
        holder.name.setText(folder.getFolderName() + "(" + folder.getImageCounts() + ")");
        // Glide targets the same ImageView on each bind, so a recycled cell's earlier load gives
        // way to this folder's cover.
        Glide.with(context).load(new File(folder.getTopImagePath())).centerCrop().into(holder.image);
        return convertView;
    }

    private static class ViewHolder {
        ImageView image;
        TextView name;
    }
}
