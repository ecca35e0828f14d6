// Stand-in for com.baoyz.swipemenulistview.SwipeMenu, outside swipe-menu list code that no registry
// serves; written from this app's calls (BluetoothConnectionActivity's menu creator).
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items a swiped row shows, built by a menu creator for one row type.
 */
public class SwipeMenu {

    private final int viewType;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public SwipeMenu(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The row type the adapter gives for the row (getGroupType or getChildType).
     */
    public int getViewType() {
        return viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
