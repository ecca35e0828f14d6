// Stand-in for com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter, outside swipe-menu
// list code that no registry serves; written from this app's calls (AbstractBaseActivity's adapter).
package com.allen.expandablelistview;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;

import com.baoyz.swipemenulistview.ContentViewWrapper;

/**
 * An expandable list adapter for a {@link SwipeMenuExpandableListView}. Subclasses give each row's
 * content view; this class wraps it in a row that a horizontal swipe opens on its menu.
 * Groups are told by child position -1.
 */
public abstract class BaseSwipeMenuExpandableListAdapter implements ExpandableListAdapter {

    private final DataSetObservable dataSetObservable = new DataSetObservable();
    private SwipeMenuExpandableListView listView;

    public abstract ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded,
                                                               View convertView, ViewGroup parent);

    public abstract ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition,
                                                               boolean isLastChild, View convertView, ViewGroup parent);

    public abstract boolean isGroupSwipable(int groupPosition);

    public abstract boolean isChildSwipable(int groupPosition, int childPosition);

    /**
     * The group row's type, handed to the menu creator as the menu's view type.
     */
    public int getGroupType(int groupPosition) {
        return 0;
    }

    /**
     * The child row's type, handed to the menu creator as the menu's view type.
     */
    public int getChildType(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * The number of group row types. The list recycles one kind of group row and one of child
     * row (each rebuilds its menu when the type changes), so this is not read here.
     */
    public int getGroupTypeCount() {
        return 1;
    }

    /**
     * The number of child row types; not read here, as for {@link #getGroupTypeCount()}.
     */
    public int getChildTypeCount() {
        return 1;
    }

    /**
     * @param closeOpenMenu whether the open menu, if any, closes (its position may hold other data)
     */
    public void notifyDataSetChanged(boolean closeOpenMenu) {
        if (closeOpenMenu && listView != null) {
            listView.closeOpenRow();
        }
        dataSetObservable.notifyChanged();
    }

    /**
     * @param parent the {@link SwipeMenuExpandableListView} that shows the rows
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        listView = (SwipeMenuExpandableListView) parent;
        SwipeMenuExpandableListView.SwipeRow row = listView.asRow(convertView);
        ContentViewWrapper content = getGroupViewAndReUsable(groupPosition, isExpanded,
                row == null ? null : row.content, parent);
        return listView.bindRow(row, content, groupPosition, -1, isGroupSwipable(groupPosition),
                getGroupType(groupPosition));
    }

    /**
     * @param parent the {@link SwipeMenuExpandableListView} that shows the rows
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        listView = (SwipeMenuExpandableListView) parent;
        SwipeMenuExpandableListView.SwipeRow row = listView.asRow(convertView);
        ContentViewWrapper content = getChildViewAndReUsable(groupPosition, childPosition, isLastChild,
                row == null ? null : row.content, parent);
        return listView.bindRow(row, content, groupPosition, childPosition,
                isChildSwipable(groupPosition, childPosition), getChildType(groupPosition, childPosition));
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return getGroupCount() == 0;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0x8000000000000000L | ((groupId & 0x7FFFFFFFL) << 32) | (childId & 0xFFFFFFFFL);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return (groupId & 0x7FFFFFFFL) << 32;
    }
}
