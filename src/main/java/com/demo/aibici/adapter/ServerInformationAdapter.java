/*
 * Lists service news items with a picture, title, text preview, relative time, and a like marker
 * with its count, from the public dataList that callers fill and refresh. getView inflates a row
 * once, lets ServerInformationViewHolder store itself in the row's tag, and rebinds every shown
 * field on each call. Each field either gets a value or is cleared or hidden, so a recycled row
 * never shows data left from the item it showed before.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.ServerInformationModel;
import com.demo.aibici.utils.date.DateUtils;
import com.demo.aibici.utils.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务资讯列表adapter
 */
public class ServerInformationAdapter extends BaseAdapter {

    private Context context;

    public List<ServerInformationModel> dataList;

    public ServerInformationAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // LayoutInflater.from is looked up for each new row because the adapter keeps no inflater.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.include_server_information_list_item, null);
            new ServerInformationViewHolder(convertView);
        }
        ServerInformationViewHolder holder = (ServerInformationViewHolder) convertView.getTag();
        ServerInformationModel model = dataList.get(position);
        // Clearing the drawable when no picture is given removes the previous item's image from a
        // recycled row.
        if (!TextUtils.isEmpty(model.pic)) {
            ImageLoaderHelper.display(model.pic, holder.picView, 0);
        } else {
            holder.picView.setImageDrawable(null);
        }
        holder.titleView.setText(model.title);
        // The regex strips HTML tags, any text from "img" up to the next "}", "&nbsp;" and all
        // whitespace. Html.fromHtml then decodes the remaining entities. For example, "<p>Hi
        // &nbsp;there</p>" becomes "Hithere". Null content throws.
        holder.contentView.setText(Html.fromHtml(model.informationContent.replaceAll("<[^<]*>|img.+?\\}|&nbsp;|\\s+", "")).toString());
        // createTime must follow the pattern "yyyy/MM/dd HH:mm:ss". The text shown is whatever
        // DateUtils.getTimeAgoFromString builds from it, and an empty time hides the view.
        if (!TextUtils.isEmpty(model.createTime)) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(DateUtils.getTimeAgoFromString(model.createTime, "yyyy/MM/dd HH:mm:ss"));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }

        // isFavortite picks the icon: 0 shows the like icon, 1 shows the liked icon, and any other
        // value hides it.
        if (model.isFavortite == 0) {
            holder.likeIcon.setVisibility(View.VISIBLE);
            holder.likeIcon.setImageResource(R.drawable.icon_server_information_like);
        } else if (model.isFavortite == 1) {
            holder.likeIcon.setVisibility(View.VISIBLE);
            holder.likeIcon.setImageResource(R.drawable.icon_server_information_liked);
        } else {
            holder.likeIcon.setVisibility(View.GONE);
        }
        if (model.favortiteCounts >= 0) {
            holder.likeCountView.setVisibility(View.VISIBLE);
            // Concatenating with "" passes a String, because setText with a bare int would look it
            // up as a string resource ID. For example, a count of 12 shows "12", 0 shows "0", and
            // a negative count hides the view.
            holder.likeCountView.setText("" + model.favortiteCounts);
        } else {
            holder.likeCountView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ServerInformationViewHolder {
        private ImageView picView;
        private TextView titleView;
        private TextView contentView;
        private TextView timeView;
        private ImageView likeIcon;
        private TextView likeCountView;
        private ImageView commentIcon;
        private TextView commentCountView;

        private ServerInformationViewHolder(View convertView) {
            picView = (ImageView) convertView.findViewById(R.id.include_server_information_list_item_iv);
            titleView = (TextView) convertView.findViewById(R.id.include_server_information_item_tv_title);
            contentView = (TextView) convertView.findViewById(R.id.include_server_information_item_tv_content);
            timeView = (TextView) convertView.findViewById(R.id.include_server_information_list_item_tv_time);
            likeIcon = (ImageView) convertView.findViewById(R.id.include_server_information_list_item_tv_like_icon);
            likeCountView = (TextView) convertView.findViewById(R.id.include_server_information_list_item_tv_like);
            commentIcon = (ImageView) convertView.findViewById(R.id.include_server_information_list_item_tv_comment_icon);
            commentCountView = (TextView) convertView.findViewById(R.id.include_server_information_list_item_tv_comment);
            convertView.setTag(this);
        }
    }
}
