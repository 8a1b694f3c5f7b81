// Stand-in for SwipeMenuListView's SwipeMenuCreator (com.baoyz.swipemenulistview), not served here: fills the
// menu that each row of a SwipeMenuListView reveals when swiped left.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
