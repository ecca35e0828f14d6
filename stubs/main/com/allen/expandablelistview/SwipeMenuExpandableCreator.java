// Stand-in for com.allen.expandablelistview.SwipeMenuExpandableCreator, outside swipe-menu list code
// that no registry serves; written from this app's calls (BluetoothConnectionActivity).
package com.allen.expandablelistview;

import com.baoyz.swipemenulistview.SwipeMenu;

/**
 * Fills the swipe menu of a group row or a child row; the menu's view type tells the row type.
 */
public interface SwipeMenuExpandableCreator {

    void createGroup(SwipeMenu menu);

    void createChild(SwipeMenu menu);
}
