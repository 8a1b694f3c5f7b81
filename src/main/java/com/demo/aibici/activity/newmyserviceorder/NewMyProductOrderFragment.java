/*
 * Fragment that shows point orders in five status tabs within a single pager. onCreateView
 * inflates the layout, binds the views through ButterKnife and builds the pager and its tab strip;
 * onDestroyView releases those bindings and the adapter. The pages are children of this fragment,
 * not of the activity.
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
import com.demo.aibici.activity.newmypointorder.NewAllColsePointOrderFrag;
import com.demo.aibici.activity.newmypointorder.NewAllFinishPointOrderFrag;
import com.demo.aibici.activity.newmypointorder.NewAllWaitEvealutePointOrderFrag;
import com.demo.aibici.activity.newmypointorder.NewAllWaitReceivePoinOrderFrag;
import com.demo.aibici.activity.newmypointorder.NewAllWaitSendPointOrderFrag;
import com.demo.aibici.activity.newmypointorder.NewMyPointOrderFragAdapter;
import com.demo.aibici.utils.LogUtils;
import com.flyco.tablayout.SlidingTabLayout;

//产品
public class NewMyProductOrderFragment extends Fragment {


    @BindView(R.id.my_service_point_tab_label_tablayout)
    SlidingTabLayout myServicePointTabLabelTablayout;
    @BindView(R.id.all_point_orders_vpager)
    ViewPager allPointOrdersVpager;

    /**
     * Returned by ButterKnife.bind in onCreateView and used once in onDestroyView to clear the
     * bound views.
     */
    Unbinder unbinder;
    private String[] productTabTitles;
    private NewMyPointOrderFragAdapter productPointAdapter;

    public NewMyProductOrderFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_my_product_order, container, false);
        // Binding must come before setupPager, which reads the two bound views.
        unbinder = ButterKnife.bind(this, view);
        setupPager();
        LogUtils.logger.log("devuser-------------服务订单---------NewMyProductOrderFragment--");
        return view;
    }

    private void setupPager() {
        // Five titles for the five pages added below in the same order.
        productTabTitles = new String[]{"待发货", "待签收", "待评价",  "完成","关闭"};
        // Pages go into this fragment's child fragment manager, tagged by this
        // pager's id. getActivity() is non-null here because onCreateView runs after attach.
        productPointAdapter = new NewMyPointOrderFragAdapter(getActivity(), getChildFragmentManager());
        productPointAdapter.fragments.add(new NewAllWaitSendPointOrderFrag());
        productPointAdapter.fragments.add(new NewAllWaitReceivePoinOrderFrag());
        productPointAdapter.fragments.add(new NewAllWaitEvealutePointOrderFrag());
        productPointAdapter.fragments.add(new NewAllFinishPointOrderFrag());
        productPointAdapter.fragments.add(new NewAllColsePointOrderFrag());
        // The adapter is set before setViewPager so the tab strip can read the page count and
        // build its tabs.
        allPointOrdersVpager.setAdapter(productPointAdapter);
        myServicePointTabLabelTablayout.setViewPager(allPointOrdersVpager,productTabTitles);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null until the next onCreateView binds them again and
        // builds a new adapter.
        unbinder.unbind();
        productPointAdapter = null;
    }
}
