/*
 * Shows second-level service entries from the public functions list as RecyclerView rows, each
 * with an icon, a name line and a keyword line. onCreateViewHolder and onBindViewHolder forward to
 * buildViewHolder and bindItem. bindItem fills the row from the bean at that position and then
 * attaches a click handler on the row layout that reports the holder, position and bean to the
 * listener set through setOnFunctionClickListener. Each ViewHolder looks up its views once with
 * findViewById.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.SecondLevelServerModel;
import com.demo.aibici.utils.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级服务功能adapter
 */

public class ServerFunctionListAdapter extends RecyclerView.Adapter<ServerFunctionListAdapter.ViewHolder> {

    /**
     * Callers fill this list directly and must notify the adapter after changes, since bindItem
     * reads it by position.
     */
    public List<SecondLevelServerModel.DataBean> functions;
    private Context context;


    public ServerFunctionListAdapter(Context context) {
        this.context = context;
        functions = new ArrayList<>();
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
        // Inflated with no parent, so the root's layout size attributes from XML are not turned
        // into layout params here.
        View convertView = LayoutInflater.from(context).inflate(R.layout.include_server_function_list_item, null);
        return new ViewHolder(convertView);
    }

    public void bindItem(ViewHolder holder, int position) {
        SecondLevelServerModel.DataBean dataBean = functions.get(position);

        // Both branches set the scale type because holders are recycled: without it, a row with no
        // picture could keep FIT_XY from an earlier row, or a loaded image could keep CENTER. An
        // empty pic shows the local placeholder, and otherwise the image is loaded from the pic
        // value through ImageLoaderHelper.
        if (TextUtils.isEmpty(dataBean.getPic())) {
            holder.icon.setScaleType(ImageView.ScaleType.CENTER);
            holder.icon.setImageResource(R.drawable.icon_server_unevaluate);
        } else {
            holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoaderHelper.display(dataBean.getPic(), holder.icon, 0);
        }

        holder.titleOne.setText(dataBean.getFullName());
        holder.titleTwo.setText(dataBean.getKeywords());

        bindClickListener(holder, position, dataBean);
    }

    @Override
    public int getItemCount() {
        return functions == null ? 0 : functions.size();
    }

    /**
     * The handler sits on the whole row layout, so a tap anywhere on the row reports it.
     */
    private void bindClickListener(final ViewHolder holder, final int position, final SecondLevelServerModel.DataBean dataBean) {
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(holder, position, dataBean);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlItem;
        private ImageView icon;
        private TextView titleOne;
        private TextView titleTwo;
        private TextView reservation;

        public ViewHolder(View itemView) {
            super(itemView);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.include_server_function_list_item_rl);
            icon = (ImageView) itemView.findViewById(R.id.include_server_function_list_item_iv_function);
            titleOne = (TextView) itemView.findViewById(R.id.include_server_function_list_item_tv_title_one);
            titleTwo = (TextView) itemView.findViewById(R.id.include_server_function_list_item_tv_title_tow);
            reservation = (TextView) itemView.findViewById(R.id.include_server_function_list_item_tv_reservation);
        }
    }

    private OnFunctionClickListener listener = null;

    public void setOnFunctionClickListener(OnFunctionClickListener l) {
        listener = l;
    }

    public interface OnFunctionClickListener {
        void onItemClick(ViewHolder holder, int position, SecondLevelServerModel.DataBean dataBean);
    }
}
