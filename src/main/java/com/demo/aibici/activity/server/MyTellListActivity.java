/*
 * Shows the signed-in customer's service requests in a pull-to-refresh list, under a horizontal
 * strip of state tabs that carry counts. onCreate builds the shared HTTP callback first, then the
 * views, listeners and adapters. loadData fills the four tabs and sends a count request with
 * requestStage 1; its success handler writes the counts and then sets requestStage to 0 to load
 * the first list page. requestStage, stateFilter, pageIndex and isRefresh are shared between
 * requestList and the callback, so each caller sets them before calling requestList. A refresh
 * that returns nothing shows the empty view, whose clicks open the new-request screen.
 */
package com.demo.aibici.activity.server;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import com.demo.aibici.utils.colors.ColorPalette;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.adapter.HomeServerAdapter2;
import com.demo.aibici.adapter.ServiceCountAdapter;
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.HomeServerItem;
import com.demo.aibici.model.ServiceCountItem;
import com.demo.aibici.myview.mviewpager.HorizontalListView;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshBase;
import com.demo.aibici.myview.refreshview.PullToRefreshListView;
import com.demo.aibici.titlebar.EmptyHolder;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;
import com.demo.aibici.utils.animation.ShakeAnimator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyTellListActivity extends MyBaseActivity
{
	/**
	 * 接口标识
	 */
	private final String command = "Service_CustomerCommands";
	/**
	 * 请求地址
	 */
	private String requestUrl = "";
	/**
	 * 回调
	 */
	private HttpUtils requestCallback;
	/**
	 * 加载框
	 */
	private WaitingDialog loadingDialog = null;
	/**
	 * 页面Intent
	 */
	private Intent intent;
	/**
	 * 请求阶段：0、客户端列表；1、客户端流程计数
	 */
	private int requestStage = 1;
	/**
	 * 流程状态：1、处理中；2、待评价；3、已完成
	 */
	private int stateFilter = 1;
	/**
	 * 页码
	 */
	private int pageIndex = 1;
	/**
	 * 条数
	 */
	private int pageSize = 10;
	/**
	 * 是否刷新
	 */
	private boolean isRefresh = true;
	/**
	 * 是否有下一页
	 */
	private boolean hasMore = true;
	/**
	 * 无数据显示对象
	 */
	private EmptyHolder emptyView;
	/**
	 * Tab strip backed by countAdapter; its item clicks are handled in initData.
	 */
	private HorizontalListView horizontalListView;
	/**
	 * 列表刷新控件
	 */
	private PullToRefreshListView pullToRefreshListView;
	/**
	 * 流程计数列表适配器
	 */
	private ServiceCountAdapter countAdapter;
	/**
	 * 列表适配器
	 */
	private HomeServerAdapter2 tellAdapter;
	/**
	 * 动画类
	 */
	private ShakeAnimator animator;

	/**
	 * Empty-state icon, set in initListener and kept shaking by animator.
	 */
	private Drawable defaultDrawable;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytell_list);

		// setupToolbar must run before loadData because it creates requestCallback, which
		// requestList uses; initView must also come first because it creates loadingDialog, which
		// requestList shows.
		setupToolbar();
		initView();
		initData();
		initListener();
		loadData();
	}

	@Override
	protected void initView()
	{
		setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {

			@Override
			public void onRightClick()
			{

			}

			@Override
			public void onOtherClick()
			{

			}

			@Override
			public void onLeftClick()
			{
				finish();
			}
		});
		emptyView = new EmptyHolder(activity, R.id.activity_inculde_null);
		horizontalListView = (HorizontalListView)findViewById(R.id.activity_mytell_list_horizon_listview);
		pullToRefreshListView = (PullToRefreshListView)findViewById(R.id.activity_mytell_listview);
		// Both pull paths set requestStage to 0, so the shared callback parses the response as a
		// list page and not as counts.
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshBase refreshView)
			{
				requestStage = 0;
				isRefresh = true;
				// A refresh restarts at page 1, and isRefresh makes onSuccess replace the current
				// rows instead of appending to them.
				pageIndex = 1;
				requestList();
			}

			@Override
			public void onLoadMore(PullToRefreshBase refreshView)
			{
				requestStage = 0;
				isRefresh = false;
				hasMore = true;
				// The page is advanced before the request; onSuccess moves it back if that page
				// comes back empty.
				pageIndex++;
				if (hasMore) {
					requestList();
				}
			}
		});

		// The dialog is created only once; requestList and both callback methods use it without a
		// null check.
		if (loadingDialog == null) {
			loadingDialog = WaitingDialog.create(activity, true, null);
		}

	}

	@Override
	protected void initData()
	{
		emptyView.emptyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// The empty area and its button do the same thing: open the new-request screen and
				// close this list through ActivityStack.
				intent = new Intent(appContext, MyTellNewActivity.class);
				startActivity(intent);
				ActivityStack.getInstance().finishActivities(MyTellNewActivity.class);
				ActivityStack.getInstance().finishActivity(MyTellListActivity.this);
			}
		});
		emptyView.tellButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				intent = new Intent(appContext, MyTellNewActivity.class);
				startActivity(intent);
				ActivityStack.getInstance().finishActivities(MyTellNewActivity.class);
				ActivityStack.getInstance().finishActivity(MyTellListActivity.this);
			}
		});
		horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
			{
				// Only index 3, the tab titled 更多 in refreshUi, opens the all-requests screen; its
				// result comes back in onActivityResult under code 3957.
				if (position == 3) {
					intent = new Intent(activity, MyAllTellsActivity.class);
					startActivityForResult(intent, 3957);
				}
			}
		});

	}

	@Override
	protected void initListener()
	{
		listener.titleText.setText(R.string.serverdetail_str_mytell);
		animator = ShakeAnimator.getInstance();
		defaultDrawable = getResources().getDrawable(R.drawable.icon_default_null_tell);
		emptyView.emptyIcon.setImageDrawable(defaultDrawable);
		emptyView.emptyText.setText("吩咐管家，点我！");
		emptyView.emptyText.setTextColor(ColorPalette.CHARCOAL);
		emptyView.tellButton.setText("吩咐管家");
		// The repeat count is Integer.MAX_VALUE, so the shake keeps going; onResume calls
		// animator.resume to continue it when the screen returns.
		animator.startShake(emptyView.emptyIcon, -15.0f, 15.0f, 0.5f, 1.0f, 1000L, Integer.MAX_VALUE, false);
	}

	@Override
	protected void loadData()
	{
		countAdapter = new ServiceCountAdapter(appContext) {

			@Override
			public void onTabSelected(int position)
			{
				// Any other position is stored directly as stateFilter, which requestList sends as
				// the state condition, and the list reloads from page 1.
				if (position != 4) {
					isRefresh = true;
					requestStage = 0;
					pageIndex = 1;
					stateFilter = position;
					requestList();
				}
			}
		};
		// refreshUi appends to countAdapter.items, so it must run after the adapter exists and
		// before onSuccess writes counts into items 0 and 1.
		refreshUi();
		horizontalListView.setAdapter(countAdapter);
		// This first request fetches counts only; onSuccess chains the first list page.
		requestStage = 1;
		requestList();
		// The list adapter is created after the count request is queued; this works because the
		// response is delivered later, but it must exist before any list response arrives.
		tellAdapter = new HomeServerAdapter2(appContext) {

			@Override
			public void onItemClick(int position)
			{
				Intent intent = new Intent(activity, ServerDetailActivity.class);
				intent.putExtra("sid", position);
				startActivity(intent);
			}

			@Override
			public void onEvaluate(int position, HomeServerItem homeServerItem)
			{
				Intent intent = new Intent(appContext, TellEvaluateActivity.class);
				intent.putExtra("position", position);
				intent.putExtra("HomeServerItem", homeServerItem);
				// Code 3961 is handled in onActivityResult, which switches to the completed tab
				// and fetches the counts again.
				startActivityForResult(intent, 3961);
			}
		};
		pullToRefreshListView.setAdapter(tellAdapter);
	}

	@Override
	protected void setupToolbar()
	{
		// A single callback serves both stages and branches on requestStage when the response
		// arrives, so changing requestStage while a request is in flight changes how its response
		// is parsed.
		requestCallback = new HttpUtils(activity) {

			@Override
			public void onSuccess(String tag, Object result)
			{
				LogUtils.log(deviceId, tag + "_" + result.toString());
				pullToRefreshListView.onRefreshComplete();
				// The dialog is dismissed only while the activity is not finishing.
				if (!activity.isFinishing()) {
					if (loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
				}
				JSONObject jsonObject = (JSONObject)result;
				try {
					// In the count stage dataStr is an object: replyCount goes to tab 0 (处理中) and
					// evaluationCount to tab 1 (待评价). The 已完成 and 更多 tabs stay at 0. The list
					// request for the current stateFilter is then chained.
					if (requestStage == 1) {
						if (jsonObject.has("dataStr")) {
							JSONObject dataObject = jsonObject.getJSONObject("dataStr");
							if (dataObject.has("replyCount")) {
								countAdapter.items.get(0).setCount(dataObject.getInt("replyCount"));
							}
							if (dataObject.has("evaluationCount")) {
								countAdapter.items.get(1).setCount(dataObject.getInt("evaluationCount"));
							}
							countAdapter.notifyDataSetChanged();
							requestStage = 0;
							requestList();
						}
					} else {
						if (jsonObject.has("dataStr")) {
							JSONArray jsonArray = jsonObject.getJSONArray("dataStr");
							if (jsonArray.length() != 0 && jsonArray != null) {
								// A non-empty page shows the list and hides the empty view; a
								// refresh replaces the rows, while a load-more appends to them.
								pullToRefreshListView.setVisibility(View.VISIBLE);
								emptyView.emptyLayout.setVisibility(View.GONE);
								if (isRefresh) {
									tellAdapter.items.clear();
								}
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject object = jsonArray.getJSONObject(i);
									HomeServerItem homeServerItem = new HomeServerItem();
									if (object.has("id")) {
										// Numeric fields arrive as strings. A non-numeric value
										// makes Integer.valueOf throw, and the catch below then
										// drops the rest of the page and skips
										// notifyDataSetChanged.
										homeServerItem.setsId(Integer.valueOf(object.getString("id")));
									}
									if (object.has("title")) {
										homeServerItem.setsTitle(object.getString("title"));
									}
									if (object.has("serviceAppTypeId")) {
										homeServerItem.setsTypeId(Integer.valueOf(object.getString("serviceAppTypeId")));
									}
									if (object.has("serviceAppTypeName")) {
										homeServerItem.setsTypeName(object.getString("serviceAppTypeName"));
									}
									if (object.has("fullName")) {
										homeServerItem.setsFromName(object.getString("fullName"));
									}
									if (object.has("serviceAppTypeImage")) {
										homeServerItem.setsImage(object.getString("serviceAppTypeImage"));
									}
									if (object.has("description")) {
										homeServerItem.setsContent(object.getString("description"));
									}
									if (object.has("createTime")) {
										String time = object.getString("createTime");
										if (!time.equals("")) {
											// Re-formatting to the fixed pattern makes the offsets
											// line up: characters 0 to 3 are the year, and
											// characters 5 to 9 are the month/day part after the
											// first slash.
											time = StringUtils.formatDate(StringUtils.parseDate(time, "yyyy/MM/dd HH:mm:ss"), "yyyy/MM/dd HH:mm:ss");
											homeServerItem.setsYear(time.substring(0, 4));
											homeServerItem.setsTime(time.substring(5, 10));
										}
									}
									if (object.has("state")) {
										homeServerItem.setsState(Integer.valueOf(object.getString("state")));
									}
									if (object.has("stateName")) {
										homeServerItem.setsStateName(object.getString("stateName"));
									}
									if (object.has("evaluationLevel")) {
										homeServerItem.setsEvaluationLevel(Integer.valueOf(object.getString("evaluationLevel")));
									}
									if (object.has("soundList")) {
										homeServerItem.setsTellRecord(object.getString("soundList"));
									}
									tellAdapter.items.add(homeServerItem);
								}
							} else {
								// On an empty page, a refresh clears the list and shows the empty
								// state; a load-more moves pageIndex back, so the next load-more
								// asks for the same page again.
								if (isRefresh) {
									tellAdapter.items.clear();
									emptyView.emptyLayout.setVisibility(View.VISIBLE);
									pullToRefreshListView.setVisibility(View.GONE);
								} else {
									hasMore = false;
									pageIndex--;
									ToastUtil.show("亲,已经没有更多的吩咐啦!");
								}
							}
							// This runs only when dataStr was present, so a response without it
							// leaves the list unchanged.
							tellAdapter.notifyDataSetChanged();
						}
					}
				} catch (Exception e) {
					// A parse error in the count stage stops the chained list request, so only a
					// later refresh or tab change loads the list.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String tag, VolleyError error)
			{
				pullToRefreshListView.onRefreshComplete();
				if (!activity.isFinishing()) {
					if (loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
				}
				// requestStage is left as it is here; a later pull or tab change sets it to 0
				// anyway.
				ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
			}
		};

	}

	@Override
	protected void refreshUi()
	{
		// Tab ids 1 to 4 run in display order, and every count starts at 0 until the count
		// response arrives.
		ServiceCountItem countItem = new ServiceCountItem();
		countItem.setId(1);
		countItem.setTitle("处理中");
		countItem.setCount(0);
		ServiceCountItem countItem1 = new ServiceCountItem();
		countItem1.setId(2);
		countItem1.setTitle("待评价");
		countItem1.setCount(0);
		ServiceCountItem countItem2 = new ServiceCountItem();
		countItem2.setId(3);
		countItem2.setTitle("已完成");
		countItem2.setCount(0);
		ServiceCountItem countItem3 = new ServiceCountItem();
		countItem3.setId(4);
		countItem3.setTitle("更多");
		countItem3.setCount(0);
		countAdapter.items.add(countItem);
		countAdapter.items.add(countItem1);
		countAdapter.items.add(countItem2);
		countAdapter.items.add(countItem3);
	}

	/**
	 * 获取流程计数或分页获取列表
	 */
	private void requestList()
	{
		// Each request shows the dialog; onSuccess and onError both dismiss it.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.serviceCustomerCommandsPath;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		params.put("methodSet", "GET");
		// The state condition is sent in both stages, so the count request also carries the
		// current stateFilter.
		params.put("conFields", "state:" + stateFilter);
		if (requestStage == 1) {
			params.put("getCount", 1);
		} else {
			// State 1 is sorted by createTime, and states 2 and 3 by updateTime.
			if (stateFilter < 2) {
				params.put("sortFields", "createTime:1");
			} else {
				params.put("sortFields", "updateTime:1");
			}
			params.put("pageIndex", pageIndex);
			params.put("pageSize", pageSize);
		}
		// command is the request tag, which onDestroy uses to cancel pending requests.
		MyAppLication.getInstance().addToRequestQueue(requestCallback.getJsonRequest(command, requestUrl, params));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cancelling by tag stops Volley from delivering responses to this callback after the
		// views are destroyed.
		MyAppLication.getInstance().cancelRequests(command);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 3957:
					// Returning from the all-requests screen reselects the tab of the current
					// filter; stateFilter 1 maps to index 0.
					countAdapter.setSelectedPosition(stateFilter - 1);
					break;
				case 3961:
					if (data != null) {
						// After an evaluation the screen moves to state 3 and its tab, index 2;
						// requestStage 1 fetches the counts first, and onSuccess then loads the
						// state 3 list.
						requestStage = 1;
						stateFilter = 3;
						countAdapter.setSelectedPosition(2);
						requestList();
					}
					break;
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// This resumes the endless shake started in initListener.
		animator.resume();
	}
}
