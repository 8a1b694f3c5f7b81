/*
 * Shows the second-level services under one parent service, taken from the launching Intent and
 * filtered by the city id kept in shared preferences. onCreate first runs loadData, which reads
 * the extras and creates the adapter and waiting dialog. initView then binds the views and hands
 * that adapter to the refresh view, and initListener sets the title. Only after that does it fire
 * the list request. Each response replaces the adapter's list when it is non-empty and marks the
 * list as having no more pages. Pull-to-refresh repeats the same request. Tapping an item leads to
 * login, order confirmation or the appointment page, depending on the item and the login state.
 */
package com.demo.aibici.activity.publicservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.search.SearchActivity;
import com.demo.aibici.activity.server.MakeAppointmentActivity;
import com.demo.aibici.activity.sureorder.ServerSureOrderActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.ServerFunctionListAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.BannerImageItem;
import com.demo.aibici.model.SecondLevelServerModel;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.banner.MyAdBannerView;
import com.demo.aibici.utils.gate.MembershipChecker;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.screen.ScreenInfo;
import com.demo.aibici.utils.thread.ThreadPool;
import com.example.refreshview.CustomRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 公共服务二级分类列表
 * */
public class MyPublicServerChildActivity extends MyBaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mypublicservice_child);

		// loadData must come first, because initView passes functionAdapter to the refresh view
		// and initListener reads serviceTitle, and both are set here.
		loadData();
		initView();
		initListener();
		setupToolbar();

		// The request runs before initData attaches the click and refresh listeners, so a fast
		// response only fills the adapter and takes no user action.
		loadServiceList(serviceId);

		initEmpty();
		initData();
	}

	@Override
	protected void initView() {
		TitleBarHolder2 mHolderHint = new TitleBarHolder2(activity,R.id.activity_inculde_title) {
			
			@Override
			public void onRightClick() {
			}
			
			@Override
			public void onLeftClick() {
				finish();
			}

			@Override
			public void onOtherClick() {
				
			}
		};
		setListener(mHolderHint);

		refreshView = (CustomRefreshView) findViewById(R.id.activity_swipe_refresh);
		bannerView = (MyAdBannerView) findViewById(R.id.activity_banner);
		searchView = (TextView) findViewById(R.id.activity_title_tv_search);

		refreshView.setAdapter(functionAdapter);
	}

	@Override
	protected void initData() {
		refreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
			@Override
			public void onRefresh() {
				refreshing = true;
				// The request takes only the parent id and the city id, so a refresh fetches the
				// whole list again rather than page 1 of several.
				mPage = 1;
				loadServiceList(serviceId);
				// The refresh indicator is closed as soon as the request is issued, and handleData
				// calls complete() again when the response arrives.
				refreshView.complete();
			}

			@Override
			public void onLoadMore() {
				// The whole list arrives in one response, so load-more only stops its own
				// indicator.
				refreshView.stopLoadingMore();
			}
		});
		//服务列表点击事件兼容会员
		functionAdapter.setOnFunctionClickListener(new ServerFunctionListAdapter.OnFunctionClickListener() {
			@Override
			public void onItemClick(ServerFunctionListAdapter.ViewHolder holder, int position, SecondLevelServerModel.DataBean model) {
				// Only the value 1 leads to direct ordering; any other value opens
				// MakeAppointmentActivity with the item's service id.
				if (model.getIsDirectAppoint() == 1) {    // 直接预约
					// When isFlagFour() is false, the user is sent to UserLoginActivity under
					// request code 61698 instead.
					if (MyAppLication.getInstance().isFlagFour()) {
						// The task is posted to the pool but immediately hops back to the UI
						// thread, so the user lookup and the membership check both run on the main
						// thread.
						ThreadPool.execute(new Runnable() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										vipUserInfo = new UserDao(appContext).getLastLoginUser();
										// Only when shouldBlockAccess returns false is the tapped
										// model passed on as the "ServerFunctionModel" extra; when
										// it returns true nothing more happens here.
										if (!MembershipChecker.shouldBlockAccess(vipUserInfo, apiManager, activity, appContext,
												refreshView, loadingDialog34)) {
											Intent intent = new Intent(appContext, ServerSureOrderActivity.class);
											intent.putExtra("ServerFunctionModel", model);
											startActivity(intent);
										}
									}
								});
							}
						});
					} else {
						Intent intent = new Intent(activity, UserLoginActivity.class);
						startActivityForResult(intent, 61698);
					}
				} else {    // 不直接预约
					Intent intent = new Intent(appContext, MakeAppointmentActivity.class);
					intent.putExtra("sid", model.getServiceId());
					startActivity(intent);
				}
			}
		});
		//点击搜索
		searchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, SearchActivity.class);
				// Search opens with an empty keyword and the isFromHomeOrMall flag set to true.
				intent.putExtra("isFromHomeOrMall", true);
				intent.putExtra("searchKeyword", "");
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initListener()
	{
        titleHolder.titleText.setText(serviceTitle);
	}

	@Override
	protected void loadData()
	{
		screenInfo = new ScreenInfo();
        screenInfo.init(appContext, activity);

		bannerImageItemList = new ArrayList<>();

		cityPreferences = getSharedPreferences("currentCityId", Context.MODE_PRIVATE);
		// Falls back to "0" when no city has been saved; the value becomes the second argument of
		// the list request.
		currentCityId = cityPreferences.getString("currentCityId", "0");

		// 获取服务id
		if (getIntent().hasExtra("serviceId")) {
			// Without this extra serviceId keeps its initial empty value, and that value is still
			// sent as the parent id.
			serviceId = getIntent().getStringExtra("serviceId");
		}

		// 获取标题
		if (getIntent().hasExtra("serviceTitle")) {
			serviceTitle = getIntent().getStringExtra("serviceTitle");
		}

		// A single dialog is shared by the request transformer, the ProgressSubscriber and the
		// membership check.
		if (loadingDialog34 == null) {
			loadingDialog34 = WaitingDialog.create(activity, true, null);
		}

		functionAdapter = new ServerFunctionListAdapter(appContext);
	}


	@Override
	protected void setupToolbar()
	{
		/********请求回调接口******/
		requestCallback = new HttpUtils(activity)
		{
			@Override
			public void onSuccess(String requestTag, Object response)
			{
			}

			@Override
			public void onError(String requestTag, VolleyError error) 
			{
			}
		};
	}
//=====================================================================================================
	@Override
	protected void refreshUi() {}

	// 请求服务二级分类列表
	private void loadServiceList(String parentServiceId)
	{
		// requestTransformer and ProgressSubscriber both receive loadingDialog34, and the raw JSON
		// string reaches handleData.
		apiManager.getServicesByParentId(parentServiceId, currentCityId)
                .compose(RxTransformers.requestTransformer(activity,loadingDialog34))
                .subscribe(new ProgressSubscriber<String>(loadingDialog34)
                {
                    @Override
                    public void handleData(String data)
                    {
                        LogUtils.log(deviceId, "请求服务二级分类列表数据成功：" + data);
                        refreshView.complete();

                        // If parsing yields null or an empty data list, the adapter keeps its
                        // previous list, yet it is still notified and marked as having no more
                        // pages.
                        SecondLevelServerModel listBean = GsonUtils.fromJson(data, SecondLevelServerModel.class);
                        if (listBean != null)
                        {
                            List<SecondLevelServerModel.DataBean> functions = listBean.getData();
                            if (functions != null && functions.size() > 0)
                            {
                                // The parsed list is assigned by reference and replaces the old
                                // one; it is not appended.
                                functionAdapter.functions = functions;
                            }
                        }

                        functionAdapter.notifyDataSetChanged();
                        refreshView.onNoMore();
                    }
                });
	}
	
	private void initEmpty() {}
	
	private void initPlaceholder() {}

	private void applyArray(JSONArray topImgArray){}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels whatever is queued under these two tags when the screen is destroyed.
		MyAppLication.getInstance().cancelRequests(productsRequestTag);
		MyAppLication.getInstance().cancelRequests(plateListRequestTag);
	}
	
//=====================================================================================================
	
	private SharedPreferences cityPreferences;
	private String currentCityId;
	
	// 获取预约列表成功请求标识
	private String productsRequestTag = "Service_Products";
	// 全部区域板块数据标识
	private final String plateListRequestTag = "Application_AllPlateList";
	private MyAdBannerView bannerView = null;							// 多页面轮播图对象
	private TextView searchView = null;
	private CustomRefreshView refreshView = null;						// 刷新视图对象
	private ServerFunctionListAdapter functionAdapter = null;
	private WaitingDialog loadingDialog34 = null;						// 等待进度视图实例对象
	private ScreenInfo screenInfo = null;								// 屏幕信息'帮助'类实例对象
	private List<BannerImageItem> bannerImageItemList = null;			// 多页面轮播图Model实体类集合
	private HttpUtils requestCallback = null;							// 请求回调接口
	private String lastKeyword = "";									// 上次输入的关键字
	private int mPage = 1;												// 分页-起始页
	private int pageSize  = 10;											// 一页默认多少服务
	
	private boolean refreshing = false;													
	private VipUserInfo vipUserInfo = null;
	private boolean hasPendingLoad = false;												// 	是否有挂起的加载
	private String serviceId = "";
	private String serviceTitle = "";
}
