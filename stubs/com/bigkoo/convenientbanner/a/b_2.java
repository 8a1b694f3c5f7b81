// Stand-in for ConvenientBanner's page holder (com.bigkoo.convenientbanner), not served here: a(context) makes
// the page's view, a(context, position, data) shows one item in it.
package com.bigkoo.convenientbanner.a;

import android.content.Context;
import android.view.View;

public interface b_2<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}
