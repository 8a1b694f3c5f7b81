/*
 * Gathers the views of a post with its author, text, images, likes and comments, for two different
 * view trees. The (Context, View) constructor reads a list item through contentView in initViews,
 * which ends by calling initLikeBar. The (Activity, int) constructor reads the activity's own
 * hierarchy through initActivityViews, which ends by calling initDetailViews. Which fields are set
 * therefore depends on the constructor used, and any field whose view was not looked up stays
 * null.
 */
package com.demo.aibici.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.myview.imageview.RoundImageView;
import com.demo.aibici.myview.mygridview.NoScrollGridView;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.myview.refreshview.PullToRefreshScrollView;

/**
 * Fields are public and stay unset until one of the lookup paths below runs.
 */
public class LoveShareHolder extends ViewHolder {

    //头像
    public RoundImageView headPic;
    //用户名
    public TextView userName;
    //发布时间
    public TextView dateText;
    //删除或屏蔽图标
    public ImageView deleteOrShieldIcon;
    //发布的内容
    public TextView contentText;
    //发布的图片
    public NoScrollGridView gridImages;

    /**
     * The seven likeHeadPic fields are fixed slots for the avatars in the liked-users row. Each
     * has its own id, so a layout that omits one leaves that field null.
     */
    public TextView likeCountFirst;//第一排点赞人数
    public RelativeLayout likedUsersLayout;
    public RoundImageView likeHeadPic1;
    public RoundImageView likeHeadPic2;
    public RoundImageView likeHeadPic3;
    public RoundImageView likeHeadPic4;
    public RoundImageView likeHeadPic5;
    public RoundImageView likeHeadPic6;
    public RoundImageView likeHeadPic7;
    public ImageView likeIcon;//点赞图标
    public EditText commentInput;//留言输入框
    public RelativeLayout itemLayout;
    public TextView commentCount;
    public TextView likeCount;//点赞数目
    public RelativeLayout likeLayout;//点赞布局按键
    public RelativeLayout commentLayout;//留言布局按键
    public NoScrollListView commentList;//评论列表
    public Button sendButton;//发送按键
    public TextView allOrPartText;//显示全部或部分的文本

    public TextView commentAllCount;//显示所有评论数量


    //用户头像
    public RoundImageView myselfHeadPic;
    /**
     * Both commentTextView and commentInput come from id include_loveshare_tv_comment. This works
     * because EditText extends TextView, but they are looked up in different trees:
     * commentTextView in the activity, commentInput in contentView.
     */
    public TextView commentTextView;
    public ImageView detailLikeIcon;
    public PullToRefreshScrollView refreshScroll;
    public ScrollView detailScroll;
    public LinearLayout detailLayout;
    public NoScrollListView detailCommentList;


    /**
     * Item path: initViews fills the header, content, likes and comment fields from contentView,
     * then fills the like bar through initLikeBar.
     */
    public LoveShareHolder(Context context, View view) {
        super(context, view);
        initViews();
    }


    /**
     * Detail path: fields are read with activity.findViewById. This returns null until the
     * activity has a content view holding these ids, so this constructor must run after that
     * content view is set.
     */
    public LoveShareHolder(Activity activity, int itemViewRes) {
        super(activity, itemViewRes);
        initActivityViews(activity);
    }


    /**
     * Returns this, so callers can chain it, for example new LoveShareHolder(activity,
     * res).initLikeBar(). The activity path does not call it, so its four fields stay null there
     * unless a caller does.
     */
    public LoveShareHolder initLikeBar() {
        commentLayout = (RelativeLayout) contentView.findViewById(R.id
                .include_loveshare_rl_comment);
        commentCount = (TextView) contentView.findViewById(R.id
                .include_loveshare_tv_comment_count);
        likeLayout = (RelativeLayout) contentView.findViewById(R.id.include_loveshare_rl_like);
        likeCount = (TextView) contentView.findViewById(R.id.include_loveshare_tv_like_count);
        return this;
    }

    /**
     * Looks the detail-screen views up in the activity rather than in contentView. It also returns
     * this for chaining.
     */
    public LoveShareHolder initDetailViews(Activity activity) {
        refreshScroll = (PullToRefreshScrollView) activity.findViewById(R.id
                .activity_loveshare_lv_detail);
        detailScroll = (ScrollView) activity.findViewById(R.id.activity_loveshare_sv_detail);
        detailLayout = (LinearLayout) activity.findViewById(R.id.include_loveshare_ll_detail);
        myselfHeadPic = (RoundImageView) activity.findViewById(R.id
                .include_loveshare_iv_myself_head_pic);
        detailCommentList = (NoScrollListView) activity.findViewById(R.id
                .activity_love_share_detail_lv_comments);
        commentTextView = (TextView) activity.findViewById(R.id.include_loveshare_tv_comment);
        detailLikeIcon = (ImageView) activity.findViewById(R.id.include_loveshare_iv_detail_like);
        return this;
    }


    /**
     * likeIcon, commentInput, itemLayout, commentList, sendButton and allOrPartText are assigned
     * only here, so they stay null on the activity path.
     */
    @Override
    public void initViews() {
        headPic = (RoundImageView) contentView.findViewById(R.id.include_loveshare_iv_head_pic);
        userName = (TextView) contentView.findViewById(R.id.include_loveshare_tv_user_name);
        dateText = (TextView) contentView.findViewById(R.id.include_loveshare_tv_date);
        deleteOrShieldIcon = (ImageView) contentView.findViewById(R.id
                .include_loveshare_iv_delete_or_shield);
        contentText = (TextView) contentView.findViewById(R.id.include_loveshare_tv_content);
        gridImages = (NoScrollGridView) contentView.findViewById(R.id
                .activity_love_share_gv_publish_image);
        likeCountFirst = (TextView) contentView.findViewById(R.id
                .include_loveshare_tv_like_count_first);
        likedUsersLayout = (RelativeLayout) contentView.findViewById(R.id
                .include_loveshare_rl_liked_user_pics);
        likeHeadPic1 = (RoundImageView) contentView.findViewById(R.id
                .include_loveshare_iv_like_head_pic1);
        likeHeadPic2 = (RoundImageView) contentView.findViewById(R.id
                .include_loveshare_iv_like_head_pic2);
        likeHeadPic3 = (RoundImageView) contentView.findViewById(R.id
                .include_loveshare_iv_like_head_pic3);
        likeHeadPic4 = (RoundImageView) contentView.findViewById(R.id
                .include_loveshare_iv_like_head_pic4);
        likeHeadPic5 = (RoundImageView) contentView.findViewById(R.id
                .include_loveshare_iv_like_head_pic5);
        likeHeadPic6 = (RoundImageView) contentView.findViewById(R.id
                .include_loveshare_iv_like_head_pic6);
        likeHeadPic7 = (RoundImageView) contentView.findViewById(R.id
                .include_loveshare_iv_like_head_pic7);
        likeIcon = (ImageView) contentView.findViewById(R.id.include_loveshare_iv_like);
        commentInput = (EditText) contentView.findViewById(R.id.include_loveshare_tv_comment);
        itemLayout = (RelativeLayout) contentView.findViewById(R.id.include_loveshare_item_rl);
        commentList = (NoScrollListView) contentView.findViewById(R.id
                .activity_love_share_lv_comments);
        sendButton = (Button) contentView.findViewById(R.id.include_loveshare_btn_send);

        commentAllCount = (TextView) contentView.findViewById(R.id
                .include_loveshare_tv_comment_all_count);

        allOrPartText = (TextView) contentView.findViewById(R.id
                .activity_love_share_tv_all_or_part);

        // myselfHeadPic is also assigned in initDetailViews from the activity. Whichever
        // assignment runs last wins.
        myselfHeadPic = (RoundImageView) contentView.findViewById(R.id
                .include_loveshare_iv_myself_head_pic);


        // Called last, so the like-bar fields are filled in the same pass as the rest of the item.
        initLikeBar();
    }




    /**
     * Mirrors the first part of initViews with the same ids, but searches the activity's window
     * instead of contentView.
     */
    private void initActivityViews(Activity activity) {
        headPic = (RoundImageView) activity.findViewById(R.id.include_loveshare_iv_head_pic);
        userName = (TextView) activity.findViewById(R.id.include_loveshare_tv_user_name);
        dateText = (TextView) activity.findViewById(R.id.include_loveshare_tv_date);
        deleteOrShieldIcon = (ImageView) activity.findViewById(R.id
                .include_loveshare_iv_delete_or_shield);
        contentText = (TextView) activity.findViewById(R.id.include_loveshare_tv_content);
        gridImages = (NoScrollGridView) activity.findViewById(R.id
                .activity_love_share_gv_publish_image);
        likeCountFirst = (TextView) activity.findViewById(R.id
                .include_loveshare_tv_like_count_first);
        likedUsersLayout = (RelativeLayout) activity.findViewById(R.id
                .include_loveshare_rl_liked_user_pics);
        likeHeadPic1 = (RoundImageView) activity.findViewById(R.id
                .include_loveshare_iv_like_head_pic1);
        likeHeadPic2 = (RoundImageView) activity.findViewById(R.id
                .include_loveshare_iv_like_head_pic2);
        likeHeadPic3 = (RoundImageView) activity.findViewById(R.id
                .include_loveshare_iv_like_head_pic3);
        likeHeadPic4 = (RoundImageView) activity.findViewById(R.id
                .include_loveshare_iv_like_head_pic4);
        likeHeadPic5 = (RoundImageView) activity.findViewById(R.id
                .include_loveshare_iv_like_head_pic5);
        likeHeadPic6 = (RoundImageView) activity.findViewById(R.id
                .include_loveshare_iv_like_head_pic6);
        likeHeadPic7 = (RoundImageView) activity.findViewById(R.id
                .include_loveshare_iv_like_head_pic7);
        commentAllCount = (TextView) activity.findViewById(R.id
                .include_loveshare_tv_comment_all_count);

        // Called at the end, so the detail fields are set before the constructor returns.
        initDetailViews(activity);
    }

}
