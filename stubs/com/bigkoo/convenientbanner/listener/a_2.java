// Stand-in for ConvenientBanner's item click listener (com.bigkoo.convenientbanner), not served here; the app
// names it a_2 where it passes one on and OnItemClickListener where it implements one.
package com.bigkoo.convenientbanner.listener;

public interface a_2 {
    void onItemClick(int position);
}
