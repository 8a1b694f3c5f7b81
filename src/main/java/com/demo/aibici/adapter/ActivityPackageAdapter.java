/*
 * Shows package price lines in a RecyclerView: setItems replaces the row data and picks one text
 * style for all rows, and each bind writes a "unit price/unit*count" label and a total price. Rows
 * come from the package_adapter_item layout, which holds a name TextView and a price TextView.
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

public class ActivityPackageAdapter extends RecyclerView.Adapter<ActivityPackageAdapter.MyViewHolder> {
    /**
     * Owned by the adapter; setItems refills it from the caller's list, so later changes to the
     * caller's list do not reach the rows.
     */
    private List<ActivityInventoryUsedData.PackagePriceConfigBean> items;
    private Context context;
    private int textStyle; //1: 14sp 文字样式，其他: 12sp 文字样式
    private LayoutInflater inflater;

    public ActivityPackageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    /**
     * The list must be non-null or the loop throws; an empty list clears all rows.
     * notifyDataSetChanged then redraws every row with the new data and style.
     */
    public void setItems(List<ActivityInventoryUsedData.PackagePriceConfigBean> list, int textStyle) {
        items.clear();
        for (ActivityInventoryUsedData.PackagePriceConfigBean data : list) {
            items.add(data);
        }
        this.textStyle = textStyle;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.package_adapter_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both branches set color and size because a recycled holder keeps whatever the previous
        // bind set.
        if (textStyle == 1) {
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_03));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_03));
            holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            holder.priceView.setTextColor(context.getResources().getColor(R.color.a56));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.a56));
            holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

        String name = items.get(position).getPriceUnit();
        double amount = items.get(position).getUnitPrice();
        int buyNum = items.get(position).getUsedCounts();
        int packageBuyNum = items.get(position).getPackageNumber();//套餐数量
        // The shown count adds used and package counts. Example: unit price 10, used 2, package 1
        // gives sum 3, a label of "¥" + formatDecimal(10) + "/" + unit + "*3", and a price of "¥"
        // + formatDecimal(30).
        int sum = buyNum + packageBuyNum;
        // sumStr holds the formatted unit price, not the sum.
        String sumStr = DeviceUtils.formatDecimal(amount);
        String priceStr = DeviceUtils.formatDecimal(amount * sum);
        String text = "¥" + sumStr + "/" + name + "*" + sum;

        holder.nameView.setText(text);
        holder.priceView.setText("¥" + priceStr);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, priceView;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name_tv);
            priceView = (TextView) itemView.findViewById(R.id.price_tv);
        }
    }
}
