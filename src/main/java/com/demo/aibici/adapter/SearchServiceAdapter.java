/*
 * Lists service search results, each row showing an icon, a full name, the keywords, and a divider
 * above every row but the first. Callers fill the public dataList, register an
 * OnFunctionClickListener through setOnFunctionClickListener, and refresh the adapter. getView
 * inflates a row once, lets SearchServiceViewHolder store itself in the row's tag, and reads it
 * back for recycled rows. It then rebinds a click handler on the row's root layout that forwards
 * the holder, position and entity to the listener.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.SearchServiceModel;
import com.demo.aibici.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询内容adapter
 */
public class SearchServiceAdapter extends BaseAdapter {

    private Context context;

    public List<SearchServiceModel.DataBean> dataList;
    //item点击回调接口
    private OnFunctionClickListener listener = null;

    public SearchServiceAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchServiceViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.include_server_function_list_item, null);
            holder = new SearchServiceViewHolder(convertView);
        }
        holder = (SearchServiceViewHolder) convertView.getTag();
        final SearchServiceModel.DataBean entity = dataList.get(position);
        // Hides the divider for the first row only. Both branches run, so a recycled row that used
        // to be first gets its divider back.
        if (position == 0) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        // A missing picture shows the placeholder centered, while a picture URL is loaded with
        // FIT_XY so it fills the icon. The scale type is set in both branches because a recycled
        // row keeps whatever the earlier row used.
        if (TextUtils.isEmpty(entity.getPic())) {
            holder.icon.setScaleType(ImageView.ScaleType.CENTER);
            holder.icon.setImageResource(R.drawable.icon_server_unevaluate);
        } else {
            holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadImage(context, entity.getPic(), holder.icon, true);
        }
        holder.titleOne.setText(entity.getFullName());
        holder.titleTwo.setText(entity.getKeywords());
        // Rebinding each time keeps the captured position and entity in step with what the
        // recycled row now shows.
        bindItemClick(holder, position, entity);
        return convertView;
    }

    private void bindItemClick(final SearchServiceViewHolder holder, final int position, final SearchServiceModel.DataBean entity) {
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before any listener is registered are ignored.
                if (listener != null) {
                    listener.onFunctionClick(holder, position, entity);
                }
            }
        });
    }

    /**
     * Public so listeners can receive it, but only this adapter can construct it.
     */
    public class SearchServiceViewHolder {
        private final RelativeLayout rootLayout;
        private final View lineView;
        private ImageView icon;
        private TextView titleOne;
        private TextView titleTwo;
        private TextView reservation;

        private SearchServiceViewHolder(View convertView) {
            rootLayout = (RelativeLayout) convertView.findViewById(R.id.include_server_function_list_item_rl);
            lineView = convertView.findViewById(R.id.view_line);
            icon = (ImageView) convertView.findViewById(R.id.include_server_function_list_item_iv_function);
            titleOne = (TextView) convertView.findViewById(R.id.include_server_function_list_item_tv_title_one);
            titleTwo = (TextView) convertView.findViewById(R.id.include_server_function_list_item_tv_title_tow);
            reservation = (TextView) convertView.findViewById(R.id.include_server_function_list_item_tv_reservation);
            convertView.setTag(this);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click forwarding off.
     */
    public void setOnFunctionClickListener(OnFunctionClickListener listener) {
        this.listener = listener;
    }

    /**
     * 列表item点击回调接口
     */
    public interface OnFunctionClickListener {
        public void onFunctionClick(SearchServiceAdapter.SearchServiceViewHolder holder, int position, SearchServiceModel.DataBean entity);
    }
}
