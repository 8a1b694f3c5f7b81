/*
 * Supplies rows for a city list backed by the public dataList, which callers fill and then refresh
 * with notifyDataSetChanged. Each row is inflated once and paired with a CityViewHolder kept in
 * the row's tag, so recycled rows skip the view lookups. getView shows each area name as its first
 * character, four spaces, then its second character.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.CityNewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表adapter
 */
public class CityListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Filled by callers. getCount treats null as empty, while getItem and getView index it
     * directly, so it must cover every position the list asks for.
     */
    public List<CityNewModel.DataBean> dataList;
    private LayoutInflater inflater;
    private boolean flag = false;

    public CityListAdapter(Context context, boolean flag) {
        this.context = context;
        this.flag = flag;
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
        // The holder constructor stores itself in the row's tag, so the getTag cast below works
        // for both fresh and recycled rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.include_select_city_item, null);
            new CityViewHolder(convertView);
        }
        CityNewModel.DataBean bean = dataList.get(position);
        CityViewHolder holder = (CityViewHolder) convertView.getTag();
        String areaName = bean.getAreaName();
        // Names longer than one character show only their first two characters, so "ABC" becomes
        // "A    B". A one-character or empty name shows unchanged, and a null name throws here.
        if (areaName.length() > 1) {
            holder.cityName.setText(areaName.substring(0, 1) + "    " + areaName.substring(1, 2));
        } else {
            holder.cityName.setText(areaName);
        }
        return convertView;
    }

    private class CityViewHolder {
        private ImageView cityIcon;
        private TextView cityName;
        private LinearLayout layout;

        private CityViewHolder(View convertView) {
            layout = (LinearLayout) convertView.findViewById(R.id.include_select_city_item_rl);
            cityName = (TextView) convertView.findViewById(R.id.include_select_city_item_tv_cityname);
            cityIcon = (ImageView) convertView.findViewById(R.id.include_select_city_item_iv_cityicon);
            convertView.setTag(this);
        }
    }
}
