/*
 * Binds the rating rows of an evaluation form, where each row shows an index name and a star bar.
 * Picking stars shows a word label and stores the rating on the row's item. The stored value is
 * read back on every bind, so the item list, not the views, keeps the user's choices.
 */
package com.demo.aibici.activity.newactivityorderdetail;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.activity.keepserviceabout.RatingBarView;
import com.demo.aibici.model.NewEvealutionLeaveModel;
import com.demo.aibici.utils.LogUtils.Logger;

import java.util.List;

public class NewActivityIndexDataAdapter extends BaseQuickAdapter<NewEvealutionLeaveModel.ResultBean, BaseViewHolder> {

    public NewActivityIndexDataAdapter(int layoutResId, @Nullable List<NewEvealutionLeaveModel.ResultBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, NewEvealutionLeaveModel.ResultBean item) {
        holder.setText(R.id.evaluate_service_title, item.getIndexName());
        RatingBarView ratingBarView = holder.getView(R.id.rating_start_evea);
        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so taps update the item now shown.
        ratingBarView.setOnRatingListener(new RatingBarView.OnRatingListener() {

            @Override
            public void onRating(Object sender, int rating) {

                // The label becomes visible for any rating, even one outside 1 to 5 that sets no
                // text or value.
                holder.getView(R.id.rating_leave_txt).setVisibility(View.VISIBLE);
                Logger.log("每点击一次----------");
                // Ratings 1 to 5 map to labels from 非常差 to 非常好 and are saved with setMaxValue;
                // e.g. 3 shows 一般 and stores 3.
                switch (rating) {
                    case 1:
                        holder.setText(R.id.rating_leave_txt, "非常差");
                        item.setMaxValue(rating);
                        break;
                    case 2:
                        holder.setText(R.id.rating_leave_txt, "差");
                        item.setMaxValue(rating);
                        break;
                    case 3:
                        holder.setText(R.id.rating_leave_txt, "一般");
                        item.setMaxValue(rating);
                        break;
                    case 4:
                        holder.setText(R.id.rating_leave_txt, "好");
                        item.setMaxValue(rating);
                        break;
                    case 5:
                        holder.setText(R.id.rating_leave_txt, "非常好");
                        item.setMaxValue(rating);
                        break;
                    default:
                        break;
                }
            }
        });
        // A recycled row shows this item's rating, not the one its last item had.
        ratingBarView.setRating(item.getMaxValue());
    }
}
