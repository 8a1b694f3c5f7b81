package com.demo.aibici.fragment.basefragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments. It inflates the layout of getLayoutId, binds its views, and then runs
 * initView and initData. Pager adapters hand a page its data through handleEvent; isViewCreated
 * tells whether the views are there yet, so a page sets itself up when both have arrived.
 */
public abstract class MyBaseFragment extends RxFragment {

    protected Activity activity;
    protected boolean isViewCreated = false;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach, before any view is created.
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Set before initView and initData, so both already see the views as present.
        isViewCreated = true;
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        // Cleared before unbinding, so handleEvent can tell the views are gone.
        isViewCreated = false;
        // The bound view fields are released here and must not be used until onViewCreated binds
        // them again.
        unbinder.unbind();
        super.onDestroyView();
    }

    public abstract int getLayoutId();

    /** Finds and sets up the views. */
    public abstract void initView();

    /** Fills the views with the page's data. */
    public void initData() {
    }

    /** Data handed to the page by its adapter or screen. */
    public void handleEvent(Object... args) {
    }
}
