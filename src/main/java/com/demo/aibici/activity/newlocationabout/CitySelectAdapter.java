/*
 * Binds city rows into a list grouped by sort letter, without any selection state. A row's letter
 * header is visible only when that row is the first one whose sort letters begin with the same
 * character. Other rows keep the header's space but hide it.
 */
package com.demo.aibici.activity.newlocationabout;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewAllProAndCityModel;

import java.util.List;

public class CitySelectAdapter extends BaseQuickAdapter<NewAllProAndCityModel.ResultBean.SubBeanX, BaseViewHolder> {

    private List<NewAllProAndCityModel.ResultBean.SubBeanX> items;



    public CitySelectAdapter(int layoutResId, @Nullable List<NewAllProAndCityModel.ResultBean.SubBeanX> data) {
        super(layoutResId, data);
        this.items = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewAllProAndCityModel.ResultBean.SubBeanX item) {
        // The section is the int code of the row's first sort character. convert compares the
        // row's position with the first index that has that character.
        int section = getSectionForPosition(helper.getAdapterPosition());
        if (helper.getAdapterPosition() == getPositionForSection(section)) {
            helper.getView(R.id.catalog).setVisibility(View.VISIBLE);
            helper.setText(R.id.catalog, item.getNewSortLetters());
        } else {
            helper.getView(R.id.catalog).setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.title, item.getNewName());
    }


    public int getSectionForPosition(int position) {
        return getData().get(position).getNewSortLetters().charAt(0);
    }

    /**
     * This is a linear scan, so it returns the first match even if rows of the same letter are not
     * next to each other.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getData().size(); i++) {
            String sortStr = getData().get(i).getNewSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
