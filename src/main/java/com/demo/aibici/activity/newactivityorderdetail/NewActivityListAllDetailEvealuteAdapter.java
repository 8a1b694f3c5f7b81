/*
 * Fills each evaluation row with the reviewer's nickname, the description passed through
 * StringUtils.decodeUnicode, the creation date, a level image picked from custLevelId, and a round
 * head icon loaded through ImageLoader. The activity given to the constructor is the context used
 * for every image load. A last step can make the row's fenge view invisible, depending on
 * dividerPosition.
 */
package com.demo.aibici.activity.newactivityorderdetail;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewServiceEvaluateModel;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.datetime.StringUtils;
import com.liji.circleimageview.CircleImageView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class NewActivityListAllDetailEvealuteAdapter extends BaseQuickAdapter<NewServiceEvaluateModel.ResultBean, BaseViewHolder> {
    /**
     * Context handed to ImageLoader for each row's head icon; it is set once in the constructor.
     */
    private RxAppCompatActivity activity;
    /**
     * Compared with adapter positions in convert; while it holds 0, the divider step does nothing.
     */
    private int dividerPosition;
    private int headerCount;

    /**
     * The row layout id and the item list go straight to BaseQuickAdapter, and data may be null.
     */
    public NewActivityListAllDetailEvealuteAdapter(int layoutResId, @Nullable List<NewServiceEvaluateModel.ResultBean> data, RxAppCompatActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewServiceEvaluateModel.ResultBean item) {
        helper.setText(R.id.user_name_txt, item.getNickName()).
                setText(R.id.evealute_desc_txt, StringUtils.decodeUnicode(item.getDescription()));
        helper.setText(R.id.evealute_time_txt_id, item.getCreateDate());
        String custLevelId = item.getCustLevelId();

        ImageView star = helper.getView(R.id.leave_imag);
        // Only the strings "0" to "3" match a case; any other value leaves the ImageView showing
        // whatever image it already had.
        switch (custLevelId) {
            case "0":
                star.setImageResource(R.drawable.leave_0);
                break;
            case "1":
                star.setImageResource(R.drawable.leave_1);
                break;
            case "2":
                star.setImageResource(R.drawable.leave_2);
                break;
            case "3":
                star.setImageResource(R.drawable.leave_3);
                break;
        }
        CircleImageView imgUser = helper.getView(R.id.img_user);
        ImageLoader.loadImage(activity, item.getHeadIcon(), imgUser, true);
        // hide the divider below the last item
        if (dividerPosition - 1 != -1) {
            // Example: with dividerPosition 5, only the row at adapter position 4 hides its fenge
            // view. INVISIBLE still keeps the space that view takes up.
            if (helper.getAdapterPosition() == dividerPosition - 1) {
                helper.getView(R.id.fenge).setVisibility(View.INVISIBLE);

            }
        }

    }


}
