// Stand-in for com.baoyz.swipemenulistview.ContentViewWrapper, outside swipe-menu list code that no
// registry serves; written from this app's calls (AbstractBaseActivity's list adapter).
package com.baoyz.swipemenulistview;

import android.view.View;

/**
 * A row's content view as an adapter returns it, and whether it is the convert view it was handed
 * (reusable, so the swipe row around it can be kept) or a new one.
 */
public class ContentViewWrapper {

    private final View view;
    private final boolean reUsable;

    public ContentViewWrapper(View view, boolean reUsable) {
        this.view = view;
        this.reUsable = reUsable;
    }

    public View getView() {
        return view;
    }

    public boolean isReUsable() {
        return reUsable;
    }
}
