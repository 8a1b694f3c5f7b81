/*
 * Shows the current user's family members in a swipe list where each row can be deleted, using two
 * tagged JSON requests. onCreate wires things in a fixed order: loadData builds the waiting dialog
 * and setupToolbar builds the shared HttpUtils callback, and requestFamilyList needs both. Every
 * response goes through one onSuccess, which branches on the tag and the numeric state. It either
 * rebuilds the adapter list from the family object or removes the member picked by a swipe.
 * selectedMember carries the swiped row from the menu click through the confirm popup to the
 * delete request and its success branch.
 */
package com.demo.aibici.activity.Lovemember;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.demo.aibici.utils.colors.ColorPalette;

import com.android.volley.VolleyError;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.demo.aibici.R;
import com.demo.aibici.activity.aboutmemb.PurchaseMemberActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.FamilyMemberAdapter2;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.EmptyHolder;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.FamilyInfoItem;
import com.demo.aibici.model.FamilyMemberInfoItem;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.mypop.ConfirmPopup;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.db.dao.DbUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.toast.ToastUtil;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.DeviceUtils;
import com.demo.aibici.utils.config.ApiConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 爱心会员-家族成员(有菜单)
 * 
 */
public class LoveMemberActivity extends MyBaseActivity {
	/**
	 * These tags route responses in onSuccess and let onDestroy cancel pending family requests by
	 * name.
	 */
	private final String requestTagFamily = "Family";
	private final String requestTagDeleteMember = "DeleteFamilyMember";

	private SwipeMenuListView listView;/* 家族列表 */
	private RelativeLayout listContainer = null;/* 家族列表容器 */
	private TextView insertButton = null;/* 添加成员 */
	private EmptyHolder nullView = null;/* 空数据页面 */
	private HttpUtils requestCallback = null;
	private String requestUrl = null;

	private FamilyMemberAdapter2 memberAdapter = null;/* 家族成员信息列表适配器 */
	/**
	 * Set on each swipe-menu click and read later by requestDeleteMember and the delete success
	 * branch, so it must still be the swiped row when the response arrives.
	 */
	private FamilyMemberInfoItem selectedMember = null;
	private FamilyInfoItem familyInfo = null;
	private WaitingDialog loadingDialog3 = null;
	private VipUserInfo vipUserInfo = null;
	/**
	 * Each flag is written by its popup's shown and dismissed callbacks. A new popup of that kind
	 * is built only while the flag is false, so repeated taps don't stack popups.
	 */
	private boolean vipTipShown = false;/* 会员提示框状态 */
	private boolean buyTipShown = false;/* 福利提示框状态 */
	private boolean deleteTipShown = false;/* 删除提示框状态 */
	private Drawable defaultNullDrawable = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_love_member);

		// Order matters: loadData creates loadingDialog3 and setupToolbar creates requestCallback,
		// both used by requestFamilyList. initView creates nullView, which initListener and
		// initData then use.
		loadData();
		setupToolbar();
		initView();
		initListener();
		requestFamilyList();
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 3955 is the request code initData uses to open the insert screen; a successful
			// insert reloads the whole list from the server.
			case 3955:
				requestFamilyList();
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void initView() {

		// The right button shows a benefits tip whose cancel and confirm do nothing, and
		// buyTipShown blocks a second tip while one is up.
		setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
			@Override
			public void onOtherClick() {
			}

			@Override
			public void onRightClick() {
				if (!buyTipShown) {
					new ConfirmPopup(LoveMemberActivity.this.appContext, LoveMemberActivity.this.activity,
							LoveMemberActivity.this.listContainer) {
						@Override
						protected void onPopupShown(boolean isClick) {
							buyTipShown = isClick;
						}

						@Override
						protected void onPopupDismissed(boolean isClick) {
							buyTipShown = isClick;
						}
						@Override
						public void onCancel() {
						}
						@Override
						public void onConfirm() {
						}
					}.showTip(R.drawable.icon_hk_pic3, "温馨提示！", "一人付费  全家受惠\n独一无二  享受尊贵", "", "");
				}

			}

			@Override
			public void onLeftClick() {
				LoveMemberActivity.this.finish();
			}

		});

		listContainer = (RelativeLayout) findViewById(R.id.activity_rl_list);
		nullView = new EmptyHolder(activity, R.id.activity_inculde_null);
		insertButton = (TextView) findViewById(R.id.activity_love_member_tv_insert);
		listView = (SwipeMenuListView) findViewById(R.id.activity_love_member_listview);
		memberAdapter = new FamilyMemberAdapter2(appContext);
		listView.setAdapter(memberAdapter);

		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(ColorPalette.GOLD));
				deleteItem.setWidth(DeviceUtils.dpToPx(appContext, 90.0F));
				deleteItem.setTitle("删除");
				deleteItem.setTitleSize(DeviceUtils.dpToPx(appContext, 8.0F));
				deleteItem.setTitleColor(ColorPalette.WHITE);
				menu.addMenuItem(deleteItem);
			}
		};

		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				// position indexes memberAdapter.members directly, so the adapter's list must
				// match the rows on screen. Index 0 is the only menu item, the delete button.
				selectedMember = memberAdapter.members.get(position);
				switch (index) {
				case 0:
					showDeleteConfirm();
					break;
				default:
					break;
				}
				return false;
			}
		});
	}

	@Override
	protected void initData() {

		// Request code 3955 ties the insert result back to onActivityResult.
		insertButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, InsertMemberActivity.class);
				startActivityForResult(intent, 3955);
			}
		});

		// The empty page's button leads to the membership purchase screen.
		nullView.tellButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, PurchaseMemberActivity.class);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void initListener() {
		// Despite its name this method fills static texts. titleBar is not assigned in this class,
		// and nullView must already exist from initView.
		titleBar.tvTitle.setText(R.string.lovemember_str);
		titleBar.tvRight.setVisibility(View.VISIBLE);
		titleBar.tvRight.setText("福利");
		nullView.emptyIcon.setImageDrawable(defaultNullDrawable);
		nullView.emptyText.setText("亲，只有会员才能创建家庭哟！");
		nullView.tellButton.setText("加入会员");
	}

	@Override
	protected void loadData() {
		// Runs first in onCreate, so the empty-page image and the waiting dialog exist before any
		// view setup or request.
		defaultNullDrawable = getResources().getDrawable(R.drawable.icon_default_null_tell2);
		if (loadingDialog3 == null) {
			loadingDialog3 = WaitingDialog.create(activity, true, null);
		}

	}

	@Override
	protected void setupToolbar() {

		// Despite its name this builds the one HttpUtils callback that serves both requests;
		// responses are told apart by tag.
		requestCallback = new HttpUtils(activity) {
			@Override
			public void onSuccess(String tag, Object response) {
				LogUtils.log(LoveMemberActivity.this.deviceId, tag + "_" + response.toString());
				// Dismissal is skipped once the activity is finishing.
				if (!LoveMemberActivity.this.activity.isFinishing() && loadingDialog3.isShowing()) {
					loadingDialog3.dismiss();
				}
				JSONObject jsonObject = (JSONObject) response;
				try {
					// state arrives as a string and is parsed. A missing state becomes 0 and falls
					// to default, which toasts the message if one is present. For example
					// {"state":"1"} gives 1, while a non-numeric state throws and lands in the
					// outer catch.
					int state = jsonObject.has("state") ? Integer.parseInt(jsonObject.getString("state").toString()) : 0;
					switch (state) {
					case 1:
						if (tag.equals(requestTagFamily)) {
							parseFamilyData(jsonObject);
						} else if (tag.equals(requestTagDeleteMember)) {
							ToastUtil.show("删除成员成功！");
							// The local database copy is deleted by the same id that was sent to
							// the server.
							DbUtils.deleteMember(selectedMember.getmId());

							/* 只剩两人时整个列表清空 */
							if (memberAdapter.members.size() > 2) {
								memberAdapter.members.remove(selectedMember);
							} else {
								memberAdapter.members.clear();
							}
							memberAdapter.notifyDataSetChanged();

						}
						break;
					// State 100 shows the server's message in a tip only when dataStr is present,
					// and any error while building the tip is swallowed.
					case 100:
						try {
							if (jsonObject.has("dataStr") && !vipTipShown) {
								new ConfirmPopup(LoveMemberActivity.this.appContext, LoveMemberActivity.this.activity,
										LoveMemberActivity.this.listView) {
									@Override
									protected void onPopupShown(boolean isClick) {
										vipTipShown = isClick;
									}

									@Override
									protected void onPopupDismissed(boolean isClick) {
										vipTipShown = isClick;
									}
									@Override
									public void onCancel() {
									}
									@Override
									public void onConfirm() {
									}
								}.showTip(R.drawable.icon_hk_pic2, jsonObject.getString("message"), "", "", "");
							}
						} catch (Exception e) {
						}
						break;
					case 500:
						LogUtils.log(LoveMemberActivity.this.deviceId, jsonObject.getString("message"));
						break;

					// State 1000 counts as a failed validation. The stored session key and account
					// name are blanked, and the login screen opens with request code 3943, which
					// onActivityResult leaves to its default branch.
					case 1000:
						ToastUtil.show(R.string.str_validate_fail);
						MyAppLication.getInstance().setFlagFour(false);
						MyAppLication.getInstance().setSessionKey("");
						MyAppLication.getInstance().setAccountName("");
						Intent intent = new Intent(LoveMemberActivity.this.activity, UserLoginActivity.class);
						intent.putExtra("isToMain", false);
						LoveMemberActivity.this.startActivityForResult(intent, 3943);
						break;
					default:
						if (jsonObject.has("message")) {
							ToastUtil.show(jsonObject.getString("message"));
						}
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String tag, VolleyError error) {
				if (!LoveMemberActivity.this.activity.isFinishing() && loadingDialog3.isShowing()) {
					loadingDialog3.dismiss();
				}
				// Network failures dismiss the dialog the same way as success and toast a message
				// derived from the Volley error.
				ToastUtil.show(NetErrorMessages.getErrorMessage(error, LoveMemberActivity.this.appContext));
			}
		};

	}


	private void parseFamilyData(JSONObject jsonObject) {
		// The list is cleared and redrawn first, so a response without dataStr, or one that fails
		// to parse, leaves an empty list.
		memberAdapter.members.clear();
		memberAdapter.notifyDataSetChanged();
		if (jsonObject.has("dataStr")) {
			try {
				JSONObject itemObject = jsonObject.getJSONObject("dataStr");
				// An empty family object shows the join-member page only for VIP level below 1 or
				// unknown. Higher levels see the empty list container instead.
				if (itemObject.length() <= 0) {
					if (vipUserInfo == null || vipUserInfo.getmIntVipLevel() < 1) {
						nullView.emptyLayout.setVisibility(View.VISIBLE);
						listContainer.setVisibility(View.GONE);
					} else {
						nullView.emptyLayout.setVisibility(View.GONE);
						listContainer.setVisibility(View.VISIBLE);
					}
				} else {
					familyInfo = new FamilyInfoItem();
					if (itemObject.has("id")) {
						familyInfo.setfId(itemObject.getString("id"));
					}
					if (itemObject.has("familyName")) {
						familyInfo.setfName(itemObject.getString("familyName"));
					}
					if (itemObject.has("createTime")) {
						familyInfo.setfCreateTime(itemObject.getString("createTime"));
					}
					if (itemObject.has("masterUid")) {
						familyInfo.setMasterId(itemObject.getString("masterUid"));
					}
					if (itemObject.has("masterName")) {
						familyInfo.setMasterName(itemObject.getString("masterName"));
					}
					if (itemObject.has("masterMobile")) {
						familyInfo.setMasterPhone(itemObject.getString("masterMobile"));
					}
					if (itemObject.has("masterPic")) {
						familyInfo.setMasterPic(itemObject.getString("masterPic"));
					}
					if (itemObject.has("familyVipLevel")) {
						// familyVipLevel is parsed from a string. A non-numeric value throws
						// NumberFormatException, which this method's catch does not cover, so it
						// reaches the catch in onSuccess.
						familyInfo.setFamilyVipLevel(Integer.valueOf(itemObject.getString("familyVipLevel")));
					}

					// The family head becomes the first row, built from the master fields with the
					// family's creation time as the join time. The two-row rule in the delete
					// branch counts this row.
					FamilyMemberInfoItem familyMemberInfoItem = new FamilyMemberInfoItem();
					familyMemberInfoItem.setmId(familyInfo.getMasterId());
					familyMemberInfoItem.setmName(familyInfo.getMasterName());
					familyMemberInfoItem.setmPhone(familyInfo.getMasterPhone());
					familyMemberInfoItem.setmPic(familyInfo.getMasterPic());
					familyMemberInfoItem.setJoinTime(familyInfo.getfCreateTime());
					memberAdapter.members.add(familyMemberInfoItem);

					if (itemObject.has("familyMember")) {
						JSONArray familyMember = itemObject.getJSONArray("familyMember");
						// Each member field is set only when its key is present, so absent keys
						// leave the item's defaults.
						for (int i = 0; i < familyMember.length(); i++) {
							JSONObject familyObject = familyMember.getJSONObject(i);
							FamilyMemberInfoItem familyMemberInfoItem_ = new FamilyMemberInfoItem();
							if (familyObject.has("memberUid")) {
								familyMemberInfoItem_.setmId(familyObject.getString("memberUid"));
							}
							if (familyObject.has("pic")) {
								familyMemberInfoItem_.setmPic(familyObject.getString("pic"));
							}
							if (familyObject.has("fullName")) {
								familyMemberInfoItem_.setmName(familyObject.getString("fullName"));
							}
							if (familyObject.has("mobile")) {
								familyMemberInfoItem_.setmPhone(familyObject.getString("mobile"));
							}
							if (familyObject.has("joinTime")) {
								familyMemberInfoItem_.setJoinTime(familyObject.getString("joinTime"));
							}
							memberAdapter.members.add(familyMemberInfoItem_);
						}
						familyInfo.setMlistMembers(memberAdapter.members);
					}
					// Without this notify, rows added after the earlier clear would not appear.
					memberAdapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void refreshUi() {
	}

	private void requestFamilyList() {
		if (!loadingDialog3.isShowing()) {
			loadingDialog3.show();
		}
		// requestUrl is a field shared with requestDeleteMember and overwritten on each call.
		requestUrl = ApiConfig.apiHost + ApiConfig.familyPath;
		Map<String, Object> params = new HashMap<String, Object>();
		// The uid parameter carries the session key and key carries the account name, the same
		// pair the delete request sends.
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		params.put("methodSet", "GET");
		MyAppLication.getInstance().addToRequestQueue(requestCallback.getJsonRequest(requestTagFamily, requestUrl, params));
	}

	private void requestDeleteMember() {
		if (!loadingDialog3.isShowing()) {
			loadingDialog3.show();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.deleteFamilyMemberPath;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		// deleteUid comes from selectedMember, so this must run only after a swipe click has set
		// it.
		params.put("deleteUid", selectedMember.getmId());
		MyAppLication.getInstance()
				.addToRequestQueue(requestCallback.getJsonRequest(requestTagDeleteMember, requestUrl, params));
	}

	protected void showDeleteConfirm() {

		// Confirm sends the delete request; cancel does nothing.
		if (!deleteTipShown) {
			new ConfirmPopup2(appContext, activity, listView) {
				@Override
				public void onCancel() {

				}

				@Override
				public void onConfirm() {
					requestDeleteMember();
				}

				@Override
				protected void onPopupShown(boolean isClick) {
					deleteTipShown = isClick;
				}

				@Override
				protected void onPopupDismissed(boolean isClick) {
					deleteTipShown = isClick;
				}
			}.showTip("温馨提示", "确定删除该成员？", "取消", "确定");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending requests tagged Family are cancelled when the screen is destroyed.
		MyAppLication.getInstance().cancelRequests(requestTagFamily);
	}
}
