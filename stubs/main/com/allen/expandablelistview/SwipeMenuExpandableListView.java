// Stand-in for com.allen.expandablelistview.SwipeMenuExpandableListView, outside swipe-menu list code
// that no registry serves; written from this app's calls (AbstractBaseActivity,
// BluetoothConnectionActivity).
package com.allen.expandablelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;

import java.util.List;

/**
 * An expandable list whose rows, given by a {@link BaseSwipeMenuExpandableListAdapter}, open on a
 * menu at their right when swiped to the left (and close when swiped back). The menu is built by
 * the menu creator; a tap on one of its items calls the menu item click listener and closes the
 * menu unless the listener returns true. One menu is open at a time.
 */
public class SwipeMenuExpandableListView extends ExpandableListView {

    public interface OnMenuItemClickListenerForExpandable {
        /**
         * @param childPosition the child's position, or -1 for a group row
         * @param index         the item's position in the menu
         * @return true to keep the menu open
         */
        boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index);
    }

    private final int touchSlop;
    private SwipeMenuExpandableCreator menuCreator;
    private OnMenuItemClickListenerForExpandable onMenuItemClickListener;
    private int menuStickTo;
    private SwipeRow openRow;
    private SwipeRow touchedRow;
    private boolean swiping;
    private float downX;
    private float downY;
    private int downOffset;

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuExpandableCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListenerForExpandable onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * @param menuStickTo 0 (the default): the menu is joined to the row's right edge and slides in
     *                    with it; 1: the menu stays at the list's right edge and the row slides off it
     */
    public void setmMenuStickTo(int menuStickTo) {
        this.menuStickTo = menuStickTo;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swiping = false;
                downX = x;
                downY = y;
                int position = pointToPosition((int) x, (int) y);
                touchedRow = position == INVALID_POSITION ? null : asRow(getChildAt(position - getFirstVisiblePosition()));
                if (openRow != null && openRow != touchedRow) {
                    closeOpenRow();
                }
                downOffset = touchedRow == null ? 0 : touchedRow.offset;
                break;
            case MotionEvent.ACTION_MOVE:
                float distanceX = Math.abs(x - downX);
                if (!swiping && touchedRow != null && touchedRow.swipable
                        && distanceX > touchSlop && distanceX > Math.abs(y - downY)) {
                    swiping = true;
                    // The list and the row's views lose this gesture: no scroll, press or click.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    touchedRow.setOffset(downOffset + (int) (downX - x));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    touchedRow.setOpen(touchedRow.offset > touchedRow.menuWidth / 2);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    void closeOpenRow() {
        if (openRow != null) {
            openRow.setOpen(false);
        }
    }

    SwipeRow asRow(View view) {
        return view instanceof SwipeRow ? (SwipeRow) view : null;
    }

    /**
     * Puts the adapter's content into a swipe row for the given position: the old row when the
     * content was reused (closed if it showed another position), else a new one.
     *
     * @param childPosition the child's position, or -1 for a group row
     * @param viewType      the row type the menu is built for
     */
    SwipeRow bindRow(SwipeRow row, ContentViewWrapper content, int groupPosition, int childPosition,
                     boolean swipable, int viewType) {
        if (row == null || !content.isReUsable() || row.content != content.getView()) {
            row = new SwipeRow(content.getView());
        } else if (row.groupPosition != groupPosition || row.childPosition != childPosition) {
            row.setOpen(false);
        }
        row.groupPosition = groupPosition;
        row.childPosition = childPosition;
        if (swipable && menuCreator != null && (row.menu == null || row.menu.getViewType() != viewType)) {
            row.buildMenu(viewType);
        }
        row.swipable = swipable && row.menuWidth > 0;
        if (!row.swipable) {
            row.setOpen(false);
        }
        return row;
    }

    /**
     * A row: the adapter's content view over its menu. The offset is how far the content is slid
     * to the left, from 0 (closed) to the menu's width (open).
     */
    class SwipeRow extends ViewGroup {

        final View content;
        private final LinearLayout menuView;
        SwipeMenu menu;
        int groupPosition;
        int childPosition;
        boolean swipable;
        int menuWidth;
        int offset;

        SwipeRow(View content) {
            super(SwipeMenuExpandableListView.this.getContext());
            this.content = content;
            menuView = new LinearLayout(getContext());
            menuView.setVisibility(INVISIBLE);
            addView(menuView);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void buildMenu(int viewType) {
            menu = new SwipeMenu(viewType);
            if (childPosition < 0) {
                menuCreator.createGroup(menu);
            } else {
                menuCreator.createChild(menu);
            }
            menuView.removeAllViews();
            menuWidth = 0;
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int index = 0; index < items.size(); index++) {
                SwipeMenuItem item = items.get(index);
                TextView itemView = new TextView(getContext());
                itemView.setBackground(item.getBackground());
                itemView.setText(item.getTitle());
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                itemView.setTextColor(item.getTitleColor());
                itemView.setGravity(Gravity.CENTER);
                final int itemIndex = index;
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean keepOpen = onMenuItemClickListener != null
                                && onMenuItemClickListener.onMenuItemClick(groupPosition, childPosition, menu, itemIndex);
                        if (!keepOpen) {
                            setOpen(false);
                        }
                    }
                });
                menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
                menuWidth += item.getWidth();
            }
        }

        void setOpen(boolean open) {
            setOffset(open ? menuWidth : 0);
            if (open) {
                openRow = this;
            } else if (openRow == this) {
                openRow = null;
            }
        }

        void setOffset(int offset) {
            this.offset = Math.max(0, Math.min(offset, menuWidth));
            place();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            place();
        }

        private void place() {
            int width = getWidth();
            int height = getHeight();
            content.layout(-offset, 0, width - offset, height);
            int menuLeft = menuStickTo == 1 ? width - menuWidth : width - offset;
            menuView.layout(menuLeft, 0, menuLeft + menuWidth, height);
            menuView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
    }
}
