/*
 * Lists unactivated cards, taken from NewMyBuyVipCarddataModel.ResultBean.UnActivateListBean, in a
 * RecyclerView. The adapter owns its own list: setData replaces the contents, addData appends, and
 * both redraw every row. Each row shows the card's name, code, transfer info and date, and its
 * picture, and it shows either a give button or a transfer-details layout, depending on
 * getIsTransfer. Taps on activate and give go to optional listeners together with the row's
 * position and item.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.NewMyBuyVipCarddataModel;

import java.util.ArrayList;
import java.util.List;

public class NewMyBuySuccessVipCardAdapter extends RecyclerView.Adapter<NewMyBuySuccessVipCardAdapter.MyViewHolder>{

    private Context context;
    /**
     * Null until a setter is called, and taps on activate are ignored while it is null.
     */
    private OnActivateClickListener activateListener = null;
    private OnGiveClickListener giveListener = null;
    /**
     * Filled by copying elements, so later changes to a list passed to setData or addData do not
     * show here.
     */
    private List<NewMyBuyVipCarddataModel.ResultBean.UnActivateListBean> cards;
    private LayoutInflater inflater;


    public NewMyBuySuccessVipCardAdapter(Context context){
        this.context = context;
        cards = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setActivateClickListener(OnActivateClickListener listener){
        activateListener = listener;
    }

    public void setGiveClickListener(OnGiveClickListener listener){
        giveListener = listener;
    }

    /**
     * The argument must not be null, because the loop dereferences it. An empty list clears all
     * rows.
     */
    public void setData(List<NewMyBuyVipCarddataModel.ResultBean.UnActivateListBean> datas){
        cards.clear();
        for (NewMyBuyVipCarddataModel.ResultBean.UnActivateListBean model : datas){
            cards.add(model);
        }
        notifyDataSetChanged();
    }

    public void addData(List<NewMyBuyVipCarddataModel.ResultBean.UnActivateListBean> datas){
        // A null or empty list leaves the data unchanged and skips the redraw.
        if (datas != null && datas.size() != 0){
            cards.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = inflater.inflate(R.layout.new_card_my_list_item, parent , false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.cardNameTxt.setText(cards.get(position).getFullName());
        holder.giveInfoTxt.setText(cards.get(position).getTransferInfo());
        holder.giveTimeTxt.setText(cards.get(position).getTransferDate());
        holder.cardDescTxt.setText(cards.get(position).getEnCode());

        // Only the value 1 counts as transferred: it hides the give button and shows the transfer
        // details. Any other value, such as 0 or 2, shows the button and hides the details.
        if (cards.get(position).getIsTransfer() == 1) {
            holder.giveCardBtn.setVisibility(View.GONE);
            holder.giveLayout.setVisibility(View.VISIBLE);
        }else{
            holder.giveCardBtn.setVisibility(View.VISIBLE);
            holder.giveLayout.setVisibility(View.GONE);
        }

        // The listeners are reset on every bind, so a recycled holder reports the position and
        // item of the row it now shows. This holds because every data change redraws all rows.
        holder.activateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != activateListener) {
                    activateListener.onActivate(position, cards.get(position));
                }
            }
        });

        holder.giveCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != giveListener){
                    giveListener.onGive(position,cards.get(position));
                }
            }
        });

        // A null or empty URL falls back to the default drawable. Setting it explicitly keeps a
        // recycled row from showing the previous row's picture.
        if (!TextUtils.isEmpty(cards.get(position).getMainPictureUrl())){
            // Picasso shows new_default while loading and also when loading fails.
            com.squareup.picasso.Picasso.with(context).load(cards.get(position).getMainPictureUrl())
                    .placeholder(R.drawable.new_default)
                    .error(R.drawable.new_default)
                    .into(holder.avatarImage);
        }else{
            holder.avatarImage.setImageDrawable(context.getResources().getDrawable(R.drawable.new_default));
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Caches the findViewById results once per inflated row, so binding does no repeated lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView cardNameTxt;
        private TextView giveInfoTxt;
        private TextView giveCardBtn;
        private TextView cardDescTxt;
        private TextView activateBtn;
        private TextView giveTimeTxt;
        private LinearLayout giveLayout;
        private ImageView avatarImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            cardNameTxt = (TextView) itemView.findViewById(R.id.card_name_txt);
            giveInfoTxt = (TextView) itemView.findViewById(R.id.give_info_tv);
            giveCardBtn = (TextView) itemView.findViewById(R.id.give_card_btn);
            cardDescTxt = (TextView) itemView.findViewById(R.id.card_desc_txt);
            activateBtn = (TextView) itemView.findViewById(R.id.activit_btn_id);
            giveTimeTxt = (TextView) itemView.findViewById(R.id.give_time_tv);
            giveLayout = (LinearLayout) itemView.findViewById(R.id.give_layout);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_clinic_avatar);
        }
    }

    /**
     * The callback receives both the position and the card, so the caller does not have to look
     * the card up in the adapter.
     */
    public interface OnActivateClickListener{
        public void onActivate(int position, NewMyBuyVipCarddataModel.ResultBean.UnActivateListBean model);
    }

    public interface OnGiveClickListener{
        public void onGive(int position, NewMyBuyVipCarddataModel.ResultBean.UnActivateListBean model);
    }


}
