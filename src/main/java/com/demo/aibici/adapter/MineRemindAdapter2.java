/*
 * Shows up to five events in a list. Each row gets the event name, a Y-M-D date and a red marker;
 * when the name or time is missing, it gets a default name from resources with the marker and date
 * hidden. Rows reuse a ViewHolder stored in the view tag.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.MineRemindInfo;

import java.util.ArrayList;
import java.util.List;

public class MineRemindAdapter2 extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Filled by callers. getCount treats null as empty.
     */
    public List<MineRemindInfo.MineRemindModel> items;

    public MineRemindAdapter2(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (items == null)
            return 0;
        // Caps the list at five rows, so getView and getItem are only asked for positions 0 to 4
        // even when items holds more; with 8 items, only the first 5 are shown.
        if(items.size()>5){
            return 5;
        }else {
            return items.size();
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // New rows get their holder from the constructor, which also sets the tag. Recycled rows
        // keep the holder they already have.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.include_mine_remind_event_list_item, null);
            viewHolder = new ViewHolder(convertView);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        MineRemindInfo.MineRemindModel item = items.get(position);
        String eventName = item.getMemorialDayName();
        String eventTime = item.getMemorialDayTime();
        if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(eventTime)) {
            // Both branches set visibility and the name text, so a recycled row that was hidden
            // for a blank event becomes visible again here.
            viewHolder.redPoint.setVisibility(View.VISIBLE);
            viewHolder.eventTime.setVisibility(View.VISIBLE);
            viewHolder.eventName.setText(eventName);

            // Keeps the part before the first space and splits it on "/", so "Y/M/D h:m" is shown
            // as "Y-M-D". If the date part has fewer than three slash-separated pieces, the time
            // is shown as given.
            String[] str= eventTime.split(" ")[0].split("/");
            if (str.length >= 3) {
                viewHolder.eventTime.setText(str[0]+"-"+str[1]+"-"+str[2]);
            } else {
                viewHolder.eventTime.setText(eventTime);
            }

        } else {
            // INVISIBLE rather than GONE keeps the marker and date space reserved, so placeholder
            // rows keep the same layout as filled ones.
            viewHolder.redPoint.setVisibility(View.INVISIBLE);
            viewHolder.eventTime.setVisibility(View.INVISIBLE);
            viewHolder.eventName.setText(context.getResources().getString(R.string.love_memorial_default_event_name));
        }
        return convertView;
    }

    private class ViewHolder {

        private ImageView redPoint;
        private TextView eventName;
        private TextView eventTime;

        private ViewHolder(View convertView) {
            redPoint = (ImageView) convertView.findViewById(R.id.include_mine_remind_event_list_iv_show_event_red_point);
            eventName = (TextView) convertView.findViewById(R.id.include_mine_remind_event_list_tv_show_event_name);
            eventTime = (TextView) convertView.findViewById(R.id.include_mine_remind_event_list_tv_show_event_time);
            convertView.setTag(this);
        }
    }
}
