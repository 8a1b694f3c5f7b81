/*
 * Lays out a RecyclerView like a plain LinearLayoutManager. A layout pass that throws
 * IndexOutOfBoundsException is logged and dropped instead of crashing the app.
 */
package com.demo.aibici.secondmvp.test;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager：数据在布局过程中被替换时RecyclerView会抛出
 * IndexOutOfBoundsException（Inconsistency detected），这里捕获该异常，等待下一次布局
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception goes only to the stack trace. The pass is abandoned, and nothing here
            // retries it.
            e.printStackTrace();
        }
    }
}
