/*
 * Backs a list view of product entries. Callers fill the public items list, and getView binds each
 * entry's picture, name, cleaned detail text, price and points into a row inflated from
 * include_mine_orders_hot_send_item. Rows are recycled through a ViewHolder that stores itself as
 * the row's tag, so view lookups happen once per inflated row.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.HotPushInfo;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.datetime.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HotPushAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Public and mutable, so callers fill or replace it directly. getCount treats a null list as
     * empty, while getItem and getView index it directly.
     */
    public List<HotPushInfo.HotPushModel> items;

    public HotPushAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row gets its ViewHolder here. Its constructor sets the tag, so the getTag call
        // below works for new and recycled rows alike.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.include_mine_orders_hot_send_item, null);
            viewHolder = new ViewHolder(convertView);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        HotPushInfo.HotPushModel item = items.get(position);

        ImageLoaderHelper.display(item.getPic(), viewHolder.icon, 1);
        viewHolder.title.setText(item.getProductName());
        // strip HTML tags, image markup, &nbsp; and whitespace from the detail text
        viewHolder.description.setText(Html.fromHtml(item.getProDetail()
                .replaceAll("<[^<]*>"
                        + "|(img).+?\\}|("
                        + "&nbsp;" + ")|" + "\\s+", "")
                .toString()));

        //vip价格
        if (Double.parseDouble(item.getGroupBuyPrice()) == 0.0
                || Double.parseDouble(item.getGroupBuyPrice()) == 0.0
                || Double.parseDouble(item.getGroupBuyPrice()) >= Double.parseDouble(item.getVipPrice())) {
            // Reached when the group-buy price is zero or not below the VIP price. For example, a
            // group price of 0, or 120 against a VIP price of 100, shows the VIP price, while 80
            // against 100 goes to the else branch and shows 80. Both prices go through
            // Double.parseDouble, so a non-numeric value throws NumberFormatException.
            viewHolder.price.setText(
                    StringUtils.getCurrencySymbol() + item.getVipPrice()
            );
        } else {
            viewHolder.price.setText(StringUtils.getCurrencySymbol() + item.getGroupBuyPrice());
        }

        viewHolder.integral.setText(item.getPoints());

        return convertView;
    }

    /**
     * Holds one row's views. It is made only for newly inflated rows and is read back from the tag
     * when a row is reused.
     */
    private class ViewHolder {

        private ImageView icon;
        private TextView title;
        private TextView description;
        private TextView price;
        private TextView integral;

        private ViewHolder(View convertView) {
            icon = (ImageView) convertView.findViewById(R.id.include_mine_orders_hot_send_item_iv_product_icon);
            title = (TextView) convertView.findViewById(R.id.include_mine_orders_hot_send_item_tv_product_title);
            description = (TextView) convertView.findViewById(R.id.include_mine_orders_hot_send_item_tv_product_description);
            price = (TextView) convertView.findViewById(R.id.include_mine_orders_hot_send_item_tv_product_price);
            integral = (TextView) convertView.findViewById(R.id.include_mine_orders_hot_send_item_tv_product_integral);
            convertView.setTag(this);
        }
    }
}
