/*
 * Renders each comment as one line of text in which the author names are coloured. getView works
 * out the author name (the placeholder if empty, masked if it is a phone number) and then has
 * buildCommentText build "author: content" with the author highlighted for a top-level comment, or
 * "author, reply word, target: content" with both names highlighted for a reply. The comment list
 * is held as passed in, and a null list counts as empty.
 */
package com.demo.aibici.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.CommentItemModel;
import com.demo.aibici.utils.datetime.StringUtils;

import java.util.List;

/**
 * 爱分享评论listView适配器
 */
public class CommentListAdapter extends BaseAdapter{

    private Context context = null; //用于生成LayoutInflater和Color中的颜色值
    private Activity activity = null;
    private List<CommentItemModel> comments = null; //评论Item条目
    private LayoutInflater inflater = null; //缓存LayoutInflater对象
    /**
     * Overwritten on every getView call, so it only holds the comment that was bound most
     * recently.
     */
    private CommentItemModel currentComment = null; //当前条目

    public CommentListAdapter(Context context, Activity activity, List<CommentItemModel> data) {
        this.context = context;
        this.activity = activity;
        comments = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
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
            convertView = inflater.inflate(R.layout.include_loveshare_comment_item, null);
            new ViewHolder(convertView);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        currentComment = comments.get(position);
        String replyName = "无名·小爱"; //回复人
        if (!TextUtils.isEmpty(currentComment.replyName)) {
            replyName = currentComment.replyName;
            if (StringUtils.isPhoneNumber(currentComment.replyName)) {
                replyName = StringUtils.maskPhone(currentComment.replyName);
            }
        }
        String commentContent = currentComment.commentContent;
        // toReplyUid must parse as an int, or parseInt throws; 0 means the comment answers nobody.
        if (Integer.parseInt(currentComment.toReplyUid) == 0) { //未回复他人的评论
            String outerText = replyName + ": " + commentContent;
            // start 0 and end replyName.length() highlight just the author: "Ann: hi" colours
            // 0..3, "Ann". The null names send buildCommentText to its plain branch.
            CharSequence contentText = buildCommentText(null, null, outerText, 0, replyName.length());
            viewHolder.contentView.setText(contentText);
        } else { //回复他人的评论
            String toReplyName = "无名·小爱"; //被回复人
            if (!TextUtils.isEmpty(currentComment.toReplyName)) {
                toReplyName = currentComment.toReplyName;
                if (StringUtils.isPhoneNumber(currentComment.toReplyName)) {
                    toReplyName = StringUtils.maskPhone(currentComment.toReplyName);
                }
            }
            // The -1 sentinels, together with toReplyName, which here is never empty because it
            // falls back to the placeholder, select the two-name branch.
            CharSequence contentText = buildCommentText(replyName, toReplyName, commentContent, -1, -1);
            viewHolder.contentView.setText(contentText);
        }

        return convertView;
    }

    /**
     * 构造有高亮显示的评论内容
     * @param replyName          回复人
     * @param toReplyName        被回复人
     * @param commentContent     回复内容
     * @param start              起始位置
     * @param end                结束位置
     */
    private SpannableStringBuilder buildCommentText(String replyName, String toReplyName, String commentContent, int start, int end) {
        SpannableStringBuilder spanString;
        // This branch needs a non-empty target name and both -1 sentinels; any other combination
        // colours start..end of commentContent alone.
        if (!TextUtils.isEmpty(toReplyName) && start==-1 && end==-1) { //回复给别人的评论
            //回复内容里的回复人、被回复人信息高亮
            String strHighLight = replyName + "回复" + toReplyName + ": " + commentContent;
            spanString = new SpannableStringBuilder(strHighLight);
            //设置回复人姓名高亮
            spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ad)), 0, replyName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置被回复人姓名高亮
            int startPos = replyName.length() + 2;
            // The offset 2 skips the two-character reply word between the names: "Ann" and "Bo"
            // give "Ann回复Bo: x", coloured at 0..3 and 5..7.
            int endPos = replyName.length() + 2 + toReplyName.length();
            spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ad)), startPos, endPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spanString = new SpannableStringBuilder(commentContent);
            //设置高亮样式
            ForegroundColorSpan fcsRed = new ForegroundColorSpan(context.getResources().getColor(R.color.ad));
            // start and end must lie within commentContent with start not after end, otherwise
            // setSpan throws.
            spanString.setSpan(fcsRed, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

    //半角符号转成全角符号
    public static String toFullWidth(String input) {
        // input must be non-null. A space becomes 12288; every other char below 127 is raised by
        // 65248, so 'A' (65) becomes 65313; chars of 127 and above stay unchanged.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') { //全角空格为12288，半角空格为32
                c[i] = 12288;
            } else if (c[i] < 127) {
                c[i] += 65248; //其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
            }
        }
        return new String(c);
    }

    private static class ViewHolder {
        private TextView contentView; //评论内容

        private ViewHolder(View convertView) {
            contentView = (TextView)convertView.findViewById(R.id.system_message_tv_comment_content); //评论内容
            // Registering as the tag here is what lets getView discard the new instance and read
            // it back with getTag.
            convertView.setTag(this);
        }
    }
}
