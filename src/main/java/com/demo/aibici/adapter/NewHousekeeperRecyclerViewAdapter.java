/*
 * Feeds a RecyclerView with one image per file entry. onCreateViewHolder inflates an item and
 * records a target width from the window's visible frame, and onBindViewHolder loads each entry's
 * file path into the holder's ImageView scaled to that width. Callers fill the public fileList; no
 * method here changes it or notifies the adapter.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.NewHousekeeperModel;
import com.demo.aibici.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 新简介adapter
 */

public class NewHousekeeperRecyclerViewAdapter extends RecyclerView.Adapter<NewHousekeeperRecyclerViewAdapter.ViewHolder> {


    private static final String TAG = "NewHousekeeperRecyclerViewAdapter";
    private final Context context;
    /**
     * Starts as an empty list and is public so callers can fill it directly.
     */
    public List<NewHousekeeperModel.DataBean.FileListBean> fileList;
    private final LayoutInflater inflater;
    /**
     * A single Rect reused by each getWindowVisibleDisplayFrame call instead of allocating one per
     * item.
     */
    private final Rect visibleFrame;
    private int itemWidth;


    public NewHousekeeperRecyclerViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        fileList = new ArrayList<>();
        visibleFrame = new Rect();
    }


    @Override
    public NewHousekeeperRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建视图
        View view = inflater.inflate(R.layout.include_new_housekeeperinfo_item, parent, false);
        //宽度
        view.getWindowVisibleDisplayFrame(visibleFrame);
        // Visible window width minus 60 px; a 1080 px frame gives 1020. Every bind uses the value
        // from the latest holder creation.
        itemWidth = visibleFrame.right - visibleFrame.left - 60;
        //创建一个viewHoler
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewHousekeeperModel.DataBean.FileListBean modelDataBean = fileList.get(position);
        // itemWidth is set before this runs, because a holder is always created before it is
        // bound.
        ImageLoader.loadScaledImage(context, modelDataBean.getFilePath(), holder.mIv, false,itemWidth);
    }

    @Override
    public int getItemCount() {
        return fileList == null ? 0 : fileList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.include_new_housekeeperinfo_iv)
        ImageView mIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
