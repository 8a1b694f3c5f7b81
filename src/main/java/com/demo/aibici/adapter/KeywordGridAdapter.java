/*
 * Shows plain keyword strings as text cells in a grid; callers fill the public keywords list. A
 * click on a cell's text passes its position and keyword to the optional listener registered
 * through setOnItemClickListener.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.demo.aibici.R;

import java.util.ArrayList;
import java.util.List;

public class KeywordGridAdapter extends BaseAdapter {

    public List<String> keywords = null;
    private LayoutInflater inflater = null;
    private Context context = null;
    /**
     * May be null; onItemClick is only called once a listener has been set.
     */
    private KeywordGridAdapter.OnItemClickListener2 listener = null;

    public KeywordGridAdapter(Context context) {
        keywords = new ArrayList<String>();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return keywords == null ? 0 : keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords == null ? null : keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return keywords == null ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.commodity_gridview_tv_item, null);
            holder = new ViewHolder(convertView);
            // The holder goes into the tag so recycled cells skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        final String keyword = keywords.get(position);
        holder.textView.setText(keyword);

        //为该条目绑定单击事件
        bindClick(position, holder, keyword);
        return convertView;
    }

    //为条目绑定单击事件
    private void bindClick(final int position, ViewHolder holder, final String keyword) {
        // Set anew on every bind so a recycled cell reports its current position and keyword; the
        // listener field is read at click time, so a listener set after drawing still gets clicks.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(position, keyword);
                }
            }
        });
    }

    //设置条目的单击事件
    public void setOnItemClickListener(OnItemClickListener2 listener) {
        // Passing null stops clicks from being forwarded.
        this.listener = listener;
    }

    //条目单击回调接口
    public interface OnItemClickListener2 {
        void onItemClick(int position, String keyword);
    }

    //抽取的ViewHolder类
    private static class ViewHolder {
        public TextView textView = null; //TextView

        ViewHolder(View view) {
            textView = (TextView)view.findViewById(R.id.gridview_item_tv); //关键字
        }
    }
}
