// Stand-in for ConvenientBanner's OnItemClickListener (com.bigkoo.convenientbanner.listener), not served
// here: told the position in the page list of the page that was tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
