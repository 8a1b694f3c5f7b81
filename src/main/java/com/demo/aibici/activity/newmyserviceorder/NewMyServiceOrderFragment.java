/*
 * Fragment that shows service orders in six status tabs within a single pager. It follows the same
 * order of steps as the product fragment: inflate, bind, build the pager, then unbind in
 * onDestroyView. It leaves out NewAllWaitServiceOrderFrag and NewAllWaiEvealuateServiceOrderFrag,
 * which the activity's service pager does include.
 */
package com.demo.aibici.activity.newmyserviceorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.demo.aibici.R;
import com.demo.aibici.utils.LogUtils;
import com.flyco.tablayout.SlidingTabLayout;

//服务
public class NewMyServiceOrderFragment extends Fragment {

    private int currentIndex = 0;

    @BindView(R.id.my_service_tab_label_tablayout)
    SlidingTabLayout myServiceTabLabelTablayout;
    @BindView(R.id.all_service_orders_vpager)
    ViewPager allServiceOrdersVpager;
    Unbinder unbinder;
    private String[] serviceTabTitles;
    private NewMyserviceOrderFragAdapter serviceOrderAdapter;

    public NewMyServiceOrderFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ne_my_service_order, container, false);
        // Binding must come before setupPager, which reads the bound tab strip and pager.
        unbinder = ButterKnife.bind(this, view);
        setupPager();
        initViews();
        LogUtils.logger.log("devuser-------------服务订单---------NewMyServiceOrderFragment--");
        return view;
    }

    private void initViews() {
    }

    private void setupPager() {
        // Six titles matching the six pages below by index; for example index 2 labels
        // NewAllConfirmServiceOrderFrag.
        serviceTabTitles = new String[]{"全部", "待付款", "待确认", "完成", "超时","关闭"};
        // Pages go into this fragment's child fragment manager, tagged by this pager's view id and
        // position.
        serviceOrderAdapter = new NewMyserviceOrderFragAdapter(getActivity(), getChildFragmentManager());
        serviceOrderAdapter.fragments.add(new NewAllServiceOrderFrag());
        serviceOrderAdapter.fragments.add(new NewAllWaitPayServiceOrderFrag());
        serviceOrderAdapter.fragments.add(new NewAllConfirmServiceOrderFrag());

        serviceOrderAdapter.fragments.add(new NewAllFinishServiceOrderFrag());

        serviceOrderAdapter.fragments.add(new NewAllOutTimeServiceOrderFrag());

        serviceOrderAdapter.fragments.add(new NewAllColseServiceOrderFrag());

        // The adapter is set before setViewPager, which builds the tabs from it.
        allServiceOrdersVpager.setAdapter(serviceOrderAdapter);
        myServiceTabLabelTablayout.setViewPager(allServiceOrdersVpager,serviceTabTitles);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound views, and the adapter is dropped; the next onCreateView creates
        // both again.
        unbinder.unbind();
        serviceOrderAdapter = null;
    }
}
