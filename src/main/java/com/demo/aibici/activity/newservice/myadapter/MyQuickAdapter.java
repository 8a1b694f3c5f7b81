/*
 * Base adapter over BaseQuickAdapter whose rows are MyViewHolder and whose click listener receives
 * this adapter type. Subclasses fill each row in convert.
 */
package com.demo.aibici.activity.newservice.myadapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 列表适配器基类：行用MyViewHolder，点击行回调MyQuickAdapter.OnItemClickListener
 */
public abstract class MyQuickAdapter<T, K extends MyViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * 点击某一行
     */
    public interface OnItemClickListener {
        void onItemClick(MyQuickAdapter adapter, View view, int position);
    }

    public MyQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public MyQuickAdapter(List<T> data) {
        super(data);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Wraps the listener so that callers get this MyQuickAdapter instead of the base adapter.
        // The listener must not be null, because the wrapper calls it directly.
        super.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onItemClick(MyQuickAdapter.this, view, position);
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    protected K createBaseViewHolder(View view) {
        // Every row is created as a plain MyViewHolder.
        return (K) new MyViewHolder(view);
    }

    @Override
    protected abstract void convert(K helper, T item);
}
