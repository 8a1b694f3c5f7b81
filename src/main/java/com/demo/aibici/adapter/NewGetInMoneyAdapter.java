/*
 * Renders top-up amount tiles in a RecyclerView and tracks one selected tile by layout position.
 * convert styles each tile from its isActivity value and from whether its position equals
 * selectedPosition. Value 1 is a promotional top-up with a gift amount and a remaining-count
 * badge; value 0 is a plain top-up that shows the amount only. A selected tile that can still be
 * charged is marked checked and reported to OnItemCheckListener. setSelectedPosition only stores
 * the new position and calls notifyDataSetChanged, so the listener fires during the rebind that
 * follows and not inside that call. Each bind also writes the check flag back into its DataBean.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewGetInMoneyActivityModel;
import com.demo.aibici.utils.CurrencyUtils;
import com.demo.aibici.utils.money.DecimalMath;

import java.util.List;

/**
 *
 * 充值adapter
 */

public class NewGetInMoneyAdapter extends BaseQuickAdapter<NewGetInMoneyActivityModel.DataBean,BaseViewHolder> {
   /**
    * The list given to the constructor; setSelectedPosition reads it for bounds and remaining
    * counts.
    */
   private List<NewGetInMoneyActivityModel.DataBean> dataList;
   private int count;
     /**
      * Used only to resolve colour resources in convert.
      */
     private Context context;
     //最后选中的position
    private int selectedPosition=-1;
    /**
     * layoutResId is the tile layout the base adapter inflates, and it must contain every view id
     * that convert touches.
     */
    public NewGetInMoneyAdapter(Context context, int layoutResId, @Nullable List<NewGetInMoneyActivityModel.DataBean> data) {
        super(layoutResId, data);
        this.dataList=data;
        this.context=context;



    }

    @Override
    protected void convert(BaseViewHolder helper,  NewGetInMoneyActivityModel.DataBean item) {
        // For an isActivity value other than 0 or 1, nothing is set, so a recycled tile keeps
        // whatever its previous item left on it.
        switch (item.getIsActivity()){
            case 1:
                /*
                 * 活动充值
                 * 剩余次数 RemainderCounts：-1为充值次数无上限，0为无法充值，大于0为可充值的次数
                 */
                helper.setText(R.id.my_moeny_txt_id, CurrencyUtils.StringUtils.getCurrencySymbol()+DecimalMath.setScale(item.getEnty().getChargeBalance(),0)).setText(R.id.give_money_txt_id,"赠送"+String.valueOf(DecimalMath.setScale(item.getEnty().getDonateRedPacket(),0)+"元"));

            // Shown again explicitly because case 0 hides this view and holders are reused between
            // the two kinds.
            helper.setVisible(R.id.give_money_txt_id,true);

            // RemainderCounts -1 means no limit, so the badge is hidden. Any other value,
            // including 0, shows "限充N次" (limited to N times); the 0 case hides it again below.
            if(item.getRemainderCounts()==-1){
                helper.setVisible(R.id.total_number_lay,false);
                helper.setVisible(R.id.total_number_txt_id,false);
            }else{
                helper.setVisible(R.id.total_number_lay,true);
                helper.setVisible(R.id.total_number_txt_id,true);
                helper.setText(R.id.total_number_txt_id,"限充"+ item.getRemainderCounts()+"次");
            }
            // Compares against the holder's current layout position, so the selection follows a
            // position and not a particular item.
            if (selectedPosition == helper.getLayoutPosition()) {
                // A selected tile with nothing left is drawn with the unable_click_bg background,
                // left unchecked and not reported to the listener.
                if(item.getRemainderCounts()==0){
                    helper.setVisible(R.id.total_number_lay,false);
                    helper.setVisible(R.id.total_number_txt_id,false);

                    helper.setBackgroundRes(R.id.total_number_lay, R.drawable.right_up_no);
                    helper.setTextColor(R.id.total_number_txt_id, ContextCompat.getColor(context,R.color.a));
                    helper.setBackgroundRes(R.id.content_lay, R.drawable.unable_click_bg);
                    helper.setTextColor(R.id.my_moeny_txt_id,  ContextCompat.getColor(context, R.color.a));
                    helper.setTextColor(R.id.give_money_txt_id,  ContextCompat.getColor(context, R.color.a));
                    item.setCheck(false);
                }
                else if(item.getRemainderCounts()==-1){
                    //活动次数无限
                    helper.setVisible(R.id.total_number_lay,false);
                    helper.setVisible(R.id.total_number_txt_id,false);

                    helper.setBackgroundRes(R.id.total_number_lay, R.drawable.right_up_yes);
                    helper.setTextColor(R.id.total_number_txt_id, ContextCompat.getColor(context,R.color.a));
                    helper.setBackgroundRes(R.id.content_lay, R.drawable.select_money_bg);
                    helper.setTextColor(R.id.my_moeny_txt_id,  ContextCompat.getColor(context, R.color.c));
                    helper.setTextColor(R.id.give_money_txt_id, ContextCompat.getColor(context, R.color.c));
                    item.setCheck(true);
                    // Called from inside convert, so it fires on every rebind of the selected
                    // tile, including scrolling and each notifyDataSetChanged.
                    if (listener != null) {
                        listener.onItemChecked(item, helper.getLayoutPosition());
                    }
                }else{
                    //还有一次或次数以上
                    helper.setVisible(R.id.total_number_lay,true);
                    helper.setVisible(R.id.total_number_txt_id,true);
                    helper.setBackgroundRes(R.id.total_number_lay, R.drawable.right_up_yes);
                    helper.setTextColor(R.id.total_number_txt_id, ContextCompat.getColor(context,R.color.a));
                    helper.setBackgroundRes(R.id.content_lay, R.drawable.select_money_bg);
                    helper.setTextColor(R.id.my_moeny_txt_id,  ContextCompat.getColor(context, R.color.c));
                    helper.setTextColor(R.id.give_money_txt_id, ContextCompat.getColor(context, R.color.c));
                    item.setCheck(true);
                    if (listener != null) {
                        listener.onItemChecked(item, helper.getLayoutPosition());
                    }
                }
            }
            else {
                // Unselected tile with no charges left: drawn disabled, the same as the selected
                // case above.
                if(item.getRemainderCounts()==0){
                    //活动充值次数结束
                    helper.setVisible(R.id.total_number_lay,false);
                    helper.setVisible(R.id.total_number_txt_id,false);

                    helper.setBackgroundRes(R.id.total_number_lay, R.drawable.right_up_no);
                    helper.setTextColor(R.id.total_number_txt_id, ContextCompat.getColor(context,R.color.a));
                    helper.setBackgroundRes(R.id.content_lay, R.drawable.unable_click_bg);
                    helper.setTextColor(R.id.my_moeny_txt_id,  ContextCompat.getColor(context, R.color.a));
                    helper.setTextColor(R.id.give_money_txt_id,  ContextCompat.getColor(context, R.color.a));
                    item.setCheck(false);
                }

                else if(item.getRemainderCounts()==-1){
                    //活动次数无限
                    helper.setVisible(R.id.total_number_lay,false);
                    helper.setVisible(R.id.total_number_txt_id,false);
                    helper.setBackgroundRes(R.id.total_number_lay, R.drawable.right_up_yes);
                    helper.setTextColor(R.id.total_number_txt_id, ContextCompat.getColor(context,R.color.a));
                    // Unselected chargeable tiles use new_two_getmoney_bg, while selected ones use
                    // select_money_bg.
                    helper.setBackgroundRes(R.id.content_lay, R.drawable.new_two_getmoney_bg);
                    helper.setTextColor(R.id.my_moeny_txt_id, ContextCompat.getColor(context, R.color.a06));
                    helper.setTextColor(R.id.give_money_txt_id,  ContextCompat.getColor(context, R.color.a06));
                }else{
                    //还有一次或次数以上
                    helper.setVisible(R.id.total_number_lay,true);
                    helper.setVisible(R.id.total_number_txt_id,true);
                    helper.setBackgroundRes(R.id.total_number_lay, R.drawable.right_up_yes);
                    helper.setTextColor(R.id.total_number_txt_id, ContextCompat.getColor(context,R.color.a));
                    helper.setBackgroundRes(R.id.content_lay, R.drawable.new_two_getmoney_bg);
                    helper.setTextColor(R.id.my_moeny_txt_id, ContextCompat.getColor(context, R.color.a06));
                    helper.setTextColor(R.id.give_money_txt_id,  ContextCompat.getColor(context, R.color.a06));


                }

                // Every unselected promotional tile ends unchecked, whatever its remaining count.
                item.setCheck(false);
            }

                break;
            // Plain top-up: the currency symbol followed by the charge balance at scale 0, with no
            // limit badge in either state.
            case 0:
              /*
               * 普通充值：只显示本金
               */
                helper.setText(R.id.my_moeny_txt_id, CurrencyUtils.StringUtils.getCurrencySymbol()+DecimalMath.setScale(item.getEnty().getChargeBalance(),0));

                //无赠送余额，不显示
           helper.getView(R.id.give_money_txt_id).setVisibility(View.GONE);

                // A selected plain tile is always chargeable, so it is checked and reported
                // without looking at remaining counts.
                if (selectedPosition == helper.getLayoutPosition()) {
                    helper.setVisible(R.id.total_number_lay,false);
                    helper.setVisible(R.id.total_number_txt_id,false);

                    helper.setBackgroundRes(R.id.total_number_lay, R.drawable.right_up_yes);
                    helper.setTextColor(R.id.total_number_txt_id, ContextCompat.getColor(context,R.color.a));
                    helper.setBackgroundRes(R.id.content_lay, R.drawable.select_money_bg);
                    helper.setTextColor(R.id.my_moeny_txt_id,  ContextCompat.getColor(context, R.color.c));
                    helper.setTextColor(R.id.give_money_txt_id, ContextCompat.getColor(context, R.color.c));
                    item.setCheck(true);
                    if (listener != null) {
                        listener.onItemChecked(item, helper.getLayoutPosition());
                    }
                }

                else {
                    helper.setVisible(R.id.total_number_lay,false);
                    helper.setVisible(R.id.total_number_txt_id,false);

                    helper.setBackgroundRes(R.id.total_number_lay, R.drawable.right_up_no);
                    helper.setTextColor(R.id.total_number_txt_id, ContextCompat.getColor(context,R.color.a));
                    helper.setBackgroundRes(R.id.content_lay, R.drawable.new_two_getmoney_bg);
                    helper.setTextColor(R.id.my_moeny_txt_id,  ContextCompat.getColor(context, R.color.a06));
                    helper.setTextColor(R.id.give_money_txt_id,  ContextCompat.getColor(context, R.color.a06));
                    // Unchecking here means that, of the tiles bound, only the selected one
                    // carries a true check flag.
                    item.setCheck(false);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 设置选中的position
     */
    public void setSelectedPosition(int position) {
        // Positions outside 0 to size-1, such as -1 or size, are ignored and the current selection
        // stays.
        if(position<0||position>=dataList.size()){
            return;
        }

        // A tile with 0 left is ignored and the current selection is kept.
        if(dataList.get(position).getRemainderCounts()==0){
            return;
        }
        // For example, moving from 0 to 2 rebinds tile 0 as unchecked, then tile 2 as checked, and
        // tile 2 notifies the listener.
        selectedPosition = position;

        // A full refresh is needed because the previously selected tile must also be restyled, and
        // its old position is not kept anywhere.
        notifyDataSetChanged();
    }


    /**
     * Optional; convert calls it only for a selected, chargeable tile.
     */
    private OnItemCheckListener listener;
    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the selected DataBean and its layout position each time that tile is bound.
     */
    public interface OnItemCheckListener {
        void onItemChecked(NewGetInMoneyActivityModel.DataBean entity, int position);
    }
}
