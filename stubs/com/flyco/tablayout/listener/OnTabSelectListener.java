// Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout.listener), not served here: told
// which tab was tapped, or tapped again while selected.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
