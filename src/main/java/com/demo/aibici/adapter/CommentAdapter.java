/*
 * Binds comment models to rows that show an avatar, the author name, a relative time and the
 * comment text; callers fill the public comments list directly. getView inflates a row only when
 * no recycled view is given, then takes the ViewHolder stored as the row's tag and fills every
 * widget from the comment at that position. When a comment answers another user, the text gets a
 * reply prefix and the target's name, and buildHighlightedText colours the "@name" part.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.CommentItemModel;
import com.demo.aibici.myview.imageview.RoundImageView;
import com.demo.aibici.utils.date.DateUtils;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.datetime.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    /**
     * Public and filled by callers; getCount and getView read it with no null check, so it has to
     * stay non-null after the constructor creates it.
     */
    public List<CommentItemModel> comments;
    private Context context;

    public CommentAdapter(Context context) {
        this.context = context;
        comments = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView==null){
            convertView = View.inflate(context, R.layout.include_loveshare_comment_item_backups, null);
            // The ViewHolder constructor registers itself as the view's tag, so the new instance
            // need not be kept here.
            new ViewHolder(convertView);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        CommentItemModel commentItemModel = comments.get(position);
        // replyTime is handed to DateUtils together with the pattern yyyy/MM/dd HH:mm:ss, and the
        // returned relative-time text is shown.
        viewHolder.dateView.setText(DateUtils.getTimeAgoFromString(commentItemModel.replyTime, "yyyy/MM/dd HH:mm:ss"));

        // Both branches set the image, so a recycled row never keeps the previous comment's
        // avatar.
        if (!TextUtils.isEmpty(commentItemModel.avatar)) {
            ImageLoaderHelper.display(commentItemModel.avatar, viewHolder.avatarView,
                    ImageLoaderHelper.buildOptions(-1), 2);
        } else {
            viewHolder.avatarView.setImageResource(R.drawable.icon_app);
        }

        if (!TextUtils.isEmpty(commentItemModel.replyName)) {
            // Names that StringUtils recognises as phone numbers are shown masked; an empty name
            // falls back to the fixed placeholder name.
            if (StringUtils.isPhoneNumber(commentItemModel.replyName)) {
                viewHolder.nameView.setText(StringUtils.maskPhone(commentItemModel.replyName));
            } else {
                viewHolder.nameView.setText(commentItemModel.replyName);
            }
        } else {
            viewHolder.nameView.setText("无名·小爱");
        }

        String commentContent = commentItemModel.commentContent;
        // toReplyUid must parse as an int, or parseInt throws NumberFormatException; 0 marks a
        // top-level comment, which is shown as plain text.
        if (Integer.parseInt(commentItemModel.toReplyUid) == 0) {
            viewHolder.contentView.setText(commentContent);
        } else {
            String replyName = "无名·小爱";
            if (!TextUtils.isEmpty(commentItemModel.toReplyName)) {
                replyName = commentItemModel.toReplyName;
                if (StringUtils.isPhoneNumber(commentItemModel.toReplyName)) {
                    replyName = StringUtils.maskPhone(commentItemModel.toReplyName);
                }
            }
            // The highlight runs from index 2, right after the two-character reply word, to the
            // first colon, so it covers "@" plus the name: target "Li" gives "回复@Li: hi" and
            // colours 2..5, "@Li". A colon inside the name ends the span early.
            String strHighLight = "回复@" + replyName + ": " + commentContent;
            SpannableStringBuilder spanString = buildHighlightedText(strHighLight, 2, strHighLight.indexOf(":"));
            viewHolder.contentView.setText(spanString);
        }

        return convertView;
    }

    /**
     * Colours [startSpan, endSpan) of content with R.color.ad, and the exclusive flags leave text
     * inserted at either edge uncoloured. Both indexes must lie within content with startSpan not
     * after endSpan, or setSpan throws.
     */
    private SpannableStringBuilder buildHighlightedText(String content, int startSpan, int endSpan){
        SpannableStringBuilder spanString = new SpannableStringBuilder(content);
        //设置高亮样式
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(context.getResources().getColor(R.color.ad));
        spanString.setSpan(fcsRed,startSpan,endSpan,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Inner and not static, so every holder keeps a reference to the adapter; its constructor sets
     * itself as the row's tag.
     */
    private class ViewHolder {
        RoundImageView avatarView;
        TextView nameView;
        TextView dateView;
        TextView contentView;

        ViewHolder(View convertView) {
            avatarView = (RoundImageView) convertView.findViewById(R.id.include_loveshare_iv_comment_head_pic);
            nameView = (TextView) convertView.findViewById(R.id.system_message_tv_comment_name);
            dateView = (TextView)convertView.findViewById(R.id.system_message_tv_comment_date);
            contentView = (TextView) convertView.findViewById(R.id.system_message_tv_comment_content);
            convertView.setTag(this);
        }
    }
}
