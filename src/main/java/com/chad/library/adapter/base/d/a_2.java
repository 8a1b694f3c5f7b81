package com.chad.library.adapter.base.d;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class a_2<T, V extends BaseViewHolder> {
    public List<T> b;
    public Context a;

    public abstract int a();

    public abstract int b();

    public abstract void a(V helper, T data, int position);

    public void b(V helper, T data, int position) {
    }

    public boolean c(V helper, T data, int position) {
        return false;
    }
}
