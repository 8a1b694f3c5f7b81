/*
 * Fills each message row with its title and content, and shows a red dot only for unread messages.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewMyMsgdataModel;

import java.util.List;

public class NewMyMessageMangerAdapter extends BaseQuickAdapter<NewMyMsgdataModel.ResultBean, BaseViewHolder> {
    public NewMyMessageMangerAdapter(int layoutResId, @Nullable List<NewMyMsgdataModel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMyMsgdataModel.ResultBean item) {
        // 填充子Item的数据
        helper.setText(R.id.msg_name_txt_id, item.getTitle())
                .setText(R.id.msg_desc_txt_id, item.getMsgContent());
        ImageView isShowRedPointImage = helper.getView(R.id.is_show_red_point_image);
        // isRead 1 shows the dot and 2 hides it. Any other value leaves the visibility the
        // recycled view already had.
        switch (item.getIsRead()) {
            case 1:
                //显示小红点
                isShowRedPointImage.setVisibility(View.VISIBLE);
                break;
            case 2:
                isShowRedPointImage.setVisibility(View.GONE);
                break;
        }

    }
}
