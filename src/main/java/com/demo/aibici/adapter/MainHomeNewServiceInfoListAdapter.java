/*
 * Builds the outer list of a home screen. Each row shows a second-level title, a nested list of
 * third-level items, a coloured line and, on the last row only, a footer. onBindViewHolder creates
 * a new MainHomeNewThreeLevelServiceInfoListAdapter for each row from that row's children. It
 * forwards that adapter's item and like clicks to the listeners stored here, so callers register
 * them through this adapter's setters. childList is public and is filled by the caller; changes
 * appear only after the adapter is notified.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.ChildServiceItemModel;
import com.demo.aibici.model.ServiceProductListModel;
import com.demo.aibici.utils.LogUtils;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class MainHomeNewServiceInfoListAdapter extends RecyclerView.Adapter<MainHomeNewServiceInfoListAdapter.ViewHolder> {


    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Rows shown by this adapter. getItemCount treats null as empty, but onBindViewHolder indexes
     * the list directly.
     */
    public List<ServiceProductListModel.DataBean.ChildBeanX> childList = new ArrayList<>();
    private MainHomeNewThreeLevelServiceInfoListAdapter.OnLikeClickListener likeClickListener;
    private MainHomeNewThreeLevelServiceInfoListAdapter.OnItemClickListener2 itemClickListener;
    private OnTitleClickListener titleClickListener;
    /**
     * Holds only the nested adapter created by the most recent bind; each row's RecyclerView keeps
     * its own instance.
     */
    private MainHomeNewThreeLevelServiceInfoListAdapter threeLevelAdapter;

    public MainHomeNewServiceInfoListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.include_main_home_new_service_fragment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The title listener below captures this position and bean at bind time and reports them
        // on click.
        final ServiceProductListModel.DataBean.ChildBeanX bean = childList.get(position);
        holder.mTvSecondLevelTitle.setText(bean.getShortName());

        LogUtils.Logger.log("标题是----------"+bean.getShortName());
        //二级标题点击
        holder.mTvSecondLevelTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickListener != null)
                    titleClickListener.onTitleClick(position, bean);
            }
        });

        // A fresh nested adapter is built on every bind, so its listeners must be wired again each
        // time, which bindThreeLevelListeners does.
        threeLevelAdapter = new MainHomeNewThreeLevelServiceInfoListAdapter(childList, bean.getChild());

        // Uses a two-column grid only when the whole list has exactly one row and that row has at
        // least three children. For example, one row with 4 items gives a 2x2 grid, while two
        // rows, or one row with 2 items, scroll horizontally. The nested adapter repeats the same
        // test to choose its bottom margin, so the two must change together.
        if (childList.size() == 1 && childList.get(0).getChild().size() >= 3){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(ContextUtil.getContext(), 2);
            holder.mRecyclerViewThreeLevelService.setLayoutManager(gridLayoutManager);

        }else {

            LinearLayoutManager layoutManager = new LinearLayoutManager(ContextUtil.getContext());
            layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            holder.mRecyclerViewThreeLevelService.setLayoutManager(layoutManager);
        }
        //解决嵌套滑动的问题
        holder.mRecyclerViewThreeLevelService.setNestedScrollingEnabled(false);
        holder.mRecyclerViewThreeLevelService.setAdapter(threeLevelAdapter);
        bindThreeLevelListeners(holder, position, bean, threeLevelAdapter);

        //根据position的位置设置一级标题的条目背景色
        if (position == 0) {
            holder.mViewLine.setBackgroundColor(context.getResources().getColor(R.color.a));
        } else {
            holder.mViewLine.setBackgroundColor(context.getResources().getColor(R.color.p));
        }

        //固定位置item作为脚布局显示
        if (position == getItemCount() - 1) {
            // With 3 rows only index 2 shows the footer; the GONE branch is needed because a
            // recycled holder may still be VISIBLE from an earlier last row.
            holder.mFootView.setVisibility(View.VISIBLE);
        } else {
            holder.mFootView.setVisibility(View.GONE);
        }

    }

    //绑定三级条目点击事件
    private void bindThreeLevelListeners(final ViewHolder holder, final int position, final ServiceProductListModel.DataBean.ChildBeanX child, final MainHomeNewThreeLevelServiceInfoListAdapter adapter) {
        // The forwarding listeners read itemClickListener and likeClickListener when clicked, so
        // listeners set after binding still receive clicks; the holder and index passed are those
        // of the nested item.
        adapter.setOnItemClickListener(new MainHomeNewThreeLevelServiceInfoListAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(MainHomeNewThreeLevelServiceInfoListAdapter.ViewHolder holder, int item, ServiceProductListModel.DataBean.ChildBeanX.ChildBean childBean) {
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(holder, item, childBean);
                }

            }
        });

        adapter.setOnLikeClickListener(new MainHomeNewThreeLevelServiceInfoListAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(MainHomeNewThreeLevelServiceInfoListAdapter.ViewHolder holder, int item, ServiceProductListModel.DataBean.ChildBeanX.ChildBean childBean) {
                if (likeClickListener != null)
                    likeClickListener.onLikeClick(holder, item, childBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return childList == null ? 0 : childList.size();
    }

    /*条目点击接口*/
    public interface OnTitleClickListener {
        void onTitleClick(int position, ServiceProductListModel.DataBean.ChildBeanX bean);
    }

    /*条目中子项点击和喜欢单机接口*/
    public interface OnChildItemClickListener {
        void onChildItemClick(MainHomeNewThreeLevelServiceInfoListAdapter.ViewHolder holder, int position, ChildServiceItemModel child);
    }
    public interface OnChildLikeClickListener {
        void onChildLikeClick(MainHomeNewThreeLevelServiceInfoListAdapter.ViewHolder holder, int position, ChildServiceItemModel child);
    }

    /**
     * Stores the listener that every row's nested adapter forwards like clicks to.
     */
    public void setOnChildLikeClickListener(MainHomeNewThreeLevelServiceInfoListAdapter.OnLikeClickListener listener){
        this.likeClickListener = listener;
    }
    public void setOnChildItemClickListener(MainHomeNewThreeLevelServiceInfoListAdapter.OnItemClickListener2 listener){
        this.itemClickListener = listener;
    }

    public void setOnTitleClickListener(OnTitleClickListener listener){
        this.titleClickListener = listener;
    }

    /**
     * The annotated fields are filled by ButterKnife.bind through the generated binding, which
     * throws if an id is missing from the inflated layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_line)
        View mViewLine;
        @BindView(R.id.main_home_new_tv_second_level_service_title)
        TextView mTvSecondLevelTitle;
        @BindView(R.id.main_home_new_recyclerview_three_level_service_info)
        RecyclerView mRecyclerViewThreeLevelService;
        @BindView(R.id.main_home_new_recyclerview_three_level_foot_view)
        View mFootView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The Unbinder returned by bind is not kept, so the fields stay set for the holder's
            // lifetime.
            ButterKnife.bind(this, itemView);
        }
    }
}
