/*
 * Shows one row per rating indicator, with its name and a RatingBarView. The listener set on each
 * bind turns a rating from 1 to 5 into a word label and writes the value into the item with
 * setMaxValue. The adapter's data therefore keeps every row's rating, and
 * NewServiceToEvaluateActivity reads those values back when it publishes.
 */
package com.demo.aibici.activity.newservice;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.activity.keepserviceabout.RatingBarView;
import com.demo.aibici.model.NewEvealutionLeaveModel;
import com.demo.aibici.utils.LogUtils;

import java.util.List;

public class NewServiceIndexAdapter extends BaseQuickAdapter<NewEvealutionLeaveModel.ResultBean, BaseViewHolder> {



    public NewServiceIndexAdapter(int layoutResId, @Nullable List<NewEvealutionLeaveModel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final NewEvealutionLeaveModel.ResultBean item) {
        holder.setText(R.id.evaluate_service_title, item.getIndexName());
        RatingBarView ratingBarView= holder.getView(R.id.rating_start_evea);
        // A new listener replaces the old one on every bind and captures this holder and item, so
        // a recycled rating bar writes only into the item it currently shows.
        ratingBarView.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object ratingBar, int value) {
                TextView rating_leave_txt= holder.getView(R.id.rating_leave_txt);
                // The label view becomes visible with the first rating, the bind's or the user's.
                rating_leave_txt.setVisibility(View.VISIBLE);
                LogUtils.Logger.log("每点击一次----------");
                // A value outside 1 to 5, such as 0, matches no case; the label is shown but keeps
                // its old text, and the item is not updated.
                switch (value){
                    case 1:
                        holder.setText(R.id.rating_leave_txt,"非常差");
                        item.setMaxValue(value);
                        break;
                    case 2:
                        holder.setText(R.id.rating_leave_txt,"差");
                        item.setMaxValue(value);
                        break;
                    case 3:
                        holder.setText(R.id.rating_leave_txt,"一般");
                        item.setMaxValue(value);
                        break;
                    case 4:
                        holder.setText(R.id.rating_leave_txt,"好");
                        item.setMaxValue(value);
                        break;
                    case 5:
                        holder.setText(R.id.rating_leave_txt,"非常好");
                        item.setMaxValue(value);
                        break;
                }
            }
        });
        // A recycled row shows this item's rating, not the one its last item had.
        ratingBarView.setRating(item.getMaxValue());
    }


}
