/*
 * Shows one shared post with its images, like count and comments, and lets the user like it,
 * comment or reply, delete their own post or shield its author. onCreate builds the response
 * listener, views and loading dialog first. loadData then fills the post either from a serialized
 * list item or by requesting it by id, and in both cases requests the comment list. Every network
 * call goes through one HttpUtils listener whose onSuccess branches on the action name. Deletion,
 * shielding, like changes and comment counts go back to the caller through setResult, keyed by the
 * list position.
 */
package com.demo.aibici.activity.loveshare;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.adapter.CommentAdapter;
import com.demo.aibici.adapter.ImageGridAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.CommentItemModel;
import com.demo.aibici.model.LoveShareListItemModel;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshBase;
import com.demo.aibici.titlebar.LoveShareHolder;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.date.DateUtils;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends MyBaseActivity; its hooks setupResponseListener, initView, loadData, initData,
 * setupToolbar and refreshUi are called here in a fixed order from onCreate.
 */
public class LoveShareDetailActivity extends MyBaseActivity {
    private Intent intent;
    private LoveShareHolder binding;
    /**
     * Action names label each request given to HttpUtils. onSuccess compares against them to pick
     * a branch, and onDestroy passes each one to cancelRequests.
     */
    private final String actionGetShareList = "GetUserShareList";
    private final String actionUpdateFavorite = "UpdateUserShareFavorite";
    private final String actionShieldUser = "Share_UpdateUserShield";
    private final String actionDeleteShare = "DeleteUserShare";
    private final String actionGetCommentList = "GetUserShareCommentList";
    /**
     * Single listener shared by all five request types. It is created in setupResponseListener
     * before any request is sent.
     */
    private HttpUtils responseListener = null;
    private CommentAdapter commentAdapter;

    private String requestUrl = null;

    /**
     * Only set when the screen is opened with a serialized list item instead of a share id.
     */
    private LoveShareListItemModel shareItem;
    private int shareId;//分享ID
    /**
     * Share id as text. Every request except shielding parses it with Integer.parseInt, so it must
     * hold a number before any click handler or request runs.
     */
    private String shareIdText;
    /**
     * Compared with the session key to decide whether the current user owns the post (delete icon)
     * or not (shield icon).
     */
    private String ownerUid;//分享者ID
    private String ownerName;
    private String shareContent;
    private String ownerAvatar;
    private String createTime;
    private int favoriteCount;//喜欢人数
    private int commentCount;//评论数
    /**
     * 0 means not liked by the current user; any other value means liked. The like click toggles
     * it locally before the server answers.
     */
    private int favoriteState; //点过赞状态
    private List<String> imageUrls;//图片url集合

    /**
     * Keeps showConfirmDialog from stacking a second popup. The popup's show and visibility
     * callbacks keep it in sync.
     */
    private boolean popupShowing = false;

    private static final int DIALOG_DELETE = 0b1100100;//100
    private static final int DIALOG_SHIELD = 0b1100101;//101
    private VipUserInfo userInfo;
    private int RESULT_DELETED = 1001;
    private int RESULT_FAVORITE_CHANGED = 1001 + 1;
    private int RESULT_SHIELDED = 1001 + 2;
    private int RESULT_COMMENT_COUNT_CHANGED = 1001 + 1;
    /**
     * Stays -1 when opened by share id, which also turns off the comment-count result in
     * bindComments.
     */
    private int listPosition = -1;//查看某1条时 则为其位置
    private int REQUEST_COMMENT = 88;
    private int REQUEST_REPLY = 88;
    private int FAVORITE_OFF = 0;
    private int FAVORITE_ON = 1;
    private int SHIELD_OFF = 0;
    private int SHIELD_ON = 1;
    private boolean dialogCancelled = false;
    private WaitingDialog loadingDialog25 = null;
    /**
     * Comment count last read from the adapter; -1 until the first comment list arrives.
     */
    private int commentTotal = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_share_detail);
        // setupResponseListener must run before loadData, which sends requests through
        // responseListener. initView must also run earlier, because loadData writes into binding
        // and every request shows loadingDialog25.
        setupResponseListener();
        initView();
        loadData();
        // initData only attaches click handlers, so it can follow loadData. The handlers read the
        // fields that loadData or a later response fills.
        initData();
        setupToolbar();
        refreshUi();
    }

    @Override
    protected void initView() {
        // 往Toolbar中装入 布局
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {

            @Override
            public void onRightClick() {
            }

            @Override
            public void onOtherClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        binding = new LoveShareHolder(this, R.layout.activity_love_share_detail);
        // Both containers stay hidden until the post is bound, either at once from a list item or
        // once the detail response is parsed.
        binding.refreshScroll.setVisibility(View.GONE);
        binding.detailLayout.setVisibility(View.GONE);
        // Pull-to-refresh reloads only the comments, not the post. onSuccess and onError both end
        // the refresh animation.
        binding.refreshScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestComments();
            }
        });

        //Loading
        if (loadingDialog25 == null) {
            // Created once and reused by every request; each request shows it only if it is not
            // already showing.
            loadingDialog25 = WaitingDialog.create(activity, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialogCancelled = false;
                }
            });
        }
    }

    @Override
    protected void initData() {
        binding.commentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment editor for this share. A result code of 99 in onActivityResult
                // then reloads the comments.
                intent = new Intent(activity, LoveSharePublishCommentActivity.class);
                intent.putExtra("shareId", Integer.parseInt(shareIdText));

                LoveShareDetailActivity.this.startActivityForResult(intent, REQUEST_COMMENT);
            }
        });
        binding.detailLikeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Icon, count and state change before the request is sent. For example, with 5
                // likes and state 0, a tap shows 6 and sends stateid 1. onError only shows a
                // message, so the local change stays.
                if (favoriteState == 0) {
                    favoriteState = 1;
                    favoriteCount = favoriteCount + 1;
                    binding.detailLikeIcon.setImageResource(R.drawable.icon_love_share_detail_liked);
                    binding.likeCountFirst.setText(favoriteCount + "人喜欢");

                    requestFavorite(FAVORITE_ON);
                    ToastUtil.show(R.string.love_share_like_toast);
                } else {
                    favoriteState = 0;
                    favoriteCount = favoriteCount - 1;
                    binding.detailLikeIcon.setImageResource(R.drawable.icon_love_share_detail_like);
                    binding.likeCountFirst.setText(favoriteCount + "人喜欢");

                    requestFavorite(FAVORITE_OFF);
                    ToastUtil.show("点赞-1");
                }
            }
        });
        // 点击进入图片查看器
        binding.gridImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openPhotoGallery(position);
            }
        });

        binding.deleteOrShieldIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session key is the same value sent as uid in every request, so equality with
                // ownerUid means the viewer owns the post.
                if (MyAppLication.getInstance().getSessionKey().equals(ownerUid)) {//删除
                    showConfirmDialog(DIALOG_DELETE, "亲!真的不要这条分享了?");

                } else {//屏蔽
                    showConfirmDialog(DIALOG_SHIELD, "亲!真的不想看到他(她)的分享?");
                }
            }
        });

        binding.detailCommentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a comment opens the same editor with that comment attached as the reply
                // target. position indexes the adapter's comment list directly.
                intent = new Intent(appContext, LoveSharePublishCommentActivity.class);
                CommentItemModel item = commentAdapter.comments.get(position);
                intent.putExtra("CommentItemModel", item);
                intent.putExtra("shareId", Integer.parseInt(shareIdText));
                startActivityForResult(intent, REQUEST_REPLY);
            }
        });
    }

    /**
     * Opens a yes/no popup anchored to the scroll view. On confirm, DIALOG_DELETE deletes the
     * share and DIALOG_SHIELD shields its author; calls made while a popup is showing are ignored.
     */
    protected void showConfirmDialog(final int dialogType, final String message) {
        if (!popupShowing) {
            new ConfirmPopup2(appContext, activity, binding.refreshScroll) {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    switch (dialogType) {
                        case DIALOG_DELETE:
                            requestDeleteShare();
                            break;
                        case DIALOG_SHIELD:
                            requestShieldState(SHIELD_ON);
                            break;
                    }
                }

                @Override
                protected void onPopupShowChanged(boolean isShowing) {
                    popupShowing = isShowing;
                }

                @Override
                protected void onPopupVisibilityChanged(boolean visibility) {
                    popupShowing = visibility;
                }
            }.show("温馨提示", message, "否", "是");
        }
    }

    @Override
    protected void setupToolbar() {
        listener.titleText.setText(R.string.love_share_detail_title);

        // The total-comment label stays hidden on this screen.
        binding.commentAllCount.setVisibility(View.GONE);
    }

    /**
     * Copies the post fields into the views. Called after fillFromModel or parseShareDetail has
     * set them.
     */
    private void bindShareInfo() {
        ImageLoaderHelper.display(ownerAvatar, binding.headPic, 1);

        binding.userName.setText(ownerName);
        // An empty avatar url falls back to the app icon.
        if (!TextUtils.isEmpty(ownerAvatar)) {
            ImageLoaderHelper.display(ownerAvatar, binding.headPic, ImageLoaderHelper.buildOptions(-1), 0);
        } else {
            binding.headPic.setImageResource(R.drawable.icon_app);
        }

        if (!TextUtils.isEmpty(ownerName)) {
            // Names that look like phone numbers are shown masked; an empty name gets a fixed
            // placeholder.
            if (StringUtils.isPhoneNumber(ownerName)) {
                binding.userName.setText(StringUtils.maskPhone(ownerName));
            } else {
                binding.userName.setText(ownerName);
            }
        } else {
            binding.userName.setText("无名·小爱");
        }
        // createTime is parsed with this pattern to build the relative time text.
        binding.dateText.setText(DateUtils.getTimeAgoFromString(createTime, "yyyy/MM/dd HH:mm:ss"));

        if (MyAppLication.getInstance().getSessionKey().equals(ownerUid)) {
            binding.deleteOrShieldIcon.setImageResource(R.drawable.icon_love_share_delete);

        } else {
            binding.deleteOrShieldIcon.setImageResource(R.drawable.icon_love_share_shield);

        }
        binding.contentText.setText(shareContent);

        // With no images the grid gets no adapter, so there is nothing to tap into the photo
        // viewer.
        if (imageUrls != null && imageUrls.size() > 0) {
            ImageGridAdapter gridAdapter = new ImageGridAdapter(appContext, imageUrls);
            binding.gridImages.setAdapter(gridAdapter);
        }

        // 点过赞 or 已点赞
        if (favoriteState == 0) {
            binding.detailLikeIcon.setImageResource(R.drawable.icon_love_share_detail_like);
        } else {
            binding.detailLikeIcon.setImageResource(R.drawable.icon_love_share_detail_liked);
        }
        binding.likeCountFirst.setText(favoriteCount + "人喜欢");
    }

    @Override
    protected void loadData() {
        // Reads the last logged-in user from the local database to show their avatar beside the
        // comment box.
        userInfo = new UserDao(appContext).getLastLoginUser();
        if (!TextUtils.isEmpty(userInfo.mStrUserPic)) {
            ImageLoaderHelper.display(userInfo.mStrUserPic, binding.myselfHeadPic, ImageLoaderHelper.buildOptions(-1), 2);
        } else {
            binding.myselfHeadPic.setImageResource(R.drawable.icon_app);
        }

        intent = this.getIntent();
        // Two entry paths: a shareId extra sends a detail request; otherwise a serialized list
        // item and its list position supply the data directly.
        shareId = intent.getIntExtra("shareId", -1);
        if (shareId != -1) {
            shareIdText = shareId + "";
            // Starts the empty list that parseShareDetail appends image urls to.
            imageUrls = new ArrayList<String>();
            requestShareDetail(shareId);
        } else {
            listPosition = intent.getIntExtra("position", -1);
            shareItem = (LoveShareListItemModel) intent.getSerializableExtra("LoveShareListItemModel");
            if (shareItem != null) {
                fillFromModel(shareItem);
                bindShareInfo();
                binding.refreshScroll.setVisibility(View.VISIBLE);
                binding.detailLayout.setVisibility(View.VISIBLE);
            }
        }
        // The adapter must exist before requestComments, whose response fills
        // commentAdapter.comments.
        commentAdapter = new CommentAdapter(appContext);
        binding.detailCommentList.setAdapter(commentAdapter);

        requestComments();
    }

    /**
     * Copies a list item into the fields bindShareInfo reads. The image list reference is
     * assigned, so it is shared with the model.
     */
    private void fillFromModel(LoveShareListItemModel shareItem) {
        shareIdText = shareItem.id;
        ownerUid = shareItem.uid;
        ownerName = shareItem.fullName;
        shareContent = shareItem.shareContent;
        ownerAvatar = shareItem.avatar;
        createTime = shareItem.createTime;
        favoriteCount = shareItem.favorite;
        commentCount = shareItem.commentnum;
        favoriteState = shareItem.isFavorite;
        imageUrls = shareItem.imageList;
    }

    /**
     * Fetches the post by id through the share-list endpoint; parseShareDetail uses the first
     * entry of the returned shareList.
     */
    private void requestShareDetail(int shareId) {
        if (!loadingDialog25.isShowing())
            loadingDialog25.show();
        // request Url
        requestUrl = ApiConfig.apiHost + ApiConfig.userShareListPath;
        Map<String, Object> params = new HashMap<String, Object>();
        // Every request sends the session key as uid and the account name as key.
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("shareId", shareId);
        // request services
        MyAppLication.getInstance().addToRequestQueue(responseListener.getJsonRequest(actionGetShareList, requestUrl, params));
    }

    /**
     * On success, onSuccess finishes the screen with RESULT_DELETED and the list position.
     */
    private void requestDeleteShare() {
        if (!loadingDialog25.isShowing())
            loadingDialog25.show();
        // request Url
        requestUrl = ApiConfig.apiHost + ApiConfig.deleteUserSharePath;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("shareId", Integer.parseInt(shareIdText));
        // request services
        MyAppLication.getInstance().addToRequestQueue(responseListener.getJsonRequest(actionDeleteShare, requestUrl, params));
    }

    private void requestComments() {
        if (!loadingDialog25.isShowing())
            loadingDialog25.show();
        // request Url
        requestUrl = ApiConfig.apiHost + ApiConfig.userShareCommentListPath;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        // This request and the like request send the id as shareid in lower case, while the detail
        // and delete requests use shareId.
        params.put("shareid", Integer.parseInt(shareIdText));
        // request services
        MyAppLication.getInstance().addToRequestQueue(responseListener.getJsonRequest(actionGetCommentList, requestUrl, params));
    }

    /**
     * The parameter shadows the field of the same name and is sent as stateid: FAVORITE_ON after a
     * like, FAVORITE_OFF after an unlike.
     */
    private void requestFavorite(int favoriteState) {
        if (!loadingDialog25.isShowing())
            loadingDialog25.show();
        // request Url
        requestUrl = ApiConfig.apiHost + ApiConfig.updateUserShareFavoritePath;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("shareid", Integer.parseInt(shareIdText));
        params.put("stateid", favoriteState);
        // request services
        MyAppLication.getInstance().addToRequestQueue(responseListener.getJsonRequest(actionUpdateFavorite, requestUrl, params));
    }

    /**
     * Shields the post's author by sending ownerUid, parsed to an int, as maskedUid. Only the
     * confirm popup calls it, always with SHIELD_ON.
     */
    private void requestShieldState(int state) {
        if (!loadingDialog25.isShowing())
            loadingDialog25.show();
        // request Url
        requestUrl = ApiConfig.apiHost + ApiConfig.updateUserShieldPath;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("maskedUid", Integer.parseInt(ownerUid));
        params.put("state", state);
        // request services
        MyAppLication.getInstance().addToRequestQueue(responseListener.getJsonRequest(actionShieldUser, requestUrl, params));
    }

    @Override
    protected void setupResponseListener() {
        // 数据返回监听
        responseListener = new HttpUtils(activity) {
            @Override
            public void onSuccess(String action, Object response) {
                // Both callbacks stop the refresh animation and close the loading dialog; the
                // dismiss is skipped once the activity is finishing.
                binding.refreshScroll.onRefreshComplete();
                if (!activity.isFinishing() && loadingDialog25.isShowing()) {
                    loadingDialog25.dismiss();
                }
                int state;
                LogUtils.log(deviceId, action + "_" + response.toString());
                JSONObject ajson = (JSONObject) response;

                try {
                    // The state arrives as a string and is parsed to an int; a missing state
                    // counts as 0. For example, state "1" with a dataStr object takes the success
                    // branch, while state "0" with a message shows that message as a toast.
                    state = ajson.has("state") ? Integer.parseInt(ajson.getString("state").toString()) : 0;
                    switch (state) {
                        case 1:
                            // Only state 1 runs the action-specific branches, each picked by the
                            // action name that sent the request.
                            if (action.equals(actionGetShareList) && ajson.has("dataStr")) {
                                // 分享详情
                                JSONObject data = ajson.getJSONObject("dataStr");
                                parseShareDetail(data);
                            }
                            if (action.equals(actionDeleteShare)) {
                                ToastUtil.show("亲!删除成功啦...");
                                intent = new Intent();
                                // The caller receives the list position so it can remove that row.
                                intent.putExtra("position", listPosition);

                                setResult(RESULT_DELETED, intent);//让列表删除1条
                                finish();

                            }
                            if (action.equals(actionShieldUser)) {
                                ToastUtil.show("亲!屏蔽成功啦...");
                                intent = new Intent();

                                // The caller receives the shielded author's id so it can hide that
                                // user's posts.
                                intent.putExtra("maskedUid", Integer.parseInt(ownerUid));
                                setResult(RESULT_SHIELDED, intent);//让列表下架此用户
                                finish();
                            }
                            if (action.equals(actionGetCommentList) && ajson.has("dataStr")) {
                                // 分享详情评论
                                JSONArray data = ajson.getJSONArray("dataStr");
                                bindComments(data);
                            }
                            if (action.equals(actionUpdateFavorite)) {
                                // Reports the already updated count and like state so the list row
                                // can match; the screen stays open.
                                intent = new Intent();
                                intent.putExtra("position", listPosition);
                                intent.putExtra("favorite", favoriteCount);
                                intent.putExtra("isFavorite", favoriteState);
                                setResult(RESULT_FAVORITE_CHANGED, intent);
                            }
                            break;
                        default:
                            if (ajson.has("message")) {
                                ToastUtil.show(ajson.getString("message"));
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String action, VolleyError error) {
                binding.refreshScroll.onRefreshComplete();
                if (!activity.isFinishing() && loadingDialog25.isShowing()) {
                    loadingDialog25.dismiss();
                }
                // NetErrorMessages turns the Volley error into the text shown.
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
            }
        };
    }

    /**
     * Reads the post from shareList[0], fills the fields, appends each image's pic url to
     * imageUrls and binds the views. The containers are shown afterwards even when data is null or
     * shareList is empty.
     */
    protected void parseShareDetail(JSONObject data) {
        if (data != null) {
            try {
                JSONArray shareList = data.getJSONArray("shareList");

                if (shareList != null && shareList.length() > 0) {
                    JSONObject ajson = shareList.getJSONObject(0);

                    shareIdText = ajson.getString("id");
                    ownerUid = ajson.getString("uid");
                    ownerName = ajson.getString("fullName");
                    shareContent = ajson.getString("shareContent");

                    ownerAvatar = ajson.getString("avatar");
                    createTime = ajson.getString("createTime");

                    favoriteCount = ajson.getInt("favorite");
                    commentCount = ajson.getInt("commentnum");
                    favoriteState = ajson.getInt("isFavorite");

                    // With org.json, a missing imageList key throws here, so bindShareInfo is
                    // skipped for the whole post.
                    JSONArray imageList = ajson.getJSONArray("imageList");
                    if (imageList != null && imageList.length() > 0) {
                        for (int i = 0; i < imageList.length(); i++) {
                            JSONObject imageObj = imageList.getJSONObject(i);
                            imageUrls.add(imageObj.getString("pic"));
                        }
                    }

                    bindShareInfo();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        binding.refreshScroll.setVisibility(View.VISIBLE);
        binding.detailLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 评论信息
     */
    protected void bindComments(JSONArray data) {

        // A null or empty array leaves the previous comments in place; a non-empty one replaces
        // them all. A comment missing any key is skipped while the others are still added.
        if (data != null && data.length() > 0) {
            commentAdapter.comments.clear();
            for (int i = 0; i < data.length(); i++) {
                try {
                    JSONObject ajson = data.getJSONObject(i);
                    CommentItemModel commentItem = new CommentItemModel();
                    commentItem.id = ajson.getString("id");
                    commentItem.shareId = ajson.getString("shareId");
                    commentItem.commentContent = ajson.getString("commentContent");
                    commentItem.avatar = ajson.getString("avatar");
                    commentItem.replyUid = ajson.getString("replyUid");
                    commentItem.replyName = ajson.getString("replyName");
                    commentItem.toReplyUid = ajson.getString("toReplyUid");
                    commentItem.toReplyName = ajson.getString("toReplyName");
                    commentItem.replyTime = ajson.getString("replyTime");

                    commentAdapter.comments.add(commentItem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            commentAdapter.notifyDataSetChanged();
        }
        // commentTotal follows the adapter, not a server total. Example: opened from list row 2
        // with commentCount 3 and 4 comments returned, the caller gets position 2 and
        // updateCommentCount 4.
        commentTotal = commentAdapter.getCount();
        if (listPosition != -1 && commentCount != commentAdapter.getCount()) {
            //让列表更新1条数据中的评论数量
            intent = new Intent();
            intent.putExtra("position", listPosition);
            intent.putExtra("updateCommentCount", commentTotal);

            setResult(RESULT_COMMENT_COUNT_CHANGED, intent);
        }
    }

    @Override
    protected void refreshUi() {
    }

    /**
     * 照相相册，点击进入图片查看器
     */
    protected void openPhotoGallery(int clickedPosition) {
        // The viewer is started from the application context, which on Android needs
        // FLAG_ACTIVITY_NEW_TASK. It receives the tapped index and the whole url list.
        intent = new Intent(appContext, LoveShareShowPhotoGroupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(
                "clickedPosition",
                clickedPosition);
        intent.putExtra("imageList",
                (Serializable) imageUrls);//字符串也是序列化的Serializable
        appContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        intent = null;
        imageUrls = null;
        // The adapter's list is cleared and then set to null, so nothing may touch
        // commentAdapter.comments after onDestroy.
        commentAdapter.comments.clear();
        commentAdapter.comments = null;

        // One cancelRequests call per action name declared above.
        MyAppLication.getInstance().cancelRequests((Object) actionGetShareList);
        MyAppLication.getInstance().cancelRequests((Object) actionDeleteShare);
        MyAppLication.getInstance().cancelRequests((Object) actionUpdateFavorite);
        MyAppLication.getInstance().cancelRequests((Object) actionGetCommentList);
        MyAppLication.getInstance().cancelRequests((Object) actionShieldUser);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 99 with REQUEST_COMMENT reloads the comments; any other result is
        // ignored here.
        if (requestCode == REQUEST_COMMENT && resultCode == 99) {
            requestComments();
        }
    }
}
