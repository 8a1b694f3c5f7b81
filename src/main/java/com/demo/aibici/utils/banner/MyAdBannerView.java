/*
 * Shows a looping ad carousel: a ViewPager of image pages plus one indicator dot per ad, built
 * from a list of BannerModel.DataBean. The page list carries one extra page at each end, a copy of
 * the last ad before the first and a copy of the first ad after the last. Once a swipe settles,
 * the change listener jumps off those copies without animation, so the carousel seems endless. A
 * single-thread scheduler advances currentPosition every three seconds and a Handler applies it on
 * the view's thread. init must be called before updateData, and tapping a page opens a screen
 * chosen by the ad's type.
 */
package com.demo.aibici.utils.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.demo.aibici.R;
import com.demo.aibici.activity.goodsdetails.GoodsDetailsActivity;
import com.demo.aibici.activity.server.MakeAppointmentActivity;
import com.demo.aibici.activity.webview.AdvertisingWebViewActivity;
import com.demo.aibici.model.BannerModel;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.screen.ScreenInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 轮播广告条
 */
public class MyAdBannerView extends FrameLayout{
    private Activity activity;
    private Context context;
    private ViewGroup dotContainer;
    /**
     * One ImageView per pager position, including the two wrap pages, so it holds dataList.size()
     * + 2 views whenever the list is not empty.
     */
    private List<ImageView> pageViews;
    private ViewPager viewPager;
    private BannerPagerAdapter pagerAdapter;
    private ImageView dotView = null;
    private ImageView pageView = null;
    /**
     * One indicator dot per real ad; indexes here are data indexes, not pager positions.
     */
    private ImageView[] dots;
    /**
     * Pager position counting the leading wrap page, so real ads sit at 1 through dataList.size();
     * the scroll task, the handler and the page listener all read and write it.
     */
    private int currentPosition = 0;
    /**
     * Cleared by stopAutoScroll; the scroll task checks it before each step and the page listener
     * checks it when scrolling stops to decide whether to restart.
     */
    public boolean autoScroll = true;
    private ScheduledExecutorService scheduler;
    private List<BannerModel.DataBean> dataList;
    private ScreenInfo screenInfo = null;
    private OnToBuyMemberListener toBuyMemberListener;

    public MyAdBannerView(Context context) {
        this(context, null);
        this.context = context;
    }

    public MyAdBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public MyAdBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Entry point: store the data and screen info, build the views, then start the timer;
     * screenInfo must be set before initViews because it sizes the pager.
     */
    public void init(Activity activity, final List<BannerModel.DataBean> dataList, ScreenInfo screenInfo, double viewSize) {
        this.activity = activity;
        this.dataList = dataList;
        this.screenInfo = screenInfo;
        initViews(viewSize);
        startAutoScroll();
    }

    private void initViews(double viewSize) {
        // Position 1 is the first real ad, which leaves the copy of the last ad at 0 so the user
        // can swipe left straight away.
        currentPosition = 1;//为了广告左滑动
        pageViews = new ArrayList<>();
        dots = new ImageView[dataList.size()];

        LayoutInflater inflater = LayoutInflater.from(context);
        //使用inflate方法进行加载到添加到view中
        View viewLayout = inflater.inflate(R.layout.activity_banner, this, true);
        viewPager = (ViewPager) viewLayout.findViewById(R.id.bannerView_vp);
        dotContainer = (ViewGroup) findViewById(R.id.bannerView_vg_dot);

        /*set viewPager layoutParams*/
        RelativeLayout.LayoutParams vpParams = new RelativeLayout.LayoutParams(screenInfo.getScreenWidth(), (int) (screenInfo.getScreenWidth() / viewSize));
        // The pager spans the screen width and viewSize is width over height; on a 1080-pixel-wide
        // screen with viewSize 2.0 the height is 540.
        viewPager.setLayoutParams(vpParams);

        /*set viewPager & dotContainer visibility*/
        if (dataList.size() > 1) {
            // Dots appear only when there is more than one ad; INVISIBLE still reserves their
            // space in the layout.
            dotContainer.setVisibility(VISIBLE);
        } else {
            dotContainer.setVisibility(INVISIBLE);
        }
        /*create viewPager views && dotContainer views*/
        createPageViews(viewSize);

        pagerAdapter = new BannerPagerAdapter();
        // The adapter takes page views from pageViews when pages are instantiated, so
        // createPageViews has to run before the adapter is attached.
        viewPager.setAdapter(pagerAdapter);
        //设置默认开始位置
        viewPager.setCurrentItem(currentPosition);
        // The listener keeps the dots and the wrap jumps in step with whatever page the pager
        // settles on.
        viewPager.setOnPageChangeListener(new BannerPageChangeListener());
    }

    /**
     * 创建轮播
     * @param viewSize 宽高比
     */
    private void createPageViews(double viewSize) {
        /*create viewPager dotContainer views*/
        for (int i = 0; i < dots.length; i++) {
            // Dots are 22 by 8 pixels with 10-pixel margins; the first starts focused to match the
            // starting position 1.
            dotView = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(22, 8);
            lp.setMargins(10, 10, 10, 10);
            dotView.setLayoutParams(lp);
            dots[i] = dotView;
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.icon_dot_focused);
            } else {
                dots[i].setBackgroundResource(R.drawable.icon_dot_normal);
            }
            dotContainer.addView(dots[i]);
        }
        // Builds dataList.size() + 2 page views; for ads [A, B, C] the pages show [C, A, B, C, A],
        // and an empty list builds none.
        for (int i = 0; !dataList.isEmpty() && i < dataList.size() + 2; i++) {
            pageView = new ImageView(context);
            LinearLayout.LayoutParams pvLayoutParams = new LinearLayout.LayoutParams(screenInfo.getScreenWidth(),  (int) (screenInfo.getScreenWidth() / viewSize));
            pageView.setLayoutParams(pvLayoutParams);
            if (i == 0) {
                /**
                 * 跳到轮播的最后一个，展示的是最后一个
                 */
                ImageLoaderHelper.display(dataList.get(dataList.size() - 1).getPic(), pageView, ImageLoaderHelper.buildDefaultOptions(), 0);
            } else if (i == dataList.size() + 1) {
                /**
                 * 滑向了下一页，轮播的第一个
                 */
                ImageLoaderHelper.display(dataList.get(0).getPic(), pageView, ImageLoaderHelper.buildDefaultOptions(), 0);
            } else {
                // Positions 1 through size map to ad i - 1, so position 1 shows the first ad.
                ImageLoaderHelper.display(dataList.get(i - 1).getPic(), pageView, ImageLoaderHelper.buildDefaultOptions(), 0);
            }
            pageViews.add(pageView);
        }
    }

    /**
     * Replaces the ads in place: stops the timer, clears pages and dots, rebuilds them the way
     * initViews does and restarts the timer; it needs viewPager, pageViews and screenInfo from an
     * earlier init call.
     */
    public void updateData(List<BannerModel.DataBean> dataList, double viewSize) {
        stopAutoScroll();
        this.dataList = dataList;
        currentPosition = 1;
        // Pages are removed from the pager and dots from their container, so neither keeps views
        // from the old list.
        viewPager.removeAllViews();
        dotContainer.removeAllViews();
        RelativeLayout.LayoutParams vpParams = new RelativeLayout.LayoutParams(screenInfo.getScreenWidth(),  (int) (screenInfo.getScreenWidth() / viewSize));
        viewPager.setLayoutParams(vpParams);

        if (this.dataList.size() > 1) {
            dotContainer.setVisibility(VISIBLE);
        } else {
            dotContainer.setVisibility(INVISIBLE);
        }
        pageViews.clear();
        dots = new ImageView[this.dataList.size()];
        createPageViews(viewSize);
        // A new adapter is needed because the old one copied the previous list when it was built.
        pagerAdapter = new BannerPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        //设置默认开始位置
        viewPager.setCurrentItem(currentPosition);
        viewPager.setOnPageChangeListener(new BannerPageChangeListener());

        startAutoScroll();
    }

    /**
     * Each call creates a new single-thread scheduler, and stopAutoScroll shuts down the one
     * stored last; the first step comes three seconds after the call.
     */
    public void startAutoScroll() {
        autoScroll = true;
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // 每间隔3秒钟切换一张图片
        scheduler.scheduleAtFixedRate(new AutoScrollTask(), 3, 3, TimeUnit.SECONDS);
    }

    /**
     * Does nothing before the first start; otherwise it clears the flag so that a run already
     * underway skips its step, and shutdown cancels further periodic runs.
     */
    public void stopAutoScroll() {
        if (scheduler != null) {
            autoScroll = false;
            scheduler.shutdown();
        }
    }

    /**
     * Runs on the scheduler thread, so it only computes the next position and leaves the pager
     * change to handler.
     */
    private class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            if (autoScroll) {//若可以继续滚动
                synchronized (viewPager) {
                    // With ads [A, B, C] there are 5 pages: from 1 the next is 2, from 2 it is 3,
                    // and from 3 the value 4 equals size + 1 and is reset to 1, so the timer
                    // cycles 1, 2, 3 and then scrolls back to 1; a result of 0, reached only from
                    // position 4, becomes 3.
                    currentPosition = (currentPosition + 1) % pageViews.size();
                    if (currentPosition == 0) {
                        currentPosition = dataList.size();
                    }
                    if (currentPosition == dataList.size() + 1) {
                        currentPosition = 1;
                    }
                    //通过Handler更新UI
                    handler.obtainMessage().sendToTarget();
                }
            }
        }
    }

    /**
     * Created without a looper argument, so messages run on the thread that constructed the view,
     * which is where the pager has to be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //更新UI
            viewPager.setCurrentItem(currentPosition);
        }
    };

    /**
     * Mirrors the wrapped page layout: items copies dataList and, when there is more than one ad,
     * adds the last ad in front and the first at the end, so getCount is size + 2; with a single
     * ad the pager has one page.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        private List<BannerModel.DataBean> items = new ArrayList<>();

        public BannerPagerAdapter() {
            items.addAll(dataList);
            if (dataList != null && dataList.size() > 1) {
                items.add(dataList.get(0));// 将第一个放到最后一个
                items.add(0, dataList.get(dataList.size() - 1));// 将最后一个放到第一个
            }
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so the key object and the view are the
            // same reference.
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager keeps no adapter state to restore.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        /**
         * 每次滑动后调用
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int item;
            //position为0和dataList.size() + 1的是首尾补位页，换算成data中的index
            if (position == 0) {
                item = dataList.size() - 1;
            } else if (position == dataList.size() + 1) {
                item = 0;
            } else {
                item = position - 1;
            }
            // The view is taken from the prebuilt list by pager position rather than by item,
            // because pageViews already contains the wrap copies.
            ImageView view = pageViews.get(position);
            ViewParent vp = view.getParent();
            // ViewGroup throws IllegalStateException when adding a child that already has a
            // parent, so a view still attached somewhere is detached first by clearing that
            // parent.
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeAllViews();//若之前给其他parent添加过，因此需要移除所有子view，销毁以前父容器中的所有View，清空容器
            }
            container.addView(view);
            // The click handler is bound to the ad behind this position, so a wrap page opens the
            // same target as the real ad it copies.
            final BannerModel.DataBean dataBean = dataList.get(item);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 opens the web view with url, type 2 the appointment screen with sid,
                    // type 3 goods details with productId, and type 4 calls the member listener;
                    // an empty id or link, an unset listener, or any other type leaves the tap
                    // without effect.
                    String advertiseTypeId = dataBean.getAdvertiseTypeId();
                    if (TextUtils.equals(advertiseTypeId, "1")){
                        String url = dataBean.getLinkUrl();
                        if (!TextUtils.isEmpty(url)){
                            Intent it = new Intent(activity, AdvertisingWebViewActivity.class);
                            it.putExtra("url",url);
                            activity.startActivity(it);
                        }
                    }else if (TextUtils.equals(advertiseTypeId, "2")){
                        String serviceId = dataBean.getServiceEnCode();
                        if (!TextUtils.isEmpty(serviceId)){
                            Intent it = new Intent(activity, MakeAppointmentActivity.class);
                            it.putExtra("sid",serviceId);
                            activity.startActivity(it);
                        }
                    }else if (TextUtils.equals(advertiseTypeId, "3")){
                        String productId = dataBean.getProductEnCode();
                        if (!TextUtils.isEmpty(productId)){
                            Intent it = new Intent(activity, GoodsDetailsActivity.class);
                            it.putExtra("productId", productId);
                            activity.startActivity(it);
                        }
                    }else if (TextUtils.equals(advertiseTypeId, "4")){//购买会员
                        if (toBuyMemberListener != null){
                            toBuyMemberListener.onToBuyMember();
                        }
                    }
                }
            });
            return view;
        }

        /**
         * The pager passes itself as the container, so the cast holds; removing the view lets
         * instantiateItem add it again later.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View arg0) {
        }
    }

    /**
     * Keeps the dot highlight and currentPosition in step with the pager, pauses the timer during
     * a drag, and makes the wrap jump once scrolling stops.
     */
    private class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case 1://手势滑动中
                    stopAutoScroll();
                    break;
                case 2://界面切换中
                    break;
                case 0://滑动结束,即切换完毕或者加载完毕
                    // 当滑动到第一个或者最后一个的时候，显示的是最后一个
                    if (currentPosition == 0) {
                        currentPosition = dataList.size();
                        // Jumps without animation because the wrap page and its target show the
                        // same picture, so the user sees no movement; for three ads, settling on 0
                        // lands on 3 and settling on 4 lands on 1.
                        viewPager.setCurrentItem(currentPosition, false);
                    }
                    // 当滑动到第一个或者最后一个的时候，显示的是第一个
                    if (currentPosition == dataList.size() + 1) {
                        currentPosition = 1;
                        viewPager.setCurrentItem(currentPosition, false);
                    }
                    // The timer restarts only when a drag stopped it, so settling after a timer
                    // step does not start a second scheduler.
                    if (!autoScroll) {
                        startAutoScroll();
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            // currentPosition follows the selected page, so the timer and the idle handling
            // continue from where the user left off.
            currentPosition = pos;
            int index;
            //指到第一个，显示的是最后一个
            if (pos == 0) {
                index = dataList.size() - 1;
            } else if (pos == (dataList.size() + 1)) {
                //指到第最后一个，显示的是第一个
                index = 0;
            } else {
                index = pos - 1;
            }
            // For three ads, pos 0 lights dot 2, pos 4 lights dot 0 and pos 2 lights dot 1; the
            // loop sets the chosen dot focused on every pass and resets each other dot to normal.
            for (int i = 0; i < dots.length; i++) {
                dots[index].setBackgroundResource(R.drawable.icon_dot_focused);
                if (index != i) {
                    dots[i].setBackgroundResource(R.drawable.icon_dot_normal);
                }
            }
        }
    }

    /**
     * The listener receives taps on ads of type 4; without it those taps do nothing.
     */
    public void setOnToBuyMemberActivity(OnToBuyMemberListener onToBuyMemberActivity) {
        this.toBuyMemberListener = onToBuyMemberActivity;
    }

    public interface OnToBuyMemberListener{
        void onToBuyMember();
    }
}
