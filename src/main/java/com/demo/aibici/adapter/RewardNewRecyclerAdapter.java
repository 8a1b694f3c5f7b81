/*
 * Shows a row of reward amounts in a RecyclerView with one amount highlighted as selected.
 * onBindViewHolder styles each row from selectedPosition. Each row's click handler restyles the
 * previously selected row in place through the RecyclerView, marks its own row, updates
 * selectedPosition and reports the choice to the select listener. The selection changes without
 * notifying the adapter, so restyling the old and new rows directly is what keeps the screen in
 * step.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.RewardNewModel;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.datetime.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RewardNewRecyclerAdapter extends RecyclerView.Adapter<RewardNewRecyclerAdapter.ViewHolder> {

    /**
     * 上下文
     */
    private final Context context;

    /**
     * RecyclerView
     */
    private final RecyclerView recyclerView;

    /**
     * 赏品信息集合
     */
    public List<RewardNewModel.DataBean> rewards = null;

    /**
     * item布局视图
     */
    private View itemView;

    /**
     * 被选中的item的position
     */
    private int selectedPosition = 3;

    /**
     * 选择监听器
     */
    private SelectListener selectListener = null;

    public RewardNewRecyclerAdapter(Context context, RecyclerView rvRewards) {
        this.context = context;
        // Used to look up the holder still showing the old selection. If it is null, only the
        // tapped row is restyled.
        recyclerView = rvRewards;

        rewards = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.include_reward_new_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return rewards == null ? 0 : rewards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final RewardNewModel.DataBean reward = rewards.get(position);

        // selectedPosition starts at 3, so the fourth reward is highlighted until the user picks
        // another. With fewer than four rewards, no row starts selected.
        if (selectedPosition == position) {

            // Selected and unselected rows differ in icon, text color and border drawable. Both
            // show the currency symbol followed by the reward value.
            ImageLoader.loadImage(context, reward.getPictureSelected(), holder.mIvMoneyIcon, false);
            holder.mTvRewardMoney.setText(StringUtils.getCurrencySymbol() + reward.getRewardValue());
            holder.mTvRewardMoney.setTextColor(context.getResources().getColor(R.color.c));
            holder.mRl.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_c100_c_hollow_4));

        } else {
            ImageLoader.loadImage(context, reward.getPicture(), holder.mIvMoneyIcon, false);
            holder.mTvRewardMoney.setText(StringUtils.getCurrencySymbol() + reward.getRewardValue());
            holder.mTvRewardMoney.setTextColor(context.getResources().getColor(R.color.v));
            holder.mRl.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_c100_z_hollow_4));
        }

        // The click listener is replaced on each bind, so it holds this bind's holder, position
        // and reward.
        setupClick(holder, position, reward);

    }

    private void setupClick(@android.support.annotation.NonNull final ViewHolder holder, final int position, final RewardNewModel.DataBean reward) {
        holder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //恢复之前选中的item
                if (recyclerView != null && getItemCount() > selectedPosition) {
                    // The count check keeps rewards.get in range. With three rewards and the
                    // initial selectedPosition of 3, 3 > 3 is false and the restore step is
                    // skipped.
                    ViewHolder previousHolder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                    RewardNewModel.DataBean previousReward = rewards.get(selectedPosition);
                    // 之前选中的item不在屏幕上时没有holder，重新绑定时会按未选中状态显示
                    if (previousHolder != null) {
                        // Repaints the old row in its unselected look, matching what
                        // onBindViewHolder draws.
                        ImageLoader.loadImage(context, previousReward.getPicture(), previousHolder.mIvMoneyIcon, false);
                        previousHolder.mTvRewardMoney.setText(StringUtils.getCurrencySymbol() + previousReward.getRewardValue());
                        previousHolder.mTvRewardMoney.setTextColor(context.getResources().getColor(R.color.v));
                        previousHolder.mRl.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_c100_z_hollow_4));
                    }
                }

                //设置当前item为选中状态
                selectedPosition = position;
                // Marks the tapped row directly on its holder. selectedPosition has already been
                // moved to this position just above.
                ImageLoader.loadImage(context, reward.getPictureSelected(), holder.mIvMoneyIcon, false);
                holder.mTvRewardMoney.setText(StringUtils.getCurrencySymbol() + reward.getRewardValue());
                holder.mTvRewardMoney.setTextColor(context.getResources().getColor(R.color.c));
                holder.mRl.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_c100_c_hollow_4));

                if (selectListener != null) {
                    // The listener runs after both rows are restyled and receives the bind-time
                    // position with its reward.
                    selectListener.onItemSelected(position, reward);
                }
            }
        });
    }

    /**
     * May still return the initial 3, which is out of range when fewer than four rewards are
     * loaded.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.include_reward_new_list_item_rl)
        RelativeLayout mRl;

        @BindView(R.id.include_reward_new_list_item_tv_reward_money)
        TextView mTvRewardMoney;

        @BindView(R.id.include_reward_new_list_item_iv_reward_money_icon)
        ImageView mIvMoneyIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Stores the holder as the item view's tag so code holding the view can reach its
            // holder.
            itemView.setTag(this);
        }
    }

    public interface SelectListener {
        void onItemSelected(int position, RewardNewModel.DataBean reward);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
