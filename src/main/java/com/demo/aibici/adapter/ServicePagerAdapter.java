/*
 * Shows a list of service category titles in which one position can be marked selected with an
 * underline under its title. The caller picks that row through setSelectedPosition, which stores
 * the index and redraws all rows, and getView compares each position with it. The underline
 * drawable is loaded once in the constructor and shared by all rows.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.demo.aibici.utils.colors.ColorPalette;

import com.demo.aibici.R;
import com.demo.aibici.model.ServiceChildListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务项目类列表adapter
 */
public class ServicePagerAdapter extends BaseAdapter {

    private Context context;
    public List<ServiceChildListItem> dataList;
    private Drawable underlineDrawable;

    /**
     * -1 matches no position, so nothing is underlined until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public ServicePagerAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
        underlineDrawable = context.getResources().getDrawable(R.drawable.icon_underline);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.include_server_public_pager_item, null);
            new ServicePagerViewHolder(convertView);
        }
        ServicePagerViewHolder holder = (ServicePagerViewHolder) convertView.getTag();
        ServiceChildListItem pagerList = dataList.get(position);
        holder.titleView.setText(pagerList.getcTitle());

        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without them the underline would have no size and not show.
        underlineDrawable.setBounds(0, 0, underlineDrawable.getMinimumWidth(), underlineDrawable.getMinimumHeight());
        // Both branches set the selected state and the bottom drawable, so a recycled row that was
        // underlined loses the underline when it shows another position.
        if (position == selectedPosition) {
            convertView.setSelected(true);
            holder.titleView.setTextColor(ColorPalette.BLACK);
            holder.titleView.setCompoundDrawables(null, null, null, underlineDrawable);
        } else {
            convertView.setSelected(false);
            holder.titleView.setTextColor(ColorPalette.BLACK);
            holder.titleView.setCompoundDrawables(null, null, null, null);
        }
        return convertView;
    }

    /**
     * For example, 2 underlines the third row and clears the rest, while -1 or any position past
     * the end underlines none.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    private class ServicePagerViewHolder {
        private TextView titleView;

        private ServicePagerViewHolder(View convertView) {
            titleView = (TextView) convertView.findViewById(R.id.include_server_public_pager_item_tv_title);
            convertView.setTag(this);
        }
    }
}
