/*
 * Binds province rows into a list grouped by sort letter, with one highlighted row. A row shows
 * its letter header only when it is the first row whose sort letters start with that character.
 * The row at selectedPosition gets the highlight colour and its item is flagged as checked.
 * setSelectedPosition moves the highlight and rebinds every row, so the highlight and the flags
 * stay in step.
 */
package com.demo.aibici.activity.newlocationabout;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewAllProAndCityModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class AllProAndCitySelectAdapter extends BaseQuickAdapter<NewAllProAndCityModel.ResultBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedPosition = 0;
    private RxAppCompatActivity activity;

    private List<NewAllProAndCityModel.ResultBean> items;


    public AllProAndCitySelectAdapter(int layoutResId, @Nullable List<NewAllProAndCityModel.ResultBean> data, RxAppCompatActivity activity) {
        super(layoutResId, data);
        this.items = data;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewAllProAndCityModel.ResultBean item) {
        // Example: for sort letters "B", the section is 66, and only the first row whose
        // uppercased first char is 'B' shows the header.
        int section = getSectionForPosition(helper.getAdapterPosition());
        if (helper.getAdapterPosition() == getPositionForSection(section)) {
            helper.getView(R.id.catalog).setVisibility(View.VISIBLE);
            helper.setText(R.id.catalog, item.getNewSortLetters());
        } else {
            helper.getView(R.id.catalog).setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.title, item.getNewName());
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setBackgroundColor(R.id.all_content_pro, ContextCompat.getColor(activity, R.color.a));
            // Writes the highlight state into the model, so the checked flag follows
            // selectedPosition each time the row is bound.
            item.setIscheck(true);
        } else {
            helper.setBackgroundColor(R.id.all_content_pro, ContextCompat.getColor(activity, R.color.a19));
            item.setIscheck(false);
        }
    }


    public int getSectionForPosition(int position) {
        // The first char is returned as its int code and is not uppercased; the sort letters must
        // not be empty.
        return getData().get(position).getNewSortLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        for (int i = 0; i < getData().size(); i++) {
            String sortStr = getData().get(i).getNewSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        // -1 never equals an adapter position, so the caller hides the header.
        return -1;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full rebind is needed so the previously highlighted row is repainted with the normal
        // colour and its flag is cleared.
        notifyDataSetChanged();
    }
}
