/*
 * Drives the left-hand first-level category list: each row shows an icon and a shortened name, one
 * row is drawn as selected, and a tap on a row goes to the registered ClassClickListener with that
 * row's holder, position and data. Callers fill the public items list directly and choose the
 * highlighted row with setSelectedPosition.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.AllClassNewModel.DataBean;
import com.demo.aibici.utils.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class AllClassLeftListAdapter extends RecyclerView.Adapter<AllClassLeftListAdapter.ViewHolder> {

    /**
     * Taken from the parent in inflateViewHolder; bindItem reads it for colors, which works
     * because RecyclerView creates a holder before it binds it.
     */
    private Context context;
    public List<DataBean> items = new ArrayList<>();

    /**
     * Starts at 0, so the first row is highlighted until another index is set.
     */
    private int selectedPosition = 0;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.include_all_class_left_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final DataBean dataBean = items.get(position);
        // The selected row gets the p background, a visible vertical line and the c title color;
        // other rows get the a background, a hidden line and the f color. Both branches exist
        // because holders are recycled.
        if (position == selectedPosition) {
            holder.mRl.setBackgroundColor(context.getResources().getColor(R.color.p));
            holder.mViewLineEndwise.setVisibility(View.VISIBLE);
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.c));
        } else {
            holder.mRl.setBackgroundColor(context.getResources().getColor(R.color.a));
            holder.mViewLineEndwise.setVisibility(View.GONE);
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.f));
        }
        // 加载图片
        if (TextUtils.isEmpty(dataBean.getPic())) {
            // An empty or null picture value falls back to a local drawable.
            holder.mIvIcon.setImageResource(R.drawable.icon_server_unevaluate);
        } else {
            ImageLoaderHelper.display(dataBean.getPic(), holder.mIvIcon, 1);
        }

        final String shortName = dataBean.getShortName();
        // Names longer than 5 characters are cut to 4 plus "...": a 6-character name shows its
        // first 4 characters, while a 5-character name is shown whole.
        if (!TextUtils.isEmpty(shortName) && shortName.length() > 5) {
            holder.mTvTitle.setText(shortName.substring(0, 4) + "...");
        } else {
            holder.mTvTitle.setText(shortName);
        }

        // 二级分类点击事件
        bindClick(holder, position, dataBean);
    }

    /**
     * The listener is read at click time, so one set after binding still gets clicks; the position
     * passed is the one the row was bound with.
     */
    private void bindClick(final ViewHolder holder, final int position, final DataBean dataBean) {
        holder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder, position, dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Only stores the index; rows already on screen keep their look until they are bound again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    private ClassClickListener listener;

    public void setListener(ClassClickListener listener) {
        this.listener = listener;
    }

    public interface ClassClickListener {
        void onItemClick(AllClassLeftListAdapter.ViewHolder holder, int position, DataBean dataBean);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tow_level_class_rl)
        public RelativeLayout mRl;
        @BindView(R.id.tow_level_class_iv_icon)
        public ImageView mIvIcon;
        @BindView(R.id.tow_level_class_tv_title)
        public TextView mTvTitle;
        @BindView(R.id.view_line_endwise)
        public View mViewLineEndwise;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
