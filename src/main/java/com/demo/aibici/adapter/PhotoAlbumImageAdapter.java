/*
 * Shows a grid of image files with a checkbox on each cell and keeps the checked positions in this
 * adapter, in the order they were checked. A new check is accepted only while the checked count
 * plus the images already chosen elsewhere (preSelectedPaths and imageFiles) stays under nine.
 * Each accepted change calls the abstract onCheckChanged with the new count and whether it was a
 * check. Callers read the result with getCheckedPositions.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.demo.aibici.utils.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片选择适配器：每张图片右上角一个勾选框，连同之前已选的图片和拍照的图片最多9张；
 * 勾选变化时回调onCheckChanged(当前勾选数, 是否为勾选)
 */
public abstract class PhotoAlbumImageAdapter extends BaseAdapter {

    /**
     * The upper bound on this page's checks plus the earlier picks and taken photos together.
     */
    private static final int MAX_COUNT = 9;

    private final Context context;
    private final List<String> imagePaths;
    private final GridView gridView;
    private final List<String> preSelectedPaths;
    private final List<File> imageFiles;
    /**
     * Holds positions into imagePaths in check order. A position appears at most once, because
     * clicking a checked position removes it.
     */
    private final List<Integer> checkedPositions = new ArrayList<Integer>();

    public PhotoAlbumImageAdapter(Context context, List<String> imagePaths, GridView gridView,
                                  List<String> preSelectedPaths, List<File> imageFiles) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.gridView = gridView;
        this.preSelectedPaths = preSelectedPaths;
        this.imageFiles = imageFiles;
    }

    /** 本页勾选的图片位置（按勾选先后） */
    public List<Integer> getCheckedPositions() {
        // Returns a copy, so callers cannot change the adapter's checks through it.
        return new ArrayList<Integer>(checkedPositions);
    }

    public abstract void onCheckChanged(int optCount, boolean isAddCheck);

    @Override
    public int getCount() {
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int selectedElsewhere() {
        // Null lists count as zero. For example, 3 earlier picks and 2 photos leave room for 4
        // checks here.
        return (preSelectedPaths == null ? 0 : preSelectedPaths.size()) + (imageFiles == null ? 0 : imageFiles.size());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            FrameLayout layout = new FrameLayout(context);
            // Falls back to WRAP_CONTENT height when the grid has no column width yet. Only cells
            // created then keep that height.
            int size = gridView.getColumnWidth() > 0 ? gridView.getColumnWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
            layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            holder = new ViewHolder();
            holder.image = new ImageView(context);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(holder.image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.check = new CheckBox(context);
            layout.addView(holder.check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            layout.setTag(holder);
            convertView = layout;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(new File(imagePaths.get(position))).centerCrop().into(holder.image);
        final CheckBox check = holder.check;
        // Any checked-change listener is cleared before the state is set from checkedPositions, so
        // restoring a recycled cell does not fire one.
        check.setOnCheckedChangeListener(null);
        check.setChecked(checkedPositions.contains(position));
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Boxing makes remove(Object) drop the value rather than the element at index
                // position. For example, with checks [5, 2], clicking position 2 removes the 2
                // instead of reading index 2.
                Integer pos = position;
                if (checkedPositions.contains(pos)) {
                    checkedPositions.remove(pos);
                    check.setChecked(false);
                    onCheckChanged(checkedPositions.size(), false);
                } else if (checkedPositions.size() + selectedElsewhere() >= MAX_COUNT) {
                    check.setChecked(false);
                    ToastUtil.show("最多只能选择" + MAX_COUNT + "张图片");
                } else {
                    checkedPositions.add(pos);
                    check.setChecked(true);
                    onCheckChanged(checkedPositions.size(), true);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView image;
        CheckBox check;
    }
}
