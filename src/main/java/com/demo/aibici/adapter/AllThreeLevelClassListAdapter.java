/*
 * Shows the third-level categories of one second-level category as text cells colored by their
 * favorite flag, and reports a tap on a cell to the registered ChildItemClickListener with the
 * cell's holder, position and data. The list is given once in the constructor and never replaced.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.AllClassNewModel.DataBean.ChildBean;

import java.util.List;

/**
 * 三级分类列表
 */
public class AllThreeLevelClassListAdapter extends RecyclerView.Adapter<AllThreeLevelClassListAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy; a null list is allowed and shows no cells.
     */
    private final List<ChildBean> children;
    /**
     * Taken from the parent when a holder is created and used for colors when binding.
     */
    private Context context;

    public AllThreeLevelClassListAdapter(List<ChildBean> children) {
        this.children = children;
    }

    @Override
    public AllThreeLevelClassListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public AllThreeLevelClassListAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.include_three_level_child_class_item, parent, false);
        return new AllThreeLevelClassListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AllThreeLevelClassListAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final ChildBean childBean = children.get(position);
        // Only the exact string "0" takes the f color; any other value, null included, takes color
        // c.
        if (TextUtils.equals(childBean.getIsFavorite(), "0")) {
            // 无收藏
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.f));
        } else {
            // 有收藏
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.c));
        }

        holder.mTvTitle.setText(childBean.getShortName());
        // 三级分类点击事件
        bindClick(holder, position, childBean);
    }

    /**
     * The listener is checked when the tap happens, so setting it after binding still works;
     * AllClassRightListAdapter sets it right after attaching this adapter.
     */
    private void bindClick(final ViewHolder holder, final int position, final ChildBean child) {
        holder.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder, position, child);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null children list gives 0 cells instead of throwing.
        return children == null ? 0 : children.size();
    }

    private ChildItemClickListener listener;

    public void setListener(ChildItemClickListener listener) {
        this.listener = listener;
    }

    public interface ChildItemClickListener {
        void onItemClick(AllThreeLevelClassListAdapter.ViewHolder holder, int positionP, ChildBean child);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.include_three_level_child_class_item_tv_title)
        public TextView mTvTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
