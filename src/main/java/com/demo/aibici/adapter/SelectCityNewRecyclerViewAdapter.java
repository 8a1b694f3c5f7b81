/*
 * Feeds a RecyclerView one clickable city label per entry of the cities list, which callers fill
 * and the adapter reads by position. onCreateViewHolder and onBindViewHolder only forward to
 * buildViewHolder and bindItem. bindItem sets the label text and then wires a click handler that
 * hands the holder, position, data bean and shown text to whichever listener
 * setOnCityClickListener last stored.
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
import com.demo.aibici.model.CityNewModel;

import java.util.ArrayList;
import java.util.List;

public class SelectCityNewRecyclerViewAdapter extends RecyclerView.Adapter<SelectCityNewRecyclerViewAdapter.ViewHolder> {

    /**
     * Public and read by index in bindItem, so callers that change it must notify the adapter
     * before rows past the new size get bound.
     */
    public List<CityNewModel.DataBean> cities;
    private final LayoutInflater inflater;
    private final Context context;

    public SelectCityNewRecyclerViewAdapter(Context context) {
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
        View convertView = inflater.inflate(R.layout.include_home_select_hot_city_new_item, null, false);
        return new ViewHolder(convertView);
    }

    public void bindItem(ViewHolder holder, int position) {
        CityNewModel.DataBean hotcityBean = cities.get(position);

        String areaName = hotcityBean.getAreaName();
        if (!TextUtils.isEmpty(areaName)) {
            // 热门城市特殊处理
            int cityNameLength = areaName.length();
            // The length check keeps a lone 市 from being cut to an empty label. For example, a
            // three-character name ending in 市 shows its first two characters, while 市 alone is
            // shown unchanged.
            if (cityNameLength > 1) {
                // 去掉"市"字
                if (TextUtils.equals(areaName.substring(cityNameLength - 1, cityNameLength), "市")) {
                    holder.mTvCityName.setText(areaName.substring(0, cityNameLength - 1));
                } else {
                    holder.mTvCityName.setText(areaName);
                }
            } else {
                holder.mTvCityName.setText(areaName);
            }
        } else {
            holder.mTvCityName.setText(areaName);
        }

        // The listener gets the text read back from the label, that is the shortened name, not the
        // raw area name.
        bindClickListener(holder, position, hotcityBean, holder.mTvCityName.getText().toString());
    }

    private void bindClickListener(final ViewHolder holder, final int position, final CityNewModel.DataBean cityName, final String areaName) {
        holder.mTvCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is the one captured when this row was last bound, and a null
                    // listener makes taps do nothing.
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

    private OnCityClickListener listener = null;

    public void setOnCityClickListener(OnCityClickListener l) {
        listener = l;
    }

    public interface OnCityClickListener {
        void onItemClick(ViewHolder holder, int position, CityNewModel.DataBean cityName, String areaName);
    }
}
