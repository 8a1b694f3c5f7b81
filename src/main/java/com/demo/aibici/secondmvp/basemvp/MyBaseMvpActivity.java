package com.demo.aibici.secondmvp.basemvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.toast.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP screens (NewMyBaseMvpActivity is the same base under its other name). onCreate
 * sets the layout of getLayoutId, binds the views, sets up the status bar, and runs the hooks:
 * the presenter (initPresenter/createPresenter, or initViews), then the title, data, events,
 * adapter, loading and onViewCreated. The presenter gets the screen as its view and lets go of
 * it when the screen is destroyed. The screen has the app's ApiService (apiUtil), a loading
 * dialog (loadingPop) and helpers for its list with pull-to-refresh and load-more.
 */
public abstract class MyBaseMvpActivity<P> extends RxAppCompatActivity {

    protected P presenter;
    protected ApiService apiUtil;
    protected WaitingDialog loadingPop;
    protected MyBaseMvpActivity activity;
    protected Context context;
    /** The status bar helper, under the names the screens use. */
    protected ImmersionBar immersionBar, statusBar, statusBarHelper, progressHelper;
    /** The title bar holder, under the names the screens use. */
    protected TitleBarHolder2 listener, titleBar, titleHolder, titleBarHolder;
    /** The root of the screen's layout, the anchor of its popups. */
    protected View rootView;
    /** The signed-in user's token (MyAppLication.getUserToken). */
    protected String userToken;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        apiUtil = MyAppLication.getInstance().getApiService();
        ActivityStack.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // After setContentView, the first child of the content frame is the inflated layout root.
        rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Read once here; a sign-in while the screen is open does not change it.
        userToken = MyAppLication.getInstance().getUserToken();
        // Binding needs the views inflated, so it follows setContentView.
        unbinder = isUseButterKnife() ? ButterKnife.bind(this) : Unbinder.EMPTY;
        // Created before the hooks so any of them can show the loading dialog.
        loadingPop = WaitingDialog.create(this, true, null);
        immersionBar = ImmersionBar.with(this);
        statusBar = immersionBar;
        statusBarHelper = immersionBar;
        progressHelper = immersionBar;
        // Either switch turns on the dark status bar text.
        if (isImmersive() || isImmersionBarEnabled()) {
            immersionBar.statusBarDarkFont(true, 0.2f).init();
        }
        // The presenter may be set in any of these four hooks; attachPresenter runs after them,
        // and the later hooks see the view attached. Both hooks of each same-meaning pair run, so
        // a screen overrides one name per step.
        initPresenter();
        createPresenter();
        initViews();
        initView();
        attachPresenter();
        initTitle();
        initParams();
        initData();
        initWidget();
        initEvents();
        initEvent();
        initListener();
        initListeners();
        initAdapter();
        initOther();
        initOthers();
        loadData();
        onViewCreated();
    }

    @SuppressWarnings("unchecked")
    private void attachPresenter() {
        // Attaches only when the presenter is an MvpPresenter and the screen an MvpView; otherwise
        // nothing is attached and no error is raised.
        if (presenter instanceof MvpPresenter && this instanceof MvpView) {
            ((MvpPresenter) presenter).attachView((MvpView) this);
        }
    }

    @Override
    protected void onDestroy() {
        // Detached first, so the presenter lets go of the screen before the rest of the teardown.
        if (presenter instanceof MvpPresenter) {
            ((MvpPresenter) presenter).detachView();
        }
        // A dialog still showing when its screen is destroyed leaks its window.
        if (loadingPop.isShowing()) {
            loadingPop.dismiss();
        }
        unbinder.unbind();
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /** Whether the screen draws under a status bar with dark text (also named isImmersionBarEnabled). */
    public boolean isImmersive() {
        return false;
    }

    protected boolean isImmersionBarEnabled() {
        return false;
    }

    /** Whether the views are bound with ButterKnife; the screens here all are. */
    protected boolean isUseButterKnife() {
        return true;
    }

    /** Whether setAdapter also asks for the next page (onLoadMore) at the list's end. */
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    // Hooks, run by onCreate in this order.
    protected void initPresenter() {
    }

    protected void createPresenter() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void initTitle() {
    }

    protected void initParams() {
    }

    protected void initData() {
    }

    protected void initWidget() {
    }

    protected void initEvents() {
    }

    protected void initEvent() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void initAdapter() {
    }

    protected void initOther() {
    }

    protected void initOthers() {
    }

    protected void loadData() {
    }

    protected void onViewCreated() {
    }

    /** A pull to refresh; the screens name it onRefreshData, refreshData or onReload. */
    protected void onRefreshData() {
        // Both run, so a screen overrides just one of them.
        refreshData();
        onReload();
    }

    protected void refreshData() {
    }

    protected void onReload() {
    }

    /** The list's end was reached; the screens name it onLoadMore, loadMoreData or onLoadMoreData. */
    protected void onLoadMore() {
        // Both run, so a screen overrides just one of them.
        loadMoreData();
        onLoadMoreData();
    }

    protected void loadMoreData() {
    }

    protected void onLoadMoreData() {
    }

    /** Shows the screen's current state again. */
    protected void refreshUi() {
    }

    /** Lets go of what the screen holds (timers, players) before it closes. */
    protected void releaseResources() {
    }

    private void setHolder(TitleBarHolder2 holder) {
        // All four names point to one holder, so setting any keeps them in step.
        titleBar = holder;
        listener = holder;
        titleHolder = holder;
        titleBarHolder = holder;
    }

    /** Keeps the screen's title bar holder, whose callbacks handle the title bar's clicks. */
    protected void setListener(TitleBarHolder2 listener) {
        setHolder(listener);
    }

    protected void setTitleBar(TitleBarHolder2 listener) {
        setHolder(listener);
    }

    protected void setTitleBarHolder(TitleBarHolder2 listener) {
        setHolder(listener);
    }

    protected void setTitleListener(TitleBarHolder2 listener) {
        setHolder(listener);
    }

    public void showToast(String message) {
        ToastUtil.show(message);
    }

    public void openActivity(Class<?> cls, boolean finish) {
        openActivityWithBundle(cls, null, finish);
    }

    /** Opens cls with the bundle as its extras, and closes this screen when finish is set. */
    public void openActivityWithBundle(Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // finish follows startActivity, so the new screen is launched while this one is still
        // open.
        if (finish) {
            finish();
        }
    }

    /**
     * Lays out the list: type 2 is a grid of count columns, any other type a vertical list; the
     * list becomes the one that setAdapter fills.
     */
    protected void setRecyclerView(RecyclerView recyclerView, int type, int count) {
        this.recyclerView = recyclerView;
        // count is used only by the grid; a vertical list ignores it. Example: type 2 with count 3
        // gives three columns.
        recyclerView.setLayoutManager(type == 2 ? new GridLayoutManager(this, count)
                : new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    protected void setRecyclerViewLinear(RecyclerView recyclerView, int type, int count) {
        setRecyclerView(recyclerView, type, count);
    }

    protected void initRecyclerView(RecyclerView recyclerView, int type, int count) {
        setRecyclerView(recyclerView, type, count);
    }

    /** Lays out the list as setRecyclerView does, with a pull to refresh calling onRefreshData. */
    protected void setRecyclerViewWithRefresh(RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
                                              int type, int count) {
        setRecyclerView(recyclerView, type, count);
        setSwipeRefreshLayout(refreshLayout);
    }

    protected void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout) {
        swipeRefreshLayout = refreshLayout;
        // The base never stops the spinner; the screen calls setRefreshing(false) on
        // swipeRefreshLayout when its data arrives.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
    }

    /**
     * Puts the adapter on the list, with its rows appearing by the given animation type (and
     * asking for the next page at the list's end when isLoadMoreEnabled).
     */
    protected void setAdapter(BaseQuickAdapter adapter, int animationType) {
        // setRecyclerView must run first, or recyclerView is still null here.
        adapter.openLoadAnimation(animationType);
        if (isLoadMoreEnabled()) {
            setAdapterWithLoadMore(adapter);
        } else {
            recyclerView.setAdapter(adapter);
        }
    }

    /** Puts the adapter on the list, asking for the next page (onLoadMore) at its end. */
    protected void setAdapterWithLoadMore(BaseQuickAdapter adapter) {
        // recyclerView must already be set by setRecyclerView, since the listener is tied to it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }
}
