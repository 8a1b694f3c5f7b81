/*
 * Shows the user's card package as four rows: identity card, driving licence, vehicle licence and
 * other, each with its card count. onResume requests the counts for all types, stores each type
 * code and count in the fields matched by name, and writes the row subtitles. A row click reads
 * those fields: with at least one card it opens CardPackageListActivity for that type, otherwise
 * it goes straight to UploadCardPhotoActivity to add the first card. onCreate runs initView first,
 * because initListener and initData both use the row holders created there.
 */
package com.demo.aibici.activity.minecardpackage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.MessageLineHolder;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.CardPackageClassModel;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;

import java.util.List;

/**
 * 我的卡包
 */

public class MineCardPackageActivity extends MyBaseActivity {
    /**
     * 自定义ActionBar
     */
    @BindView(R.id.include_title_item_rl_left_close)
    RelativeLayout mRlLeftBack;
    @BindView(R.id.include_title_item_btn_left)
    Button mBtnLeftBack;
    @BindView(R.id.activity_card_package_swipeRL)
    SwipeRefreshLayout mSwipeRl;
    //身份证
    private MessageLineHolder identityCardItem;
    //驾驶证
    private MessageLineHolder drivingLicenceItem;
    //行驶证
    private MessageLineHolder travelLicenceItem;
    //其它
    private MessageLineHolder otherCardItem;
    //身份证类型 1
    private String identityCardType = "1";
    //驾驶证类型 2
    private String drivingLicenceType = "2";
    //行驶证类型 3
    private String travelLicenceType = "3";
    //其它证件 100
    private String otherCardType = "100";
    //身份证数量
    private int identityCardCount = 0;
    //驾驶证数量
    private int drivingLicenceCount = 0;
    //行驶证数量
    private int travelLicenceCount = 0;
    //其它类型证件总数
    private int otherCardCount = 0;
    //证件的正反面
    private int prosAndCons=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_package);
        ButterKnife.bind(this);
        initView();
        initListener();
        loadData();
        setupToolbar();
        refreshUi();
        initData();
    }

    @Override
    protected void initView() {
        // Each holder wraps one included row layout by id. The click handlers use its rootLayout,
        // and loadCardCounts writes its subtitleView.
        identityCardItem = new MessageLineHolder(activity, R.id.activity_card_package_identity_card);
        drivingLicenceItem = new MessageLineHolder(activity, R.id.activity_card_package_driving_licence);
        travelLicenceItem = new MessageLineHolder(activity, R.id.activity_card_package_travel_licence);
        otherCardItem = new MessageLineHolder(activity, R.id.activity_card_package_other_card);
    }

    @Override
    protected void initData() {
        // The back area and the back button both close the screen.
        mRlLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        identityCardItem.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count comes from the latest loadCardCounts response. Until that response
                // arrives the count is 0, so a tap goes to the upload screen.
                if (identityCardCount > 0) {
                    //去往列表
                    Intent intent = new Intent(activity, CardPackageListActivity.class);
                    intent.putExtra("CardType", identityCardType);
                    intent.putExtra("CardCount", identityCardCount);
                    startActivity(intent);
                } else {
                    //身份证正面
                    prosAndCons=0;
                    //去拍照
                    Intent intent = new Intent(activity, UploadCardPhotoActivity.class);
                    intent.putExtra("CardType", identityCardType);
                    intent.putExtra("CardCount", identityCardCount);
                    // 0 asks for the front side, the same value CardPackageListActivity sends for
                    // the first child of types 1 to 3.
                    intent.putExtra("CardProsAndCons", prosAndCons);
                    startActivity(intent);
                }
            }
        });
        drivingLicenceItem.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drivingLicenceCount > 0) {
                    //去往列表
                    Intent intent = new Intent(activity, CardPackageListActivity.class);
                    intent.putExtra("CardType", drivingLicenceType);
                    intent.putExtra("CardCount", drivingLicenceCount);
                    startActivity(intent);
                } else {
                    //驾驶证
                    prosAndCons=0;
                    //去拍照
                    Intent intent = new Intent(activity, UploadCardPhotoActivity.class);
                    intent.putExtra("CardType", drivingLicenceType);
                    intent.putExtra("CardCount", drivingLicenceCount);
                    // The driving and vehicle licence rows also start on side 0.
                    intent.putExtra("CardProsAndCons", prosAndCons);
                    startActivity(intent);
                }
            }
        });
        travelLicenceItem.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (travelLicenceCount > 0) {
                    //去往列表
                    Intent intent = new Intent(activity, CardPackageListActivity.class);
                    intent.putExtra("CardType", travelLicenceType);
                    intent.putExtra("CardCount", travelLicenceCount);
                    startActivity(intent);
                } else {
                    //行驶证
                    prosAndCons=0;
                    //去拍照
                    Intent intent = new Intent(activity, UploadCardPhotoActivity.class);
                    intent.putExtra("CardType", travelLicenceType);
                    intent.putExtra("CardCount", travelLicenceCount);
                    intent.putExtra("CardProsAndCons", prosAndCons);
                    startActivity(intent);
                }
            }
        });
        otherCardItem.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other three rows, this path sends no CardCount extra, so
                // CardPackageListActivity keeps its default count of 0 for this type.
                if (otherCardCount > 0) {
                    //去往列表
                    Intent intent = new Intent(activity, CardPackageListActivity.class);
                    intent.putExtra("CardType", otherCardType);
                    startActivity(intent);
                } else {
                    //其它证件
                    prosAndCons=2;
                    //去拍照
                    Intent intent = new Intent(activity, UploadCardPhotoActivity.class);
                    // Type 100 unless the server supplied another code. It is sent with side 2,
                    // the value CardPackageListActivity uses for types without two sides.
                    intent.putExtra("CardType", otherCardType);
                    intent.putExtra("CardProsAndCons", prosAndCons);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh is switched off on this screen; counts are reloaded in onResume instead.
        mSwipeRl.setEnabled(false);
        /**
         * 身份证
         */
        identityCardItem.topLine.setVisibility(View.INVISIBLE);
        identityCardItem.bottomLine.setVisibility(View.INVISIBLE);
        //图片
        identityCardItem.leftIcon.setImageResource(R.drawable.icon_identity_card);
        //title
        identityCardItem.titleView.setText("身份证");
        // Subtitles start empty and are filled in when the counts arrive.
        identityCardItem.subtitleView.setText("");

        /**
         * 驾驶证
         */
        drivingLicenceItem.topLine.setVisibility(View.INVISIBLE);
        // The driving licence row is the only one that shows its bottom divider.
        drivingLicenceItem.bottomLine.setVisibility(View.VISIBLE);
        //图片
        drivingLicenceItem.leftIcon.setImageResource(R.drawable.icon_driving_licence);
        //title
        drivingLicenceItem.titleView.setText("个人驾驶证");
        drivingLicenceItem.subtitleView.setText("");

        /**
         * 行驶证
         */
        travelLicenceItem.topLine.setVisibility(View.INVISIBLE);
        travelLicenceItem.bottomLine.setVisibility(View.INVISIBLE);
        //图片
        travelLicenceItem.leftIcon.setImageResource(R.drawable.icon_travel_licence);
        //title
        travelLicenceItem.titleView.setText("车辆行驶证");
        travelLicenceItem.subtitleView.setText("");

        /**
         * 其它
         */
        otherCardItem.topLine.setVisibility(View.INVISIBLE);
        otherCardItem.bottomLine.setVisibility(View.INVISIBLE);
        //图片
        otherCardItem.leftIcon.setImageResource(R.drawable.icon_other_card);
        //title
        otherCardItem.titleView.setText("其它证件");
        otherCardItem.subtitleView.setText("");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void refreshUi() {

    }

    /**
     * 获取所有类型证件的类型及数量
     */
    private void loadCardCounts() {
        // "0" requests every type in one call. Each entry in the response carries a name, a type
        // code and a count. loadingDialog is inherited from MyBaseActivity.
        apiManager.getCusCertificates("0")
                .compose(RxTransformers.requestTransformer(activity,loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.log(deviceId,"请求所有类型卡证信息及卡正数量："+s);
                        CardPackageClassModel model=GsonUtils.fromJson(s,CardPackageClassModel.class);
                        if (model!=null)
                        {
                            List<CardPackageClassModel.DataBean> dataBeanList=model.getData();
                            // An empty or missing list leaves the earlier type codes, counts and
                            // subtitles unchanged.
                            if (dataBeanList!=null&&dataBeanList.size()>0)
                            {
                                // Each non-null entry updates at most one of the four rows.
                                for (int i=0;i<dataBeanList.size();i++)
                                {
                                    CardPackageClassModel.DataBean dataBean=dataBeanList.get(i);
                                    if (dataBean!=null)
                                    {
                                        int cardCount=dataBean.getCount();
                                        //根据名字来设置类型
                                        if (dataBean.getName().contains("身份"))
                                        {
                                            // Entries are matched by a substring of the name, and
                                            // the first match in this else-if order wins. The
                                            // server's type code replaces the default, so later
                                            // clicks send that code. A name matching none of the
                                            // four substrings is ignored.
                                            identityCardType=dataBean.getType();
                                            identityCardCount=cardCount;
                                            // Example: a count of 3 shows "3张", and a count of 0
                                            // shows the add prompt instead.
                                            if (cardCount>0)
                                            {
                                                identityCardItem.subtitleView.setText(cardCount+"张");
                                            }else {
                                                identityCardItem.subtitleView.setText("立即添加");
                                            }
                                        }else if (dataBean.getName().contains("驾驶"))
                                        {
                                            drivingLicenceType=dataBean.getType();
                                            drivingLicenceCount=cardCount;
                                            if (cardCount>0)
                                            {
                                                drivingLicenceItem.subtitleView.setText(cardCount+"张");
                                            }else {
                                                drivingLicenceItem.subtitleView.setText("立即添加");
                                            }
                                        }else if (dataBean.getName().contains("行驶"))
                                        {
                                            travelLicenceType=dataBean.getType();
                                            travelLicenceCount=cardCount;
                                            if (cardCount>0)
                                            {
                                                travelLicenceItem.subtitleView.setText(cardCount+"张");
                                            }else {
                                                travelLicenceItem.subtitleView.setText("立即添加");
                                            }
                                        }else if (dataBean.getName().contains("其它"))
                                        {
                                            otherCardType=dataBean.getType();
                                            otherCardCount=cardCount;
                                            if (cardCount>0)
                                            {
                                                otherCardItem.subtitleView.setText(cardCount+"张");
                                            }else {
                                                otherCardItem.subtitleView.setText("立即添加");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here keeps the counts current after returning from the list or upload screens.
        // Those screens are started with startActivity, so no result comes back to trigger a
        // reload.
        loadCardCounts();
        MyAppLication.getInstance().clearCalls();

    }
}
