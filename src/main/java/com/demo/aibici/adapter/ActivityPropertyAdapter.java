/*
 * Lists property price entries in a RecyclerView, each row showing the property name and its unit
 * price prefixed with "¥". setItems swaps in new rows and one text style shared by all of them,
 * and onBindViewHolder applies that style and then the text to each row laid out from
 * property_adapter_item.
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

public class ActivityPropertyAdapter extends RecyclerView.Adapter<ActivityPropertyAdapter.MyViewHolder> {
    /**
     * Filled only through setItems, which copies the caller's entries into this list; it starts
     * empty, so getItemCount is 0 until then.
     */
    private List<ActivityInventoryUsedData.PropertyPriceConfigBean.MapListBean> items;
    private Context context;
    private int textStyle; //1: 14sp 文字样式，其他: 12sp 文字样式
    private LayoutInflater inflater;

    public ActivityPropertyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    /**
     * A null list throws in the loop; an empty list leaves no rows. The style value applies to
     * every row until the next call.
     */
    public void setItems(List<ActivityInventoryUsedData.PropertyPriceConfigBean.MapListBean> list, int textStyle) {
        items.clear();
        for (ActivityInventoryUsedData.PropertyPriceConfigBean.MapListBean data : list) {
            items.add(data);
        }
        this.textStyle = textStyle;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.property_adapter_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Style 1 gives 14sp text in text_color_03; any other value gives 12sp text in a56. Both
        // branches set every property because holders are reused between rows.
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

        String name = items.get(position).getName();//属性名
        double amount = items.get(position).getPrice();//属性-单价
        holder.nameView.setText(name);
        // Unlike the package rows, the price here is shown as is and is not multiplied by any
        // count.
        holder.priceView.setText("¥" + DeviceUtils.formatDecimal(amount));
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
