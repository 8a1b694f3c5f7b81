/*
 * Abstract adapter for a horizontal tab strip: each tab shows a title, an optional count badge and
 * a divider, and the tab at selectPosition is drawn selected, with a different text colour and an
 * underline drawable. A click on any tab other than position 3 calls setSelectedPosition, which
 * stores the index and redraws the strip, and then passes the item's id to the subclass's
 * onTabSelected. The index starts at 0, so the first tab is highlighted before any click.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.ServiceCountItem;

import java.util.ArrayList;

public abstract class ServiceCountAdapter extends BaseAdapter {

    private Context context = null;
    public ArrayList<ServiceCountItem> items = null;
    private LayoutInflater inflater = null;
    /**
     * Read for every tab at its next getView, so a change only shows after the list redraws.
     */
    public boolean showDivider = true;
    private int selectPosition = 0;
    /**
     * One underline instance shared by all tabs; only the selected tab attaches it.
     */
    private Drawable drawable = null;

    public ServiceCountAdapter(Context context) {
        this.context = context;
        items = new ArrayList<ServiceCountItem>();
        this.inflater = LayoutInflater.from(this.context);
        //给下划线设置Drawable
        drawable = this.context.getResources().getDrawable(R.drawable.icon_underline);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items == null ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.horizontal_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // setCompoundDrawables draws with the drawable's bounds, so they are set to its minimum
        // size before it is attached.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        final ServiceCountItem item = items.get(position);
        // Both branches set the selected state, the colour and the drawable, so a recycled view
        // never keeps another tab's highlight.
        if (position == selectPosition) {
            convertView.setSelected(true);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.f));
            holder.titleView.setCompoundDrawables(null, null, null, drawable);
        } else {
            convertView.setSelected(false);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.g));
            holder.titleView.setCompoundDrawables(null, null, null, null);
        }
        holder.titleView.setText(item.getTitle());

        // The badge shows only for ids 1 and 2 with a count above 0: id 1 with count 5 shows "5",
        // while count 0 or any other id hides it.
        if (item.getId() == 1 || item.getId() == 2) {
            if (item.getCount() > 0) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText("" + item.getCount());
            } else {
                holder.countView.setVisibility(View.GONE);
            }
        } else {
            holder.countView.setVisibility(View.GONE);
        }

        if (showDivider) {
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setVisibility(View.GONE);
        }

        //为条目绑定单击事件
        bindClick(position, holder, item);
        return convertView;
    }

    private void bindClick(final int position, ViewHolder holder, final ServiceCountItem item) {
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping position 3 neither moves the highlight nor calls onTabSelected.
                if (position != 3) {
                    setSelectedPosition(position);
                    onTabSelected(item.getId());
                }
            }
        });
    }

    //选择了指定位置的条目
    public void setSelectedPosition(int position) {
        // notifyDataSetChanged makes every visible tab bind again so the highlight moves; calling
        // this from outside changes the selection without calling onTabSelected.
        selectPosition = position;
        notifyDataSetChanged();
    }

    public abstract void onTabSelected(int id);

    //抽取的ViewHolder类
    private static class ViewHolder {
        public RelativeLayout itemLayout = null; //每个tab的整体布局
        public TextView titleView = null; //tab的文字说明
        public TextView countView = null; //tab的数量显示
        public View lineView = null; //分割线

        ViewHolder(View view) {
            itemLayout = (RelativeLayout)view.findViewById(R.id.horizontail_list_item_rl);
            titleView = (TextView)view.findViewById(R.id.horizontail_list_item_tv);
            countView = (TextView)view.findViewById(R.id.horizontail_list_item_count);
            lineView = view.findViewById(R.id.horizontail_list_item_line);
        }
    }
}
