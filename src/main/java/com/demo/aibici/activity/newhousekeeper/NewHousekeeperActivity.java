/*
 * Shows the housekeeper profile in one of two layout variants. initViews creates the presenter,
 * initData sets up the status bar and title bar and reads the jump flag, and loadData asks the
 * presenter to fetch data. loadData therefore relies on initViews having run first. The result
 * comes back through showHousekeeper, which picks the variant from the result type. Type 1 shows
 * the normal-user layout with a single image, and type 2 shows the vip layout with either a banner
 * or a single image. Button clicks either open the vip user center or start a chat with the
 * housekeeper account stored locally.
 */
package com.demo.aibici.activity.newhousekeeper;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.activity.newmypersoncenter.NewVipUserCenterActivity;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.model.NewMyKeepHouseDataModel;
import com.demo.aibici.neweasemob.NewMyChatActivity;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.banner.BannerConfigurer;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.demo.aibici.utils.view.MyHousekeepBanner;
import com.demo.aibici.utils.view.MyHousekeepImageView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class NewHousekeeperActivity extends NewMyBaseMvpActivity<HousekeeperPresenter> implements HousekeeperContract.View2 {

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
    @BindView(R.id.new_banner_image_vip_keephouse)
    MyHousekeepBanner newBannerImageVipKeephouse;
    @BindView(R.id.no_keep_vip_title_txt_id)
    TextView noKeepVipTitleTxtId;
    @BindView(R.id.no_keep_vip_desc_txt_id)
    TextView noKeepVipDescTxtId;
    @BindView(R.id.normal_user_layout)
    LinearLayout normalUserLayout;
    @BindView(R.id.vip_keep_name_txt_id)
    TextView vipKeepNameTxtId;
    @BindView(R.id.vip_keep_house_agetxt_id)
    TextView vipKeepHouseAgetxtId;
    @BindView(R.id.vip_keep_house_xingxing_txt_id)
    TextView vipKeepHouseXingxingTxtId;
    @BindView(R.id.vip_keep_house_motto_txt_id)
    TextView vipKeepHouseMottoTxtId;
    @BindView(R.id.vip_keep_house_speciality_txt_id)
    TextView vipKeepHouseSpecialityTxtId;
    @BindView(R.id.vip_user_layout)
    LinearLayout vipUserLayout;
    @BindView(R.id.no_vip_keep_house_update_btn)
    TextView noVipKeepHouseUpdateBtn;
    @BindView(R.id.no_keep_house_callkeephouse_btn)
    TextView noKeepHouseCallkeephouseBtn;
    @BindView(R.id.vip_keephouse_callkeephouse_btn)
    TextView vipKeephouseCallkeephouseBtn;
    @BindView(R.id.current_index_lay_id)
    LinearLayout currentindexlay;
    @BindView(R.id.current_index_txt_id)
    TextView currentindextxt;
    @BindView(R.id.current_all_index_txt_id)
    TextView currentallindex;
    @BindView(R.id.new_image_only_one_id)
    MyHousekeepImageView imageoneuse;
    /**
     * Status-bar controller, configured and applied once in initData.
     */
    private ImmersionBar immersionBar4;
    /**
     * Taken from the launching intent's "isJumpflagkey" extra, and 99 when that extra is absent.
     */
    private int jumpFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_housekeeper;
    }

    @Override
    protected void initViews() {
        // The presenter keeps this activity as its context; loadData calls it, so this assignment
        // must happen before any load.
        presenter = new HousekeeperPresenter(this);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {

        immersionBar4 = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar4.init();

        // Title bar holder bound to the included title layout; only the left click does anything,
        // and it closes the screen.
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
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

        // These lines read the base class's listener field, so they must come after setListener.
        listener.titleText.setText("我的管家");
        listener.rightText.setVisibility(View.GONE);

        jumpFlag = getIntent().getIntExtra("isJumpflagkey", 99);

        // Swaps the left title icon for the back-arrow drawable.
        includeTitleItemBtnLeft.setImageDrawable(getResources().getDrawable(R.drawable.webview_back_img));


    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
            // Passes the base class's API service, activity and waiting dialog; the data arrives
            // later, asynchronously, in showHousekeeper.
            presenter.requestHousekeeper(apiUtil, activity, loadingPop);
    }

    @Override
    public void showHousekeeper(NewMyKeepHouseDataModel newMyKeepHouseDataModel) {
        // The screen changes only when the status code is exactly the string "0"; any other code,
        // or a type other than 1 or 2, leaves every view as it was inflated.
        if (TextUtils.equals(newMyKeepHouseDataModel.getStatus().getCode(), "0")) {
            switch (newMyKeepHouseDataModel.getResult().getType()) {
                // Type 1 hides the banner and page counter, shows the single image, the normal
                // layout and its update and call buttons, and hides the vip call button.
                case 1:
                    currentindexlay.setVisibility(View.GONE);
                    newBannerImageVipKeephouse.setVisibility(View.GONE);
                    imageoneuse.setVisibility(View.VISIBLE);
                    vipUserLayout.setVisibility(View.GONE);
                    normalUserLayout.setVisibility(View.VISIBLE);
                    noVipKeepHouseUpdateBtn.setVisibility(View.VISIBLE);
                    noKeepHouseCallkeephouseBtn.setVisibility(View.VISIBLE);
                    vipKeephouseCallkeephouseBtn.setVisibility(View.GONE);
                    //设置普通用户信息
                    if (newMyKeepHouseDataModel.getResult().getButlerInfo() != null) {
                        // Without butler info, the visibility changes above still apply, but the
                        // texts and the image keep their previous content.
                        noKeepVipTitleTxtId.setText(newMyKeepHouseDataModel.getResult().getButlerInfo().getNickName());
                        noKeepVipDescTxtId.setText(newMyKeepHouseDataModel.getResult().getButlerInfo().getDescription());
                        // Head icon URLs are collected in the order the server sent them.
                        List<String> noKeepUserlists = new ArrayList<String>();
                        noKeepUserlists.clear();
                        if (newMyKeepHouseDataModel.getResult().getButlerInfo().getHeadIcon() != null) {
                            List<NewMyKeepHouseDataModel.ResultBean.ButlerInfoBean.HeadIconBean> headIconBeanList = newMyKeepHouseDataModel.getResult().getButlerInfo().getHeadIcon();
                            for (int i = 0; i < headIconBeanList.size(); i++) {
                                noKeepUserlists.add(headIconBeanList.get(i).getFileUrl());
                            }
                        }

                        // Only the first URL is used in this variant: for icons [a, b, c], only a
                        // is loaded into the single image.
                        if (noKeepUserlists.size() != 0) {
                            ImageLoader.loadImage(this, noKeepUserlists.get(0), imageoneuse, true);
                        } else {
                            ImageLoader.loadImage(this, "", imageoneuse, true);
                        }


                    }


                    break;
                case 2:
                    // Type 2 shows the vip layout and its one call button; the icon count below
                    // decides whether the banner or the single image is shown.
                    vipUserLayout.setVisibility(View.VISIBLE);
                    normalUserLayout.setVisibility(View.GONE);
                    noVipKeepHouseUpdateBtn.setVisibility(View.GONE);
                    noKeepHouseCallkeephouseBtn.setVisibility(View.GONE);
                    vipKeephouseCallkeephouseBtn.setVisibility(View.VISIBLE);
                    if (newMyKeepHouseDataModel.getResult().getButlerInfo() != null) {
                        ArrayList<String> vipUserlists = new ArrayList<String>();
                        vipUserlists.clear();
                        if (newMyKeepHouseDataModel.getResult().getButlerInfo().getHeadIcon() != null) {

                            List<NewMyKeepHouseDataModel.ResultBean.ButlerInfoBean.HeadIconBean> headIconBeanList = newMyKeepHouseDataModel.getResult().getButlerInfo().getHeadIcon();
                            for (int i = 0; i < headIconBeanList.size(); i++) {
                                vipUserlists.add(headIconBeanList.get(i).getFileUrl());
                            }
                        }

                        // The banner gets the full list before the count check, even when it ends
                        // up hidden.
                        BannerConfigurer.setupHousekeepBanner(newBannerImageVipKeephouse, vipUserlists, this);

                        // With two or more URLs, the banner loops and the page counter shows; with
                        // 1 URL, that URL goes into the single image; with 0 URLs, the loader gets
                        // an empty string.
                        if (vipUserlists.size() >= 2) {
                            currentindexlay.setVisibility(View.VISIBLE);
                            newBannerImageVipKeephouse.setVisibility(View.VISIBLE);
                            imageoneuse.setVisibility(View.GONE);
                            newBannerImageVipKeephouse.setLooperTime(2000_000_000);
                            newBannerImageVipKeephouse.setCanLoop(true);
                        } else {
                            currentindexlay.setVisibility(View.GONE);
                            newBannerImageVipKeephouse.setVisibility(View.GONE);
                            imageoneuse.setVisibility(View.VISIBLE);
                            if (vipUserlists.size() != 0) {
                                ImageLoader.loadImage(this, vipUserlists.get(0), imageoneuse, true);
                            } else {
                                ImageLoader.loadImage(this, "", imageoneuse, true);
                            }
                        }

                        // The counter shows the banner's current position plus one next to the URL
                        // count; with 3 URLs and the banner at item 0 it reads 1 and 3. Both texts
                        // are set even when the counter layout is hidden.
                        currentindextxt.setText(String.valueOf(newBannerImageVipKeephouse.getCurrentItem() + 1));
                        currentallindex.setText(String.valueOf(vipUserlists.size()));

                        /**
                         * 页面滚动的监听
                         */
                        newBannerImageVipKeephouse.setPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                                Logger.log("当前的index----onPageScrolled---" + i);
                            }

                            @Override
                            public void onPageSelected(int i) {

                                Logger.log("当前的index----onPageSelected---" + (i + 1));
                                // onPageSelected reports a 0-based index, so page 0 displays as 1,
                                // keeping the counter in step with each page change.
                                currentindextxt.setText(String.valueOf(i + 1));
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });

                        //设置vip用户管家信息
                        vipKeepNameTxtId.setText(newMyKeepHouseDataModel.getResult().getButlerInfo().getNickName());
                        // These profile texts are filled only in the type 2 branch, and only when
                        // butler info is present.
                        vipKeepHouseAgetxtId.setText(newMyKeepHouseDataModel.getResult().getButlerInfo().getAge());
                        vipKeepHouseXingxingTxtId.setText(newMyKeepHouseDataModel.getResult().getButlerInfo().getConstellation());
                        vipKeepHouseMottoTxtId.setText(newMyKeepHouseDataModel.getResult().getButlerInfo().getMotto());
                        vipKeepHouseSpecialityTxtId.setText(newMyKeepHouseDataModel.getResult().getButlerInfo().getSpeciality());

                    }


                    break;

            }
        }
    }


    /**
     * One handler serves all three buttons by branching on the clicked view's id; both call
     * buttons lead to the same chat start.
     */
    @OnClick({R.id.no_vip_keep_house_update_btn, R.id.no_keep_house_callkeephouse_btn, R.id.vip_keephouse_callkeephouse_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no_vip_keep_house_update_btn:
                openActivity(NewVipUserCenterActivity.class, false);
                break;
            case R.id.no_keep_house_callkeephouse_btn:
                callHousekeeper();
                break;
            case R.id.vip_keephouse_callkeephouse_btn:
                callHousekeeper();
                break;
        }
    }

    /**
     * Saves msgType "2" in shared preferences, then opens the chat screen with the housekeeper
     * chat account from the first LitePanUserModel row stored through LitePal. Such a row must
     * exist, because its account field is read directly.
     */
    private void callHousekeeper() {
        LitePanUserModel liteUserModel = LitePal.findFirst(LitePanUserModel.class);
        SharedPreferenceStore.getInstance(NewHousekeeperActivity.this).putValue("msgType", "2");
        Intent intentsingle = new Intent(NewHousekeeperActivity.this, NewMyChatActivity.class);
        intentsingle.putExtra("isSendurlServicekey", "2");
        intentsingle.putExtra("issendmsgTypekey", "2");
        intentsingle.putExtra("userId", liteUserModel.getKeepHouseHxAccount());
        // With CLEAR_TOP, if a chat activity is already in the task, the activities above it are
        // removed instead of another copy being stacked on top.
        intentsingle.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentsingle);
    }

}
