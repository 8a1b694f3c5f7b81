/*
 * Feeds a ListView with share posts, where each row shows the poster's avatar and name, the text,
 * an image grid, a comment list, like and comment counts, a delete-or-shield icon and a comment
 * box. On each getView call, bindItem first copies that row's model fields into adapter-level
 * fields, and the rest of getView reads them, so those fields only describe the row being bound at
 * that moment. bindListeners then rewires the click, touch and text listeners on the recycled
 * views with the current position, and most actions go to abstract hooks that a subclass
 * implements. Unsent comment text is kept per row position in commentDrafts so it survives view
 * recycling. Like toggles change the model and the views at once, before the like or unlike hook
 * is called.
 */
package com.demo.aibici.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.demo.aibici.R;
import com.demo.aibici.titlebar.LoveShareHolder;
import com.demo.aibici.activity.loveshare.LoveShareShowPhotoGroupActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.model.CommentItemModel;
import com.demo.aibici.model.LoveShareListItemModel;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.utils.CurrencyUtils;
import com.demo.aibici.utils.date.DateUtils;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must implement the ten abstract hooks declared near the end, which receive the row
 * position and, for some, the row's ViewHolder.
 */
public abstract class LoveShareAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;//视图容器

    //ListView中所有复杂Item的数据集合
    public List<LoveShareListItemModel> items;//复杂item的所有数据

    //复杂item中EditText中输入的评论草稿：key代表listview中item的位置position，value代表评论草稿
    public Map<Integer, CommentDraft> commentDrafts;//复杂item里面的EditText中的输入内容部分，记录下来

    //记录每个复杂item的数据
    private String shareId;//爱分享模块(分享)id
    /**
     * Like the other per-row fields from here to commentList, this is overwritten by bindItem at
     * the start of every getView, so it holds the value of the row bound most recently.
     */
    private String userId;//爱分享模块发布者id
    private String userName;//爱分享模块发布者姓名
    private String shareContent;//爱分享模块发布的文字内容
    private String avatarUrl;//爱分享模块发布者头像
    private String createTime;//爱分享模块发布时间
    /**
     * Copied from the model's favorite count, and the same number is written to both the
     * likeCountFirst and likeCount views.
     */
    private int likeCount; //爱分享模块点赞数
    private int commentCount; //爱分享模块评论数
    /**
     * A value of 0 selects the not-liked icon, and any other value selects the liked icon.
     */
    private int favoriteState; //收藏状态（0/1）
    private  List<String> imageList;//爱分享图片集合
    private List<CommentItemModel> commentList;//每个item评论列表
    /**
     * Needed by the touch listener to ask which view in the window currently has focus.
     */
    private Activity activity;

    private List<String> pendingImages;//待上传图片的集合

    /**
     * Row position taken from the comment box's tag on the last ACTION_DOWN; it stays -1 until
     * some box has been touched.
     */
    private int pressedPosition = -1;
    /**
     * A fresh CommentListAdapter is created each time a row with comments is bound, so this refers
     * to the last such row.
     */
    private CommentListAdapter commentsAdapter;
    private Intent photoIntent;
    private int maxCommentPreview = 6;

    /**
     * When this is null or has no picture URL, the small avatar next to the comment box falls back
     * to icon_app.
     */
    private VipUserInfo userInfo;//vip用户信息

    //初始化
    @SuppressLint("UseSparseArrays")
    public LoveShareAdapter(Context mContext, Activity activity){
        this.context = mContext;
        this.activity = activity;
        items = new ArrayList<LoveShareListItemModel>();
        // Drafts are keyed by row position rather than by post id, so a draft belongs to whichever
        // post sits at that position.
        commentDrafts = new HashMap<Integer, CommentDraft>();
        // The inflater is built once from the context and reused for every new row.
        inflater = LayoutInflater.from(context);
        pendingImages = new ArrayList<String>();
    }

    //获取条目数量
    @Override
    public int getCount() {
        return items.size();
    }

    //根据动态的item(老的和最新的)的位置获取组中的动态item(老的和最新的)的信息
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    //获取当前复杂Item的id
    @Override
    public long getItemId(int position) {
        // 整体的Item的id就是该复杂item的position
        return position;
    }

    //获取每一条目的元素，初始化条目位置赋值
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This must run before any view is filled, because everything below reads the fields that
        // bindItem sets for this position.
        bindItem(position);
        ViewHolder holder = null;
        // 注意，每个getView都要重新设置listener，否则该view的listener会错乱
        if (convertView == null) {
            // 根据一个Xml布局文件初始化一个视图容器view
            convertView = inflater.inflate(R.layout.include_loveshare_item, null);
            // 创建一个ViewHolder的引用类（构造时会设置为convertView的tag），这样就不每次都执行findViewById了
            holder = new ViewHolder(convertView);
        } else
            holder = (ViewHolder) convertView.getTag();
        // 1.针对每个复杂Item中的控件设置触发事件

        bindListeners(holder, position);
        //头像链接
        if (!TextUtils.isEmpty(avatarUrl)) {
            // A null or empty URL falls back to the app icon, so a recycled view never keeps
            // another row's avatar.
            ImageLoaderHelper.display(avatarUrl, holder.holder.headPic,ImageLoaderHelper.buildOptions(-1), 2);
        } else {
            holder.holder.headPic.setImageResource(R.drawable.icon_app);
        }

        //用户姓名
        if (!TextUtils.isEmpty(userName)) {
            // Names that CurrencyUtils recognises as phone numbers are shown masked rather than in
            // full.
            if (CurrencyUtils.StringUtils.isPhoneNumber(userName)) {
                holder.holder.userName.setText(CurrencyUtils.StringUtils.maskPhone(userName));
            } else {
                holder.holder.userName.setText(userName);
            }
        } else {
            // The name is cleared explicitly so a recycled row does not keep the previous poster's
            // name.
            holder.holder.userName.setText("");
        }
        //发布时间
        holder.holder.dateText.setText(DateUtils.getTimeAgoFromString(createTime, "yyyy/MM/dd HH:mm:ss"));
        //分享文字内容
        holder.holder.contentText.setText(shareContent);
        //图片内容
        if (imageList!=null && imageList.size()>0){
            // A new grid adapter is built on every bind, and the grid is hidden when there are no
            // images so a recycled row shows no old pictures.
            ImageGridAdapter imageGridAdapter = new ImageGridAdapter(context,imageList);
            holder.holder.gridImages.setVisibility(View.VISIBLE);
            holder.holder.gridImages.setAdapter(imageGridAdapter);
        }else {
            holder.holder.gridImages.setVisibility(View.GONE);
        }

        //查看所有评论
        if (commentList != null && commentList.size()>0){
            holder.holder.commentList.setVisibility(View.VISIBLE);
            holder.holder.commentAllCount.setVisibility(View.VISIBLE);
            // This label shows the size of the loaded comment list, which can differ from
            // commentCount, the model's count shown further down.
            holder.holder.commentAllCount.setText(""+commentList.size()+"");
            commentsAdapter = new CommentListAdapter(context, activity, commentList);
            holder.holder.commentList.setAdapter(commentsAdapter);
        }else{
            holder.holder.commentList.setVisibility(View.GONE);
            holder.holder.commentAllCount.setVisibility(View.GONE);
        }
        //点赞数
        holder.holder.likeCountFirst.setText(likeCount+"");
        //评论数
        holder.holder.commentCount.setText(""+commentCount);
        //点赞数量
        holder.holder.likeCount.setText(""+likeCount);

        //判断是否是分享者,是则显示删除图标,不是则显示屏蔽图标
        if (isOwner(position)){
            // This is the same isOwner check that the icon's click listener uses to choose between
            // delete and shield.
            holder.holder.deleteOrShieldIcon.setImageResource(R.drawable.icon_love_share_delete);
        }else {
            holder.holder.deleteOrShieldIcon.setImageResource(R.drawable.icon_love_share_shield);
        }
        //是否已经点赞,点赞图标
        if (favoriteState == 0){
            holder.holder.likeIcon.setImageResource(R.drawable.icon_love_share_like);
        }else {
            holder.holder.likeIcon.setImageResource(R.drawable.icon_love_share_liked);
        }
        //复杂item中的评论输入框，绑定position
        holder.holder.commentInput.setTag(position);

        //利用EditText草稿更新功能，更新当前复杂Item中EditText中的草稿
        if (commentDrafts.size()>0){
            // When drafts exist but none is stored for this position, the box is cleared; while
            // the map is still empty, the box keeps whatever text the recycled view had.
            CommentDraft draft = commentDrafts.get(position);
            if (draft != null) {
                // The watcher is already attached and the tag already holds this position, so
                // setText triggers it: it rewrites the same draft and enables or disables send to
                // match the text.
                holder.holder.commentInput.setText(draft.content);
            } else {
                holder.holder.commentInput.setText("");
            }
        }
        // With touch-mode focus off, the first tap fires the click listener (onCommentInputClick)
        // instead of focusing the box.
        holder.holder.commentInput.setFocusableInTouchMode(false);//点击回复按钮不能获取点击焦点

        //个人中心头像
        if (userInfo != null && !TextUtils.isEmpty(userInfo.mStrUserPic)) {
            // The -1 and 2 arguments are passed to the image helper unchanged, the same way the
            // poster's avatar is loaded.
            ImageLoaderHelper.display(userInfo.mStrUserPic, holder.holder.myselfHeadPic,
                    ImageLoaderHelper.buildOptions(-1),2);
        } else {
            holder.holder.myselfHeadPic.setImageResource(R.drawable.icon_app);
        }
        return convertView;
    }

    /**
     * Runs on every getView, so each setOn... call replaces the recycled view's old listener with
     * one that captures this holder and position; the TextWatcher is the exception and needs
     * explicit removal.
     */
    private void bindListeners(final ViewHolder holder, final int position) {
        // 1.对复杂Item中分享人的头像绑定点击事件
        holder.holder.headPic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               onAvatarClick(holder, position);
            }
        });

        // 2.对复杂Item中评论输入框绑定点击事件
        holder.holder.commentInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentInputClick(holder, position);
            }
        });

        // 3.对复杂Item中发送评论的按钮绑定点击事件

        holder.holder.sendButton.setOnClickListener(new View.OnClickListener() {
            // The text is trimmed and a space is inserted into every "&#", so typing "a&#1" sends
            // "a& #1".
            @Override
            public void onClick(View v) {
                //发送输入框中的评论内容
                LoveShareAdapter.this.onReplySend(holder, holder.holder.commentInput.getText().toString().trim()
                        .replaceAll("&#", "& #"), position);
            }
        });

        // 4.对复杂Item中评论列表绑定点击事件

        holder.holder.commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int postion, long id) {
                // position is the share row, and postion is the tapped row inside that share's own
                // comment list.
                LoveShareAdapter.this.onCommentItemClick(holder, position, postion);
            }

        });

        // 5.对复杂Item中评论按钮绑定点击事件
        holder.holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentButtonClick(position);

            }
        });
        // Returns false in every case, so normal click and focus handling still runs after this
        // listener.
        holder.holder.commentInput.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch( motionEvent.getAction() )
                {
                    case MotionEvent.ACTION_DOWN:
                        // The tag holds the row position that getView set before binding.
                        pressedPosition = (Integer) view.getTag();		//记住按下的点
                        break;
                    case MotionEvent.ACTION_UP:
                        // Once the finger lifts, the ListView may intercept touches again.
                        view.getParent().requestDisallowInterceptTouchEvent(false);		//ListView可以截断事件
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // While dragging inside a focused comment box, the parents are asked not
                        // to intercept, so the box can scroll its text; in any other state the
                        // ListView takes the drag and scrolls.
                        View focusView = activity.getCurrentFocus();
                        if (focusView == null || !(focusView instanceof EditText)
                                || !holder.holder.commentInput.isFocused()) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);		//ListView可以截断事件
                            break;
                        }
                        view.getParent().requestDisallowInterceptTouchEvent(true);		//ListView不能截断事件
                        break;
                }
                return false;
            }
        });
        // 6.对复杂Item中评论输入框的改变事件绑定监听器，编写监听器更新EditText改变之后的数据草稿（没有发布的评论内容）

        holder.holder.commentInput.removeTextChangedListener(holder.commentWatcher);//换下上次绑定的监听器，不叠加
        // TextWatchers add up rather than replace each other, so the previous watcher is removed
        // first; otherwise one keystroke would run every watcher ever attached to this recycled
        // box.
        holder.commentWatcher = new CommentTextWatcher(holder) {
            @Override
            public void onCommentTextChanged(Editable s, ViewHolder holder) {
                // The position is read from the tag at typing time rather than captured, so a
                // recycled box writes to the row it currently shows.
                int position = (Integer) holder.holder.commentInput.getTag();
                // Every change stores a new draft, including an empty one when the text is
                // cleared.
                CommentDraft draft = new CommentDraft();
                draft.content = s.toString();
                commentDrafts.put(position, draft);
                // Send stays enabled only while the box holds some text.
                if (TextUtils.isEmpty(s.toString())) {
                    holder.holder.sendButton.setEnabled(false);
                } else {
                    holder.holder.sendButton.setEnabled(true);
                }
            }
        };
        holder.holder.commentInput.addTextChangedListener(holder.commentWatcher);

        // 7.点击删除或者屏蔽
        holder.holder.deleteOrShieldIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //如果是分享者,点击删除爱分享
                if (isOwner(position)){
                    //如果点击删除
                    LoveShareAdapter.this.onDeleteShare(position);
                }else {
                    //屏蔽爱分享
                    LoveShareAdapter.this.onShieldShare(position);
                }
            }
        });

        //进入大图界面
        holder.holder.gridImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the index of the tapped image within the grid, and it becomes the starting
                // picture in the photo screen.
                openPhotoGroup(i,position);
            }
        });

        //点赞用户列表点击
        holder.holder.likedUsersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        //分享者姓名点击，查看用户详情
        holder.holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoveShareAdapter.this.onUserClick(holder,position);
            }
        });
        holder.holder.likeLayout.setOnClickListener(new View.OnClickListener() {

                	@Override
                public void onClick(View v) {
                    // Only isFavorite 0 counts as not liked. For example, favorite 5 with
                    // isFavorite 0 becomes 6 with isFavorite 1, and both count views read 6.
                    if(items.get(position).isFavorite==0) {
                        //若未收藏
                        items.get(position).isFavorite = 1;//手动设置收藏状态
                        items.get(position).favorite = items.get(position).favorite + 1;//手动+1
                        holder.holder.likeIcon.setImageResource(R.drawable.icon_love_share_liked);
                        holder.holder.likeCountFirst.setText(items.get(position).favorite + "");//底下文本显示点赞数，即+1后的值
                        holder.holder.likeCount.setText("" + items.get(position).favorite);
                        // The hook runs after the model and views have changed, so the screen
                        // already shows the new state whatever the hook does.
                        LoveShareAdapter.this.onLikeShare(position);//调用收藏接口
                        ToastUtil.show(R.string.love_share_like_toast);
                    }else{
                        // Any non-zero state lands here. For example, favorite 6 with isFavorite 1
                        // goes back to 5 with isFavorite 0.
                        items.get(position).isFavorite = 0;//手动设置收藏状态
                        items.get(position).favorite = items.get(position).favorite - 1;//手动-1
                        holder.holder.likeIcon.setImageResource(R.drawable.icon_love_share_like);
                        holder.holder.likeCountFirst.setText(items.get(position).favorite + "");//底下文本显示点赞数，即-1后的值
                        holder.holder.likeCount.setText("" + items.get(position).favorite);
                        LoveShareAdapter.this.onUnlikeShare(position);//调用取消收藏接口
                        ToastUtil.show("");
                    }
                }
            });
        }

    //点击查看图片详情
    protected void openPhotoGroup(int i,int position) {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an Activity.
        photoIntent = new Intent(context,LoveShareShowPhotoGroupActivity.class);
        photoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        photoIntent.putExtra("clickedPosition",i);
        // The cast needs the model's image list to be a Serializable List such as ArrayList,
        // otherwise it throws ClassCastException.
        photoIntent.putExtra("imageList",(Serializable)items.get(position).imageList);
        context.startActivity(photoIntent);
    }

    /**
     * 根据当前位置,对当前复杂item整个内容中需要所求的数据进行赋值(包括头像的url、用户名、发布日期、分享内容、分享图片列表、评论列表、点赞数、评论数)
     *
     * @param position 当前复杂item的位置position
     */
    private void bindItem(int position) {
        // get bind data
        LoveShareListItemModel item = items.get(position);
        // Every field is reassigned, including to null, so values from the previously bound row
        // never carry over.
        shareId = item.id;
        userId = item.uid;
        userName = item.fullName;
        shareContent = item.shareContent;
        avatarUrl = item.avatar;
        createTime = item.createTime;
        likeCount = item.favorite;
        commentCount = item.commentnum;
        favoriteState = item.isFavorite;
        imageList = item.imageList;
        commentList = item.commentModelList;
    }

    //判断是否是分享者
    public boolean isOwner(int position){
        // The session key must be non-null because equals is called on it; a null uid simply gives
        // false.
        if (MyAppLication.getInstance().getSessionKey().equals(items.get(position).uid)){
            return true;
        }
        return false;
    }
    //判断回复的人是不是你自己
    public boolean isReplyOwner(int position,int commentPosition){
        // Both indexes must be in range and the row's comment list must be non-null; the match is
        // against the comment's replyUid.
        if (MyAppLication.getInstance().getSessionKey().equals(items.get(position).commentModelList.get(commentPosition).replyUid)){
            return true;
        }
        return false;
    }
    //复杂Item点击用户头像事件，显示该分享用户的详细信息
    public abstract void onAvatarClick(ViewHolder holder, int position);

    //复杂Item点击分享者姓名事件，显示该分享用户的详细信息
    public abstract void onUserClick(ViewHolder holder, int position);

    //复杂Item中对于评论输入框的点击事件
    public abstract void onCommentInputClick(ViewHolder holder, int position);

    //复杂Item中对于复杂Item内部listview中item发布的评论事件
    public abstract void onCommentItemClick(ViewHolder holder, final int entryposition, int commentposition);

    //评论某个动态
    public abstract void onReplySend(ViewHolder holder, String content, int position);

    //删除某条爱分享
    public abstract void onDeleteShare(int position);

    //屏蔽某条爱分享
    public abstract void onShieldShare(int position);

    //复杂Item中评论按钮的响应事件
    public abstract void onCommentButtonClick(int position);

    //点赞某条爱分享
    public abstract void onLikeShare(int position);

    //取消点赞某条爱分享
    public abstract void onUnlikeShare(int position);

    //复杂Item的评论输入框草稿类：只存放评论输入框里面的内容
    private class CommentDraft {
        /**
         * Only the text is stored; each change puts a new instance into commentDrafts for that
         * position.
         */
        public String content;
    }

    /**
     * 对该复杂Item的评论输入框的改变事件绑定监听器，接口一般用于对复杂Item的评论输入框中的评论内容进行草稿更新
     */
    private abstract class CommentTextWatcher implements TextWatcher {
        /**
         * The holder is fixed at construction, so a watcher always reports changes for the box it
         * was built for.
         */
        private ViewHolder holder;

        // 对该复杂Item的评论输入框的改变事件绑定监听器，初始化
        public CommentTextWatcher(ViewHolder holder) {
            super();
            this.holder = holder;
        }

        /**
         * Only afterTextChanged is used; this method and onTextChanged are required by TextWatcher
         * and do nothing here.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Passes the final text and this watcher's holder to the per-bind handler that
            // bindListeners defines.
            onCommentTextChanged(s, holder);

        }

        /**
         * 对复杂Item的评论输入框输入的内容进行实时更新
         */
        public abstract void onCommentTextChanged(Editable s, ViewHolder holder);
    }

    /**
     * Wraps LoveShareHolder for one inflated row and carries the watcher currently attached to its
     * comment box, so the next bind can remove that watcher.
     */
    public class ViewHolder {
        public LoveShareHolder holder;
        private CommentTextWatcher commentWatcher;//评论输入框的草稿监听器
        ViewHolder(View parent) {
            holder =  new LoveShareHolder(context,parent);
            // Storing itself as the row view's tag lets getView get it back with getTag when the
            // view is recycled.
            parent.setTag(this);

        }

    }
}
