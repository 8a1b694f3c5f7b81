/*
 * Shows hot-search keyword beans as text cells in a grid, with each label taken from
 * getSearchValue. Callers fill the public keywords list, and a click on a cell's text passes its
 * position and bean to the optional listener registered through setOnKeywordClickListener.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.HotSearchKeywordsModel;

import java.util.ArrayList;
import java.util.List;

/*
    热搜关键字GridView的适配器
 */
public class HotSearchKeywordsAdapter extends BaseAdapter {

    /**
     * Public; getCount treats null as empty, but getView expects a non-null list for every
     * position it is asked to draw.
     */
    public List<HotSearchKeywordsModel.DataBean> keywords = null;
    private LayoutInflater inflater = null;
    private Context context = null;
    private OnKeywordClickListener listener = null;

    public HotSearchKeywordsAdapter(Context context) {
        keywords = new ArrayList<HotSearchKeywordsModel.DataBean>();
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
        final HotSearchKeywordsModel.DataBean bean = keywords.get(position);
        holder.keywordView.setText(bean.getSearchValue());

        //为该条目绑定单击事件
        bindClick(position, holder, bean);
        return convertView;
    }

    //为条目绑定单击事件
    private void bindClick(final int position, ViewHolder holder, final HotSearchKeywordsModel.DataBean bean) {
        // Set anew on every bind so the click reports the cell's current position and bean. The
        // listener field is read when the click happens, so a listener set after cells are drawn
        // still gets clicks, and with none set a click does nothing.
        holder.keywordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onKeywordClick(position, bean);
                }
            }
        });
    }

    //设置条目的单击事件
    public void setOnKeywordClickListener(OnKeywordClickListener listener) {
        // Passing null stops clicks from being forwarded.
        this.listener = listener;
    }

    //条目单击回调接口
    public interface OnKeywordClickListener {
        void onKeywordClick(int position, HotSearchKeywordsModel.DataBean bean);
    }

    //抽取的ViewHolder类
    private static class ViewHolder {
        public TextView keywordView = null; //热搜关键字

        ViewHolder(View view) {
            keywordView = (TextView)view.findViewById(R.id.gridview_item_tv); //热搜关键字
        }
    }
}
