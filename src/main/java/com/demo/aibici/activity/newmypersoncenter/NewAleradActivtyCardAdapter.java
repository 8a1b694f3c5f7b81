/*
 * Shows activated cards in a RecyclerView. setItems copies a list into the adapter's own list and
 * redraws, and onBindViewHolder fills each row with the card's full name, code and picture. A tap
 * on a row goes to the listener set by setOnItemClickListener, together with the row's position
 * and card. Until setItems runs, the list is empty.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.NewMyBuyVipCarddataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the activated cards. A tap on a row goes to the item click listener with the row's
 * position and card. The adapter keeps its own list, filled by setItems.
 */
public class NewAleradActivtyCardAdapter extends RecyclerView.Adapter<NewAleradActivtyCardAdapter.MyViewHolder> {

    private Context context;
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener2 itemClickListener = null;
    /**
     * Owned by the adapter and filled by copying in setItems, so later changes to the caller's
     * list don't show until setItems is called again.
     */
    private List<NewMyBuyVipCarddataModel.ResultBean.ActivateListBean> cards;
    private LayoutInflater inflater;

    public NewAleradActivtyCardAdapter(Context context) {
        this.context = context;
        cards = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        itemClickListener = listener;
    }

    /**
     * Replaces the whole contents with the given cards.
     */
    public void setItems(List<NewMyBuyVipCarddataModel.ResultBean.ActivateListBean> datas) {
        // Clearing first makes this a replace rather than an append. datas must not be null, since
        // the for-each below would throw a NullPointerException; an empty list leaves the adapter
        // empty.
        cards.clear();
        for (NewMyBuyVipCarddataModel.ResultBean.ActivateListBean model : datas) {
            cards.add(model);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.new_card_alerady_activate_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.cardNameTxt.setText(cards.get(position).getFullName());
        holder.cardDescTxt.setText(cards.get(position).getEnCode());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(position, cards.get(position));
                }
            }
        });

        // Picasso rejects an empty path, so a missing URL sets the default picture directly. This
        // also replaces any picture that a recycled row kept from an earlier card.
        if (!TextUtils.isEmpty(cards.get(position).getMainPictureUrl())) {
            // The default picture shows while loading and stays if the load fails.
            com.squareup.picasso.Picasso.with(context).load(cards.get(position).getMainPictureUrl())
                    .placeholder(R.drawable.new_default)
                    .error(R.drawable.new_default)
                    .into(holder.avatarImage);
        } else {
            holder.avatarImage.setImageDrawable(context.getResources().getDrawable(R.drawable.new_default));
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView cardNameTxt;
        private TextView cardDescTxt;
        private ImageView avatarImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            cardNameTxt = (TextView) itemView.findViewById(R.id.card_name_txt);
            cardDescTxt = (TextView) itemView.findViewById(R.id.card_desc_txt);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_clinic_avatar);
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position, NewMyBuyVipCarddataModel.ResultBean.ActivateListBean activateListBean);
    }
}
