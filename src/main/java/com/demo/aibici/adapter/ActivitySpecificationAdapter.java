/*
 * Lists specification entries, each with a name and a "¥unit price/unit*count" line, where the
 * unit string is given once through setItems and shared by all rows. Rows whose used count is 0
 * are collapsed by the view holder rather than removed from the list, so getItemCount still counts
 * them and positions match the list passed in.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.ActivityInventoryUsedData;
import com.demo.aibici.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivitySpecificationAdapter extends RecyclerView.Adapter<ActivitySpecificationAdapter.MyViewHolder> {
    private List<ActivityInventoryUsedData.SpecificationPriceConfigBean.MapListBean> items;
    private Context context;
    /**
     * Set together with the items and concatenated into each row's count line as given.
     */
    private String unit;//单位
    private int textStyle; //1: 14sp 文字样式，其他: 12sp 文字样式
    private LayoutInflater inflater;

    public ActivitySpecificationAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    /**
     * The list must be non-null; its entries are copied into the adapter's own list before
     * notifyDataSetChanged redraws every row.
     */
    public void setItems(List<ActivityInventoryUsedData.SpecificationPriceConfigBean.MapListBean> list, String unit, int textStyle) {
        items.clear();
        for (ActivityInventoryUsedData.SpecificationPriceConfigBean.MapListBean data : list) {
            items.add(data);
        }
        this.unit = unit;
        this.textStyle = textStyle;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.specification_adapter_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String name = items.get(position).getName();
        double price = items.get(position).getUnitPrice();
        int sum = items.get(position).getUsedCounts();

        String priceStr = DeviceUtils.formatDecimal(price);
        // Example: unit price 8, unit "kg", used count 3 gives "¥" + formatDecimal(8) + "/kg*3".
        String text = "¥" + priceStr + "/" + unit + "*" + sum;
        holder.countView.setText(text);
        holder.nameView.setText(name);
        // Style 1 gives 14sp text in text_color_03, any other value 12sp in a56; one branch runs
        // on every bind because holders are recycled.
        if (textStyle == 1) {
            holder.countView.setTextColor(context.getResources().getColor(R.color.text_color_03));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_03));
            holder.countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            holder.countView.setTextColor(context.getResources().getColor(R.color.a56));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.a56));
            holder.countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
        // The visible branch must run as well, because a holder collapsed for a zero-count row can
        // be reused for a row that has a count.
        if(sum==0){
            holder.setItemVisible(false);//列表中应该将数量为0的项隐藏
        }else {
            holder.setItemVisible(true);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, countView;
        /**
         * Hiding sets GONE plus zero width and height so the row takes no space; showing restores
         * WRAP_CONTENT height and MATCH_PARENT width. The cast holds because the item is inflated
         * with the RecyclerView as parent, which gives it RecyclerView.LayoutParams.
         */
        public void setItemVisible(boolean flag){
            RecyclerView.LayoutParams param =  (RecyclerView.LayoutParams)itemView.getLayoutParams();
            if (flag){
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            }else{
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }

        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name_tv);
            countView = (TextView) itemView.findViewById(R.id.count_tv);
        }
    }

}
