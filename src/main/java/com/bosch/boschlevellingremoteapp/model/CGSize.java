/*
 * Holds a mutable width and height as doubles, built from numbers, a RectF or another instance;
 * set overwrites in place while copy yields a separate object.
 */
package com.bosch.boschlevellingremoteapp.model;

import android.graphics.RectF;

public class CGSize {
    private double height;
    private double width;

    public CGSize() {
        this(0.0D, 0.0D);
    }

    public CGSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public CGSize(RectF rectF) {
        // A null rectangle leaves both sides at their default of zero.
        if (null != rectF) {
            this.width = rectF.width();
            this.height = rectF.height();
        }
    }

    public CGSize copy() {
        return new CGSize(this.width, this.height);
    }

    public double getHeight() {
        return this.height;
    }

    public double getWidth() {
        return this.width;
    }

    public void set(double width, double height) {
        this.height = height;
        this.width = width;
    }

    public void set(CGSize cgSize) {
        if (null != cgSize) {
            this.width = cgSize.width;
            this.height = cgSize.height;
        } else {
            this.width = 0.0D;
            this.height = 0.0D;
        }
    }

    public void setHeight(final double height) {
        this.height = height;
    }

    public void setWidth(final double width) {
        this.width = width;
    }

    /**
     * Factory that takes width first, then height, like the two-argument constructor.
     */
    public static CGSize Make(double s, double s2) {
        return new CGSize(s,s2);
    }
}
