/*
 * Supplies rows for a horizontal list of order-state titles and highlights the title at
 * selectedIndex. getView inflates or reuses a row, sets its title, applies a shared underline size
 * and colors the selected row differently. setSelectedIndex moves the highlight and asks the list
 * to redraw.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品订单状态列表适配器
 */
public class ProductOrdersStateListAdapter extends BaseAdapter {

    /**
     * 上下文
     */
    private final Context context;

    /**
     * 填充器
     */
    private final LayoutInflater inflater;

    /**
     * titles
     */
    public List<String> titles;

    /**
     * Shared by all rows. It is rebuilt only when a new row is inflated, and reused rows receive
     * the latest instance.
     */
    private RelativeLayout.LayoutParams lineParams;

    /**
     * 被选中的标题索引
     */
    private int selectedIndex = 0;

    public ProductOrdersStateListAdapter(Context context) {
        this.context = context;
        titles = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles == null ? null : titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since titles carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the layout attributes on the XML root are not applied.
            convertView = inflater.inflate(R.layout.include_horizontal_title_item, null);
            holder = new ViewHolder(convertView);

            // The underline is 60dp wide and 2dp high, pinned to the bottom of the row.
            lineParams = new RelativeLayout.LayoutParams(DeviceUtils.dpToPx(context, 60.0F), DeviceUtils.dpToPx(context, 2.0F));
            lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            // The holder was stored as the view's tag by its constructor.
            holder = (ViewHolder) convertView.getTag();
        }

        String title = titles.get(position);
        holder.mTvTitle.setText(title);

        holder.mViewLine.setLayoutParams(lineParams);

        // The selected row gets the highlight color and a visible underline. Other rows keep the
        // underline's space by using INVISIBLE rather than GONE.
        if (selectedIndex == position) {
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.c));
            holder.mViewLine.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.f));
            holder.mViewLine.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.item_tv_title)
        TextView mTvTitle;

        @BindView(R.id.item_line)
        View mViewLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        // Redraws every row so both the old and the new selection repaint.
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
}
