package com.demo.aibici.fragment.basefragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.secondmvp.basemvp.MvpPresenter;
import com.demo.aibici.secondmvp.basemvp.MvpView;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.toast.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP order-list fragments. It inflates the layout of getLayoutId, binds its views and
 * runs initView and initData. It gives the presenter (made in initPresenter or initView, then
 * given this page as its view), the app's ApiService (apiHelper), a loading dialog (loadingPopup)
 * and the list: a pull to refresh calls refreshData, the end of the list loadMoreData (by default
 * reloadData), and the page being shown lazyLoad (by default reloadData).
 */
public abstract class NewMyBaseFragmentSecondBase<P> extends RxFragment {

    protected P presenter;
    protected ApiService apiHelper;
    protected WaitingDialog loadingPopup;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Private to this class and kept apart from MyBaseFragment's flag.
     */
    private boolean isViewCreated = false;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        apiHelper = MyAppLication.getInstance().getApiService();
        loadingPopup = WaitingDialog.create(getActivity(), true, null);
        // initPresenter runs before initView, and either one may create the presenter. It is
        // attached only after both have run.
        initPresenter();
        initView();
        // Attached only when the presenter is an MvpPresenter and this page is an MvpView;
        // otherwise nothing is attached.
        if (presenter instanceof MvpPresenter && this instanceof MvpView) {
            ((MvpPresenter) presenter).attachView((MvpView) this);
        }
        initData();
        // Set only after initData, so a visibility hint cannot start lazyLoad before setup has
        // finished.
        isViewCreated = true;
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        isViewCreated = false;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Detached once, when the fragment itself is destroyed. attachView, by contrast, runs on
        // every onViewCreated.
        if (presenter instanceof MvpPresenter) {
            ((MvpPresenter) presenter).detachView();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected void initPresenter() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    public void showToast(String message) {
        ToastUtil.show(message);
    }

    /** The page is shown; by default reloadData. */
    public void lazyLoad() {
        reloadData();
    }

    /** A pull to refresh. */
    protected void refreshData() {
    }

    /** The next page, at the end of the list; by default reloadData. */
    protected void loadMoreData() {
        reloadData();
    }

    /** Loads the page's data again. */
    protected void reloadData() {
    }

    /**
     * Lays out the list (type 2 a grid of count columns, otherwise a vertical list) with a pull to
     * refresh calling refreshData.
     */
    protected void initRecyclerView(RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, int type, int count) {
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = refreshLayout;
        // Type 2 gives a grid of count columns. Any other type gives a vertical list, and count is
        // then ignored.
        recyclerView.setLayoutManager(type == 2 ? new GridLayoutManager(getActivity(), count)
                : new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    /** Puts the adapter on the list, asking for the next page (loadMoreData) at its end. */
    protected void bindAdapter(BaseQuickAdapter adapter) {
        // Uses the recyclerView stored by initRecyclerView, which must therefore run first.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Does the same as bindAdapter.
     */
    protected void setRecyclerAdapter(BaseQuickAdapter adapter) {
        bindAdapter(adapter);
    }
}
