/*
 * Lists an order's products for review. Each row holds the product picture, its name, a five-star
 * rating bar in whole steps and a multi-line text box. Ratings and texts go into two maps keyed by
 * list position as the user changes them. Each newly built row is filled from those maps, so input
 * survives scrolling. Callers read the maps through getScores and getRemarks, which hand out the
 * live maps rather than copies.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.demo.aibici.model.ProductOrderDetailModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品评价列表适配器：每个商品一行（图片、名称、评分、评价内容），
 * 评分和内容按列表位置记录，由getScores()、getRemarks()取出
 */
public class ProductEvaluateAdapter extends BaseAdapter {

    /** 订单里的商品，调用方直接替换 */
    public List<ProductOrderDetailModel.DataBeanX.DataBean.OrderEntryEntityBean> items =
            new ArrayList<ProductOrderDetailModel.DataBeanX.DataBean.OrderEntryEntityBean>();

    private final Context context;
    /**
     * Only positions the user typed in appear. A position with no entry was never edited.
     */
    private final Map<Integer, String> remarks = new HashMap<Integer, String>();
    /**
     * Maps position to a whole-star rating cast from the bar's float rating. A position the user
     * never rated is absent, not 0.
     */
    private final Map<Integer, Integer> scores = new HashMap<Integer, Integer>();

    public ProductEvaluateAdapter(Context context) {
        this.context = context;
    }

    /** 各位置的评价内容 */
    public Map<Integer, String> getRemarks() {
        return remarks;
    }

    /** 各位置的评分（1-5） */
    public Map<Integer, Integer> getScores() {
        return scores;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 每行都新建，EditText的监听不会串到别的位置
        float density = context.getResources().getDisplayMetrics().density;
        // This is 12 dp in pixels, for example 36 px at density 3.0. It is used as the row padding
        // and as the gap to the left of the name.
        int padding = (int) (12 * density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding, padding, padding);

        LinearLayout productLayout = new LinearLayout(context);
        productLayout.setOrientation(LinearLayout.HORIZONTAL);
        ImageView picView = new ImageView(context);
        picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int picSize = (int) (60 * density);
        productLayout.addView(picView, new LinearLayout.LayoutParams(picSize, picSize));
        TextView nameView = new TextView(context);
        nameView.setTextColor(Color.parseColor("#333333"));
        nameView.setPadding(padding, 0, 0, 0);
        // Width 0 with weight 1 lets the name take the space left after the 60 dp picture.
        productLayout.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(productLayout);

        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        // A step of 1 keeps ratings whole, so the int cast in the listener loses nothing.
        ratingBar.setStepSize(1);
        row.addView(ratingBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        EditText remarkEdit = new EditText(context);
        remarkEdit.setHint("请输入您对商品的评价");
        remarkEdit.setMinLines(3);
        row.addView(remarkEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ProductOrderDetailModel.DataBeanX.DataBean.OrderEntryEntityBean item = items.get(position);
        nameView.setText(item.getProductName());
        Glide.with(context).load(item.getPic()).into(picView);
        // Saved state is restored before the listeners are attached, so restoring does not write
        // back into the maps.
        if (scores.containsKey(position)) {
            ratingBar.setRating(scores.get(position));
        }
        if (remarks.containsKey(position)) {
            remarkEdit.setText(remarks.get(position));
        }
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                // fromUser is not checked, so every change to the bar is stored, for example 4.0
                // as 4.
                scores.put(position, (int) rating);
            }
        });
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the whole text after each edit. An emptied box stores an empty string
                // rather than removing the entry.
                remarks.put(position, s.toString());
            }
        });
        // A new row is returned and convertView is never reused. Each row therefore has listeners
        // tied only to its own position, at the cost of building views on every bind.
        return row;
    }
}
