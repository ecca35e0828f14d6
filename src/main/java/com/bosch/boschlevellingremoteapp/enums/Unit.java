/*
 * Defines the length units the app can show and implements Converter, so callers can convert
 * between millimetres and each unit. Each unit stores how many of it make one millimetre.
 * Conversions go through toMillimeter and fromMillimeter. toString gives a localized label only
 * after values(Context) has stored a context on the shared constants.
 */
package com.bosch.boschlevellingremoteapp.enums;

import android.content.Context;
import android.text.TextUtils;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.model.Converter;

public enum Unit implements Converter {
    MM(R.string.millimeter, true, 1.0),
    CM(R.string.centimeter, true, 1.0/10.0),
    M(R.string.meter, true, 1.0/1000.0),
    FT(R.string.foot, false, 0.0032808398950131233),
    IN(R.string.inch, false, 0.03937007874015748),
    /**
     * The fraction formats share their base unit's factor; only the way they are shown differs.
     */
    FT_FRACTIN(R.string.foot_inch_fractions, false, 0.0032808398950131233),
    FRACTIN(R.string.inch_fractions, false, 0.03937007874015748),
    YD(R.string.yards, false, 0.0010936132983377078);

    public static Unit parseName(String name) {
        // Null, empty or unmatched names fall back to MM; valueOf matching is case-sensitive.
        if (TextUtils.isEmpty(name)) return MM;
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return MM;
        }
    }

    public static Unit[] values(Context context) {
        Unit[] units = values();
        for (Unit unit : units) {
            // Constants are shared, so this context affects every later toString call anywhere in
            // the app.
            unit.setContext(context);
        }
        return units;
    }

    private Context context;
    private final int resId;
    private final boolean metric;
    /**
     * Units per millimetre: a value in this unit is millimetres times factor, e.g. 25.4 mm in IN
     * is 25.4 × 0.03937… ≈ 1.0.
     */
    private final double factor;

    Unit(final int resId, final boolean metric, final double factor) {
        this.resId = resId;
        this.metric = metric;
        this.factor = factor;
    }

    public double fromMillimeter(final double millimeter) {
        if (this != MM)
            return millimeter * factor;
        return millimeter;
    }

    @Override
    public double fromValue(final double millimeter) {
        return fromMillimeter(millimeter);
    }

    @Override
    public String getDisplayName(final Context context) {
        return context.getString(resId);
    }

    @Override
    public double getFactor() {
        return factor;
    }

    @Override
    public int getResourceId() {
        return resId;
    }

    @Override
    public String getShortName(final Context context) {
        // Fraction formats report their base unit's short name, so FT_FRACTIN shows as FT.
        if (this == FT_FRACTIN) {
            return FT.name();
        }
        if (this == FRACTIN) {
            return IN.name();
        }
        return name();
    }

    public boolean isMetric() {
        return metric;
    }

    private void setContext(final Context context) {
        this.context = context;
    }

    public double toMillimeter(final double value) {
        // Inverse of fromMillimeter: 3 ft gives 3 / 0.0032808… ≈ 914.4 mm.
        if (this != MM)
            return value / factor;
        return value;
    }

    @Override
    public String toString() {
        return context != null ? getDisplayName(context) : super.toString();
    }

    @Override
    public double toValue(final double value) {
        return toMillimeter(value);
    }
}
