/*
 * Shows a swipeable full-screen preview of the image paths passed in the launching intent. It
 * opens at the tapped index, keeps a "current/total" label and shows a load percentage fed by the
 * adapter's callbacks. When opened from the publish flow, the title bar shows a delete icon. A
 * delete removes the current path from the adapter's list, rebinds the pager and stores the
 * remaining paths as the activity result under code 9999. The pager must exist before loadData
 * binds the adapter, and the adapter must exist before initListener reads its count, which is why
 * onCreate calls them in this order.
 */
package com.demo.aibici.activity.loveshare;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.adapter.LoveShareShowPhotoGroupAdapter;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.myview.mviewpager.LazyViewPager;
import com.demo.aibici.myview.mviewpager.ViewPagerFixed;

import java.io.Serializable;
import java.util.List;

/**
 * 图片预览
 */

public class LoveShareShowPhotoGroupActivity  extends MyBaseActivity {

    private ViewPagerFixed viewPager;
    private TextView paginationText;
    private TextView progressText;
    private LoveShareShowPhotoGroupAdapter photoAdapter;
    /**
     * Index of the image to open first; stays -1 when the intent has no "clickedPosition", which
     * skips the initial pagination text.
     */
    private int clickedPosition;
    private List<String> imageList;

    private Intent resultIntent;
    /**
     * Fixed code passed to setResult after every delete.
     */
    private int resultCode=9999;
    /**
     * Read from the intent and also given to the adapter; true shows the title bar with its delete
     * icon, false hides the whole title bar, so delete is only reachable in the publish flow.
     */
    private boolean isFromPublish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_share_photogroup);

        // initView must run before loadData, because loadData binds the adapter to viewPager;
        // loadData must run before initListener, which reads photoAdapter's count.
        setupToolbar();
        initView();
        loadData();
        initData();
        initListener();
        refreshUi();
    }

    @Override
    protected void setupToolbar() {
    }

    @Override
    protected void initView() {
        setListener(new TitleBarHolder2(activity ,R.id.activity_inculde_title) {

            @Override
            public void onLeftClick() {
                activity.finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {
                // A delete tap with no images left does nothing.
                if(photoAdapter.getCount()>0){
                    int currentPosition = viewPager.getCurrentItem();
                    // Deleting the first page rebinds the adapter so the pager rebuilds and shows
                    // index 0. Any other page removes the current index, rebinds the adapter and
                    // then moves back one page.
                    if(currentPosition==0){
                        photoAdapter.imagePaths.remove(currentPosition);
                        viewPager.setAdapter(photoAdapter);
                        paginationText.setText("1/"+photoAdapter.getCount());
                    }else{
                        photoAdapter.imagePaths.remove(currentPosition);
                        viewPager.setAdapter(photoAdapter);
                        viewPager.setCurrentItem(currentPosition-1);
                        // After removing index i, the label shows i as the new one-based position;
                        // for example, deleting index 2 of 3 leaves 2 items, moves to index 1 and
                        // shows "2/2".
                        paginationText.setText(currentPosition+"/"+photoAdapter.getCount());
                    }
                    resultIntent = new Intent();
                    // The extra holds the paths still in the adapter, not deleted positions;
                    // because setResult runs on every delete, the latest list is returned whenever
                    // this screen closes.
                    resultIntent.putExtra("deleteImagePositionList", (Serializable) photoAdapter.imagePaths);
                    setResult(resultCode, resultIntent);
                    // Closes the preview once the last image is deleted, with the result already
                    // set.
                    if (photoAdapter.getCount() == 0) {
                        activity.finish();
                    }
                }
            }
        });


        viewPager = (ViewPagerFixed)findViewById(R.id.activity_love_share_viewpager_photogroup);
        progressText = (TextView)findViewById(R.id.activity_love_share_tv_progress);
        paginationText = (TextView) findViewById(R.id.activity_love_share_tv_pagination);
    }

    @Override
    protected void initData() {

        viewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int currentPosition) {
                // Converts the zero-based page index to a one-based label, e.g. index 0 of 4
                // images shows "1/4".
                paginationText.setText((currentPosition + 1) + "/" + photoAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    @SuppressLint({ "ResourceAsColor", "NewApi" })
    protected void initListener() {

        // Sets the initial label for the tapped image; skipped when no position was passed.
        if(clickedPosition!=-1){
            paginationText.setText((clickedPosition + 1) + "/" + photoAdapter.getCount());
        }

        if (isFromPublish){
            listener.titleLayout.setVisibility(View.VISIBLE);
            listener.titleLayout.setBackground(getResources().getDrawable(R.color.b));
            listener.leftButton.setBackgroundResource(R.drawable.icon_leftbtn_back);
            listener.titleText.setTextColor(getResources().getColor(R.color.c));
            listener.titleText.setText("图片预览");
            listener.otherIcon.setVisibility(View.VISIBLE);
            listener.otherIcon.setImageResource(R.drawable.icon_shopcart_delete);
        }else{
            listener.titleLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void loadData() {
        // 上一个页面获取数据
        Intent intent = getIntent();
        if(intent!=null){
            isFromPublish = intent.getBooleanExtra("isFromPublish", false);
            clickedPosition = intent.getIntExtra("clickedPosition", -1);
            // The extra is cast to List<String> without checking its element types.
            imageList = (List<String>)intent.getSerializableExtra("imageList");
        }

        photoAdapter = new LoveShareShowPhotoGroupAdapter(appContext, activity, isFromPublish){
            @Override
            public void onLoadProgress(int progress, int total) {
                // Percentage of progress over total, rounded; for example, 1 of 3 gives 33.33 and
                // shows "33%".
                float temp1 = ((float)progress/total)*100;
                progressText.setText(Math.round(temp1)+"%");
            }

            @Override
            public void onLoadComplete() {
                // Hides the percentage once loading ends; onLoadFailed does the same, so a failure
                // leaves no stale number.
                progressText.setText("");
                progressText.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed() {
                progressText.setText("");
                progressText.setVisibility(View.GONE);

            }

            @Override
            public void onLoadStarted() {
                progressText.setText("");
                // Makes the label visible again for each new load, since completion or failure hid
                // it.
                progressText.setVisibility(View.VISIBLE);
            }
        };

        // The adapter keeps the list it started with unless the intent supplied a non-empty one;
        // after this assignment both names refer to the same list object, so deletes remove from
        // it directly.
        if(imageList!=null && imageList.size()>0){
            photoAdapter.imagePaths = imageList;
        }

        viewPager.setAdapter(photoAdapter);
        // Jumps to the tapped image.
        viewPager.setCurrentItem(clickedPosition);
    }

    @Override
    protected void refreshUi() {

    }
}
