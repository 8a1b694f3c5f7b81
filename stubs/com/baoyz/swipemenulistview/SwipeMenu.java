// Stand-in for SwipeMenuListView's SwipeMenu (com.baoyz.swipemenulistview), not served here: the items of one
// row's menu, added with addMenuItem.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
