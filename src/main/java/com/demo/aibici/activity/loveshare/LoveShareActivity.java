/*
 * Shows a paged feed of shared posts with their comments in a pull-to-refresh list, under a header
 * image and a title bar that fades in as the list scrolls. Each user action goes out as a named
 * request through one HttpUtils instance: loading a page, deleting a share, hiding an author's
 * shares, liking, adding a comment or deleting one. The onSuccess callback matches on that name
 * and edits adapter.items in place. The pending* fields, deletingCommentId and replyTarget carry
 * an action's target from the popup or send button to that callback. onCreate must call
 * setupToolbar and initView before loadData, because loadShareList needs requestManager and the
 * loading dialog. A global layout listener measures the soft keyboard, and a background task reads
 * that height to scroll the comment field above it.
 */
package com.demo.aibici.activity.loveshare;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.chat.AddFriendsActivity;
import com.demo.aibici.adapter.CommentAdapter;
import com.demo.aibici.adapter.LoveShareAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.bean.LitePanUserModel;
import org.litepal.LitePal;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.CommentItemModel;
import com.demo.aibici.model.LoveShareListItemModel;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.myview.dialog.ImageTextDialogBuilder;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.mypop.DeleteOrCommentPopup;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshBase;
import com.demo.aibici.myview.refreshview.PullToRefreshListView;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.toast.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields activity, appContext and deviceId are used here but declared in MyBaseActivity.
 */
public class LoveShareActivity extends MyBaseActivity {
	private ImageView headerImage;// 头部image
	private PullToRefreshListView refreshListView;// 列表
	private RelativeLayout titleBar;
	private Intent intent;
	private LoveShareAdapter adapter;
	private CommentAdapter commentAdapter;
	/**
	 * Each request name is passed to getJsonRequest and compared against requestName in onSuccess
	 * to pick the handling branch; onDestroy passes the same strings to cancelRequests.
	 */
	private final String getListRequest = "GetUserShareList";
	private final String deleteShareRequest = "DeleteUserShare";
	private final String deleteCommentRequest = "DELETEUSERSHARECOMMENT";
	private final String favoriteRequest = "UpdateUserShareFavorite";
	private final String shieldRequest = "Share_UpdateUserShield";
	private final String getCommentsRequest = "GetUserShareCommentList";
	private final String addCommentRequest = "AddUserShareComment";
	private HttpUtils requestManager = null;
	private String requestUrl = null;
	/**
	 * pageIndex is 1-based. When refreshing is true, the next non-empty page parsed replaces
	 * adapter.items instead of being appended.
	 */
	private int pageSize = 10;
	private int pageIndex = 1;
	private boolean refreshing = true;
	private int selectedPosition = 0;
	private int headerImageHeight;
	private View headerView;
	/**
	 * The -1 values mean no target. These indexes point into adapter.items (and into a share's
	 * commentModelList for pendingCommentIndex) and are read when the matching success response
	 * arrives, not when the request is sent.
	 */
	private int pendingShareIndex = -1, pendingShieldIndex = -1,
			pendingCommentIndex = -1, pendingCommentPosition;
	/**
	 * Mirrors the open/closed state reported by ConfirmPopup2, so showConfirmDialog opens at most
	 * one confirm popup at a time.
	 */
	private boolean dialogBusy = false;
	/**
	 * Selects the action that showConfirmDialog's onConfirm runs.
	 */
	private static final int DIALOG_DELETE_SHARE = 100,
			DIALOG_HIDE_SHARE = 101, DIALOG_DELETE_COMMENT = 102;
	private int requestCodeShare = 1000, requestCodeComment = 98;
	/**
	 * favoriteStateOn and favoriteStateOff are sent as "stateid" by updateFavorite; shieldState is
	 * sent as "state" by updateShield.
	 */
	private int favoriteStateOff = 0, favoriteStateOn = 1, defaultState = 0,
			shieldState = 1;
	private String topImageUrl = "";
	public RelativeLayout titleLeftLayout = null, titleRightLayout = null;
	public Button titleLeftButton = null;
	public TextView titleLeftText = null, titleText = null,
			titleRightText = null;
	public Button titleRightButton = null;
	public ImageView titleCenterImage = null, titleOtherImage = null;
	public View titleLine = null;
	private boolean noMoreData = false;
	private WaitingDialog loadingDialog24 = null;
	private LoveShareAdapter.ViewHolder focusedHolder;
	// Written by the layout listener on the UI thread, read by scrollToCommentInput's background task.
	private volatile int keyboardHeight;
	/**
	 * statusBarHeight is subtracted when the keyboard height is computed; scrollDistance is
	 * written by the background task in scrollToCommentInput.
	 */
	private int statusBarHeight, listViewHeight, scrollOffset = 0,
			scrollDistance = 0;
	private VipUserInfo currentUser;
	/**
	 * The comment being replied to; null means the next comment goes to the share itself.
	 * appendComment reads it when the add-comment response arrives and then clears it.
	 */
	private CommentItemModel replyTarget;
	/**
	 * Id of the comment whose delete request is in flight, parsed from the comment model in
	 * showConfirmDialog.
	 */
	private int deletingCommentId = -1;
	/**
	 * Set true once scrollToCommentInput has focused a field; the layout listener resets it when
	 * the keyboard height returns to 0.
	 */
	private boolean commentFieldFocused = false;
	private SharedPreferences prefs;
	/**
	 * Kept in step with DeleteOrCommentPopup's state, so a second tap does not open another popup
	 * while one is showing.
	 */
	private boolean popupShowing;
	private boolean loadingCancelled = false;
	/**
	 * Page number of the latest load-more request; updateNextPage uses it to step pageIndex back
	 * after an empty page.
	 */
	private int lastRequestedPage;
	protected String pendingCommentText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_love_share);
		// onSaveInstanceState stores the session key under "uid" and the account name under "key".
		// Both must be non-empty before they are restored, so requests sent after a restore still
		// carry credentials.
		if (savedInstanceState != null) {
			String key = savedInstanceState.getString("uid");
			String accountName = savedInstanceState.getString("key");
			if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(accountName)) {
				MyAppLication.getInstance().setSessionKey(key);
				MyAppLication.getInstance().setAccountName(accountName);
			}
		}
		// Must run before loadData, which calls loadShareList and so needs requestManager.
		setupToolbar();
		initView();
		initData();
		initListener();
		loadData();
		refreshUi();
	}

	@Override
	protected void initView() {

		// The waiting dialog is created once and shown or dismissed by every request method and by
		// both response callbacks.
		if (loadingDialog24 == null) {
			loadingDialog24 = WaitingDialog.create(activity, false,
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {

							loadingCancelled = false;
						}
					});
		}

		titleBar = (RelativeLayout) findViewById(R.id.activity_love_share_rl_title);
		titleLeftLayout = (RelativeLayout) findViewById(R.id.include_title_item_rl_left);
		titleRightLayout = (RelativeLayout) findViewById(R.id.include_title_item_rl_right);
		titleLeftButton = (Button) findViewById(R.id.include_title_item_btn_left);
		titleLeftText = (TextView) findViewById(R.id.include_title_item_tv_left);
		titleText = (TextView) findViewById(R.id.include_title_item_tv_name);
		titleRightText = (TextView) findViewById(R.id.include_title_item_tv_right);
		titleRightButton = (Button) findViewById(R.id.include_title_item_btn_right);
		titleCenterImage = (ImageView) findViewById(R.id.include_title_item_iv_center);
		titleOtherImage = (ImageView) findViewById(R.id.include_title_item_iv_other);
		titleLine = findViewById(R.id.include_title_item_line);

		refreshListView = (PullToRefreshListView) findViewById(R.id.activity_loveshare_listview);

		// The header is inflated with the list as parent but not attached (false), and gets
		// AbsListView params because list rows need them.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		headerView = this.getLayoutInflater().inflate(
				R.layout.include_love_share_head_layout, refreshListView, false);
		headerImage = (ImageView) headerView
				.findViewById(R.id.include_love_share_iv_head);
		headerView.setLayoutParams(lp);

		// Added here, before loadData sets the adapter; older ListView versions require headers to
		// be added before setAdapter.
		refreshListView.getRefreshableView().addHeaderView(headerView);

	}

	@Override
	protected void initData() {
		refreshListView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@SuppressLint("NewApi")
					@Override
					public void onGlobalLayout() {
						// Keyboard height is the root height minus the visible frame height minus
						// the status bar. Example: root 1920, frame 72..1120, status bar 72 gives
						// 1920 - 1048 - 72 = 800; with no keyboard the frame is 72..1920, giving
						// 0.
						Rect r = new Rect();
						refreshListView.getWindowVisibleDisplayFrame(r);
						int rootViewHeight = refreshListView.getRootView()
								.getHeight();
						keyboardHeight = rootViewHeight - (r.bottom - r.top)
								- statusBarHeight;
						listViewHeight = refreshListView.getHeight();
						// Runs when the keyboard has closed after a field was focused. It restores
						// the default hint, drops focus and undoes the extra height
						// scrollToCommentInput added. focusedHolder is set in scrollToCommentInput
						// before commentFieldFocused can turn true.
						if (keyboardHeight == 0 && commentFieldFocused) {
							final EditText editText = focusedHolder.holder.commentInput;
							editText.setHint("我来说两句");
							editText.clearFocus();
							editText.setFocusableInTouchMode(false);
							final RelativeLayout commentLayout = focusedHolder.holder.commentLayout;
							AbsListView.LayoutParams layoutParams = (android.widget.AbsListView.LayoutParams) commentLayout
									.getLayoutParams();
							layoutParams.height = AbsListView.LayoutParams.WRAP_CONTENT;
							commentLayout.setLayoutParams(layoutParams);
							commentFieldFocused = false;
						}
					}
				});
		refreshListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
					}
				});

		titleLeftLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		titleLeftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		titleRightLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the publish screen and closes this feed; the right button below does the
				// same.
				intent = new Intent(activity, LoveSharePublishActivity.class);
				startActivity(intent);
				finish();
			}
		});

		titleRightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent = new Intent(activity, LoveSharePublishActivity.class);
				startActivity(intent);
				finish();
			}
		});

		refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					break;
				default:
					break;
				}
			}

			@SuppressLint("NewApi")
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// This is the header row's top edge while the list rests at the top, and it goes
				// negative as the list scrolls up; it is 0 when the list has no children.
				int top = getFirstChildTop(view);
				// 取得imageview控件的高度
				headerImageHeight = headerImage.getHeight();

				// 获取titleBar高度
				int titleHeight = titleBar.getHeight();
				if (headerImageHeight > 0) {
					// 计算比例
					int tempAlpha = 255 / (headerImageHeight - titleHeight);
					titleBar.setVisibility(View.VISIBLE);

					// While the header is still only partly hidden and row 0 or 1 is first
					// visible, alpha follows the scroll, capped at 255, and the white-style back
					// and edit icons are used. Otherwise the bar is opaque and the dark icons are
					// used.
					if (Math.abs(top) < (headerImageHeight - titleHeight)
							&& firstVisibleItem <= 1) {
						if (Math.abs(top) * tempAlpha > 255) {
							titleBar.getBackground().mutate().setAlpha(255);
							titleText.setTextColor(Color.argb(255, 204, 170,
									106));
							titleLine.getBackground().mutate().setAlpha(255);
						} else {
							titleBar.getBackground().mutate()
									.setAlpha(Math.abs(top) * tempAlpha);
							titleText.setTextColor(Color.argb(Math.abs(top)
									* tempAlpha, 204, 170, 106));
							titleLine.getBackground().mutate()
									.setAlpha(Math.abs(top) * tempAlpha);
						}
						titleRightButton
								.setBackgroundResource(R.drawable.icon_love_share_edit_click);
						titleLeftButton
								.setBackgroundResource(R.drawable.icon_leftbtn_back_white);
					} else {
						titleBar.getBackground().mutate().setAlpha(255);
						titleText
								.setTextColor(Color.argb(255, 204, 170, 106));
						titleLine.getBackground().mutate().setAlpha(255);
						titleRightButton
								.setBackgroundResource(R.drawable.icon_love_share_edit_unclick);
						titleLeftButton
								.setBackgroundResource(R.drawable.icon_leftbtn_back);
					}
				} else {
					// The header image has not been measured yet (height 0), so the title bar is
					// kept transparent and invisible.
					titleBar.getBackground().mutate().setAlpha(0);
					titleLine.getBackground().mutate().setAlpha(0);
					titleBar.setVisibility(View.INVISIBLE);
					titleText.setTextColor(Color.argb(0, 204, 170, 106));
				}
			}
		});
		refreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

					@Override
					public void onRefresh(PullToRefreshBase refreshView) {
						// A pull-down refresh restarts at page 1 and sets refreshing, so
						// parseShareList clears the old items.
						pageIndex = 1;
						refreshing = true;
						loadShareList();
					}

					@Override
					public void onLoadMore(PullToRefreshBase refreshView) {
						// lastRequestedPage records the page asked for, so updateNextPage can step
						// back if that page comes back empty.
						pageIndex++;
						lastRequestedPage = pageIndex;
						refreshing = false;
						loadShareList();
					}
				});
	}

	public int getFirstChildTop(AbsListView view) {
		View c = view.getChildAt(0);
		return c != null ? c.getTop() : 0;
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void loadData() {

		// Measured here, after setContentView. The layout listener and scrollToCommentInput both
		// use this value.
		statusBarHeight = getStatusBarHeight(activity);

		// parseShareList writes the id of the first share on page 1 into these preferences.
		prefs = getSharedPreferences("loveShareId", Context.MODE_PRIVATE);

		// the signed-in user, whom appendComment names as the writer of a new comment
		LitePanUserModel signedIn = LitePal.findFirst(LitePanUserModel.class);
		currentUser = new VipUserInfo();
		currentUser.mStrUserId = MyAppLication.getInstance().getSessionKey();
		// The nickname is empty when LitePal holds no user record.
		currentUser.mStrUserNickname = signedIn == null ? "" : signedIn.getUserNickName();

		// The adapter subclass routes row callbacks to this activity. Every position it passes is
		// an index into adapter.items.
		adapter = new LoveShareAdapter(appContext, activity) {

			@Override
			public void onDeleteShare(int position) {
				showConfirmDialog(DIALOG_DELETE_SHARE, position, -1,
						"亲!真的不要这条分享了?");
			}

			@Override
			public void onShieldShare(int position) {
				showConfirmDialog(DIALOG_HIDE_SHARE, position, -1,
						"亲!真的不想看到他(她)的分享?");
			}

			@Override
			public void onLikeShare(int position) {
				updateFavorite(position, favoriteStateOn);
			}

			@Override
			public void onUnlikeShare(int position) {
				updateFavorite(position, favoriteStateOff);
			}

			@Override
			public void onUserClick(final LoveShareAdapter.ViewHolder holder,
					final int position) {
				if (!popupShowing) {
					// The popup's top button starts a comment. Its bottom label is empty unless
					// the adapter reports the current user owns this share.
					String deleteButtonText = adapter.isOwner(position) ? "删除分享"
							: "";
					new DeleteOrCommentPopup(appContext, activity,
							refreshListView) {

						@Override
						protected void onPopupDismissed(boolean busy) {
							popupShowing = busy;
						}

						@Override
						protected void onPopupStateChanged(boolean busy) {
							popupShowing = busy;
						}

						@SuppressLint("NewApi")
						@Override
						public void onTopClick() {
							// A plain comment on the share, so any earlier reply target is
							// dropped.
							replyTarget = null;
							InputMethodManager imm = (InputMethodManager) holder.holder.commentInput
									.getContext().getSystemService(
											Context.INPUT_METHOD_SERVICE);
							// Toggles the soft keyboard; scrollToCommentInput then waits up to a
							// second for it to appear.
							imm.toggleSoftInput(0,
									InputMethodManager.HIDE_IMPLICIT_ONLY);
							scrollToCommentInput(position, holder);
						}

						@Override
						public void onBottomClick() {
							showConfirmDialog(DIALOG_DELETE_SHARE, position, -1,
									"亲!真的不要这条分享了?");
						}
					}.show("发表评论", deleteButtonText);
				}
			}

			@Override
			public void onCommentItemClick(
					final LoveShareAdapter.ViewHolder holder,
					final int position, final int headPosition) {
				if (!popupShowing) {
					String deleteButtonText = adapter.isReplyOwner(position,
							headPosition) ? "删除评论" : "";
					new DeleteOrCommentPopup(appContext, activity,
							refreshListView) {

						@Override
						protected void onPopupDismissed(boolean busy) {
							popupShowing = busy;
						}

						@Override
						protected void onPopupStateChanged(boolean busy) {
							popupShowing = busy;
						}

						@Override
						public void onTopClick() {
							EditText editText = holder.holder.commentInput;
							// The reply target is the tapped comment in this share's list; its
							// replyUid is sent as toReplyMan when the reply is sent.
							replyTarget = adapter.items
									.get(position).commentModelList
									.get(headPosition);
							editText.setHint("回复" + replyTarget.replyName);

							InputMethodManager imm = (InputMethodManager) editText
									.getContext().getSystemService(
											Context.INPUT_METHOD_SERVICE);
							imm.toggleSoftInput(0,
									InputMethodManager.HIDE_IMPLICIT_ONLY);
							scrollToCommentInput(position, holder);
						}

						@Override
						public void onBottomClick() {
							showConfirmDialog(DIALOG_DELETE_COMMENT, position,
									headPosition, "亲!真的要删除这条评论吗?");
						}
					}.show("发表评论", deleteButtonText);
				}
			}

			@Override
			public void onCommentButtonClick(int position) {

			}

			@Override
			public void onReplySend(LoveShareAdapter.ViewHolder holder,
					String commentText, int position) {
				String comment = commentText;

				// Empty text disables the send button and sends nothing. Text longer than 100
				// characters is rejected: 100 characters pass, 101 do not.
				if (TextUtils.isEmpty(comment)) {
					ToastUtil.show("亲，请输入有效评论内容！");
					holder.holder.sendButton.setEnabled(false);
					return;
				} else {
					if (comment.length() > 100) {
						ToastUtil.show("亲!您的评论字数超过100字啦...");
						return;
					}
				}
				// Share ids and reply uids must be numeric strings, or parseInt throws. A -1 reply
				// uid makes addComment omit toReplyMan.
				pendingCommentPosition = -1;
				if (replyTarget != null) {
					addComment(
							comment,
							Integer.parseInt(adapter.items.get(position).id),
							Integer.parseInt(replyTarget.replyUid));
				} else {
					addComment(comment,
							Integer.parseInt(adapter.items.get(position).id),
							-1);
				}
				// Set after the request is queued. The add-comment success handler appends the
				// local copy only when this position is not -1 and the text is non-empty.
				pendingCommentPosition = position;
				pendingCommentText = comment;
				// The field is cleared immediately, before the server answers.
				holder.holder.commentInput.setText("");
			}

			@Override
			public void onCommentInputClick(
					LoveShareAdapter.ViewHolder holder, int position) {
				EditText editText = holder.holder.commentInput;
				// A tap on a closed field starts a plain comment, as its reset hint says.
				if (!commentFieldFocused) {
					replyTarget = null;
				}
				InputMethodManager imm = (InputMethodManager) editText
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
				scrollToCommentInput(position, holder);

			}

			@Override
			public void onAvatarClick(LoveShareAdapter.ViewHolder holder,
					int position) {
				// Opens AddFriendsActivity with the share author's uid as "searchId".
				String uid = adapter.items.get(position).uid;
				intent = new Intent(appContext, AddFriendsActivity.class);
				intent.putExtra("searchId", uid);
				startActivity(intent);

			}
		};

		refreshListView.setAdapter(adapter);

		// First page request; the response is handled in setupToolbar's onSuccess.
		loadShareList();

	}

	@SuppressLint("NewApi")
	private void scrollToCommentInput(final int position,
			LoveShareAdapter.ViewHolder holder) {
		// Remembered so the layout listener can restore this field once the keyboard closes.
		focusedHolder = holder;
		final EditText editText = holder.holder.commentInput;
		int sizes[] = new int[2];
		editText.getLocationInWindow(sizes);
		// The field's y in the window plus two thirds of the status bar height becomes the target
		// line. Example: y 1500 and status bar 72 give tempY 1548.
		final int offset = sizes[1];
		int temptY = offset + statusBarHeight * 2 / 3;
		final int tempY = temptY;
		// Rows other than the first get 3000 px of extra height, so the list has room to scroll
		// the field above the keyboard; the layout listener resets it to WRAP_CONTENT.
		if (position != 0) {
			RelativeLayout commentLayout = holder.holder.commentLayout;
			AbsListView.LayoutParams layoutParams = (android.widget.AbsListView.LayoutParams) commentLayout
					.getLayoutParams();
			int currentHeight = commentLayout.getHeight();
			layoutParams.height = currentHeight + 3000;
			holder.holder.commentLayout.setLayoutParams(layoutParams);
		}
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				editText.setFocusableInTouchMode(true);
				editText.requestFocus();
				commentFieldFocused = true;
			}

			@Override
			protected Object doInBackground(Object... arg0) {
				boolean displayed = true;
				// wait until the soft keyboard is shown, then scroll once; with no keyboard within a
				// second (none shows, or the toggle hid it) the field takes the focus unscrolled
				long end = SystemClock.uptimeMillis() + 1000;
				while (displayed && SystemClock.uptimeMillis() < end) {
					if (keyboardHeight > 0) {
						// The visible list bottom is the list height minus the keyboard. Example:
						// 1700 - 800 = 900, tempY 1548 gives scrollDistance 648 and loopCount 0,
						// so one smoothScrollBy(648) is done.
						int listViewToRefreshListViewTop = listViewHeight;
						int EditTextToListViewTop = listViewToRefreshListViewTop
								- keyboardHeight;
						scrollDistance = tempY - EditTextToListViewTop;
						int loopCount = scrollDistance / listViewHeight;
						// For the first row, when the field sits above the visible bottom and the
						// distance exceeds the row-plus-header span, the list scrolls item 0 to
						// the top over 1000 ms instead.
						if (position == 0) {
							int scrollToTopDistance = holder.holder.commentLayout
									.getHeight() + headerImageHeight - offset;
							if (Math.abs(scrollDistance) > scrollToTopDistance
									&& tempY < EditTextToListViewTop) {
								refreshListView
										.getRefreshableView()
										.smoothScrollToPositionFromTop(position,
												0, 1000);
								scrollDistance = 0;
							} else {
								if (tempY > EditTextToListViewTop
										&& loopCount > 0) {
									// Long distances are split into list-height steps plus a
									// remainder. Example: 3800 with height 1700 gives two 1700 px
									// scrolls, then 3800 - 3400 = 400 after a 50 ms pause.
									for (int i = 0; i < loopCount; i++) {
										refreshListView.getRefreshableView()
												.smoothScrollBy(listViewHeight,
														0);
										if (i == loopCount - 1) {
											SystemClock.sleep(50);
											refreshListView
													.getRefreshableView()
													.smoothScrollBy(
															scrollDistance
																	- listViewHeight
																	* loopCount,
															0);
										}
									}
								} else {
									refreshListView.getRefreshableView()
											.smoothScrollBy(scrollDistance, 0);
								}
							}
						} else {
							if (tempY > EditTextToListViewTop && loopCount > 0) {
								for (int i = 0; i < loopCount; i++) {
									refreshListView.getRefreshableView()
											.smoothScrollBy(listViewHeight, 0);
									if (i == loopCount - 1) {
										SystemClock.sleep(50);
										refreshListView.getRefreshableView()
												.smoothScrollBy(
														scrollDistance
																- listViewHeight
																* loopCount, 0);
									}
								}
							} else {
								refreshListView.getRefreshableView()
										.smoothScrollBy(scrollDistance, 0);
							}
						}
						// Pauses 100 ms after the scroll calls before the task ends and
						// onPostExecute focuses the field; then the loop exits.
						SystemClock.sleep(100);
						displayed = false;
					} else {
						SystemClock.sleep(20);
					}
				}
				return null;
			}
		}.execute();
	}

	protected void showConfirmDialog(final int dialogType, final int position,
			final int headPosition, String message) {
		// The popup's own callbacks update dialogBusy, so a confirm that is already showing blocks
		// new ones.
		if (!dialogBusy) {
			new ConfirmPopup2(appContext, activity, refreshListView) {
				@Override
				public void onConfirm() {
					switch (dialogType) {
					case DIALOG_DELETE_SHARE:
						// onShareRemoved removes this index once the delete succeeds.
						pendingShareIndex = position;
						if (pendingShareIndex != -1) {
							deleteShare(position);
						}
						break;
					case DIALOG_HIDE_SHARE:
						// The shield success handler reads this index to find the author uid whose
						// shares are removed.
						pendingShieldIndex = position;
						if (pendingShieldIndex != -1) {
							updateShield(position, shieldState);
						}
						break;
					case DIALOG_DELETE_COMMENT:
						// removeComment uses both stored indexes; the comment's id string must be
						// numeric for parseInt.
						pendingShareIndex = position;
						pendingCommentIndex = headPosition;
						if (pendingCommentIndex != -1) {
							deletingCommentId = Integer
									.parseInt((adapter.items.get(position).commentModelList
											.get(headPosition)).id);
							deleteComment(deletingCommentId);
						}
						break;
					}
				}

				@Override
				protected void onPopupStateChanged(boolean busy) {
					dialogBusy = busy;
				}

				@Override
				protected void onPopupDismissed(boolean busy) {
					dialogBusy = busy;
				}

				@Override
				public void onCancel() {

				}
			}.show("温馨提示", message, "否", "是");
		}
	}

	@Override
	protected void setupToolbar() {
		// Builds the single request manager whose two callbacks handle the response to every
		// request this activity sends.
		requestManager = new HttpUtils(activity) {

			@Override
			public void onSuccess(String requestName, Object response) {

				// Ends any pull-to-refresh animation and dismisses the loading dialog, whichever
				// request this response belongs to.
				refreshListView.onRefreshComplete();
				if (!activity.isFinishing() && loadingDialog24.isShowing()) {
					loadingDialog24.dismiss();
				}

				String dataLog = requestName + "_" + response.toString();
				LogUtils.log(deviceId, dataLog);
				JSONObject jsonObject = (JSONObject) response;
				int state = 0;
				try {
					// A missing "state" counts as 0 and falls to default, which only shows the
					// server message. A non-numeric state throws and is caught below, so nothing
					// else runs.
					state = jsonObject.has("state") ? Integer
							.parseInt(jsonObject.getString("state").toString())
							: 0;

					switch (state) {
					default:

						if (jsonObject.has("message")) {
							ToastUtil.show(jsonObject.getString("message"));
						}
						break;
					case 1:
						// Only state 1 applies results to the list. A successful favorite update
						// matches none of these names, so it leaves adapter.items unchanged here.
						if (requestName.equals(getListRequest)) {
							if (!activity.isFinishing()) {
								loadingDialog24.dismiss();
							}
							if (jsonObject.has("dataStr")) {
								JSONObject childJsonObject = jsonObject
										.getJSONObject("dataStr");
								parseShareList(childJsonObject);
							}
						}
						if (requestName.equals(deleteShareRequest)) {
							onShareRemoved();
						}
						if (requestName.equals(shieldRequest)) {
							ToastUtil.show("亲!屏蔽成功啦...");
							// Removes every share whose author uid equals that of the share at
							// pendingShieldIndex.
							removeSharesByUid(Integer
									.parseInt((adapter.items
											.get(pendingShieldIndex)).uid));
						}
						if (requestName.equals(addCommentRequest)) {
							ToastUtil.show("评论成功!");
							// For add-comment, dataStr is stored as the new comment's id by
							// appendComment.
							String dataStr = jsonObject.getString("dataStr");
							if (pendingCommentPosition != -1
									&& !TextUtils.isEmpty(pendingCommentText)) {
								appendComment(pendingCommentPosition,
										pendingCommentText, dataStr);
							}
						}
						if (requestName.equals(deleteCommentRequest)) {
							ToastUtil.show("删除成功!");
							removeComment(deletingCommentId);
						}
						break;

					case 400:
						ToastUtil.show("亲,评论中包含了非法字符!");
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onError(String requestName, VolleyError error) {

				// On failure the pending fields and the list are left as they were; only the
				// dialog, the refresh state and a mapped error toast are handled.
				refreshListView.onRefreshComplete();
				if (!activity.isFinishing() && loadingDialog24.isShowing()) {
					loadingDialog24.dismiss();
				}
				ToastUtil.show(NetErrorMessages.getErrorMessage(error,
						appContext));

			}

		};
	}

	protected void appendComment(int position, String comment, String dataStr) {
		// Builds a local copy of the posted comment from currentUser instead of reloading the
		// page. toReplyUid is "0" for a plain comment.
		CommentItemModel model = new CommentItemModel();
		model.replyName = currentUser.mStrUserNickname;
		model.replyUid = currentUser.mStrUserId;
		if (replyTarget != null) {
			model.toReplyUid = replyTarget.replyUid;
			model.toReplyName = replyTarget.replyName;
		} else {

			model.toReplyUid = String.valueOf(0);
		}
		model.id = dataStr;
		model.commentContent = comment;
		adapter.items.get(position).commentModelList.add(model);
		adapter.notifyDataSetChanged();
		// Cleared so the next send is a plain comment unless a comment is chosen for reply again.
		replyTarget = null;
	}

	protected void removeComment(int commentId) {
		// Removes by pendingShareIndex and pendingCommentIndex, which were set when the delete was
		// confirmed.
		adapter.items.get(pendingShareIndex).commentModelList
				.remove(pendingCommentIndex);
		adapter.notifyDataSetChanged();
	}

	protected void onShareRemoved() {
		if (pendingShareIndex != -1) {
			adapter.items.remove(pendingShareIndex);
			adapter.notifyDataSetChanged();
		}
		// When the last share is gone, page 1 is requested again and the list scrolls to the top.
		if (adapter.items.size() < 1) {
			pageIndex = 1;
			refreshing = true;
			loadShareList();
			refreshListView.getRefreshableView().setSelection(0);
		}
	}

	protected void parseShareList(JSONObject childJsonObject) {

		JSONArray items = null;

		// If topImage or shareList is missing, the exception leaves items null and the response is
		// handled as an empty page.
		try {
			JSONObject topImageHolder = childJsonObject
					.getJSONObject("topImage");
			if (topImageHolder.has("url")) {
				topImageUrl = topImageHolder.getString("url");
				ImageLoaderHelper.display(topImageUrl, headerImage,
						ImageLoaderHelper.buildDefaultOptions(), 1);
			}

			items = childJsonObject.getJSONArray("shareList");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (items != null && items.length() > 0) {
			noMoreData = false;
			// Only a refresh clears the list; a load-more page is appended after the existing
			// items.
			if (refreshing) {
				adapter.items.clear();
			}

			for (int i = 0; i < items.length(); i++) {
				JSONObject item;
				LoveShareListItemModel model = new LoveShareListItemModel();
				// A JSONException inside one item skips just that item, because the model is added
				// only at the end of the try block.
				try {
					item = items.getJSONObject(i);
					// The first share id of page 1 is committed synchronously to the preferences
					// opened in loadData.
					if (i == 0 && pageIndex == 1) {
						prefs.edit().putString("loveShareId", item.getString("id"))
								.commit();
					}
					model.id = item.getString("id");
					model.uid = item.getString("uid");
					model.fullName = item.getString("fullName");
					model.shareContent = item.getString("shareContent");
					model.avatar = item.getString("avatar");
					model.createTime = item.getString("createTime");
					model.favorite = item.getInt("favorite");
					model.commentnum = item.getInt("commentnum");
					model.isFavorite = item.getInt("isFavorite");
					JSONArray imageListHolder = item.getJSONArray("imageList");
					// imageList is only assigned when the array has entries; otherwise this code
					// leaves it unset.
					if (imageListHolder != null && imageListHolder.length() > 0) {
						model.imageList = new ArrayList<String>();
						for (int j = 0; j < imageListHolder.length(); j++) {
							model.imageList.add(imageListHolder
									.getJSONObject(j).getString("pic"));
						}
					}
					JSONArray shareCommentList = item
							.getJSONArray("shareCommentList");
					// Always a new list, even with no comments, so appendComment can add to it.
					model.commentModelList = new ArrayList<CommentItemModel>();
					if (shareCommentList != null
							&& shareCommentList.length() > 0) {
						for (int m = 0; m < shareCommentList.length(); m++) {
							JSONObject commentItem = shareCommentList
									.getJSONObject(m);
							CommentItemModel commentItemModel = new CommentItemModel();
							commentItemModel.id = commentItem.getString("id");
							commentItemModel.shareId = commentItem
									.getString("shareId");
							commentItemModel.commentContent = commentItem
									.getString("commentContent");
							commentItemModel.avatar = commentItem
									.getString("avatar");
							commentItemModel.replyUid = commentItem
									.getString("replyUid");
							commentItemModel.replyName = commentItem
									.getString("replyName");
							commentItemModel.toReplyUid = commentItem
									.getString("toReplyUid");
							commentItemModel.toReplyName = commentItem
									.getString("toReplyName");
							commentItemModel.replyTime = commentItem
									.getString("replyTime");
							model.commentModelList.add(commentItemModel);
						}
					}
					adapter.items.add(model);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			adapter.notifyDataSetChanged();
		} else {
			// An empty page steps pageIndex back through updateNextPage; the "no more" toast
			// appears only on load-more, not on refresh.
			noMoreData = true;
			updateNextPage();
			if (!refreshing) {
				ToastUtil.show("亲!已经没有更多分享了...");
			}
		}

		updateEmptyState();
	}

	@Override
	protected void refreshUi() {
		adapter.notifyDataSetChanged();
	}

	private void updateEmptyState() {
		// With no items, the whole content view is replaced by the empty layout, the header image
		// URL is loaded into it and the publish prompt is shown.
		if (adapter.items.size() <= 0) {
			setContentView(R.layout.include_loveshare_no_share_item);
			ImageView emptyLeadImage = (ImageView) findViewById(R.id.include_loveshare_no_share_iv_top_image);
			ImageLoaderHelper.display(topImageUrl, emptyLeadImage,
					ImageLoaderHelper.buildDefaultOptions(), 1);
			refreshListView.setVisibility(View.GONE);
			showEmptyDialog();
		} else {
			refreshListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The View parameter fits the signature of a layout onClick handler.
	 */
	public void closeLoveShareActivityClick(View v) {
		finish();
	}

	public void openLoveSharePublishActivity(View v) {
		intent = new Intent(activity, LoveSharePublishActivity.class);
		startActivity(intent);
		finish();
	}

	// 一定要先判断是否在activity的生命周期内
	private void showEmptyDialog() {
		// The positive button opens the publish screen and closes this one. Any exception from
		// building or showing the dialog is only printed.
		if (!activity.isFinishing()) {
			try {
				new ImageTextDialogBuilder(activity) {
					@Override
					public ImageTextDialogData createData() {
						ImageTextDialogData data = new ImageTextDialogData();
						data.imageResId = R.drawable.icon_default_null_tell;
						data.title = "暂无数据！";
						data.content = "亲!还没有分享呢\n赶快点击下面的按钮分享吧...";
						data.positiveText = "我要分享";
						return data;
					}

				}.setPositiveListener(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						intent = new Intent(activity,
								LoveSharePublishActivity.class);
						startActivity(intent);
						finish();
					}
				}).create().show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void loadShareList() {
		if (!loadingDialog24.isShowing()) {
			loadingDialog24.show();
		}
		// Sends the session key as "uid" and the account name as "key", as every request here
		// does, and queues the request under the getListRequest tag.
		requestUrl = ApiConfig.apiHost + ApiConfig.userShareListPath;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		params.put("pageSize", pageSize);
		params.put("pageIndex", pageIndex);
		MyAppLication.getInstance().addToRequestQueue(
				requestManager.getJsonRequest(getListRequest, requestUrl,
						params), getListRequest);
	}

	private void deleteShare(int index) {
		if (!loadingDialog24.isShowing()) {
			loadingDialog24.show();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.deleteUserSharePath;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		// index must be a valid adapter.items position; the share id string is parsed to an int.
		params.put("shareId", Integer.parseInt((adapter.items.get(index)).id));
		MyAppLication.getInstance().addToRequestQueue(
				requestManager.getJsonRequest(deleteShareRequest, requestUrl,
						params));
	}

	protected void deleteComment(int deletingCommentId) {
		if (!loadingDialog24.isShowing()) {
			loadingDialog24.show();
		}
		// The parameter shadows the field of the same name; the value sent is the one passed in.
		requestUrl = ApiConfig.apiHost + ApiConfig.deleteUserShareCommentPath;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		params.put("commentId", deletingCommentId);
		MyAppLication.getInstance().addToRequestQueue(
				requestManager.getJsonRequest(deleteCommentRequest, requestUrl,
						params));
	}

	private void updateFavorite(int index, int stateid) {
		if (!loadingDialog24.isShowing()) {
			loadingDialog24.show();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.updateUserShareFavoritePath;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		// stateid is favoriteStateOn (1) or favoriteStateOff (0) from the adapter's like and
		// unlike callbacks.
		params.put("shareid", Integer.parseInt(adapter.items.get(index).id));
		params.put("stateid", stateid);
		MyAppLication.getInstance().addToRequestQueue(
				requestManager.getJsonRequest(favoriteRequest, requestUrl,
						params));
	}

	private void addComment(String commentText, int shareid, int replyuid) {
		if (!loadingDialog24.isShowing()) {
			loadingDialog24.show();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.addUserShareCommentPath;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		params.put("content", commentText);

		// The -1 sentinels leave the matching parameter out, so a plain comment sends no
		// toReplyMan.
		if (shareid != -1) {
			params.put("shareId", shareid);
		}
		if (replyuid != -1) {
			params.put("toReplyMan", replyuid);
		}
		MyAppLication.getInstance().addToRequestQueue(
				requestManager.getJsonRequest(addCommentRequest, requestUrl,
						params), addCommentRequest);
	}

	private void updateShield(int index, int state) {
		if (!loadingDialog24.isShowing()) {
			loadingDialog24.show();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.updateUserShieldPath;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		// maskedUid is the author uid of the chosen share, parsed from its string.
		params.put("maskedUid", Integer.parseInt(adapter.items.get(index).uid));
		params.put("state", state);
		MyAppLication.getInstance().addToRequestQueue(
				requestManager.getJsonRequest(shieldRequest, requestUrl, params));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The item list is cleared and dropped, and queued requests are cancelled by the same name
		// strings used as request names.
		adapter.items.clear();
		adapter.items = null;
		MyAppLication.getInstance().cancelRequests(getListRequest);
		MyAppLication.getInstance().cancelRequests(deleteShareRequest);
		MyAppLication.getInstance().cancelRequests(favoriteRequest);
		MyAppLication.getInstance().cancelRequests(shieldRequest);
		MyAppLication.getInstance().cancelRequests(addCommentRequest);
		MyAppLication.getInstance().cancelRequests(deleteCommentRequest);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1001 removes the share at the returned position; if none are left, page 1 is
		// reloaded.
		if (requestCode == requestCodeShare && resultCode == 1001 && data != null) {
			int position = data.getIntExtra("position", -1);
			if (position != -1) {
				adapter.items.remove(position);
				if (adapter.items.size() < 1) {
					pageIndex = 1;
					refreshing = true;
					loadShareList();
					refreshListView.getRefreshableView()
							.setSelection(0);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		}
		// Result 1002 copies back favorite and isFavorite only when both are present, and the
		// comment count only when it is present.
		if (requestCode == requestCodeShare && resultCode == 1002 && data != null) {
			int position = data.getIntExtra("position", -1);
			int isFavorite = data.getIntExtra("isFavorite", -1);
			int favorite = data.getIntExtra("favorite", -1);
			int updateCommentCount = data.getIntExtra("updateCommentCount", -1);
			if (position != -1 && isFavorite != -1 && favorite != -1) {
				adapter.items.get(position).favorite = favorite;
				adapter.items.get(position).isFavorite = isFavorite;
			}
			if (position != -1 && updateCommentCount != -1) {
				adapter.items.get(position).commentnum = updateCommentCount;
			}
			adapter.notifyDataSetChanged();
		}
		// Result 1003 removes every share by the returned author uid.
		if (requestCode == requestCodeShare && resultCode == 1003 && data != null) {
			int maskedUid = data.getIntExtra("maskedUid", -1);
			if (maskedUid != -1) {
				removeSharesByUid(maskedUid);
			}
		}
		// Result 99 for requestCodeComment adds one to the comment count of the returned position.
		if (requestCode == requestCodeComment && resultCode == 99 && data != null) {
			int position = data.getIntExtra("position", -1);
			if (position != -1) {
				adapter.items.get(position).commentnum = adapter.items.get(
						position).commentnum + 1;
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void updateNextPage() {
		// Steps pageIndex back after an empty page, using 10 per page as in pageSize. Example:
		// lastRequestedPage 3 with 20 items gives 20 - 20 = 0, so pageIndex becomes 2; with 25
		// items, 5 > 0 keeps it at 3.
		if (adapter.items.size() - (lastRequestedPage - 1) * 10 > 0) {
			pageIndex = lastRequestedPage;
		} else {
			pageIndex = (lastRequestedPage - 1);
		}
	}

	private void removeSharesByUid(int maskedUid) {
		List<LoveShareListItemModel> removedItems = new ArrayList<LoveShareListItemModel>();
		// Matches are collected first and removed together, so indexes do not shift during the
		// loop.
		for (int i = 0; i < adapter.items.size(); i++) {
			if (Integer.parseInt((adapter.items.get(i)).uid) == maskedUid) {
				removedItems.add(adapter.items.get(i));
			}
		}
		adapter.items.removeAll(removedItems);
		removedItems.clear();
		if (adapter.items.size() < 1) {
			pageIndex = 1;
			refreshing = true;
			loadShareList();
			refreshListView.getRefreshableView().setSelection(0);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a press outside the focused EditText the keyboard is hidden; the layout listener then
		// sees height 0 and resets the field.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev)) {
				Context context = appContext;
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}

		// For other actions this follows the window-then-onTouchEvent order that
		// Activity.dispatchTouchEvent uses.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	public boolean isTouchOutsideEditText(View view, MotionEvent ev) {
		// The bounds are strict, so a press exactly on an edge counts as outside. A null or
		// non-EditText focus returns false, which keeps the keyboard.
		if (view != null && (view instanceof EditText)) {
			int[] coordinate = { 0, 0 };
			view.getLocationOnScreen(coordinate);
			int left = coordinate[0];
			int top = coordinate[1];
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();
			if (ev.getRawX() > left && ev.getRawX() < right
					&& ev.getRawY() > top && ev.getRawY() < bottom) {
				return false;
			}
			return true;
		}
		return false;
	}

	public static int getStatusBarHeight(Activity context) {
		int statusBarHeight = 0;
		Rect rect = new Rect();
		context.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(rect);
		// The visible frame's top is the status bar height once the window is laid out. When it is
		// 0, the height is read through reflection on the internal dimen resource; if that fails,
		// 0 is returned.
		statusBarHeight = rect.top;
		if (statusBarHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = Integer.parseInt(field.get(obj).toString());
				statusBarHeight = context.getResources().getDimensionPixelSize(
						x);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved under the same keys onCreate reads back, with the session key under "uid" and the
		// account name under "key".
		outState.putString("uid", MyAppLication.getInstance()
				.getSessionKey());
		outState.putString("key", MyAppLication.getInstance()
				.getAccountName());
		super.onSaveInstanceState(outState);
	}
}
