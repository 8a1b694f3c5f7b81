/*
 * Shows the list of given-card records. initView builds the title bar and an empty list, and
 * loadData asks the presenter for the records. The presenter answers through
 * onGiveCardRecordLoaded, which either fills the adapter or shows the server's message.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.demo.aibici.R;
import com.demo.aibici.adapter.GiveCardRecordAdapter;
import com.demo.aibici.model.GiveCardRecordModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;

/**
 * 赠送记录: the cards the user has given, one row per gift with the card, the time and the
 * recipient.
 */
public class GiveCardRecordsActivity extends NewMyBaseMvpActivity<GiveCardRecordPresenterImpl> implements GiveCardRecordContract.GiveCardRecordView {

    private GiveCardRecordAdapter recordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_give_card_records;
    }

    @Override
    protected void initViews() {
        // loadData calls through this presenter, so it has to be set before any data is loaded.
        presenter = new GiveCardRecordPresenterImpl();
    }

    @Override
    protected void initView() {
        ImageTitleBarHolder titleBar = new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        };
        setListener(titleBar);
        titleBar.titleText.setText("赠送记录");

        RecyclerView recordList = (RecyclerView) findViewById(R.id.give_card_record_recyclerview);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data, so rows appear only once setNewData is called with a
        // loaded result.
        recordAdapter = new GiveCardRecordAdapter(R.layout.give_card_record_item, null, this);
        recordList.setAdapter(recordAdapter);
    }

    @Override
    protected void loadData() {
        presenter.loadGiveCardRecords(1, apiUtil, this, loadingPop);
    }

    @Override
    public void onGiveCardRecordLoaded(GiveCardRecordModel giveCardRecordModel) {
        // Only a status code of "0" fills the list. Any other code leaves the list as it was and
        // shows the status description as a toast.
        if (TextUtils.equals(giveCardRecordModel.getStatus().getCode(), "0")) {
            recordAdapter.setNewData(giveCardRecordModel.getResult());
        } else {
            showToast(giveCardRecordModel.getStatus().getDesc());
        }
    }
}
