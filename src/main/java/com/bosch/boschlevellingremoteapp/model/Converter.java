/*
 * Contract for units that convert values to and from millimetres and supply display names; Unit
 * implements it.
 */
package com.bosch.boschlevellingremoteapp.model;

import android.content.Context;

public interface Converter {
    double fromValue(double value);
    String getDisplayName(Context context);
    double getFactor();
    int getResourceId();
    String getShortName(Context context);
    String name();
    double toValue(double mm);
}
