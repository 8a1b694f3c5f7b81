/*
 * Shows a list inside a swipe-refresh layout for one service page and logs its currentId.
 * newInstance stores pageName and currentId directly on the new fragment, and onCreateView
 * inflates the layout and binds the views. Both setUserVisibleHint and onResume route to
 * loadIfVisible, which logs the id only when dataLoaded is true.
 */
package com.demo.aibici.activity.newservice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.demo.aibici.R;
import com.demo.aibici.utils.LogUtils;

public class NewSimpleServiceFragment extends Fragment {
    private String pageName;
    private String currentId;
    @BindView(R.id.recycleview_list)
    RecyclerView recycleviewList;
    @BindView(R.id.swipw_lay)
    SwipeRefreshLayout swipwLay;
    /**
     * Kept from onCreateView so onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    private boolean dataLoaded;

    public static NewSimpleServiceFragment newInstance(String pageName, String currentId) {
        NewSimpleServiceFragment fragment = new NewSimpleServiceFragment();
        fragment.currentId = currentId;
        fragment.pageName = pageName;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_simple_service_frag, container, false);
        // Binding must follow inflation because the lookups search the new view.
        unbinder = ButterKnife.bind(this, view);
        LogUtils.Logger.log("当前id----------" + currentId);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    private void loadIfVisible() {
        if (dataLoaded) {
            logCurrentId();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recycleviewList and swipwLay; the next onCreateView binds fresh ones.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when the fragment is marked visible, the same condition setUserVisibleHint
        // checks.
        if (getUserVisibleHint()) {
            loadIfVisible();
        }
    }

    public void logCurrentId() {
        LogUtils.Logger.log("当前id----------" + currentId);
    }
}
