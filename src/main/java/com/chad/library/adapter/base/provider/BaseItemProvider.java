/*
 * Base for a per-view-type item provider: subclasses supply the view type, the layout id and the
 * binding in convert, and both click hooks do nothing by default.
 */
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public List<T> mData;
    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    public void onClick(V helper, T data, int position) {
    }

    /**
     * Returning false leaves the long click unconsumed unless a subclass overrides this.
     */
    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }
}
