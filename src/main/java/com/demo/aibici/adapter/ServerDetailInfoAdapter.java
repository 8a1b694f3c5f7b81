/*
 * Shows a plain list of service detail strings, one per row, from the public dataList that callers
 * fill and refresh. Each new row is inflated once and its ServerDetailInfoViewHolder stores itself
 * in the row's tag, so recycled rows reuse the TextView already looked up.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务详情信息列表adapter
 */
public class ServerDetailInfoAdapter extends BaseAdapter {

    private Context context;

    public List<String> dataList;
    private LayoutInflater inflater;

    public ServerDetailInfoAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.server_detail_server_info_item, null);
            new ServerDetailInfoViewHolder(convertView);
        }
        ServerDetailInfoViewHolder holder = (ServerDetailInfoViewHolder) convertView.getTag();
        String itemEntity = dataList.get(position);
        // Every bind writes the string to the log through LogUtils, including each time a row
        // scrolls back into view.
        LogUtils.log("拿到的信息------" + itemEntity);
        // Sets the whole row text, so a recycled row never keeps its old string.
        holder.textView.setText(itemEntity);
        return convertView;
    }

    private class ServerDetailInfoViewHolder {
        private TextView textView;

        private ServerDetailInfoViewHolder(View convertView) {
            textView = (TextView) convertView.findViewById(R.id.server_detail_server_info_item_tv);
            convertView.setTag(this);
        }
    }
}
