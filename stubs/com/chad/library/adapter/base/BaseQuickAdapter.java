// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library.adapter.base), not served by
// any registry here. Inflates the item layout given to the constructor, binds each row through the subclass's
// convert(helper, item), keeps the data list (setNewData, addData, getData), reports row and child clicks,
// and shows a load-more footer whose states come from the first commit's loadmore.LoadMoreView (through
// SimpleLoadMoreView).
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Only data rows and the load-more footer are counted here. The library's header, footer and empty
 * views have no counterpart, so getItemCount and getItemViewType never include them.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int LOADING_VIEW = 0x00000222;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    private boolean mLoading = false;
    private final SimpleLoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    private RecyclerView mRecyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected void convert(K helper, T item) {
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
        if (mData.size() == newData.size()) {
            notifyDataSetChanged();
        }
    }

    // ---- clicks

    // A row-click listener. Inside an adapter subclass this name also stands for the RecyclerView touch
    // listener of listener.OnItemClickListener (its onItemClick is what a tap reports), so it extends that one;
    // set on an adapter, a row click reaches the same onItemClick.
    public abstract static class OnItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---- load more

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(this);
        }
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(mData.size());
        } else if (oldCount == 0 && newCount == 1) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            notifyItemInserted(mData.size());
        }
    }

    // The page asked for has arrived; the footer waits for the next scroll to the end.
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyItemChanged(mData.size());
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    // There is nothing more: the footer says so, or goes away when gone is true.
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreEndGone(gone);
        if (mLoadMoreView.isLoadEndMoreGone()) {
            notifyItemRemoved(mData.size());
        } else {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
            notifyItemChanged(mData.size());
        }
    }

    // The page failed: the footer offers a retry.
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(mData.size());
    }

    public int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END && mLoadMoreView.isLoadEndMoreGone()) {
            return 0;
        }
        if (mData.size() == 0) {
            return 0;
        }
        return 1;
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1) {
            return;
        }
        if (mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        if (!mLoading) {
            mLoading = true;
            // Asked after the bind, so that the caller may change the data from its listener.
            Runnable request = new Runnable() {
                @Override
                public void run() {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            };
            if (mRecyclerView != null) {
                mRecyclerView.post(request);
            } else {
                request.run();
            }
        }
    }

    /**
     * Only records the RecyclerView, unlike the library, which also gives a GridLayoutManager a
     * span lookup so the load-more footer fills the whole row. Here, in a grid, the footer takes a
     * single cell.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    // ---- item animation: rows appear with the animation chosen by openLoadAnimation(type) as they first come
    // into view (every time, with isFirstOnly(false)). The app asks for 1 (fade in), SCALEIN = 2 (grow) and 3
    // (rise from below).

    public static final int SCALEIN = 0x00000002;
    private int mAnimationType = 0;
    private boolean mFirstOnly = true;
    private int mLastAnimatedPosition = -1;

    public void openLoadAnimation(int animationType) {
        mAnimationType = animationType;
    }

    public void isFirstOnly(boolean firstOnly) {
        mFirstOnly = firstOnly;
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        if (mAnimationType == 0 || holder.getItemViewType() == LOADING_VIEW) {
            return;
        }
        int position = holder.getLayoutPosition();
        if (mFirstOnly && position <= mLastAnimatedPosition) {
            return;
        }
        View view = holder.itemView;
        Animator[] animators;
        switch (mAnimationType) {
            case 1:
                animators = new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
                break;
            case SCALEIN:
                animators = new Animator[]{ObjectAnimator.ofFloat(view, "scaleX", .5f, 1f),
                        ObjectAnimator.ofFloat(view, "scaleY", .5f, 1f)};
                break;
            case 3:
                animators = new Animator[]{ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0f)};
                break;
            default:
                return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());
        set.start();
        mLastAnimatedPosition = position;
    }

    // ---- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mData.size()) {
            return getDefItemViewType(position);
        }
        return LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == LOADING_VIEW) {
            holder = createBaseViewHolder(mLoadMoreView.createView(parent));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                        notifyItemChanged(mData.size());
                    }
                }
            });
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            final K clicked = holder;
            // The click listener is set on every data row even when no row-click listener has been
            // given, so rows are always clickable. The library attaches it only if a listener is
            // already set when the holder is made.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = clicked.getAdapterPosition();
                    if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        holder.adapter = this;
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    /**
     * Always builds a plain BaseViewHolder and casts it to K, unlike the library, which creates
     * the adapter's own holder subclass by reflection. An adapter that declares a subclass as K
     * fails with a ClassCastException once the holder reaches code typed with that subclass.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == LOADING_VIEW) {
            autoLoadMore(position);
            mLoadMoreView.convert(holder);
        } else {
            convert(holder, getItem(position));
        }
    }
}
