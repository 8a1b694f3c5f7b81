/*
 * Drives the right-hand list, where each row is a second-level category: a title plus a
 * three-column grid of its third-level children, shown by a fresh AllThreeLevelClassListAdapter.
 * Title taps go to TitleClickListener, and child taps go to ChildClickListener together with the
 * parent category; a foot view appears under the last row only. Callers fill the public items list
 * and set the highlighted row with setSelectedPosition.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.AllClassNewModel.DataBean;

import java.util.ArrayList;
import java.util.List;

public class AllClassRightListAdapter extends RecyclerView.Adapter<AllClassRightListAdapter.ViewHolder> {

    /**
     * Set from the parent in inflateViewHolder and used by bindItem for colors and for the grid
     * layout manager; a holder is always created before it is bound.
     */
    private Context context;
    public List<DataBean> items = new ArrayList<>();

    private int selectedPosition = 0;

    @Override
    public AllClassRightListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public AllClassRightListAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.include_all_class_right_item, parent, false);
        return new AllClassRightListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AllClassRightListAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final AllClassRightListAdapter.ViewHolder holder, final int position) {
        // The selected row's title uses color c and other rows use f; one of the two is set on
        // every bind because holders are reused.
        if (position == selectedPosition) {
            holder.mTvTowLevelTitle.setTextColor(context.getResources().getColor(R.color.c));
        } else {
            holder.mTvTowLevelTitle.setTextColor(context.getResources().getColor(R.color.f));
        }

        final DataBean dataBean = items.get(position);
        holder.mTvTowLevelTitle.setText(dataBean.getShortName());
        // Every bind makes a new grid manager and a new child adapter over dataBean.getChild(), so
        // a recycled holder never shows the previous category's children.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        holder.mRecyclerview.setLayoutManager(layoutManager);
        AllThreeLevelClassListAdapter adapter = new AllThreeLevelClassListAdapter(dataBean.getChild());
        holder.mRecyclerview.setAdapter(adapter);

        // 三级分类点击事件
        bindClicks(holder, position, dataBean, adapter);

        // With 4 rows, only position 3 shows the foot view; the else branch hides it again on
        // reused holders.
        if (position == getItemCount() - 1) {
            // 最后一个条目显示 foot view
            holder.mFootView.setVisibility(View.VISIBLE);
        } else {
            holder.mFootView.setVisibility(View.GONE);
        }
    }

    private void bindClicks(AllClassRightListAdapter.ViewHolder holder, final int position, final DataBean parentBean, AllThreeLevelClassListAdapter adapter) {
        // Inside this callback, holder and position are the tapped child's and shadow the outer
        // parameters, so onChildClick receives the child's holder and its position in the grid,
        // while parentBean ties it to this row's category.
        adapter.setListener(new AllThreeLevelClassListAdapter.ChildItemClickListener() {
            @Override
            public void onItemClick(AllThreeLevelClassListAdapter.ViewHolder holder, int position,
                                    DataBean.ChildBean bean) {
                if (childListener != null) {
                    // 点击第三级目录
                    childListener.onChildClick(holder, position, parentBean, bean);
                }
            }
        });

        // The title click passes the row position captured when the row was bound.
        holder.mTvTowLevelTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleListener != null) {
                    // 点击第二级目录
                    titleListener.onTitleClick(position, parentBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Stores the index only; visible rows change color when they are next bound.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    private ChildClickListener childListener;

    public void setChildListener(ChildClickListener listener) {
        this.childListener = listener;
    }

    public interface ChildClickListener {
        /**
         * positionP receives the child's position within its grid, as bindClicks supplies it.
         */
        void onChildClick(AllThreeLevelClassListAdapter.ViewHolder holder, int positionP, DataBean parent, DataBean.ChildBean child);
    }

    private TitleClickListener titleListener;

    public void setTitleListener(TitleClickListener listener) {
        this.titleListener = listener;
    }

    public interface TitleClickListener {
        void onTitleClick(int position, DataBean parent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.three_level_class_tv_tow_level_title)
        public TextView mTvTowLevelTitle;
        @BindView(R.id.three_level_class_recyclerview)
        public RecyclerView mRecyclerview;
        @BindView(R.id.three_level_class_foot_view)
        public View mFootView;
        @BindView(R.id.view_line)
        public View mViewLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
