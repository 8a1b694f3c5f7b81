/*
 * Feeds a list view with rows of label and value text split from plain strings. Callers fill the
 * public items list, and each row's string is cut at colons: the first part becomes the label with
 * a colon appended and the rest becomes the value. Row views are inflated once and reused, with a
 * holder stored in each view's tag caching the two text views.
 */
package com.demo.aibici.activity.newactivityorderdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * ********************************************************************************
 * Description：订单详情的数据--新加
 * ********************************************************************************
 */

public class NewOrderDetailInfoAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Public and mutable. Changes appear only after the caller invokes notifyDataSetChanged, which
     * BaseAdapter provides.
     */
    public List<String> items;

    public NewOrderDetailInfoAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // A null list is reported as zero rows.
        return this.items == null ? 0 : this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.new_activity_detail_data_item_lay, (ViewGroup) null);
            // The result is not kept. The holder's constructor stores itself in the view's tag,
            // and the next line reads it back for both new and recycled views.
            new NewOrderDetailInfoAdapter.InfoItemHolder(convertView);
        }
        NewOrderDetailInfoAdapter.InfoItemHolder holder = (NewOrderDetailInfoAdapter.InfoItemHolder) convertView.getTag();
        String str = this.items.get(position);
        Logger.log("拿到的信息------" + str);
        if (!TextUtils.isEmpty(str)) {
            // Example: "Time:12:30" splits into three parts, giving label "Time:" and value
            // "12:30". "Name:" splits into one part because split drops trailing empty strings, so
            // its value is blank.
            String[] strings = str.split(":");
            if (strings != null) {
                holder.titleText.setText(strings[0] + ":");

                if (strings.length>2) {
                    holder.valueText.setText(strings[1] + ":" + strings[2]);
                }else if (strings.length > 1) {
                    holder.valueText.setText(strings[1]);
                }else {
                    holder.valueText.setText("");
                }
            } else {
                holder.titleText.setText("");
                holder.valueText.setText("");
            }
        } else {
            holder.titleText.setText("");
            holder.valueText.setText("");
        }
        return convertView;
    }

    /**
     * 每一行的标题和内容控件
     */
    private class InfoItemHolder {
        private TextView titleText;
        private TextView valueText;

        private InfoItemHolder(View view) {
            this.titleText = (TextView) view.findViewById(R.id.server_detail_server_info_item_tv);
            this.valueText = (TextView) view.findViewById(R.id.server_detail_server_info_item_tvv);
            // The tag is the only place the holder is kept, and getView relies on it for every
            // reused row.
            view.setTag(this);
        }
    }
}
