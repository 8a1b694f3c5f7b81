// Part of the stand-in for the load-more fork of ultra-ptr (in.srain.cube.views.ptr), not served here: the
// handler that a PtrFrameLayout asks and tells. a(frame) starts a load-more and b(frame) a refresh;
// a(frame, content, footer) says whether a pull up may load more (by default: the content can't scroll
// further down) and b(frame, content, header) whether a pull down may refresh (by default: the content is
// at its top). The stand-in frame draws no header or footer, so those arguments are null.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class c_2 {

    public abstract void a(PtrFrameLayout frame);

    public abstract void b(PtrFrameLayout frame);

    public boolean a(PtrFrameLayout frame, View content, View footer) {
        return !content.canScrollVertically(1);
    }

    public boolean b(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
