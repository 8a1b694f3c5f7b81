// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (com.chad.library.adapter.base), not served by
// any registry here. Carries the members the app calls, under the names it calls them by: e(id) finds a
// view, a(id, text) sets text, a/b(id, visible) show or hide, b(id) registers a child click, c/d/e(id, x) set
// background colour, background resource and text colour; setOnClickListener(id, l) sets a view's listener.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T e(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public <T extends View> T getView(int viewId) {
        return e(viewId);
    }

    public BaseViewHolder a(int viewId, CharSequence value) {
        TextView view = e(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        return a(viewId, value);
    }

    // Visible or gone.
    public BaseViewHolder a(int viewId, boolean visible) {
        View view = e(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    // Visible or invisible (keeps its space).
    public BaseViewHolder b(int viewId, boolean visible) {
        View view = e(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder c(int viewId, int color) {
        View view = e(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    // Checks or unchecks a checkable view (a CheckBox, a RadioButton).
    public BaseViewHolder c(int viewId, boolean checked) {
        View view = e(viewId);
        ((android.widget.Checkable) view).setChecked(checked);
        return this;
    }

    public BaseViewHolder d(int viewId, int backgroundRes) {
        View view = e(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder e(int viewId, int textColor) {
        TextView view = e(viewId);
        view.setTextColor(textColor);
        return this;
    }

    // The view's clicks go to the adapter's OnItemChildClickListener with this row's position.
    public BaseViewHolder b(int viewId) {
        childClickViewIds.add(viewId);
        View view = e(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null && adapter.getOnItemChildClickListener() != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
                        }
                    }
                }
            });
        }
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = e(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder addOnClickListener(int viewId) {
        return b(viewId);
    }
}
