/*
 * Shows delivery options as plain text rows of fixed height, built in code with no layout file,
 * and reports a tapped row to the one registered listener with its position and item. The caller
 * fills or replaces the public items list. The listener may be set at any time, because each click
 * reads the field when it fires.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.demo.aibici.model.ExpressInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送方式列表适配器：每行显示一种配送方式的名称，点击回调OnExpressSelectListener
 */
public class ExpressAdapter extends BaseAdapter {

    /**
     * 选择配送方式的回调
     */
    public interface OnExpressSelectListener {
        void onSelect(int position, ExpressInfoModel.DataBean item);
    }

    /** 配送方式列表，调用方可直接替换 */
    public List<ExpressInfoModel.DataBean> items = new ArrayList<ExpressInfoModel.DataBean>();

    private final Context context;
    private OnExpressSelectListener listener;

    public ExpressAdapter(Context context) {
        this.context = context;
    }

    public void setOnExpressSelectListener(OnExpressSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null items list counts as empty, so the list shows no rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The cast works because every row this list gets back was made by this method as a
        // TextView.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            float density = context.getResources().getDisplayMetrics().density;
            // The height is 48 dp turned into pixels, for example 144 px at density 3.0.
            // AbsListView.LayoutParams is used because the row goes straight into the list view.
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            textView.setTextColor(Color.parseColor("#333333"));
        }
        final ExpressInfoModel.DataBean item = items.get(position);
        textView.setText(item.getItemName());
        // A new click listener is set on every bind. This makes a recycled row report its current
        // position and item, not the ones it first showed.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(position, item);
                }
            }
        });
        return textView;
    }
}
