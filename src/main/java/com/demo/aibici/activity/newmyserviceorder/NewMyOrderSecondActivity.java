/*
 * Shows the user's orders under two top labels, service orders and point orders, each with its own
 * tab strip and ViewPager of order-status pages. The base activity calls the hooks below. initData
 * sets up the system bars and the title bar. loadData fills both adapters and ties each pager to
 * its SlidingTabLayout with a title array in the same order as the pages. The @BindView fields are
 * set by NewMyOrderSecondActivity_ViewBinding, and loadData and onViewClicked use them, so they
 * must run after that binding; onViewClicked then switches which label is highlighted and which
 * second-level container is visible.
 */
package com.demo.aibici.activity.newmyserviceorder;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.activity.newmypointorder.NewAllColsePointOrderFrag;
import com.demo.aibici.activity.newmypointorder.NewAllFinishPointOrderFrag;
import com.demo.aibici.activity.newmypointorder.NewAllWaitEvealutePointOrderFrag;
import com.demo.aibici.activity.newmypointorder.NewAllWaitReceivePoinOrderFrag;
import com.demo.aibici.activity.newmypointorder.NewAllWaitSendPointOrderFrag;
import com.demo.aibici.activity.newmypointorder.NewMyPointOrderFragAdapter;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.flyco.tablayout.SlidingTabLayout;

//产品或服务
public class NewMyOrderSecondActivity extends NewMyBaseMvpActivity {

    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;
    /**
     * Each top label has a text view, an underline and a clickable container; the two containers
     * are the only views routed to onViewClicked.
     */
    @BindView(R.id.order_service_label_id)
    TextView orderServiceLabelId;
    @BindView(R.id.order_service_label_line)
    View orderServiceLabelLine;
    @BindView(R.id.order_service_label_lay)
    LinearLayout orderServiceLabelLay;
    @BindView(R.id.order_point_label_id)
    TextView orderPointLabelId;
    @BindView(R.id.order_point_label_line)
    View orderPointLabelLine;
    @BindView(R.id.order_point_label_lay)
    LinearLayout orderPointLabelLay;
    @BindView(R.id.middle_tab_lay)
    LinearLayout middleTabLay;
    @BindView(R.id.my_service_tab_label_tablayout)
    SlidingTabLayout myServiceTabLabelTablayout;
    @BindView(R.id.all_service_orders_vpager)
    ViewPager allServiceOrdersVpager;
    /**
     * Shown with VISIBLE when the service label is picked and set to GONE when the point label is
     * picked; orderPoineSecondLabelLay below does the opposite.
     */
    @BindView(R.id.order_service_second_label_lay)
    LinearLayout orderServiceSecondLabelLay;
    @BindView(R.id.my_service_point_tab_label_tablayout)
    SlidingTabLayout myServicePointTabLabelTablayout;
    @BindView(R.id.all_point_orders_vpager)
    ViewPager allPointOrdersVpager;
    @BindView(R.id.order_poine_second_label_lay)
    LinearLayout orderPoineSecondLabelLay;
    /**
     * Index i of each title array labels page i of the matching adapter, so each array must match
     * its fragment list in length and order.
     */
    private String[] serviceTabTitles;
    private String[] pointTabTitles;
    private NewMyserviceOrderFragAdapter serviceOrderAdapter;
    private NewMyPointOrderFragAdapter pointOrderAdapter;
    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        // Enters full screen first; on devices with a navigation bar, full screen is turned off
        // again and the navigation bar is colored black, whichever value getBarParams().fullScreen
        // holds.
        immersionBar.fullScreen(true).init();
        if (com.gyf.barlibrary.ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }else{
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }

        // Only the left title button acts, closing this screen; the right and other clicks are
        // empty.
        setTitleBarHolder(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onOtherClick() {

            }
        });
        listener.titleText.setText("我的订单");
        // INVISIBLE hides the right text but keeps its space in the title bar, so the centered
        // title does not shift.
        listener.rightText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        // Eight titles for the eight service pages added below in the same order; for example
        // index 1 labels NewAllWaitPayServiceOrderFrag.
        serviceTabTitles = new String[]{"全部", "待付款", "待服务","待确认", "待评价", "完成","超时","关闭"};
        // Both adapters share the activity's support fragment manager; FragmentPagerAdapter tags
        // each page by the pager's view id and position, so the two pagers' pages do not collide.
        serviceOrderAdapter = new NewMyserviceOrderFragAdapter(this, getSupportFragmentManager());
        serviceOrderAdapter.fragments.add(new NewAllServiceOrderFrag());
        serviceOrderAdapter.fragments.add(new NewAllWaitPayServiceOrderFrag());
        serviceOrderAdapter.fragments.add(new NewAllWaitServiceOrderFrag());
        serviceOrderAdapter.fragments.add(new NewAllConfirmServiceOrderFrag());
        serviceOrderAdapter.fragments.add(new NewAllWaiEvealuateServiceOrderFrag());
        serviceOrderAdapter.fragments.add(new NewAllFinishServiceOrderFrag());
        serviceOrderAdapter.fragments.add(new NewAllOutTimeServiceOrderFrag());
        serviceOrderAdapter.fragments.add(new NewAllColseServiceOrderFrag());
        // The adapter is set before setViewPager because the tab strip builds its tabs from the
        // pager's adapter and the given titles.
        allServiceOrdersVpager.setAdapter(serviceOrderAdapter);
        myServiceTabLabelTablayout.setViewPager(allServiceOrdersVpager,serviceTabTitles);

        // Five titles for the five point pages, again in matching order.
        pointTabTitles = new String[]{"待发货", "待签收", "待评价",  "完成","关闭"};
        pointOrderAdapter = new NewMyPointOrderFragAdapter(this, getSupportFragmentManager());
        pointOrderAdapter.fragments.add(new NewAllWaitSendPointOrderFrag());
        pointOrderAdapter.fragments.add(new NewAllWaitReceivePoinOrderFrag());
        pointOrderAdapter.fragments.add(new NewAllWaitEvealutePointOrderFrag());
        pointOrderAdapter.fragments.add(new NewAllFinishPointOrderFrag());
        pointOrderAdapter.fragments.add(new NewAllColsePointOrderFrag());
        allPointOrdersVpager.setAdapter(pointOrderAdapter);
        myServicePointTabLabelTablayout.setViewPager(allPointOrdersVpager,pointTabTitles);

        // Starting state marks the service label as selected (a14 text, visible underline) and the
        // point label as unselected (a15 text, hidden underline); container visibility is left as
        // the layout defines it.
        orderServiceLabelLine.setVisibility(View.VISIBLE);
        orderServiceLabelId.setTextColor(ContextCompat.getColor(this, R.color.a14));
        orderPointLabelId.setTextColor(ContextCompat.getColor(this, R.color.a15));
        orderPointLabelLine.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_order_second;
    }

    @Override
    protected void initViews() {

    }


    /**
     * Selecting a label gives it color a14 and a visible underline, gives the other a15 and an
     * INVISIBLE underline that keeps its space, and shows only the matching second-level
     * container. The other container is GONE so it takes no room. Both pagers keep their pages and
     * current positions because only visibility changes.
     */
    @OnClick({R.id.order_service_label_lay, R.id.order_point_label_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_service_label_lay:
                orderServiceLabelLine.setVisibility(View.VISIBLE);
                orderServiceLabelId.setTextColor(ContextCompat.getColor(this, R.color.a14));
                orderPointLabelId.setTextColor(ContextCompat.getColor(this, R.color.a15));
                orderPointLabelLine.setVisibility(View.INVISIBLE);
                orderServiceSecondLabelLay.setVisibility(View.VISIBLE);
                orderPoineSecondLabelLay.setVisibility(View.GONE);
                break;
            case R.id.order_point_label_lay:
                orderServiceLabelLine.setVisibility(View.INVISIBLE);
                orderServiceLabelId.setTextColor(ContextCompat.getColor(this, R.color.a15));
                orderPointLabelId.setTextColor(ContextCompat.getColor(this, R.color.a14));
                orderPointLabelLine.setVisibility(View.VISIBLE);
                orderServiceSecondLabelLay.setVisibility(View.GONE);
                orderPoineSecondLabelLay.setVisibility(View.VISIBLE);

                break;
        }
    }
}
