/* Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview, not served by any registry): fills the menu of each row. */
package com.baoyz.swipemenulistview;

/**
 * Called once for every row view the list builds, to add the items of that row's menu.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
