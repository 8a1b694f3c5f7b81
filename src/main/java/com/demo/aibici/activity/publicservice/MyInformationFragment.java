/*
 * Shows a paged, pull-to-refresh list of information items for the ServersItem given to
 * newInstance, with a horizontal category strip built from its child list. onCreateView wires the
 * views, builds the adapters, fills the categories, creates the HttpUtils callback and then fires
 * the first request. That order matters, because the request needs the callback and the server.
 * pageIndex and selectedId are shared by the refresh listener, category selection, the request
 * builder and the response handlers. Page 1 replaces the list, later pages append to it, and a
 * failed later page rolls the index back. Tapping a row opens the detail screen, and tapping the
 * search field opens the search screen.
 */
package com.demo.aibici.activity.publicservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.search.SearchActivity;
import com.demo.aibici.activity.server.ServerInformationDetailActivity;
import com.demo.aibici.adapter.HListViewAdapter;
import com.demo.aibici.adapter.ServerInformationAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.ServerInformationModel;
import com.demo.aibici.model.ServersItem;
import com.demo.aibici.model.ServiceChildListItem;
import com.demo.aibici.model.publicHListViewItem;
import com.demo.aibici.myview.mviewpager.HorizontalListView;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshBase;
import com.demo.aibici.myview.refreshview.PullToRefreshListView;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯列表
 */
public class MyInformationFragment extends Fragment {
    /**
     * Log tag used when printing responses and error messages.
     */
    private final String tag = "MyInformationFragment";

    /**
     * Request type: it tags each request, lets onSuccess recognise the list response, and lets
     * onDestroyView cancel pending requests.
     */
    private String productInfoType= "Product_Information";
    private EditText searchEdit = null;
    private HorizontalListView categoryList = null;
    private PullToRefreshListView refreshList = null;
    private HttpUtils requestCallback = null;
    /**
     * Rebuilt from ApiConfig on every request.
     */
    private String requestUrl = "";
    private Activity activity = null;
    private Context context = null;
    private ServerInformationAdapter informationAdapter = null;
    private HListViewAdapter categoryAdapter = null;
    // 等候提示框
    private WaitingDialog loadingDialog = null;

    /**
     * Read from the arguments in initAdapter; setupCategories uses it without a null check, so the
     * fragment has to be created through newInstance.
     */
    private ServersItem server=null;
    /*当前选中的分类**/
    private int selectedId = 0;
    /*当前加载数据的页数**/
    private int pageIndex = 1;
    /*每页显示的数量*/
    private int pageSize = 10;

    /**
     * Android recreates fragments through a public no-argument constructor, which is why state
     * travels in the arguments bundle.
     */
    public MyInformationFragment(){

    }

    /**
     * Stores the item under "ServersItem"; initAdapter reads it back under the same key, and the
     * bundle survives fragment recreation.
     */
    public static MyInformationFragment newInstance(ServersItem serversItem) {
        MyInformationFragment fragment = new MyInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ServersItem", serversItem);
        fragment.setArguments(bundle);
        return fragment;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // The application context goes to the adapters and the detail intent; activity is used for
        // the dialog, the search intent and the finishing check.
        context = getActivity().getApplicationContext();

        // Inflated without a parent, so the root's layout parameters from XML are not applied.
        View rootView = inflater.inflate(R.layout.fragment_tab_publicinfo, null);
        // 标题栏
        searchEdit = (EditText) rootView.findViewById(R.id.activity_title_edt_search);

        categoryList = (HorizontalListView) rootView.findViewById(R.id.activity_horizon_listview);
        refreshList = (PullToRefreshListView) rootView.findViewById(R.id.activity_refresh_list);
        // Has to run before setupCategories, which fills categoryAdapter and reads server.
        initAdapter();

        setupCategories();

        initRequestCallback();

        // The first load happens as soon as the view is built; initRequestCallback must come first
        // because this call uses requestCallback.
        requestInformationList();

        setListeners();

        return rootView;
    }

    private void initAdapter() {
        // Created only once, so a rebuilt view reuses the existing dialog.
        if (loadingDialog == null) {
            loadingDialog = WaitingDialog.create(activity, true, null);
        }
        if(getArguments()!=null){
            server= (ServersItem) getArguments().getSerializable("ServersItem");
        }
        // 初始化适配器
        categoryAdapter = new HListViewAdapter(context){
            @Override
            public void onItemSelected(int position, int id) {
                // Choosing a category starts again at page 1, so addInformationItems replaces the
                // list instead of appending.
                pageIndex = 1;
                selectedId = position;
                requestInformationList();

            }
        };
        informationAdapter = new ServerInformationAdapter(context);
        refreshList.setAdapter(informationAdapter);
    }

    private void setListeners() {
        // The search field opens SearchActivity with an empty keyword instead of taking typed
        // text.
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent searchIntent = new Intent(activity, SearchActivity.class);
                searchIntent.putExtra("isFromHomeOrMall", true);
                searchIntent.putExtra("searchKeyword", "");
                startActivity(searchIntent);
            }
        });
        refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent employeeIntent = new Intent(context, ServerInformationDetailActivity.class);
                // The title extra is added only when the server has child categories.
                if(server!=null&&server.getChildList().size()>0) {
                    // The row position is reduced by one before indexing dataList, so row 1 maps
                    // to the first item.
                    employeeIntent.putExtra("title",informationAdapter.dataList.get(position-1).title);
                }
                employeeIntent.putExtra("position",position-1);
                employeeIntent.putExtra("ServerInformationModel",informationAdapter.dataList.get(position-1));
                startActivityForResult(employeeIntent, 100);
            }
        });
    }

    private void setupCategories() {

        // With children, each child becomes one category and the request filters by selectedId;
        // without children, the strip is hidden and requestInformationList filters by the server's
        // sid.
        if(server.getChildList().size()>0){
            for (int i = 0; i < server.getChildList().size(); i++) {
                ServiceChildListItem childListItem = server.getChildList().get(i);
                publicHListViewItem item = new publicHListViewItem();
                // The cid goes through toString and Integer.valueOf; a non-numeric cid throws
                // NumberFormatException here.
                item.setId(Integer.valueOf(childListItem.getCid().toString()));
                if(i==0){
                    // The first child's id is the initial filter. For example, children with cids
                    // 7 and 9 make the first request use appId 7.
                    selectedId=item.getId();
                }
                item.setTitle(childListItem.getcTitle());
                // Every category starts unselected.
                item.setCilck(false);
                categoryAdapter.items.add(item);
            }
            categoryList.setAdapter(categoryAdapter);
            categoryList.setVisibility(View.VISIBLE);
        }else {
            categoryList.setVisibility(View.GONE);
        }

        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from page 1 and clears the list; pull-up moves to the next
                // page, so pages 1 and 2 accumulate 20 rows with pageSize 10.
                pageIndex = 1;
                requestInformationList();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex++;
                requestInformationList();
            }
        });
    }

    private void initRequestCallback() {
        requestCallback = new HttpUtils(activity) {

            @Override
            public void onSuccess(String requestType, Object returnObj) {
                LogUtils.print(tag, requestType + "_" + returnObj.toString());

                // Stopped before parsing so the refresh spinner ends even if the body is
                // malformed.
                refreshList.onRefreshComplete();
                // Dismisses only while the activity is alive and the dialog is actually showing.
                if (!activity.isFinishing() && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }

                JSONObject json = (JSONObject) returnObj;
                try {
                    // A body without "state" counts as "0" and falls through to the default
                    // branch.
                    String returnState = "0";
                    if (json.has("state")) {
                        returnState = json.getString("state").toString();
                    }
                    // A non-numeric state throws and is caught below. "1" with a dataStr array
                    // adds items, "100" shows the message, "500" only logs it, and any other code
                    // shows the message if one exists.
                    switch (Integer.parseInt(returnState)) {
                        case 1:
                            // The requestType check means only a response to this fragment's list
                            // request can add rows.
                            if (requestType.equals(productInfoType) && json.has("dataStr")) {
                                JSONArray arr = json.getJSONArray("dataStr");
                                addInformationItems(arr);
                            }
                            break;
                        case 100:
                            ToastUtil.show(json.getString("message"));
                            break;
                        case 500:
                            LogUtils.print(tag, json.getString("message"));
                            break;
                        default:
                            if (json.has("message")) {
                                ToastUtil.show(json.getString("message"));
                            }
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String requestType, VolleyError error) {
                // Ends the refresh animation on failure too, so the list does not stay stuck in
                // refreshing.
                refreshList.onRefreshComplete();
                // A failed later page is asked for again on the next pull-up.
                if (pageIndex > 1) {
                    // For example, a pull-up from page 2 to 3 that fails returns the index to 2,
                    // so the next pull-up asks for page 3 again.
                    pageIndex--;
                }
                if (!activity.isFinishing() && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // NetErrorMessages turns the Volley error into the text shown to the user.
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, context));
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the page start for MobclickAgent analytics; onStop ends it under the same page
        // name.
        MobclickAgent.onPageStart("MyInformationFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("MyInformationFragment");
    }

    //获取资讯列表
    private void requestInformationList() {
        requestUrl = ApiConfig.apiHost + ApiConfig.productInformationPath;
        Map params = new HashMap<>();
        // Each request carries the session key as uid and the account name as key.
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("methodSet", "GET");
        // Sorted by createTime using the server's "field:1" form.
        params.put("sortFields", "createTime:1");
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // The filter is built only when server is set. For example, with children and selectedId 7
        // it is "isDelete:0&appId:7"; without children it uses the server's sid.
        if(server!=null){
            if(server.getChildList().size()>0){
                params.put("conFields", "isDelete:0&appId:"+selectedId);
            }else {
                params.put("conFields", "isDelete:0&appId:"+server.getSid());
            }
        }

        // Queued under the productInfoType tag, which is what onDestroyView cancels by.
        MyAppLication.getInstance().addToRequestQueue(requestCallback.getJsonRequest(productInfoType, requestUrl, params));
    }

    protected void addInformationItems(JSONArray array) {
        // Page 1 replaces the list; any later page appends to what is already shown.
        if (pageIndex == 1) {
            informationAdapter.dataList.clear();
        }
        // A null or empty array adds nothing but still notifies, so a page-1 refresh with no data
        // shows an empty list.
        if (array != null && array.length() > 0) {
            int k = array.length();
            for (int i = 0; i < k; i++) {
                ServerInformationModel item = new ServerInformationModel();
                // If any field is missing or has the wrong type, only that item is dropped and the
                // loop continues with the rest.
                try {
                    JSONObject obj = array.getJSONObject(i);
                    item.id=obj.getInt("id");
                    item.title = obj.getString("title");
                    item.pic = obj.getString("pic");
                    item.informationContent=obj.getString("informationContent");
                    item.createTime=obj.getString("createTime");
                    item.createUid=obj.getInt("createUid");
                    item.createName=obj.getString("createName");
                    item.operatorId=obj.getInt("operatorId");
                    item.operatorName=obj.getString("operatorName");
                    item.appId=obj.getInt("appId");
                    item.appName=obj.getString("appName");
                    item.readCounts=obj.getInt("readCounts");
                    item.isFavortite=obj.getInt("isFavortite");
                    item.favortiteCounts=obj.getInt("favortiteCounts");
                    item.contentUrl=obj.getString("contentUrl");
                    informationAdapter.dataList.add(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // One notify after the whole batch redraws the list once per response.
        informationAdapter.notifyDataSetChanged();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels queued requests tagged with productInfoType when the view is torn down.
        MyAppLication.getInstance().cancelRequests(productInfoType);
    }
}
