/*
 * Abstract list adapter for service records; subclasses supply onItemClick and onEvaluate, which
 * the listeners set on every getView call. Each row shows an icon that cycles by position modulo
 * 4, the date and time, optional content text, a call duration summed from the tell-record string,
 * and a status line with an evaluate button for states above 1. Because rows are recycled, every
 * optional widget is hidden and cleared again in its else branch.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.demo.aibici.utils.colors.ColorPalette;

import com.demo.aibici.R;
import com.demo.aibici.model.HomeServerItem;

import java.util.ArrayList;

public abstract class HomeServerAdapter2 extends BaseAdapter {

    public ArrayList<HomeServerItem> items = null;
    private LayoutInflater inflater = null;
    private Context context = null;
    private Drawable tellRecordIcon = null;

    public HomeServerAdapter2(Context context) {
        items = new ArrayList<HomeServerItem>();
        this.context = context;
        tellRecordIcon = this.context.getResources().getDrawable(R.drawable.icon_tell_record);
        // setCompoundDrawables draws with these bounds rather than the drawable's own size, so the
        // icon is always 300 by 30 pixels; the same instance is shared by all rows.
        tellRecordIcon.setBounds(0,0,300,30);
        inflater = LayoutInflater.from(this.context);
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
            convertView = inflater.inflate(R.layout.homeserver_list_item, null);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        final HomeServerItem item = items.get(position);
        // Positions 0, 4, 8 get the first icon, 1, 5, 9 the second, and so on; position is never
        // negative, so one of the four branches always matches.
        if (position%4 == 0) {
            holder.icon.setImageResource(R.drawable.icon_overdue1);
        } else if (position%4 == 1) {
            holder.icon.setImageResource(R.drawable.icon_overdue2);
        } else if (position%4 == 2) {
            holder.icon.setImageResource(R.drawable.icon_overdue3);
        } else if (position%4 == 3) {
            holder.icon.setImageResource(R.drawable.icon_overdue4);
        }
        holder.yearView.setText(item.getsYear());
        holder.timeView.setText(item.getsTime());

        if (!TextUtils.isEmpty(item.getsContent())) {
            holder.typeNameView.setVisibility(View.VISIBLE);
            holder.typeNameView.setText(item.getsContent());
        } else {
            // Hiding and clearing is needed because a recycled row may still show the previous
            // item's content.
            holder.typeNameView.setVisibility(View.GONE);
            holder.typeNameView.setText("");
        }

        if (!TextUtils.isEmpty(item.getsTellRecord())) {
            int totalValue = 0;
            // The record is a comma-separated list of entries, each needing a '#' followed by an
            // integer; an entry without '#' throws ArrayIndexOutOfBoundsException and a
            // non-integer part throws NumberFormatException. For "a#30,b#95" the total is 125.
            String[] values = item.getsTellRecord().split(",");
            for (int i = 0; i < values.length; i++) {
                String value = values[i].split("#")[1];
                totalValue += Integer.parseInt(value);
            }
            holder.contentView.setVisibility(View.VISIBLE);
            //为contentView设置drawableLeft属性
            holder.contentView.setCompoundDrawables(tellRecordIcon, null, null, null);
            holder.contentView.setText(formatDuration(totalValue));
        } else {
            holder.contentView.setVisibility(View.GONE);
            // Removing the drawable and text stops a recycled row from showing the previous item's
            // duration.
            holder.contentView.setCompoundDrawables(null, null, null, null);
            holder.contentView.setText("");
        }

        holder.stateView.setText("执行状态：" + item.getsStateName());
        // State 2 gives the button the evaluate label and 3 the already-evaluated label; for
        // states above 3 no text is set here, so it keeps whatever the layout or an earlier row
        // left. States of 1 or below hide the button.
        if (item.getsState() > 1) {
            holder.stateView.setTextColor(ColorPalette.DARK_GRAY);
            holder.evaluateButton.setVisibility(View.VISIBLE);
            if (item.getsState() == 2) {
                holder.evaluateButton.setText("评价");
            } else if (item.getsState() == 3) {
                holder.evaluateButton.setText("已评价");
            }
        } else {
            holder.stateView.setTextColor(ColorPalette.DARK_GRAY);
            holder.evaluateButton.setVisibility(View.GONE);
        }

        // Setting the listeners on every bind makes them capture this row's position and item
        // rather than those of the row the view showed before.
        bindClickListeners(position, holder, item);
        return convertView;
    }

    private void bindClickListeners(final int position, final ViewHolder holder, final HomeServerItem item) {
        //条目的点击
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the item's id is passed; onEvaluate gets the position and the whole item.
                onItemClick(item.getsId());
            }
        });

        holder.evaluateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvaluate(position, item);
            }
        });
    }

    //抽取的ViewHolder类
    private static class ViewHolder {
        private RelativeLayout itemLayout = null; //listView的条目
        public ImageView icon = null; //图片
        public TextView timeView = null; //时间
        public TextView yearView = null; //日期
        public TextView typeNameView = null; //服务内容
        public TextView translateView = null;
        public TextView contentView = null; //通话记录时长
        public TextView stateView = null; //执行状态
        public Button evaluateButton = null; //评价/已评价按钮

        ViewHolder(View view) {
            itemLayout = (RelativeLayout)view.findViewById(R.id.homeserver_list_item_rl);
            icon = (ImageView)view.findViewById(R.id.item_iv_overdue);
            timeView = (TextView)view.findViewById(R.id.item_tv_time);
            yearView = (TextView)view.findViewById(R.id.item_tv_year);
            evaluateButton = (Button)view.findViewById(R.id.item_tv_evaluate);
            typeNameView = (TextView)view.findViewById(R.id.item_tv_typename);
            translateView = (TextView)view.findViewById(R.id.item_tv_translate);
            contentView = (TextView)view.findViewById(R.id.item_tv_content);
            stateView = (TextView)view.findViewById(R.id.item_tv_state);
        }
    }

    /**
     * Totals under 60 print as plain seconds, e.g. 45 gives "45″"; from 60 up, minutes and the
     * remainder without zero padding, e.g. 125 gives "2′5″". Negative totals from -59 to -1 print
     * as seconds, while -60 or below give the empty string.
     */
    private String formatDuration(int seconds) {
        if (seconds / 60 == 0) {
            return seconds + "″";
        } else if (seconds / 60 > 0) {
            return seconds / 60 + "′" + seconds % 60 + "″";
        }
        return "";
    }

    public abstract void onItemClick(int sId);
    public abstract void onEvaluate(int position, HomeServerItem item);
}
