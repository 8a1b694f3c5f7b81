/*
 * Points shop home screen with an image banner at the top, under a title bar whose background
 * fades in as the page scrolls. loadData fills the banner and waits for its first layout to record
 * its height, and only then registers this activity as the scroll view's listener.
 * onScrollChanged2 turns the scroll offset into a background alpha by measuring it against that
 * height. A separate scroll observer allows pull-to-refresh only at the top, and tapping any
 * banner image opens NewPointSecondLookActivity.
 */
package com.demo.aibici.activity.newpointshop;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.demo.aibici.R;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.utils.banner.BannerConfigurer;

import java.util.ArrayList;

/**
 * 新的积分商城界面
 */
public class NewPointShopActivity extends NewMyBaseMvpActivity implements OnItemClickListener , NewObservableScrollView.ScrollViewListener {

    @BindView(R.id.shop_new_banner_image)
    ConvenientBanner shopNewBannerImage;
    @BindView(R.id.shop_back_imag_id)
    ImageView shopBackImagId;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.top_title_bg)
    FrameLayout topbg;
    @BindView(R.id.all_scrollview_id)
    NewObservableScrollView scrollView;
    @BindView(R.id.all_swipe_lay)
    SwipeRefreshLayout swipe;
    /**
     * Banner height in pixels, read once after layout. It is 0 until then.
     */
    private int bannerHeight;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        immersionBar.fullScreen(true).init();
        // Hands the refresh layout to the base class, and onRefreshData below ends each refresh.
        setSwipeRefreshLayout(swipe);


    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        ArrayList<String> list = new ArrayList<String>();
        list.add("http://img2.3lian.com/2014/f2/37/d/40.jpg");
        list.add("http://img2.3lian.com/2014/f2/37/d/39.jpg");
        list.add("http://f.hiphotos.baidu.com/image/pic/item/09fa513d269759ee50f1971ab6fb43166c22dfba.jpg");
        list.add("http://f.hiphotos.baidu.com/image/pic/item/09fa513d269759ee50f1971ab6fb43166c22dfba.jpg");
        list.add("http://f.hiphotos.baidu.com/image/pic/item/09fa513d269759ee50f1971ab6fb43166c22dfba.jpg");
        // This activity is passed as the banner's item click listener, so taps arrive in
        // onItemClick.
        BannerConfigurer.setupBannerWithListener(shopNewBannerImage, list, this, context);
        ViewTreeObserver treeObserver = shopNewBannerImage.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the height is read and the scroll listener registered only
                // once, not on every later layout pass.
                shopNewBannerImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 先获得图片的高度
                bannerHeight = shopNewBannerImage.getHeight();
                // 然后再设置滚动监听

                scrollView.setScrollViewListener(NewPointShopActivity.this);
            }
        });
        //监听scrollView的滑动变化
        ViewTreeObserver viewTreeObserver = scrollView.getViewTreeObserver();
        // Refresh is possible only while the content sits at its very top. Any scroll offset above
        // 0 disables the pull gesture, so dragging down scrolls the page back instead of
        // refreshing.
        viewTreeObserver.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Checks for null because unbind sets this field to null.
                if (swipe != null) {
                    swipe.setEnabled(scrollView.getScrollY() == 0);
                }
            }
        });

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onRefreshData() {
        // Stops the spinner immediately, and nothing is reloaded.
        swipe.setRefreshing(false);
    }

    @Override
    protected void onViewCreated() {

    }

    @OnClick({R.id.shop_back_imag_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_back_imag_id:
                // The back image closes the screen.
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_point_shop;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onItemClick(int position) {
        //点击任意一条轮播图都进入二级页面
        openActivity(NewPointSecondLookActivity.class, false);


    }

    /**
     * 监听滚动变化
     *
     * @param scrollView 滑动的Scrollview
     * @param x          距离左边的距离
     * @param y          距离顶部的距离
     * @param oldx       上一次距离左边的距离
     * @param oldy       上一次距离顶部的距离
     */
    @Override
    public void onScrollChanged2(NewObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        //根据滚动距离与轮播图高度的比例设置标题背景透明度
        if (y <= 0) {
            // At the top, or above it, the title background is fully transparent.
            topbg.setBackgroundColor(Color.argb(0, 213, 168, 109));
        } else if (y > 0 && y <= bannerHeight) {
            // Worked example: with bannerHeight 400 and y 100, scale is 0.25 and alpha is 63.75,
            // which the cast truncates to 63; y 400 gives 255. This branch needs y above 0 and y
            // at most bannerHeight, so it is never entered while bannerHeight is 0 and the
            // division never divides by zero.
            float scale = (float) y / bannerHeight;
            float alpha = 255 * scale;
            topbg.setBackgroundColor(Color.argb((int) alpha, 213, 168, 109));
        } else {
            // Once the page has scrolled past the banner, the background stays fully opaque.
            topbg.setBackgroundColor(Color.argb(255, 213, 168, 109));
        }
    }
}
