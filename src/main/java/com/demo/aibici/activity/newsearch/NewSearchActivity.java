/*
 * Search screen that shows the signed-in user's search history as tappable chips, a grid of hot
 * services and a list of search results, each filled by a NewSearchContract presenter callback.
 * loadData starts the history and hot-service requests. A search is then started from the
 * keyboard's search action, from a history chip, or from a pull-to-refresh once results exist.
 * Every search and hot-service request passes defaultLocation, which is read from shared
 * preferences in loadData, or an empty string when none is stored. Tapping a hot service or a
 * result opens NewMyWebViewActivity on a service detail page built from the service id.
 */
package com.demo.aibici.activity.newsearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.demo.aibici.R;
import com.demo.aibici.activity.webview.NewMyWebViewActivity;
import com.demo.aibici.model.NewSearchAfterModel;
import com.demo.aibici.model.NewSearchModel;
import com.demo.aibici.model.NewServiceHotModel;
import com.demo.aibici.secondmvp.basemvp.MyBaseMvpActivity;
import com.demo.aibici.secondmvp.test.WrapContentLinearLayoutManager;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class NewSearchActivity extends MyBaseMvpActivity<NewSearchPresenterImpl> implements TextView.OnEditorActionListener, NewSearchContract.NewSearchView {
    @BindView(R.id.serce_imag)
    ImageView serceImag;
    @BindView(R.id.search_lay_one)
    RelativeLayout searchLayOne;
    @BindView(R.id.cancle_btn)
    RelativeLayout cancleBtn;
    @BindView(R.id.delete_earch_history_img)
    ImageView deleteEarchHistoryImg;
    @BindView(R.id.search_history_lay)
    RelativeLayout searchHistoryLay;
    @BindView(R.id.flexbox_history_layout)
    FlexboxLayout flexboxHistoryLayout;
    @BindView(R.id.search_hot_lay)
    RelativeLayout searchHotLay;
    @BindView(R.id.search_hot_recyclerlist)
    RecyclerView searchHotRecyclerlist;
    @BindView(R.id.search_edittx_id)
    EditText editText;
    @BindView(R.id.search_after_recyclerlist)
    RecyclerView searchafterlistview;
    @BindView(R.id.all_swipe_lay)
    SwipeRefreshLayout allSwipe;
    @BindView(R.id.searc_qualit_title)
    CardView searchTxtTitle;
    @BindView(R.id.scroll_view)
    NestedScrollView mscroll;
    private String searchKeyword;
    /**
     * Touch listener currently attached to the results list; it is kept so the next result set can
     * remove it before adding its own.
     */
    private OnItemClickListener afterItemListener;

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Starts at 1 and becomes 2 after a search succeeds; onRefreshData repeats the search only at
     * 2, so a refresh before any search reloads just the hot services.
     */
    private int pageIndex=1;
    private String defaultLocation; //搜索时使用的默认地址
    @Override
    protected void initData() {
        // Enables dark status-bar icons; the resulting config is kept in statusBarConfig.
        statusBarConfig = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        statusBarConfig.init();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        setSwipeRefreshLayout(allSwipe);
        // History is requested only when a token is stored under "aibicitoken"; without one the
        // history area is left as laid out.
        if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))){
            //用户是否登录  如果登录才会有搜索历史
            presenter.loadHistory(apiUtil,this,loadingPop);
        }
        // Read once here. TextUtils.isEmpty treats null and "" alike, so a missing value becomes
        // an empty location string in every request below.
        defaultLocation = SharedPreferenceStore.getInstance(this).getString("allkeeplocationdefault");
        if (TextUtils.isEmpty(defaultLocation)){
            //热门推荐接口
            presenter.loadHotServices("",apiUtil,this,loadingPop);
        }else {
            //热门推荐接口
            presenter.loadHotServices(defaultLocation,apiUtil,this,loadingPop);
        }
        // The IME search action is handled in onEditorAction below.
        editText.setOnEditorActionListener(this);
        //添加监听
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A press of delete wipes the whole query rather than one character. Returning
                // false lets the EditText still process the key, which changes nothing on the
                // now-empty field.
                if (keyCode == KeyEvent.KEYCODE_DEL
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //按下删除键时清空输入框
                    editText.setText("");
                }
                return false;
            }
        });
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_search;
    }

    @Override
    protected void initViews() {
        // Created here rather than passed in; every request on this screen goes through this
        // instance.
        presenter = new NewSearchPresenterImpl();
    }

    @SuppressLint("ResourceType")
    @Override
    public void showSearch(NewSearchModel newSearchModel) {
        // Only status code "0" is handled; any other code leaves the history area exactly as it
        // was.
        if (TextUtils.equals(newSearchModel.getStatus().getCode(),"0")) {
            if (newSearchModel.getResult() != null && newSearchModel.getResult().size() > 0) {
                searchHistoryLay.setVisibility(View.VISIBLE); //搜索历史显示
                flexboxHistoryLayout.setVisibility(View.VISIBLE);
                List<String> list = newSearchModel.getResult();
                // Each history term becomes a clickable chip, in result order; e.g. a result of
                // ["tea","spa"] adds two TextViews, tea first.
                for (int i = 0; i < list.size(); i++) {
                    TextView textView = new TextView(NewSearchActivity.this);
                    textView.setBackground(getResources().getDrawable(R.drawable.flexbox_text_bg));
                    textView.setText(list.get(i));
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(20, 20, 20, 20);
                    textView.setClickable(true);
                    textView.setFocusable(true);
                    textView.setTextColor(ContextCompat.getColor(NewSearchActivity.this, R.color.search_txt_selector));
                    flexboxHistoryLayout.addView(textView);
                    // Margins are set after addView because the chip only gets FlexboxLayout
                    // layout params once the parent has assigned its defaults.
                    ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                    if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                        ((FlexboxLayout.LayoutParams) layoutParams).setMargins(10, 10, 20, 10);
                    }
                    //将点击后内容传给搜索框
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView textView1 = (TextView) v;
                            searchHistoryLay.setVisibility(View.GONE);//隐藏搜索历史部分
                            flexboxHistoryLayout.setVisibility(View.GONE);
                            // The chip text is copied into the box first, so the search below
                            // reads it back from the EditText, the same source the keyboard search
                            // and refresh use.
                            editText.setText(textView1.getText().toString().trim());
                            if (TextUtils.isEmpty(defaultLocation)){
                                presenter.loadSearchResults(editText.getText().toString().trim(), "", apiUtil, NewSearchActivity.this, loadingPop);
                            }else {
                                presenter.loadSearchResults(editText.getText().toString().trim(), defaultLocation, apiUtil, NewSearchActivity.this, loadingPop);
                            }
                        }
                    });
                }
            } else {
                searchHistoryLay.setVisibility(View.GONE); //搜索历史隐藏
                flexboxHistoryLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showAfterSearch(final NewSearchAfterModel model) {
        // Non-zero status codes leave pageIndex and the results list untouched.
        if(TextUtils.equals(model.getStatus().getCode(),"0")){
            // Records that a search has run, which enables the repeat in onRefreshData.
            pageIndex=2;
            mscroll.setBackgroundResource(R.color.a13);
            // A fresh layout manager and adapter are installed on every successful reply, so new
            // results replace the previous ones rather than being appended.
            searchafterlistview.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            if (model.getResult().getServiceList()!=null && model.getResult().getServiceList().size()>0){
                searchTxtTitle.setVisibility(View.VISIBLE);
                searchafterlistview.setVisibility(View.VISIBLE);
                final List<NewSearchAfterModel.ResultBean.ServiceListBean> list = model.getResult().getServiceList();
                final NewSearchAfterAdapter afterAdapter = new NewSearchAfterAdapter(R.layout.new_quality_search_after_item, list, NewSearchActivity.this, list.size());
                afterAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                searchafterlistview.setAdapter(afterAdapter);
                //recycview中Item条目事件传递
                afterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    }

                });
                //recyview中Item条目点击事件传递
                if (afterItemListener != null) {
                    // Removing the previous listener keeps a single touch listener on the list.
                    // Without this, each new search would stack another listener and one tap would
                    // open the detail page several times.
                    searchafterlistview.removeOnItemTouchListener(afterItemListener);
                }
                afterItemListener = new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Positions are read from afterAdapter, the adapter installed together
                        // with this listener, so a tap maps to the current result set.
                        Intent intent2 = new Intent(NewSearchActivity.this, NewMyWebViewActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent2.putExtra("isendmsgflagkenwkey","1");
                        intent2.putExtra("title", afterAdapter.getData().get(position).getFullName());
                        intent2.putExtra("newserviceid", afterAdapter.getData().get(position).getServiceId());
                        // The detail URL is ApiEndpoints.userId followed by a fixed page path and
                        // the service id; e.g. id 42 yields that base plus
                        // "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=42".
                        intent2.putExtra("url", ApiEndpoints.userId + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId="
                                + afterAdapter.getData().get(position).getServiceId());

                        NewSearchActivity.this.startActivity(intent2);
                    }
                };
                searchafterlistview.addOnItemTouchListener(afterItemListener);
            }else {
                //没有数据更新
                searchTxtTitle.setVisibility(View.GONE);
                searchafterlistview.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showHotServices(final NewServiceHotModel hotModel) {
        // Same status rule as history: only "0" is acted on, and a null or empty result hides the
        // hot section.
        if (TextUtils.equals(hotModel.getStatus().getCode(),"0")){
            if (hotModel.getResult()!=null && hotModel.getResult().size()>0){
                searchHotLay.setVisibility(View.VISIBLE); //热门推荐显示出来
                searchHotRecyclerlist.setVisibility(View.VISIBLE);
                setRecyclerView(searchHotRecyclerlist,2,2);
                List<NewServiceHotModel.ResultBean> list = hotModel.getResult();
                // Cells open the same detail page as search results, with title, id and URL built
                // the same way from the tapped service.
                final NewSearchHotAdapter hotAdapter = new NewSearchHotAdapter(R.layout.new_service_hot_item,list,this);
                setAdapter(hotAdapter, BaseQuickAdapter.SCALEIN);
                //设置查询热门Item事件
                hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent2 = new Intent(NewSearchActivity.this, NewMyWebViewActivity.class);
                        intent2.putExtra("isendmsgflagkenwkey","1");
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent2.putExtra("title", hotAdapter.getData().get(position).getFullName());
                        intent2.putExtra("newserviceid", hotAdapter.getData().get(position).getServiceId());
                        intent2.putExtra("url", ApiEndpoints.userId + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId="
                                + hotAdapter.getData().get(position).getServiceId());

                        NewSearchActivity.this.startActivity(intent2);
                    }
                });
            }else {
                //热门推荐隐藏
                searchHotLay.setVisibility(View.GONE);
                searchHotRecyclerlist.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onRefreshData() {
        // The pull-to-refresh spinner is stopped immediately rather than when the reloads finish.
        allSwipe.setRefreshing(false);
        if (TextUtils.isEmpty(defaultLocation)){
            //热门推荐接口
            presenter.loadHotServices("",apiUtil,this,loadingPop);
        }else {
            //热门推荐接口
            presenter.loadHotServices(defaultLocation,apiUtil,this,loadingPop);
        }
        // Results are reloaded only after a successful search, using whatever text is in the box
        // now.
        if (pageIndex==2){
            if (TextUtils.isEmpty(defaultLocation)){
                presenter.loadSearchResults(editText.getText().toString().trim(), "", apiUtil, NewSearchActivity.this, loadingPop);
            }else {
                presenter.loadSearchResults(editText.getText().toString().trim(), defaultLocation, apiUtil, NewSearchActivity.this, loadingPop);
            }
        }
    }

    private ImmersionBar statusBarConfig;
    @OnClick({R.id.cancle_btn, R.id.delete_earch_history_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle_btn:
                finish();
                break;
            case R.id.delete_earch_history_img:
                // Only the displayed chips are removed; nothing is sent to the presenter from
                // here.
                flexboxHistoryLayout.removeAllViews(); //清空搜索历史记录
                searchHistoryLay.setVisibility(View.GONE);
                flexboxHistoryLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action triggers a query; other editor actions fall through. Returning
        // false in both cases leaves the IME's default handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();//隐藏软键盘
            searchHistoryLay.setVisibility(View.GONE);
            flexboxHistoryLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(defaultLocation)){
                // The query is trimmed, and an empty box is still sent as an empty keyword.
                presenter.loadSearchResults(editText.getText().toString().trim(), "", apiUtil, NewSearchActivity.this, loadingPop);
            }else {
                presenter.loadSearchResults(editText.getText().toString().trim(), defaultLocation, apiUtil, NewSearchActivity.this, loadingPop);
            }

        }
        return false;
    }

    /**
     * 隐藏虚拟键盘
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is skipped when no input method is active or no view holds focus, since then
        // there is no window token to pass.
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {//输入法开启 当前获取到焦点
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

}
