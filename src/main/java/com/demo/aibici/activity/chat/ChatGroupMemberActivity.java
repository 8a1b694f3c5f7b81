/*
 * Fetches one group's details and lists its members. loadData reads "groupId" and creates the
 * adapter, initView attaches it, setupToolbar builds the HTTP handler, and only then does
 * requestMembers send the GET, so this order in onCreate is required. A state-1 response goes to
 * parseMembers, which rebuilds the adapter's list with the group owner first, then the
 * "familyMember" entries, then the "hkUserInfo" entry when it has an id.
 */
package com.demo.aibici.activity.chat;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.adapter.FamilyMemberAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.FamilyInfoItem;
import com.demo.aibici.model.FamilyMemberInfoItem;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshListView;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看群成员
 */
public class ChatGroupMemberActivity extends MyBaseActivity {

	/**
	 * Request tag, also matched against the callback name before parsing.
	 */
	private final String userTable = "Family";
	/**
	 * Points at the running activity from onCreate until onDestroy sets it back to null.
	 */
	public static ChatGroupMemberActivity instance = null;
	private PullToRefreshListView memberListView = null;
	private FamilyMemberAdapter memberAdapter = null;
	private HttpUtils httpListener = null;
	private String requestUrl = null;

	private WaitingDialog progressDialog = null;
	/**
	 * Rebuilt from each successful response; it holds the group and owner fields and is handed the
	 * adapter's list.
	 */
	private FamilyInfoItem family = null;

	private String groupId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_group);
		instance = this;
		loadData();
		initView();
		setupToolbar();
		initListener();
		requestMembers();
	}

	@Override
	protected void initView() {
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
		memberListView = (PullToRefreshListView) findViewById(R.id.activity_group_member_list);
		// The adapter must already exist here, which is why loadData runs before initView.
		memberListView.setAdapter(memberAdapter);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
		titleBar.titleView.setText(R.string.group_str);
	}

	@Override
	protected void loadData() {
		if (progressDialog == null) {
			progressDialog = WaitingDialog.create(activity, true, null);
		}
		memberAdapter = new FamilyMemberAdapter(appContext);
		// Null when the extra is missing; it is then put into the request map as a null "groupId".
		groupId = getIntent().getStringExtra("groupId");
	}

	@Override
	protected void setupToolbar() {
		httpListener = new HttpUtils(activity) {

			@Override
			public void onSuccess(String name, Object response) {
				LogUtils.log(deviceId, name + "_" + response.toString());
				if (!activity.isFinishing() && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				JSONObject mysimpleJSONObject = (JSONObject) response;
				int state = 0;
				try {
					state = mysimpleJSONObject.has("state") ? Integer
							.parseInt(mysimpleJSONObject.getString("state")
									.toString()) : 0;
					// State 1 parses, 500 only logs the message without a toast, and any other
					// state toasts the server message if present; a missing state counts as 0.
					switch (state) {
					case 1:
						// 获取成员列表
						if (name.equals(userTable)) {
							parseMembers(mysimpleJSONObject);
						}
						break;
					case 500:
						LogUtils.log(deviceId,
								mysimpleJSONObject.getString("message"));
						break;
					default:
						if (mysimpleJSONObject.has("message")) {
							ToastUtil.show(mysimpleJSONObject
									.getString("message"));
						}
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String name, VolleyError error) {
				if (!activity.isFinishing() && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				ToastUtil.show(NetErrorMessages
						.getErrorMessage(error, appContext));
			}
		};
	}

	private void parseMembers(JSONObject object) {
		// Cleared first so each response replaces the list rather than appending to it; if
		// "dataStr" is absent, the list is left empty.
		memberAdapter.dataList.clear();
		if (object.has("dataStr")) {
			try {
				JSONObject indexObj = object.getJSONObject("dataStr");
				family = new FamilyInfoItem();
				if (indexObj.has("id")) {
					family.setfId(indexObj.getString("id"));
				}
				if (indexObj.has("familyName")) {
					family.setfName(indexObj.getString("familyName"));
				}
				if (indexObj.has("createTime")) {
					family.setfCreateTime(indexObj.getString("createTime"));
				}
				// 群主
				if (indexObj.has("masterUid")) {
					family.setMasterId(indexObj.getString("masterUid"));
				}
				if (indexObj.has("masterName")) {
					family.setMasterName(indexObj.getString("masterName"));
				}
				if (indexObj.has("masterMobile")) {
					family.setMasterPhone(indexObj.getString("masterMobile"));
				}
				if (indexObj.has("masterPic")) {
					family.setMasterPic(indexObj.getString("masterPic"));
				}
				// 群主
				FamilyMemberInfoItem master = new FamilyMemberInfoItem();
				// The owner row is added once "dataStr" parses this far, even when no master
				// fields came back, in which case its fields stay unset; its join time is the
				// group's creation time.
				master.setmId(family.getMasterId());
				master.setmName(family.getMasterName());
				master.setmPhone(family.getMasterPhone());
				master.setmPic(family.getMasterPic());
				master.setJoinTime(family.getfCreateTime());
				memberAdapter.dataList.add(master);
				// 普通群成员
				if (indexObj.has("familyMember")) {
					JSONArray familyMemberArray = indexObj
							.getJSONArray("familyMember");
					// Each member keeps only the fields present in its object; for example, an
					// object with only "memberUid" and "mobile" yields a row with no picture, name
					// or join time.
					for (int i = 0; i < familyMemberArray.length(); i++) {
						JSONObject memberObj = familyMemberArray
								.getJSONObject(i);
						FamilyMemberInfoItem memberItem = new FamilyMemberInfoItem();
						if (memberObj.has("memberUid")) {
							memberItem.setmId(memberObj.getString("memberUid"));
						}
						if (memberObj.has("pic")) {
							memberItem.setmPic(memberObj.getString("pic"));
						}
						if (memberObj.has("fullName")) {
							memberItem.setmName(memberObj.getString("fullName"));
						}
						if (memberObj.has("mobile")) {
							memberItem.setmPhone(memberObj.getString("mobile"));
						}
						if (memberObj.has("joinTime")) {
							memberItem.setJoinTime(memberObj
									.getString("joinTime"));
						}
						memberAdapter.dataList.add(memberItem);
					}
				}
				// hkUserInfo 成员，有 id 时才加入列表
				if (indexObj.has("hkUserInfo")) {
					JSONObject hkUserInfoObj = indexObj
							.getJSONObject("hkUserInfo");
					// This entry gets no join time, since no such field is read for it.
					FamilyMemberInfoItem hkuser = new FamilyMemberInfoItem();
					if (hkUserInfoObj.has("hkUid")) {
						hkuser.setmId(hkUserInfoObj.getString("hkUid"));
					}
					if (hkUserInfoObj.has("pic")) {
						hkuser.setmPic(hkUserInfoObj.getString("pic"));
					}
					if (hkUserInfoObj.has("fullName")) {
						hkuser.setmName(hkUserInfoObj.getString("fullName"));
					}
					if (hkUserInfoObj.has("mobile")) {
						hkuser.setmPhone(hkUserInfoObj.getString("mobile"));
					}
					// Added only with a non-empty id, so an "hkUserInfo" object without "hkUid"
					// adds no row.
					if (!TextUtils.isEmpty(hkuser.getmId())) {
						memberAdapter.dataList.add(hkuser);
					}
				}
				family.setMlistMembers(memberAdapter.dataList);
				// Refreshes the list view once all rows are in.
				memberAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				// A JSONException part-way leaves the rows added so far in the list and skips the
				// refresh above.
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void refreshUi() {
	}

	private void requestMembers() {
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		// GET for the group named by groupId, with the caller's uid and key.
		requestUrl = ApiConfig.apiHost + ApiConfig.familyPath;
		Map<String, Object> mapValue = new HashMap<String, Object>();
		mapValue.put("uid", MyAppLication.getInstance().getSessionKey());
		mapValue.put("key", MyAppLication.getInstance().getAccountName());
		mapValue.put("groupId", groupId);
		mapValue.put("methodSet", "GET");
		MyAppLication.getInstance().addToRequestQueue(
				httpListener.getJsonRequest(userTable, requestUrl, mapValue));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference so it no longer points at a destroyed activity.
		instance = null;
	}
}
