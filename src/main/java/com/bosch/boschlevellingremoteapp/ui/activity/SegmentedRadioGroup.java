package com.bosch.boschlevellingremoteapp.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose buttons read as the segments of one control.
 */
public class SegmentedRadioGroup extends RadioGroup {

    /**
     * Only the attribute constructor exists, so the group is built by inflating a layout.
     */
    public SegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
