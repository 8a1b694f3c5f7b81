// Stand-in for CustomRefreshView (com.example.refreshview.CustomRefreshView), a pull-to-refresh list widget that
// no registry serves. A SwipeRefreshLayout around a vertical RecyclerView showing the adapter given with
// setAdapter, plus a footer row: pulling down asks the OnLoadListener to refresh, scrolling to the end asks
// it to load more (the footer says it is loading) until the app says there is no more (the footer says so).
// setCreateView shows the app's empty view in place of the list until the adapter has rows again.
package com.example.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CustomRefreshView extends FrameLayout {

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout emptyContainer;
    private OnLoadListener onLoadListener;
    private RecyclerView.Adapter appAdapter;
    private FooterAdapter footerAdapter;
    private boolean loadingMore;
    private boolean noMore;

    public CustomRefreshView(Context context) {
        this(context, null);
    }

    public CustomRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyContainer = new FrameLayout(context);
        emptyContainer.setVisibility(GONE);
        addView(emptyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                noMore = false;
                loadingMore = false;
                updateFooter();
                if (onLoadListener != null) {
                    onLoadListener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                if (footerAdapter == null || dy <= 0) {
                    return;
                }
                if (manager.findLastVisibleItemPosition() >= footerAdapter.getItemCount() - 1) {
                    requestMore();
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.appAdapter = adapter;
        footerAdapter = new FooterAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                footerAdapter.notifyDataSetChanged();
                showListIfFilled();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                footerAdapter.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                footerAdapter.notifyDataSetChanged();
                showListIfFilled();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                footerAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(footerAdapter);
    }

    private void requestMore() {
        if (loadingMore || noMore || swipeRefreshLayout.isRefreshing() || onLoadListener == null
                || appAdapter.getItemCount() == 0) {
            return;
        }
        loadingMore = true;
        updateFooter();
        onLoadListener.onLoadMore();
    }

    // Ends the refresh and any load-more in progress.
    public void complete() {
        swipeRefreshLayout.setRefreshing(false);
        loadingMore = false;
        updateFooter();
    }

    public void stopLoadingMore() {
        loadingMore = false;
        updateFooter();
    }

    // There is nothing more to load: the footer says so and scrolling to the end asks for nothing.
    public void onNoMore() {
        swipeRefreshLayout.setRefreshing(false);
        loadingMore = false;
        noMore = true;
        updateFooter();
    }

    // Shows the given view instead of the list.
    public void setCreateView(View emptyView) {
        swipeRefreshLayout.setRefreshing(false);
        loadingMore = false;
        if (emptyView.getParent() != emptyContainer) {
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            emptyContainer.removeAllViews();
            emptyContainer.addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        emptyContainer.setVisibility(VISIBLE);
        swipeRefreshLayout.setVisibility(GONE);
    }

    private void showListIfFilled() {
        if (appAdapter.getItemCount() > 0) {
            emptyContainer.setVisibility(GONE);
            swipeRefreshLayout.setVisibility(VISIBLE);
        }
    }

    private void updateFooter() {
        if (footerAdapter != null) {
            footerAdapter.notifyItemChanged(footerAdapter.getItemCount() - 1);
        }
    }

    private String footerText() {
        if (noMore) {
            return "没有更多数据了";
        }
        return loadingMore ? "正在加载..." : "";
    }

    // The app's adapter with one footer row after its rows.
    private class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int FOOTER_TYPE = Integer.MIN_VALUE + 7;
        private final RecyclerView.Adapter inner;

        FooterAdapter(RecyclerView.Adapter inner) {
            this.inner = inner;
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position < inner.getItemCount() ? inner.getItemViewType(position) : FOOTER_TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == FOOTER_TYPE) {
                TextView footer = new TextView(parent.getContext());
                int pad = (int) (12 * getResources().getDisplayMetrics().density);
                footer.setPadding(pad, pad, pad, pad);
                footer.setGravity(Gravity.CENTER);
                footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(footer) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() == FOOTER_TYPE) {
                String text = footerText();
                ((TextView) holder.itemView).setText(text);
                holder.itemView.setVisibility(text.isEmpty() ? INVISIBLE : VISIBLE);
            } else {
                inner.onBindViewHolder(holder, position);
            }
        }
    }
}
