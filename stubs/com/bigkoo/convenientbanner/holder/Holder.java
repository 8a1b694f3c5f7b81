// Stand-in for ConvenientBanner's Holder (com.bigkoo.convenientbanner.holder), not served here:
// createView(context) makes the page's view, UpdateUI(context, position, data) shows one item in it.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
