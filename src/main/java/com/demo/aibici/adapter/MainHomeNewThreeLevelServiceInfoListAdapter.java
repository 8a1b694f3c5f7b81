/*
 * Shows the third-level items of one second-level row: a cover image, title, keyword tag and like
 * icon. MainHomeNewServiceInfoListAdapter builds it with the full row list and one row's child
 * list. The full list is read only to choose the item's bottom margin. Clicks on the item body and
 * on the like icon are reported, with holder, position and item, to listeners set through the two
 * setters.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.ServiceProductListModel;
import com.demo.aibici.utils.image.ImageLoaderHelper;

import java.util.List;

public class MainHomeNewThreeLevelServiceInfoListAdapter extends RecyclerView.Adapter<MainHomeNewThreeLevelServiceInfoListAdapter.ViewHolder> {

    /**
     * Items shown; a null list gives a count of zero.
     */
    private final List<ServiceProductListModel.DataBean.ChildBeanX.ChildBean> childList;
    /**
     * Read only to repeat the outer adapter's grid test when setting the bottom margin.
     */
    private final List<ServiceProductListModel.DataBean.ChildBeanX> parentList;
    /**
     * Taken from the parent view each time a holder is created.
     */
    private Context context;
    /**
     * One LayoutParams object is shared by every holder of this adapter. Each bind sets its
     * bottomMargin and hands the same object to mRl, so all items carry whichever margin was set
     * last.
     */
    private final RelativeLayout.LayoutParams layoutParams;
    private OnLikeClickListener likeClickListener;
    private OnItemClickListener2 itemClickListener;

    public MainHomeNewThreeLevelServiceInfoListAdapter(List<ServiceProductListModel.DataBean.ChildBeanX> parentList, List<ServiceProductListModel.DataBean.ChildBeanX.ChildBean> childList) {
        this.parentList = parentList;
        this.childList = childList;
        //设置布局的命令参数
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.include_main_home_new_three_level_service_info_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The bottom margin is 20 px in the grid case (one parent row with at least three
        // children), else 0. For example, one row of 3 items gives 20, and two rows give 0.
        if (parentList.size() == 1 && parentList.get(0).getChild().size() >= 3){
            layoutParams.bottomMargin = 20;
            holder.mRl.setLayoutParams(layoutParams);
        }else {

            layoutParams.bottomMargin = 0;
            holder.mRl.setLayoutParams(layoutParams);
        }

        // The cover falls back to a placeholder when getPic is null or empty.
        final ServiceProductListModel.DataBean.ChildBeanX.ChildBean child = childList.get(position);
        //封面图
        if (!TextUtils.isEmpty(child.getPic())){
            //图片适应框
            holder.mIvCover.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoaderHelper.display(child.getPic(), holder.mIvCover, 1);
        }else {
            //图片原始尺寸
            holder.mIvCover.setScaleType(ImageView.ScaleType.CENTER);
            // CENTER must be set again here because a recycled view may still carry FIT_XY from a
            // row that had a picture.
            holder.mIvCover.setImageResource(R.drawable.icon_server_unevaluate);
        }
        // 标题
        holder.mTvTitle.setText(child.getFullName());
        //设置商品的关键字
        holder.mTvTag.setText(child.getKeywords());
        //是否喜欢，1是喜欢
        if (TextUtils.equals(child.getIsFavorite(), "1")) {
            // TextUtils.equals accepts null, so a null flag or any value other than "1" shows the
            // unliked icon; both branches set an icon so recycled rows do not keep the old one.
            holder.mIvLiked.setImageResource(R.drawable.icon_service_liked);
        } else {
            holder.mIvLiked.setImageResource(R.drawable.icon_service_unlike);
        }

        bindClickListeners(holder, position, child);
    }

    /*三级条目和喜欢点击*/
    private void bindClickListeners(final ViewHolder holder, final int position, final ServiceProductListModel.DataBean.ChildBeanX.ChildBean child) {
        // Listeners are replaced on every bind and capture this bind's holder, position and child.
        // The listener fields are read at click time, so a null listener makes the click do
        // nothing.
        holder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder, position, child);
            }
        });

        holder.mIvLiked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeClickListener != null)
                    likeClickListener.onLikeClick(holder, position, child);
            }
        });
    }

    @Override
    public int getItemCount() {
        return childList == null ? 0 : childList.size();
    }

    public interface OnLikeClickListener {
        void onLikeClick(ViewHolder holder, int position, ServiceProductListModel.DataBean.ChildBeanX.ChildBean childBean);
    }

    public interface OnItemClickListener2 {
        void onItemClick(ViewHolder holder, int position, ServiceProductListModel.DataBean.ChildBeanX.ChildBean childBean);
    }

    /**
     * Called by the outer adapter right after it creates this adapter, on every bind.
     */
    public void setOnLikeClickListener(OnLikeClickListener listener) {
        likeClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        itemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.three_level_service_info_item_rl)
        RelativeLayout mRl;
        @BindView(R.id.three_level_service_info_item_iv_cover)
        ImageView mIvCover;
        @BindView(R.id.three_level_service_info_item_tv_title)
        TextView mTvTitle;
        @BindView(R.id.three_level_service_info_item_iv_liked)
        public ImageView mIvLiked;
        @BindView(R.id.three_level_service_info_item_tv_tag)
        TextView mTvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
