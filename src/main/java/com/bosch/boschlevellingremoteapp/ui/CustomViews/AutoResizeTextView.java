package com.bosch.boschlevellingremoteapp.ui.CustomViews;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A TextView whose text shrinks, down to half its size in the layout, when it doesn't fit; it
 * never grows past that size.
 */
public class AutoResizeTextView extends AppCompatTextView {

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 2 px floor keeps the half-size minimum at 1 px or more. For example, a 30 px text
        // may shrink to 15 px, in 1 px steps.
        int textSize = Math.max(2, (int) getTextSize());
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, textSize / 2, textSize, 1,
                TypedValue.COMPLEX_UNIT_PX);
    }
}
