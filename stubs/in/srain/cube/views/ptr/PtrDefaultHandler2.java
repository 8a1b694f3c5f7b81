// Part of the stand-in for the load-more fork of ultra-ptr (in.srain.cube.views.ptr), not served here: the
// handler that a PtrFrameLayout asks and tells. onLoadMoreBegin starts a load-more and onRefreshBegin a
// refresh; checkCanDoLoadMore says whether a pull up may load more (by default: the content can't scroll
// further down) and checkCanDoRefresh whether a pull down may refresh (by default: the content is at its
// top). The stand-in frame draws no header or footer, so those arguments are null.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 {

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);

    public abstract void onRefreshBegin(PtrFrameLayout frame);

    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return !content.canScrollVertically(1);
    }

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
