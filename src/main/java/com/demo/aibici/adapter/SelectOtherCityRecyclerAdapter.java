/*
 * Lists every city bean of the public cities list as one clickable, shortened label in a
 * RecyclerView. The framework callbacks forward to buildViewHolder, which inflates the other-city
 * item layout, and to bindItem. bindItem sets the label from the area name and then attaches a
 * click handler that passes the holder, position, bean and shown text to the listener stored by
 * setOnOtherCityClickListener.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.RegisterSelectCityModel;

import java.util.ArrayList;
import java.util.List;

public class SelectOtherCityRecyclerAdapter extends RecyclerView.Adapter<SelectOtherCityRecyclerAdapter.ViewHolder> {

    /**
     * Read by index on every bind, so after changing it callers must notify the adapter to keep
     * positions inside its size.
     */
    public List<RegisterSelectCityModel.DataBean.AllcityBean> cities;
    private final LayoutInflater inflater;
    private final Context context;

    public SelectOtherCityRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        cities = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.include_register_select_other_city_item, null, false);
        return new ViewHolder(convertView);
    }

    public void bindItem(ViewHolder holder, int position) {
        RegisterSelectCityModel.DataBean.AllcityBean hotcityBean = cities.get(position);

        String areaName = hotcityBean.getAreaName();
        if (!TextUtils.isEmpty(areaName)) {
            // 热门城市特殊处理
            int cityNameLength = areaName.length();
            // Any name of two or more characters is cut to its first two characters, or to its
            // first three when it contains 黑龙江. For example, a four-character name holding 黑龙江
            // shows those three, and a two-character name stays whole. A single character skips
            // the cut, so substring never exceeds the length.
            if (cityNameLength > 1) {
                // 取前两个字
                if (areaName.contains("黑龙江")) {
                    holder.mTvCityName.setText(areaName.substring(0, 3));
                } else {
                    holder.mTvCityName.setText(areaName.substring(0, 2));
                }
            } else {
                holder.mTvCityName.setText(areaName);
            }
        } else {
            holder.mTvCityName.setText(areaName);
        }

        // The text handed to the listener is read back from the label, so it is the shortened
        // form.
        bindClickListener(holder, position, hotcityBean, holder.mTvCityName.getText().toString());
    }

    private void bindClickListener(final ViewHolder holder, final int position, final RegisterSelectCityModel.DataBean.AllcityBean cityName, final String areaName) {
        holder.mTvCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the tap does nothing, and the position was captured when this
                // row was last bound.
                if (listener != null) {
                    listener.onItemClick(holder, position, cityName, areaName);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.include_register_select_other_city_name)
        TextView mTvCityName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnOtherCityClickListener listener = null;

    public void setOnOtherCityClickListener(OnOtherCityClickListener l) {
        listener = l;
    }

    public interface OnOtherCityClickListener {
        void onItemClick(ViewHolder holder, int position, RegisterSelectCityModel.DataBean.AllcityBean cityName, String areaName);
    }
}
