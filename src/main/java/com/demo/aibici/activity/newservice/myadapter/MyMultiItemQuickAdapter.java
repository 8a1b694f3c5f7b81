/*
 * Lets one list use several row layouts. Subclasses register a layout for each type with
 * addItemType, each item's getItemType picks the type, and onCreateDefViewHolder inflates that
 * type's layout.
 */
package com.demo.aibici.activity.newservice.myadapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 多种行布局的列表适配器：addItemType登记每种类型的布局，数据项的getItemType()决定用哪种
 */
public abstract class MyMultiItemQuickAdapter<T extends MultiItemEntity, K extends MyViewHolder> extends MyQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public MyMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    /**
     * 登记一种类型的行布局
     */
    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        return item == null ? super.getDefItemViewType(position) : item.getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Every type an item can report must be registered first: SparseIntArray.get gives 0 for
        // an unknown type, and inflating resource 0 fails.
        return createBaseViewHolder(mLayoutInflater.inflate(layouts.get(viewType), parent, false));
    }
}
