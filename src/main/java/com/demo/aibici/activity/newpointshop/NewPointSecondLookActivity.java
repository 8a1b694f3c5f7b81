/*
 * Gift area screen with a horizontal category strip, a product list with pull-to-refresh, a title
 * bar with back and search buttons, and three sort tabs. initData sets up the status bar, the
 * title bar and both lists, and the other lifecycle hooks do nothing. Tapping a sort tab recolors
 * the three labels so only the chosen one uses a14. The total and sales tabs also flip their arrow
 * icon and their order value between 1 and 2.
 */
package com.demo.aibici.activity.newpointshop;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.secondmvp.test.WrapContentLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

public class NewPointSecondLookActivity extends NewMyBaseMvpActivity {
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
    @BindView(R.id.shop_second_title_listview)
    RecyclerView shopSecondTitleListview;
    @BindView(R.id.comprehensive_sort_txt)
    TextView comprehensiveSortTxt;
    @BindView(R.id.comprehensive_sort_lay)
    LinearLayout comprehensiveSortLay;
    @BindView(R.id.total_sort_txt)
    TextView totalSortTxt;
    @BindView(R.id.total_sort_imag)
    ImageView totalSortImag;
    @BindView(R.id.total_sort_lay)
    LinearLayout totalSortLay;
    @BindView(R.id.sale_sort_txt)
    TextView saleSortTxt;
    @BindView(R.id.sale_sort_imag)
    ImageView saleSortImag;
    @BindView(R.id.sale_sort_lay)
    LinearLayout saleSortLay;
    @BindView(R.id.new_prodouct_listview)
    RecyclerView newProdouctListview;
    @BindView(R.id.data_swipe_lay)
    SwipeRefreshLayout dataSwipeLay;
    /**
     * Direction state of the total tab. A value of 1 means the next tap shows the down arrow, and
     * 2 means it shows the up arrow. It starts at 1.
     */
    private int totalSortOrder = 1;
    /**
     * Same 1/2 toggle for the sales tab, kept separate so each tab remembers its own direction.
     */
    private int saleSortOrder = 1;

    private ImmersionBar immersionBar7;

    @Override
    protected void initData() {
        // Requests dark status bar text, and init then applies the builder settings, so it has to
        // come after them.
        immersionBar7 = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar7.init();
        // In the title bar, back closes the screen, the right search button only shows a toast,
        // and the other button does nothing.
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                showToast("点击了搜索");
            }

            @Override
            public void onOtherClick() {
            }
        });
        listener.titleText.setText("礼品专区");
        //设置右侧按钮样式
        listener.rightButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shop_second_search));
        // The search icon is shown as the right button's background and the right-side text is
        // hidden, so only the icon appears.
        listener.rightButton.setVisibility(View.VISIBLE);
        listener.rightText.setVisibility(View.GONE);
        //下拉刷新
        setRecyclerViewWithRefresh(newProdouctListview, dataSwipeLay, 2, 2);
        //设置分类的样式（横向）
        shopSecondTitleListview.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_point_second_look;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onRefreshData() {
        // Ends the refresh spinner at once without reloading anything.
        dataSwipeLay.setRefreshing(false);
    }

    /**
     * 加载下一页数据
     */
    @Override
    protected void onLoadMore() {
        // Loading the next page is left entirely to the base class.
        super.onLoadMore();
    }

    @OnClick({R.id.comprehensive_sort_lay, R.id.total_sort_lay, R.id.sale_sort_lay})
    public void onViewClicked(View view) {
        // Every case sets all three label colors, so exactly one tab is highlighted after any tap.
        switch (view.getId()) {
            // The comprehensive tab has no direction, so it leaves both arrows and both order
            // values as they are.
            case R.id.comprehensive_sort_lay:
                //综合排序
                comprehensiveSortTxt.setTextColor(ContextCompat.getColor(this, R.color.a14));
                totalSortTxt.setTextColor(ContextCompat.getColor(this, R.color.a34));
                saleSortTxt.setTextColor(ContextCompat.getColor(this, R.color.a34));
                break;
            case R.id.total_sort_lay:
                comprehensiveSortTxt.setTextColor(ContextCompat.getColor(this, R.color.a34));
                totalSortTxt.setTextColor(ContextCompat.getColor(this, R.color.a14));
                saleSortTxt.setTextColor(ContextCompat.getColor(this, R.color.a34));
                // Worked trace: the first tap on the total tab sees 1, shows the down arrow and
                // stores 2. A second tap sees 2, shows the up arrow and stores 1 again.
                if (totalSortOrder == 1) {
                    totalSortImag.setImageResource(R.drawable.down_select_new);
                    totalSortOrder = 2;
                } else {
                    totalSortImag.setImageResource(R.drawable.up_select_new);
                    totalSortOrder = 1;
                }
                break;
            // Switching tabs never resets the other tab's arrow or order value, so going back to a
            // tab continues its own toggle.
            case R.id.sale_sort_lay:
                //销售排序
                comprehensiveSortTxt.setTextColor(ContextCompat.getColor(this, R.color.a34));
                totalSortTxt.setTextColor(ContextCompat.getColor(this, R.color.a34));
                saleSortTxt.setTextColor(ContextCompat.getColor(this, R.color.a14));
                if (saleSortOrder == 1) {
                    saleSortImag.setImageResource(R.drawable.down_select_new);
                    saleSortOrder = 2;
                } else {
                    saleSortImag.setImageResource(R.drawable.up_select_new);
                    saleSortOrder = 1;
                }
                break;
        }
    }
}
