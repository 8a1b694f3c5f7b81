/*
 * Shows a list of drawable icons in a RecyclerView. Callers fill the public icons list with
 * resource ids, and each position inflates include_gudie_named_item and sets its ImageView to that
 * resource. A tap on the icon reports the holder and position to the listener given to
 * setOnItemClickListener. The context is taken from the parent while creating a view, so mContext
 * stays null until the first holder is made.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;

import java.util.ArrayList;
import java.util.List;

public class GuideNamedAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Public and changed directly by callers; getItemCount reads its size, so the adapter must be
     * notified before changes appear on screen.
     */
    public List<Integer> icons;
    private OnItemClickListener2 itemClickListener;

    public GuideNamedAdapter() {
        icons = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNamedViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds this class's ViewHolder through
        // createNamedViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder createNamedViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_gudie_named_item, parent, false);

        return new GuideNamedAdapter.ViewHolder(view);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        int resId = icons.get(position);
        holder.mIVNamedIcon.setTag(position);
        holder.mIVNamedIcon.setImageResource(resId);

        // A new click listener is attached on each bind, capturing the position being bound.
        setItemClickListener(holder, position);
    }

    private void setItemClickListener(final ViewHolder holder, final int position) {
        holder.mIVNamedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener has been set, taps on the icon are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return icons == null ? 0 : icons.size();
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(ViewHolder holder, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.include_guide_named_item_iv)
        public ImageView mIVNamedIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
