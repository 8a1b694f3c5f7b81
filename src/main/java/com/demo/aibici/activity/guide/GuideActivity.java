/*
 * Builds the guide pager in code with one GuideFragment per image resource id. guideImages,
 * pagerAdapter.fragments and pagerAdapter.pageTypes are filled in the same order, so index i
 * refers to the same page in all three. readIntent must run before initView, and initView before
 * initListener, because each step reads what the previous one set.
 */
package com.demo.aibici.activity.guide;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.demo.aibici.R;
import com.demo.aibici.adapter.GuideViewPagerAdapter;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.fragment.GuideFragment;

import java.util.ArrayList;

/**
 * 首次启动的引导页：每张引导图一页（WelcomeActivity传来的"mGuideImagesList"，没有时用R.array.guide_images），
 * 最后一页显示命名面板，确认后进入首页并关闭引导页（见GuideFragment）
 */
public class GuideActivity extends MyBaseActivity {

    private ViewPager viewPager;
    private GuideViewPagerAdapter pagerAdapter;
    private ArrayList<Integer> guideImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = new ViewPager(this);
        // FragmentPagerAdapter按容器id区分页面，容器必须有id
        viewPager.setId(View.generateViewId());
        setContentView(viewPager);
        readIntent();
        initView();
        initListener();
    }

    @Override
    protected void readIntent() {
        guideImages = getIntent().getIntegerArrayListExtra("mGuideImagesList");
        // An empty extra is treated like a missing one and falls back to the resource array.
        if (guideImages == null || guideImages.isEmpty()) {
            guideImages = new ArrayList<>();
            TypedArray images = getResources().obtainTypedArray(R.array.guide_images);
            for (int i = 0; i < images.length(); i++) {
                // An entry that is not a resource reference yields 0 here.
                guideImages.add(images.getResourceId(i, 0));
            }
            // The TypedArray goes back to the system after recycle and must not be read
            // afterwards.
            images.recycle();
        }
    }

    @Override
    protected void initView() {
        pagerAdapter = new GuideViewPagerAdapter(this, getSupportFragmentManager());
        for (Integer imageId : guideImages) {
            // Each fragment starts bare. Its image is matched only by position through pageTypes.
            pagerAdapter.fragments.add(new GuideFragment());
            pagerAdapter.pageTypes.add(imageId);
        }
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNamedIfLast(position);
            }
        });
        // 只有一页时不会回调onPageSelected，页面建好后直接检查
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                showNamedIfLast(viewPager.getCurrentItem());
            }
        });
    }

    /**
     * 最后一页：图片加命名面板
     */
    private void showNamedIfLast(int position) {
        // With no pages, last is -1, and the last >= 0 check keeps get(-1) from running.
        int last = pagerAdapter.getCount() - 1;
        // This runs every time the last page is selected again, so handleEvent can be called more
        // than once on the same fragment.
        if (position == last && last >= 0) {
            ((GuideFragment) pagerAdapter.fragments.get(last)).handleEvent(guideImages.get(last), true);
        }
    }
}
