/*
 * Shows member cards in a RecyclerView, one inflated row per entry of the public cardList.
 * onCreateViewHolder inflates the row layout into a ViewHolder whose fields ButterKnife fills.
 * onBindViewHolder fills the row from the card at that position and decides from the card's fields
 * which labels and buttons are visible. It then attaches click handlers that forward to the
 * optional donation and activation listeners. cardList and showActButton are read only at bind
 * time, so after changing them the caller has to notify the adapter before rows reflect the
 * change.
 */
package com.demo.aibici.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.MineMemberCardModel;

import java.util.ArrayList;
import java.util.List;

public class MemberCardListRecyAdapter extends RecyclerView.Adapter {
    /**
     * While false, the activation button stays hidden on every card, even cards whose enabledMark
     * would allow it.
     */
    public boolean showActButton = false;
    private OnCardDonationListener donationListener = null;
    private OnCardActListener actListener = null;
    /**
     * Read directly on each bind. getItemCount treats a null list as empty.
     */
    public List<MineMemberCardModel.DataBean> cardList = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindData((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int position)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.include_member_card_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindData(final ViewHolder holder, final int position)
    {
        // The position comes from RecyclerView and must index into cardList.
        final MineMemberCardModel.DataBean itemBean = cardList.get(position);
        //title
        holder.mTvCardTitle.setText(itemBean.getCustomerCardName());
        //code
        String code = itemBean.getEnCode();
        // Rows are recycled, so each branch sets both visibility and text; otherwise a previous
        // card's code could remain on a reused row.
        if (!TextUtils.isEmpty(code))
        {
            holder.mTvCardCode.setVisibility(View.VISIBLE);
            holder.mTvCardCode.setText(code);
        }else{
            holder.mTvCardCode.setVisibility(View.GONE);
            holder.mTvCardCode.setText("");
        }
        //style
        String cardType = itemBean.getCardType();
        // cardType is compared as a string, and TextUtils.equals tolerates null. "3" and "12" each
        // get a fixed label; any other value, including null, hides the style view.
        if (TextUtils.equals(cardType, "3"))
        {
            holder.mTvCardStyle.setText("季卡");
            holder.mTvCardStyle.setVisibility(View.VISIBLE);
        }else if(TextUtils.equals(cardType, "12")){
            holder.mTvCardStyle.setText("年卡");
            holder.mTvCardStyle.setVisibility(View.VISIBLE);
        }else{
            holder.mTvCardStyle.setText("");
            holder.mTvCardStyle.setVisibility(View.GONE);
        }
        int enabledMark = itemBean.getEnabledMark();
        // An enabledMark of 1 or -1 hides both buttons and shows the card's price label in the
        // description view. Any other value, for example 0, shows the donation button and hides
        // the description.
        if (enabledMark == 1 || enabledMark == -1) {
            //不可捐赠 且不可激活
            holder.mTvBtnCardDonation.setVisibility(View.GONE);
            holder.mTvBtnCardAct.setVisibility(View.GONE);

            holder.mTvCardActDesc.setVisibility(View.VISIBLE);
            holder.mTvCardActDesc.setText(itemBean.getPriceLable());
        }else{
            //可捐赠或可激活
            holder.mTvBtnCardDonation.setVisibility(View.VISIBLE);
            holder.mTvBtnCardAct.setVisibility(View.VISIBLE);

            holder.mTvCardActDesc.setVisibility(View.GONE);
            holder.mTvCardActDesc.setText("");
        }
        //激活按钮 是否显示
        if (showActButton && enabledMark != 1 && enabledMark != -1)
        {
            holder.mTvBtnCardAct.setVisibility(View.VISIBLE);
        }else{
            holder.mTvBtnCardAct.setVisibility(View.GONE);
        }
        // Listeners set on every bind replace those left from the row's previous card, so a click
        // reports the card currently shown.
        bindClickListeners(holder, position, itemBean);
    }

    private void bindClickListeners(final ViewHolder holder, final int position, final MineMemberCardModel.DataBean itemBean){
        //捐赠点击
        holder.mTvBtnCardDonation.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after rows are bound
                // still receives clicks. While it is null, clicks are ignored.
                if (donationListener != null)
                    donationListener.onDonationClick(holder, position, itemBean);
            }
        });
        //激活点击
        holder.mTvBtnCardAct.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (actListener != null)
                    actListener.onActClick(holder, position, itemBean);
            }
        });
    }


    @Override
    public int getItemCount() {
        return cardList == null ? 0 : cardList.size();
    }

    //===============按钮监听设置================
    public void setDonationListener(OnCardDonationListener l)
    {
        this.donationListener = l;
    }

    public void setActListener(OnCardActListener l)
    {
        this.actListener = l;
    }

    public interface OnCardDonationListener {
        public void onDonationClick(MemberCardListRecyAdapter.ViewHolder holder, int position,
                                    MineMemberCardModel.DataBean itemBean);
    }

    public interface OnCardActListener {
        public void onActClick(MemberCardListRecyAdapter.ViewHolder holder, int position,
                               MineMemberCardModel.DataBean itemBean);
    }


    /**
     * An inner, non-static class, so it needs an adapter instance. Its fields are package-private
     * so the binding class in the same package can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.include_member_card_list_item_tv_card_title)     TextView mTvCardTitle;          //名称
        @BindView(R.id.include_member_card_list_item_tv_card_code)      TextView mTvCardCode;           //卡号
        @BindView(R.id.include_member_card_list_item_tv_card_style)     TextView mTvCardStyle;          //类型

        @BindView(R.id.include_member_card_list_item_tv_card_activited_desc) TextView mTvCardActDesc;   //激活详情
        @BindView(R.id.include_member_card_list_item_tv_card_donation)       TextView mTvBtnCardDonation;//捐赠
        @BindView(R.id.include_member_card_list_item_tv_card_activite)       TextView mTvBtnCardAct;     //按钮・激活

        public ViewHolder(View v) {
            super(v);
            // Fills the annotated fields. A missing id makes construction throw.
            ButterKnife.bind(this, v);
        }
    }
}
