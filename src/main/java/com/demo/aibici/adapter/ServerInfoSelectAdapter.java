/*
 * Lists service options the user must choose, each row titled with the service name and prompting
 * "请选择" (please select) followed by that name. Subclasses implement onServerInfoSelected. A tap on
 * a row's container passes the row's holder, position and model to it, so the subclass can write
 * the choice into the holder's public views. getView inflates each row once, and the holder stores
 * itself in the row's tag for reuse on recycled rows.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.ServerInfoSelectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务信息选择列表adapter
 */
public abstract class ServerInfoSelectAdapter extends BaseAdapter {

    private Context context;
    public List<ServerInfoSelectInfo.ServerInfoSelectModel> dataList;
    private LayoutInflater inflater;

    public ServerInfoSelectAdapter(Context context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.include_server_info_select_item, null);
            new ServerInfoSelectViewHolder(convertView);
        }
        final ServerInfoSelectViewHolder holder = (ServerInfoSelectViewHolder) convertView.getTag();
        final ServerInfoSelectInfo.ServerInfoSelectModel bean = dataList.get(position);
        // Bound on every call, so a recycled row reports its current position and model rather
        // than the ones it showed before.
        bindClickListener(holder, position, bean);
        holder.titleView.setText(bean.getServiceName());
        // Each rebind resets the content to the prompt, so text a subclass wrote into contentView
        // is replaced whenever the row is bound again, for example after notifyDataSetChanged or
        // scrolling.
        holder.contentView.setText("请选择" + bean.getServiceName());
        return convertView;
    }

    private void bindClickListener(final ServerInfoSelectViewHolder holder, final int position,
                                   final ServerInfoSelectInfo.ServerInfoSelectModel bean) {
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onServerInfoSelected(holder, position, bean);
            }
        });
    }

    public abstract void onServerInfoSelected(ServerInfoSelectViewHolder holder,
                                              int position, ServerInfoSelectInfo.ServerInfoSelectModel bean);

    /**
     * Public, with public fields, so subclasses can change a row's views from the callback; only
     * this adapter can construct it.
     */
    public class ServerInfoSelectViewHolder {
        public TextView contentView;
        public TextView titleView;
        public RelativeLayout container;

        private ServerInfoSelectViewHolder(View convertView) {
            container = (RelativeLayout) convertView.findViewById(R.id.inclued_server_info_select_rl_info);
            titleView = (TextView) convertView.findViewById(R.id.inclued_server_info_select_tv_server_title);
            contentView = (TextView) convertView.findViewById(R.id.inclued_server_info_select_tv_server_content);
            convertView.setTag(this);
        }
    }
}
