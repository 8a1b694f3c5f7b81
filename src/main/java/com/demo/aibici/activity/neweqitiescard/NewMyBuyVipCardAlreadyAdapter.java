/*
 * Draws each activated card row by putting the card's full name and one-line description into the
 * two text views of the given item layout; the rows come from the list given to the constructor.
 */
package com.demo.aibici.activity.neweqitiescard;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewMyBuyVipCarddataModel;

import java.util.List;

/**
 * 已激活会员卡列表适配器
 *
 */

public class NewMyBuyVipCardAlreadyAdapter extends BaseQuickAdapter<NewMyBuyVipCarddataModel.ResultBean.ActivateListBean, BaseViewHolder> {

    public NewMyBuyVipCardAlreadyAdapter(int layoutResId, @Nullable List<NewMyBuyVipCarddataModel.ResultBean.ActivateListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for each row being bound and sets both texts through the chained holder calls.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewMyBuyVipCarddataModel.ResultBean.ActivateListBean item) {
        helper.setText(R.id.equites_card_name_txt, item.getFullName())
              .setText(R.id.equites_card_desc_txt,item.getOneWordDesc());
    }
}
