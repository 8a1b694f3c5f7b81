/*
 * Picker with four repeat choices (none, weekly, monthly, yearly) that returns the chosen one to
 * the screen that started it. The caller passes the current choice as the "repeatInfo" string
 * extra; loadData reads it and refreshUi marks the matching row. That order is required, since
 * refreshUi reads repeatInfo. Tapping a row sends back that row's string resource text under the
 * same "repeatInfo" key with RESULT_OK and closes the screen, so caller and picker compare display
 * strings rather than codes.
 */
package com.demo.aibici.activity.lovememorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.titlebar.TitleBarHolder2;

public class MineRemindRepeatTimeActivity extends MyBaseActivity {

    private RelativeLayout noRepeatLayout;                                                   //不重复时间选择
    private RelativeLayout weeklyRepeatLayout;                                               //每周时间选择
    private RelativeLayout monthlyRepeatLayout;                                              //每月时间选择
    private RelativeLayout yearlyRepeatLayout;                                               //每年时间选择

    private TextView noRepeatSymbol;                                                         //不重复时间提交
    private TextView noRepeatText;                                                           //不重复时间选择对提示语
    private TextView weeklyRepeatSymbol;                                                     //每周时间提交
    private TextView weeklyRepeatText;                                                       //每周时间选择对提示语
    private TextView monthlyRepeatSymbol;                                                    //每月时间提交
    private TextView monthlyRepeatText;                                                      //每月时间选择对提示语
    private TextView yearlyRepeatSymbol;                                                     //每年时间提交
    private TextView yearlyRepeatText;                                                       //每年时间选择对提示语

    /**
     * First holds the launching intent in loadData, then a click puts a fresh result intent here,
     * so the result carries only the "repeatInfo" extra.
     */
    private Intent resultIntent;
    /**
     * refreshUi calls equals on this value, so the caller must supply the "repeatInfo" extra.
     */
    private String repeatInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_remind_repeat_time);
        setupToolbar();
        initView();
        initData();
        initListener();
        loadData();
        refreshUi();
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void initView() {
        setTitleBar(new TitleBarHolder2(activity, R.id.activity_inculde_title) {

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        noRepeatLayout = (RelativeLayout) findViewById(R.id.activity_mine_remind_time_repeat_rl_no_repeat);
        weeklyRepeatLayout = (RelativeLayout) findViewById(R.id.activity_mine_remind_time_repeat_rl_weekly_repeat);
        monthlyRepeatLayout = (RelativeLayout) findViewById(R.id.activity_mine_remind_time_repeat_rl_monthly_repeat);
        yearlyRepeatLayout = (RelativeLayout) findViewById(R.id.activity_mine_remind_time_repeat_rl_yearly_repeat);

        noRepeatSymbol = (TextView) findViewById(R.id.activity_mine_remind_time_repeat_tv_no_repeat_symbol);
        noRepeatText = (TextView) findViewById(R.id.activity_mine_remind_time_repeat_tv_no_repeat);
        weeklyRepeatSymbol = (TextView) findViewById(R.id.activity_mine_remind_time_repeat_tv_weekly_repeat_symbol);
        weeklyRepeatText = (TextView) findViewById(R.id.activity_mine_remind_time_repeat_tv_weekly_repeat);
        monthlyRepeatSymbol = (TextView) findViewById(R.id.activity_mine_remind_time_repeat_tv_monthly_repeat_symbol);
        monthlyRepeatText = (TextView) findViewById(R.id.activity_mine_remind_time_repeat_tv_monthly_repeat);
        yearlyRepeatSymbol = (TextView) findViewById(R.id.activity_mine_remind_time_repeat_tv_yearly_repeat_symbol);
        yearlyRepeatText = (TextView) findViewById(R.id.activity_mine_remind_time_repeat_tv_yearly_repeat);
    }

    /**
     * The listeners go on views looked up in initView, so initView must run first.
     */
    @Override
    protected void initData() {
        noRepeatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultIntent = new Intent();
                // The value sent back is the localized text of the chosen option, matching what
                // refreshUi compares against.
                resultIntent.putExtra("repeatInfo", getResources().getString(R.string.love_memorial_no_repeat));
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

        weeklyRepeatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultIntent = new Intent();
                resultIntent.putExtra("repeatInfo", getResources().getString(R.string.love_memorial_weekly_repeat));
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

        monthlyRepeatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultIntent = new Intent();
                resultIntent.putExtra("repeatInfo", getResources().getString(R.string.love_memorial_monthly_repeat));
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

        yearlyRepeatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultIntent = new Intent();
                resultIntent.putExtra("repeatInfo", getResources().getString(R.string.love_memorial_yearly_repeat));
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        listener.titleText.setText(R.string.love_memorial_repeat);
    }

    @Override
    protected void loadData() {
        // Read here, before refreshUi runs, because refreshUi decides the highlighted row from it.
        resultIntent = getIntent();
        repeatInfo = resultIntent.getStringExtra("repeatInfo");
    }

    /**
     * Exactly one row gets its symbol made VISIBLE and its text set to color c; the other three
     * become INVISIBLE, which keeps their space, with color f. Any value that is not the
     * no-repeat, weekly or monthly text marks the yearly row, e.g. the yearly string itself or any
     * other text.
     */
    @Override
    protected void refreshUi() {
        if (repeatInfo.equals(getResources().getString(R.string.love_memorial_no_repeat))) {
            noRepeatSymbol.setVisibility(View.VISIBLE);
            noRepeatText.setTextColor(getResources().getColor(R.color.c));
            weeklyRepeatSymbol.setVisibility(View.INVISIBLE);
            weeklyRepeatText.setTextColor(getResources().getColor(R.color.f));
            monthlyRepeatSymbol.setVisibility(View.INVISIBLE);
            monthlyRepeatText.setTextColor(getResources().getColor(R.color.f));
            yearlyRepeatSymbol.setVisibility(View.INVISIBLE);
            yearlyRepeatText.setTextColor(getResources().getColor(R.color.f));
        } else if (repeatInfo.equals(getResources().getString(R.string.love_memorial_weekly_repeat))) {
            noRepeatSymbol.setVisibility(View.INVISIBLE);
            noRepeatText.setTextColor(getResources().getColor(R.color.f));
            weeklyRepeatSymbol.setVisibility(View.VISIBLE);
            weeklyRepeatText.setTextColor(getResources().getColor(R.color.c));
            monthlyRepeatSymbol.setVisibility(View.INVISIBLE);
            monthlyRepeatText.setTextColor(getResources().getColor(R.color.f));
            yearlyRepeatSymbol.setVisibility(View.INVISIBLE);
            yearlyRepeatText.setTextColor(getResources().getColor(R.color.f));
        } else if (repeatInfo.equals(getResources().getString(R.string.love_memorial_monthly_repeat))) {
            noRepeatSymbol.setVisibility(View.INVISIBLE);
            noRepeatText.setTextColor(getResources().getColor(R.color.f));
            weeklyRepeatSymbol.setVisibility(View.INVISIBLE);
            weeklyRepeatText.setTextColor(getResources().getColor(R.color.f));
            monthlyRepeatSymbol.setVisibility(View.VISIBLE);
            monthlyRepeatText.setTextColor(getResources().getColor(R.color.c));
            yearlyRepeatSymbol.setVisibility(View.INVISIBLE);
            yearlyRepeatText.setTextColor(getResources().getColor(R.color.f));
        } else {
            noRepeatSymbol.setVisibility(View.INVISIBLE);
            noRepeatText.setTextColor(getResources().getColor(R.color.f));
            weeklyRepeatSymbol.setVisibility(View.INVISIBLE);
            weeklyRepeatText.setTextColor(getResources().getColor(R.color.f));
            monthlyRepeatSymbol.setVisibility(View.INVISIBLE);
            monthlyRepeatText.setTextColor(getResources().getColor(R.color.f));
            yearlyRepeatSymbol.setVisibility(View.VISIBLE);
            yearlyRepeatText.setTextColor(getResources().getColor(R.color.c));
        }
    }

}
