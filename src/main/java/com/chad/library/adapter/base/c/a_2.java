package com.chad.library.adapter.base.c;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class a_2 {
    private int e = a;
    private boolean f = false;

    public static final int a = 1;
    public static final int b = 2;
    public static final int c = 3;
    public static final int d = 4;

    public void a(int e) {
        this.e = e;
    }

    public int a() {
        return e;
    }

    // Shows only the view that belongs to the current state; an unknown state changes nothing.
    public void a(BaseViewHolder holder) {
        switch (e) {
            case b:
                a(holder, true);
                b(holder, false);
                c(holder, false);
                break;
            case c:
                a(holder, false);
                b(holder, true);
                c(holder, false);
                break;
            case d:
                a(holder, false);
                b(holder, false);
                c(holder, true);
                break;
            case a:
                a(holder, false);
                b(holder, false);
                c(holder, false);
                break;
            default:
                break;
        }
    }

    private void a(BaseViewHolder holder, boolean visible) {
        int viewId = e();
        holder.setGone(viewId, visible);
    }

    private void b(BaseViewHolder holder, boolean visible) {
        int viewId = f();
        holder.setGone(viewId, visible);
    }

    private void c(BaseViewHolder holder, boolean visible) {
        int viewId = g();
        if (viewId != 0) {
            holder.setGone(viewId, visible);
        }
    }

    public final void a(boolean f) {
        this.f = f;
    }

    // Without a third view the flag is always considered set.
    public final boolean b() {
        if (g() == 0) {
            return true;
        }
        return f;
    }

    @Deprecated
    public boolean c(){
        return this.f;
    }

    @LayoutRes
    public abstract int d();

    @IdRes
    protected abstract int e();

    @IdRes
    protected abstract int f();

    @IdRes
    protected abstract int g();
}
