/*
 * Lists first-level mall titles, each shown as a round icon and a name. dataList is public, starts
 * empty and is filled by the caller. onBindViewHolder loads the icon and title, then attaches a
 * click listener. The listener reports the clicked view, holder, position and bean to the
 * OnStairTitleClickListener, if one is set.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.ShoppingMallStairTitleModel;
import com.demo.aibici.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MainShoppingCartNewTitleAdapter extends RecyclerView.Adapter<MainShoppingCartNewTitleAdapter.ViewHolder> {
    /**
     * Used both to inflate items and as the image loader's context.
     */
    private final Context context;
    public List<ShoppingMallStairTitleModel.DataBean> dataList;
    private OnStairTitleClickListener itemClickListener;

    public MainShoppingCartNewTitleAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.include_main_shopping_new_title_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ShoppingMallStairTitleModel.DataBean data = dataList.get(position);
        String pic = data.getPicture();
        // A null or empty picture falls back to the app icon, also loaded as a circle, so a
        // recycled row gets a new image in both cases.
        if (!TextUtils.isEmpty(pic)){
            ImageLoader.loadCircleImage(context, pic, holder.mIvIcon, false);
        }else {
            ImageLoader.loadCircleImage(context,R.drawable.icon_app, holder.mIvIcon,false);
        }
        //设置标题
        holder.mTvTitle.setText(data.getFullName());
        bindClickListener(holder, position, data);
    }



    /**
     * A new listener is attached on every bind and captures this bind's position and bean. The
     * listener field is read at click time, so registering it later still works.
     */
    private void bindClickListener(final ViewHolder holder,final int position,final ShoppingMallStairTitleModel.DataBean data) {
        holder.mLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onStairTitleClick(v, holder, position, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public interface OnStairTitleClickListener {

        void onStairTitleClick(View v,ViewHolder holder, int position, ShoppingMallStairTitleModel.DataBean data);

    }

    /**
     * Replaces any earlier listener; passing null turns clicks into no-ops.
     */
    public void setOnStairTitleClickListener(OnStairTitleClickListener listener){
        itemClickListener = listener;
    }


    /**
     * An inner class, so each holder keeps a reference to its adapter; ButterKnife fills the
     * annotated fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.include_main_shopping_new_title_ll)
        LinearLayout mLl;
        @BindView(R.id.include_main_shopping_new_title_iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.include_main_shopping_new_title_tv_title)
        TextView mTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
