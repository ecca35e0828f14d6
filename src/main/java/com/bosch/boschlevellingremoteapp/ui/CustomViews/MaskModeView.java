/*
 * Draws a rotary laser's body and cap over an elliptical dial split into four touchable quarters,
 * or over a highlighted sweep wedge, and turns taps into a new mask setting. setMaskModeValues
 * copies the helper's four flags into the quadrant booleans, rotating them by orientation and 45°
 * mode, then triggers a redraw. onDraw rebuilds the bounding rectangle and start angle, paints
 * each quarter bright or dim from its boolean, and draws the cap lines. onTouchEvent reuses that
 * rectangle and start angle to find the tapped quarter and flips its boolean.
 * checkMaskModeDirection then asks setCurrentMaskModeValues for a MaskMode, which goes to the
 * listener, and undoes the flip when none results. The geometry is only filled in by onDraw, so it
 * must run before touches.
 */
package com.bosch.boschlevellingremoteapp.ui.CustomViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseLongArray;
import android.view.MotionEvent;
import android.view.View;

import bosch.com.grlprotocol.message.ids.setters.MaskMode;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.enums.MaskModeDirection;
import com.bosch.boschlevellingremoteapp.listeners.MaskModeListener;
import com.bosch.boschlevellingremoteapp.utils.ConstantsUtils;
import com.bosch.boschlevellingremoteapp.utils.DeviceUtils;
import com.bosch.boschlevellingremoteapp.utils.MaskModeHelper;

public class MaskModeView extends View {
    private static final String TAG = "RotaryLaserMaskMode";
    /**
     * Rebuilt by every onDraw from the body bitmap, so touch hit tests and cap lines always use
     * the geometry of the last draw.
     */
    final RectF ellipseBoundingRect = new RectF();
    Context context;
    /**
     * Kept from onDraw so drawDeviceCapLines can draw onto it; it is only meaningful while onDraw
     * is running.
     */
    Canvas canvas;
    boolean isMaskMode45, isVertical;
    /**
     * Chosen in onDraw from four constants by orientation and 45° mode; isInSweep also reads it
     * for its wrap-around test.
     */
    float ellipseStartAngle;
    Bitmap ellipseDeviceCap, ellipseDeviceBody;
    /**
     * ellipseColorPaint is not a paint of its own once drawing starts: selectEllipsePaint and the
     * sweep branch point it at the selected or unselected paint.
     */
    Paint ellipseUnSelectedPaint, ellipseSelectedPaint, ellipseColorPaint,
            ellipseDeviceCapLinePaint, ellipseDeviceCapLineStrokePaint;
    boolean isSweepMode;
    int sweepAngleValue, sweepAnglePosition;
    /**
     * Selected state of the four quarters, in drawing order from the start angle: south_SouthWest
     * first, then west_northWest, north_northEast, east_SouthEast. Which helper flag feeds each
     * one depends on orientation and 45° mode.
     */
    boolean north_northEast, west_northWest, east_SouthEast, south_SouthWest;
    /**
     * Stays null until setMaskModeValues runs; setCurrentMaskModeValues checks for that before
     * notifying.
     */
    MaskModeListener maskModeListener;

    /**
     * The paints are created only in this constructor, and onDraw configures them without checking
     * for null. The one-argument constructor runs this one too.
     */
    public MaskModeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        ellipseUnSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ellipseSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ellipseDeviceCapLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ellipseDeviceCapLineStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ellipseColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public MaskModeView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        // Alpha is applied on every draw because Paint.setColor replaces the alpha too, so a
        // colour set later through setEllipsePaintColorAsPerDeviceType still ends up dimmed (90)
        // or opaque (255).
        ellipseUnSelectedPaint.setAlpha(90);
        ellipseSelectedPaint.setAlpha(255);
        ellipseDeviceCapLinePaint.setColor(ContextCompat.getColor(context, R.color.boschBlueColor));
        ellipseDeviceCapLineStrokePaint.setColor(ContextCompat.getColor(context, R.color.gcl_grey));
        ellipseDeviceCapLinePaint.setAlpha(255);
        ellipseDeviceCapLinePaint.setStrokeWidth(7);
        ellipseSelectedPaint.setStrokeWidth(20);
        ellipseDeviceCapLineStrokePaint.setStrokeWidth(4);
        ellipseDeviceCapLineStrokePaint.setStyle(Paint.Style.STROKE);

        // Both bitmaps are decoded on each draw, so a change of isVertical takes effect on the
        // next draw. The boundary getters below need ellipseDeviceBody and would fail before this
        // first decode.
        if (!isVertical) {
            ellipseDeviceBody = BitmapFactory.decodeResource(getResources(), R.drawable.ic_body_maskmode);
            ellipseDeviceCap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_cap_maskmode);
        } else {
            ellipseDeviceBody = BitmapFactory.decodeResource(getResources(), R.drawable.ic_body_rotation_maskmode);
            ellipseDeviceCap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_cap_rotation_maskmode);
        }

        if (!isVertical) {
            // The dial rectangle is the body's bounds from the boundary getters, widened on each
            // side by margin constants converted through DeviceUtils.
            ellipseBoundingRect.set(getEllipseLeftBoundary() - DeviceUtils.convertPxToDp(ConstantsUtils.ELLIPSE_CONSTANT_LEFT_RIGHT_BOUNDARY_LIMIT, context),
                    getEllipseTopBoundary() - DeviceUtils.convertPxToDp(ConstantsUtils.ELLIPSE_CONSTANT_TOP_BOTTOM_BOUNDARY_LIMIT, context),
                    getEllipseRightBoundary() + DeviceUtils.convertPxToDp(ConstantsUtils.ELLIPSE_CONSTANT_LEFT_RIGHT_BOUNDARY_LIMIT, context),
                    getEllipseBottomBoundary() + DeviceUtils.convertPxToDp(ConstantsUtils.ELLIPSE_CONSTANT_TOP_BOTTOM_BOUNDARY_LIMIT, context));
            // The body is centred in the view and pushed 20 dp down in horizontal mode; in
            // vertical mode it is moved 2 dp left instead.
            canvas.drawBitmap(ellipseDeviceBody,
                    (float) this.getWidth() / 2 - (float) ellipseDeviceBody.getWidth() / 2,
                    ((float) this.getHeight() / 2) - ((float) ellipseDeviceBody.getHeight() / 2) + DeviceUtils.convertDpToPx(20, context), null);
        } else {
            ellipseBoundingRect.set(getEllipseLeftBoundary() - DeviceUtils.convertDpToPx(ConstantsUtils.ELLIPSE_VERTICAL_CONSTANT_LEFT_BOUNDARY_LIMIT, context),
                    getEllipseTopBoundary() - DeviceUtils.convertDpToPx(ConstantsUtils.ELLIPSE_VERTICAL_CONSTANT_TOP_BOTTOM_BOUNDARY_LIMIT, context),
                    getEllipseRightBoundary() + DeviceUtils.convertDpToPx(ConstantsUtils.ELLIPSE_VERTICAL_CONSTANT_RIGHT_BOUNDARY_LIMIT, context),
                    getEllipseBottomBoundary() + DeviceUtils.convertDpToPx(ConstantsUtils.ELLIPSE_VERTICAL_CONSTANT_TOP_BOTTOM_BOUNDARY_LIMIT, context));
            canvas.drawBitmap(ellipseDeviceBody,
                    (float) this.getWidth() / 2 - (float) ellipseDeviceBody.getWidth() / 2 - DeviceUtils.convertDpToPx(2, context),
                    ((float) this.getHeight() / 2) - ((float) ellipseDeviceBody.getHeight() / 2), null);
        }



        if (isMaskMode45 && !isVertical) {
            ellipseStartAngle = ConstantsUtils.ELLIPSE_STD_START_ANGLE_ROTATED;
        } else if (!isMaskMode45 && !isVertical) {
            ellipseStartAngle = ConstantsUtils.ELLIPSE_STD_START_ANGLE;
        } else if (isMaskMode45) {
            ellipseStartAngle = ConstantsUtils.ELLIPSE_VERTICAL_START_ANGLE_ROTATED;
        } else {
            ellipseStartAngle = ConstantsUtils.ELLIPSE_VERTICAL_START_ANGLE;
        }

        // Resets the shared counter so the incrementConstantAngle calls below return start+90,
        // start+180 and start+270 in turn.
        constantAngleToIncrement = ellipseStartAngle;

        // Sweep mode first paints the full 360° dial dim, then draws only the highlighted wedge in
        // the selected paint.
        if (isSweepMode) {
            ellipseColorPaint = ellipseUnSelectedPaint;
            canvas.drawArc(ellipseBoundingRect, ellipseStartAngle, 360, true, ellipseColorPaint);
            ellipseColorPaint = ellipseSelectedPaint;
            // Adds the orientation's start offset to the stored position and subtracts 360 once if
            // the sum is above 360, so a sum of 370 becomes 10.
            int currentPosition = isVertical?sweepAnglePosition + ConstantsUtils.SWEEP_START_ANGLE_VERTICAL:sweepAnglePosition + ConstantsUtils.SWEEP_START_ANGLE_HORIZONTAL;
            if (currentPosition > 360) {
                currentPosition = currentPosition - 360;
            }
            // Known widths are shifted so the wedge sits near currentPosition+25. Width 50 spans
            // +0..+50, 10 spans +20..+30 and 25 spans +10..+35. Width 0 draws a 3° sliver from
            // +25.
            if (sweepAngleValue == 50) {
                canvas.drawArc(ellipseBoundingRect, currentPosition, sweepAngleValue, true, ellipseColorPaint);
            } else {
                if (sweepAngleValue == 10) {
                    canvas.drawArc(ellipseBoundingRect, currentPosition + 20, sweepAngleValue, true, ellipseColorPaint);
                } else if (sweepAngleValue == 25) {
                    canvas.drawArc(ellipseBoundingRect, currentPosition + 10, sweepAngleValue, true, ellipseColorPaint);
                } else if (sweepAngleValue == 0) {
                    canvas.drawArc(ellipseBoundingRect, currentPosition + 25, 3, true, ellipseColorPaint);
                } else {
                    // Any other width is drawn from currentPosition without a shift.
                    canvas.drawArc(ellipseBoundingRect, currentPosition, sweepAngleValue, true, ellipseColorPaint);
                }
            }
        } else {
            // With start s, the horizontal wedges cover [s+10,s+100], [s+100,s+190], [s+190,s+270]
            // and [s+270,s+370]. They join without gaps even though their widths differ (90, 90,
            // 80, 100).
            if (!isVertical) {

                selectEllipsePaint(south_SouthWest);
                canvas.drawArc(ellipseBoundingRect, ellipseStartAngle + 10, 90, true, ellipseColorPaint);

                selectEllipsePaint(west_northWest);
                canvas.drawArc(ellipseBoundingRect, incrementConstantAngle() + 10, 90, true, ellipseColorPaint);

                selectEllipsePaint(north_northEast);
                canvas.drawArc(ellipseBoundingRect, incrementConstantAngle() + 10, 80, true, ellipseColorPaint);

                selectEllipsePaint(east_SouthEast);
                canvas.drawArc(ellipseBoundingRect, incrementConstantAngle(), 100, true, ellipseColorPaint);
            } else {
                // In vertical standard mode the wedges cover [s,s+80], [s+80,s+180], [s+180,s+270]
                // and [s+270,s+360]; the -10 on the second start closes the gap after the 80°
                // first wedge.
                if (isVertical && !isMaskMode45) {
                    selectEllipsePaint(south_SouthWest);
                    canvas.drawArc(ellipseBoundingRect, ellipseStartAngle, 80, true, ellipseColorPaint);

                    selectEllipsePaint(west_northWest);
                    canvas.drawArc(ellipseBoundingRect, incrementConstantAngle() - 10, 100, true, ellipseColorPaint);

                    selectEllipsePaint(north_northEast);
                    canvas.drawArc(ellipseBoundingRect, incrementConstantAngle(), 90, true, ellipseColorPaint);

                    selectEllipsePaint(east_SouthEast);
                    canvas.drawArc(ellipseBoundingRect, incrementConstantAngle(), 90, true, ellipseColorPaint);
                } else {
                    // In vertical 45° mode the four wedges are equal 90° quarters starting at s.
                    selectEllipsePaint(south_SouthWest);
                    canvas.drawArc(ellipseBoundingRect, ellipseStartAngle, 90, true, ellipseColorPaint);

                    selectEllipsePaint(west_northWest);
                    canvas.drawArc(ellipseBoundingRect, incrementConstantAngle(), 90, true, ellipseColorPaint);

                    selectEllipsePaint(north_northEast);
                    canvas.drawArc(ellipseBoundingRect, incrementConstantAngle(), 90, true, ellipseColorPaint);

                    selectEllipsePaint(east_SouthEast);
                    canvas.drawArc(ellipseBoundingRect, incrementConstantAngle(), 90, true, ellipseColorPaint);
                }
            }

            // Cap lines are drawn only for the four-quarter dial, not in sweep mode.
            drawDeviceCapLines();

        }

        // The cap is drawn after the arcs so it covers their shared centre. The vertical branch
        // centres it with height for x and width for y.
        if (!isVertical) {
            canvas.drawBitmap(ellipseDeviceCap,
                    (ellipseBoundingRect.centerX() - (float) (ellipseDeviceCap.getWidth() / 2)) + DeviceUtils.convertDpToPx(-6, context),
                    (ellipseBoundingRect.centerY() - ((float) ellipseDeviceCap.getHeight() / 2)) - DeviceUtils.convertDpToPx(6, context), null);
        } else {
            canvas.drawBitmap(ellipseDeviceCap,
                    (ellipseBoundingRect.centerX() - ((float) ellipseDeviceCap.getHeight() / 2)) + DeviceUtils.convertDpToPx(2, context),
                    (ellipseBoundingRect.centerY() - ((float) ellipseDeviceCap.getWidth() / 2)) - DeviceUtils.convertDpToPx(5, context), null);
        }

    }

    /**
     * Gets the touch's angle around the rectangle centre with atan2 and maps it into [0,360).
     * Screen y grows downward, so angles run clockwise as in drawArc: a touch to the right gives 0
     * and one straight below gives 90. The angle counts as inside when it lies in [start,
     * start+sweep].
     */
    private boolean isInSweep(MotionEvent event, RectF rectF, float startAngle, float sweepAngle)  {
        float mX = rectF.centerX();
        float mY = rectF.centerY();

        float x = event.getX();
        float y = event.getY();

        Float startAngelValue = startAngle;
        Float sweepAngelValue = sweepAngle;

        float angle = ((float) Math.toDegrees(Math.atan2(y - mY, x - mX)) + 360) % 360;
        // the last segment may wrap past 360 degrees back to the start angle
        if (startAngelValue > 300 && angle < ellipseStartAngle) {
            return true;
        } else return angle >= startAngelValue && angle <= startAngelValue + sweepAngelValue;
    }

    /**
     * Counter shared by onDraw and onTouchEvent; each must reset it to ellipseStartAngle before
     * using incrementConstantAngle.
     */
    float constantAngleToIncrement;

    /**
     * Adds 90 first and returns the new value. The result is not reduced modulo 360, so a start of
     * 300 yields 390, 480 and 570.
     */
    public float incrementConstantAngle() {
        return constantAngleToIncrement += 90;
    }

    /**
     * Returns (dx/a)² + (dy/b)², the ellipse equation. For a=100, b=50, dx=60, dy=40 it gives
     * 0.36+0.64 = 1.0, which puts the point on the edge.
     */
    static double checkIfPointSatisfiesEllipseCondition(float centerX, float centerY, float pointX, float pointY, float a, float b) {
        return (Math.pow(pointX - centerX, 2) / Math.pow(a, 2)) + (Math.pow(pointY - centerY, 2) / Math.pow(b, 2));
    }

    /**
     * The semi-axes are half the width and half the height of the rectangle from the last draw.
     * Only a value above 1 gives false; points on the edge and inside both give true.
     */
    public boolean checkIfPointIsInEllipse(int x, int y) {
        float pointX = x;
        float pointY = y;

        float centerX = ellipseBoundingRect.centerX();
        float centerY = ellipseBoundingRect.centerY();

        float a = ellipseBoundingRect.centerX() - ellipseBoundingRect.left;
        float b = ellipseBoundingRect.centerY() - ellipseBoundingRect.top;

        if (checkIfPointSatisfiesEllipseCondition(centerX, centerY, pointX, pointY, a, b) > 1) {
            return false;
        } else if (checkIfPointSatisfiesEllipseCondition(centerX, centerY, pointX, pointY, a, b) == 1) {
            return true;
        } else {
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN changes state; every other action still reaches the invalidate and the
        // true return, which keeps the rest of the gesture coming to this view.
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                Point point = new Point();
                point.x = (int) event.getX();
                point.y = (int) event.getY();

                // The reset is needed because onDraw leaves the counter at start+270; the tests
                // below then check [s,s+90], [s+90,s+180], [s+180,s+270] and [s+270,s+360] in
                // order.
                constantAngleToIncrement = ellipseStartAngle;
                if (checkIfPointIsInEllipse(point.x, point.y)) {
                    // The second test uses a 90° sweep, so it covers the whole of that quadrant
                    // like the other tests.
                    if (isInSweep(event, ellipseBoundingRect, constantAngleToIncrement, 90)) {
                        // The flag is flipped before checkMaskModeDirection, which flips it back
                        // if the new set gives no valid mode. Each quarter reports a plain
                        // direction in 45° mode and a diagonal one otherwise.
                        south_SouthWest = !south_SouthWest;
                        if (isMaskMode45) {
                            checkMaskModeDirection(MaskModeDirection.SOUTH);
                        } else {
                            checkMaskModeDirection(MaskModeDirection.SOUTH_WEST );
                        }
                    } else if(isInSweep(event, ellipseBoundingRect, incrementConstantAngle(), 90)) {
                            west_northWest = !west_northWest;
                            if (isMaskMode45) {
                                checkMaskModeDirection(MaskModeDirection.WEST);
                            } else {
                                checkMaskModeDirection(MaskModeDirection.NORTH_WEST);
                            }
                        } else if (isInSweep(event, ellipseBoundingRect, incrementConstantAngle(), 90)) {
                            north_northEast = !north_northEast;
                            if (isMaskMode45) {
                                checkMaskModeDirection(MaskModeDirection.NORTH);
                            } else {
                                checkMaskModeDirection(MaskModeDirection.NORTH_EAST);
                            }
                            } else if(isInSweep(event, ellipseBoundingRect, incrementConstantAngle(), 90)) {
                                    east_SouthEast = !east_SouthEast;
                                    if (isMaskMode45) {
                                        checkMaskModeDirection(MaskModeDirection.EAST);
                                    } else {
                                        checkMaskModeDirection(MaskModeDirection.SOUTH_EAST);
                                    }
                                    } else {
                        // A tap inside the ellipse that matched none of the quarters toggles
                        // west_northWest and reports WEST when vertical, whatever the 45° mode.
                        // When horizontal it toggles east_SouthEast.
                        if (isVertical) {
                            west_northWest = !west_northWest;
                            checkMaskModeDirection(MaskModeDirection.WEST);
                        } else {
                            east_SouthEast = !east_SouthEast;
                            if (isMaskMode45) {
                                checkMaskModeDirection(MaskModeDirection.EAST);
                            } else {
                                checkMaskModeDirection(MaskModeDirection.SOUTH_EAST);
                            }
                        }
                    }

                }
                break;
            }
        }
        // The view redraws after every event, so a flip and any revert appear on screen together.
        invalidate();
        return true;
    }

    /**
     * currentOrientation must not be null because equalsIgnoreCase is called on it. Only "v", in
     * either case, means vertical; any other string is treated as horizontal.
     */
    public void setMaskModeValues(MaskModeHelper maskModeHelper, MaskModeListener maskModeListener, boolean isMaskMode45, boolean isSaveInEEPROM, String currentOrientation, boolean isConnected) {
        this.maskModeListener = maskModeListener;
        this.isMaskMode45 = isMaskMode45;

        boolean isVertical = currentOrientation.equalsIgnoreCase("v");
        // Each of the four branches wires the helper's flags to different quarters. In horizontal
        // standard mode, for example, north_northEast takes isMaskModeW_NE and south_SouthWest
        // takes isMaskModeE_SW.
        if (!isVertical && !isMaskMode45) {
            this.isVertical = false;
            north_northEast = maskModeHelper.isMaskModeW_NE();
            west_northWest = maskModeHelper.isMaskModeN_NW();
            east_SouthEast = maskModeHelper.isMaskModeS_SE();
            south_SouthWest = maskModeHelper.isMaskModeE_SW();
        } else if (!isVertical && isMaskMode45) {
            this.isVertical = false;
            north_northEast = maskModeHelper.isMaskModeN_NW();
            west_northWest = maskModeHelper.isMaskModeW_NE();
            east_SouthEast = maskModeHelper.isMaskModeE_SW();
            south_SouthWest = maskModeHelper.isMaskModeS_SE();
        } else if (isVertical && !isMaskMode45) {
            this.isVertical = true;
            north_northEast = maskModeHelper.isMaskModeE_SW();
            west_northWest = maskModeHelper.isMaskModeS_SE();
            east_SouthEast = maskModeHelper.isMaskModeN_NW();
            south_SouthWest = maskModeHelper.isMaskModeW_NE();
        } else {
            this.isVertical = true;
            north_northEast = maskModeHelper.isMaskModeS_SE();
            west_northWest = maskModeHelper.isMaskModeE_SW();
            east_SouthEast = maskModeHelper.isMaskModeW_NE();
            south_SouthWest = maskModeHelper.isMaskModeN_NW();
        }

        this.invalidate();
    }

    /**
     * setCurrentMaskModeValues already notifies the listener when a mode results, so this method
     * only acts on a null result. Then it flips back the flag that onTouchEvent just changed.
     */
    private void checkMaskModeDirection(MaskModeDirection direction) {
        MaskMode tempMaskMode = setCurrentMaskModeValues();
        if (tempMaskMode == null) {
            Log.w(TAG, "Mask mode button pressed; new mode is invalid -> revert back the highlighted direction ; screen state (must be true) mask 45: " + isMaskMode45);
            // The first chain covers the 45° directions and the second the diagonal ones; a given
            // enum value matches at most one branch in total, so at most one flag is reverted.
            if (direction == MaskModeDirection.NORTH) {
                north_northEast = !north_northEast;
            } else if (direction == MaskModeDirection.WEST) {
                west_northWest = !west_northWest;
            } else if (direction == MaskModeDirection.EAST) {
                east_SouthEast = !east_SouthEast;
            } else if (direction == MaskModeDirection.SOUTH) {
                south_SouthWest = !south_SouthWest;
            }

            if (direction == MaskModeDirection.NORTH_EAST) {
                north_northEast = !north_northEast;
            } else if (direction == MaskModeDirection.NORTH_WEST) {
                west_northWest = !west_northWest;
            } else if (direction == MaskModeDirection.SOUTH_EAST) {
                east_SouthEast = !east_SouthEast;
            } else if (direction == MaskModeDirection.SOUTH_WEST) {
                south_SouthWest = !south_SouthWest;
            }
        }
    }

    /**
     * The four quadrant flags are passed in a different order for each orientation and mode pair,
     * so each helper parameter gets the right physical direction. A null result marks an invalid
     * set; the listener only hears about non-null modes.
     */
    public MaskMode setCurrentMaskModeValues() {
        MaskMode tempMaskMode = null;
        if (isMaskMode45 && !isVertical) {
            tempMaskMode = MaskModeHelper.getMask45FromButtonConfig(north_northEast, west_northWest, east_SouthEast, south_SouthWest);
        } else if (!isMaskMode45 && !isVertical) {
            tempMaskMode = MaskModeHelper.getMaskStdFromButtonConfig(west_northWest, north_northEast, south_SouthWest, east_SouthEast);
        } else if (!isMaskMode45) {
            tempMaskMode = MaskModeHelper.getMaskStdFromButtonConfig(east_SouthEast, south_SouthWest, north_northEast, west_northWest);
        } else {
            tempMaskMode = MaskModeHelper.getMask45FromButtonConfig(south_SouthWest, east_SouthEast, west_northWest, north_northEast);
        }

        if (tempMaskMode != null) {
            if (maskModeListener != null) {
                maskModeListener.onMaskModeSettingsApplied(tempMaskMode);
            }
        }
        return tempMaskMode;
    }

    /**
     * Stores the values that onDraw reads in sweep mode and requests a redraw.
     */
    public void setSweepAngleState(int sweepAngleValue, int sweepAnglePosition) {
        this.sweepAngleValue = sweepAngleValue;
        this.sweepAnglePosition = sweepAnglePosition;
        invalidate();
    }

    /**
     * Does not invalidate, so the new orientation only shows on the next draw; setMaskModeValues
     * overwrites it too.
     */
    public void setDeviceOrientation(boolean isVertical) {
        this.isVertical = isVertical;
    }

    /**
     * Returns the same "h"/"v" strings that setMaskModeValues parses.
     */
    public String getCurrentOrientation(){
        if (!isVertical){
            return "h";
        }else
            return "v";
    }

    public void setIsSweepMode(boolean isSweepMode) {
        this.isSweepMode = isSweepMode;
        invalidate();
    }

    /**
     * Switches which paint object ellipseColorPaint points to; no paint is copied.
     */
    public void selectEllipsePaint(boolean b) {
        if (b == true) {
            ellipseColorPaint = ellipseSelectedPaint;
        } else {
            ellipseColorPaint = ellipseUnSelectedPaint;
        }
    }

    /**
     * Does not redraw by itself; onDraw re-applies the alphas afterwards because setColor replaces
     * them.
     */
    public void setEllipsePaintColorAsPerDeviceType(int color){
        ellipseUnSelectedPaint.setColor(color);
        ellipseSelectedPaint.setColor(color);
    }



    /**
     * Both branches give the view's horizontal centre minus half the body width, using integer
     * division.
     */
    public int getEllipseLeftBoundary(){
        if (isVertical){
            return getWidth() / 2 - ellipseDeviceBody.getWidth() / 2;
        }else{
            return getWidth() / 2 - ellipseDeviceBody.getWidth() / 2;
        }
    }
    public int getEllipseTopBoundary(){
        if (isVertical){
            return getHeight() / 2 - ellipseDeviceBody.getHeight() / 2;
        }else{
            return getHeight() / 2 - ellipseDeviceBody.getHeight() / 2;
        }
    }
    /**
     * Vertical adds half the body height to the left edge; horizontal adds the full body width.
     * For a 200×100 horizontal body in a 400×400 view, left=100, top=150, right=300 and
     * bottom=250.
     */
    public int getEllipseRightBoundary(){
        if (isVertical){
            return getEllipseLeftBoundary() + ellipseDeviceBody.getHeight()/2;
        }else{
            return getEllipseLeftBoundary() + ellipseDeviceBody.getWidth();
        }
    }
    /**
     * Vertical adds the full body height to the top edge; horizontal adds half the body width.
     */
    public int getEllipseBottomBoundary(){
        if (isVertical){
            return getEllipseTopBoundary()+ellipseDeviceBody.getHeight();
        }else{
            return getEllipseTopBoundary() + ellipseDeviceBody.getWidth()/2;
        }
    }


    /**
     * Draws onto the canvas stored by onDraw, so it may only be called from there. Each entry of
     * the helper's SparseLongArray gives a rotation in degrees (its key) and a line length in dp
     * (its value). Keys are kept in ascending order, so index i is the i-th smallest angle.
     */
    public void drawDeviceCapLines() {
        if (isVertical) {
            if (!isMaskMode45) {
                SparseLongArray longSparseArray = MaskModeHelper.deviceCapLinesVmode();
                for (int i = 0; i < longSparseArray.size(); i++) {
                    // save/rotate/restore turns the canvas about the dial centre for one line
                    // only, so the rotations do not add up from entry to entry.
                    canvas.save();
                    canvas.rotate(longSparseArray.keyAt(i), ellipseBoundingRect.centerX(), ellipseBoundingRect.centerY());
                    if (i == 0) {
                        // Each line is drawn twice: the 7 px blue line and the 4 px grey stroke
                        // offset by 5 px in x and y. Entry 0 is lowered about 4–5 dp and entry 2
                        // raised 5 dp.
                        canvas.drawLine(ellipseBoundingRect.centerX(), ellipseBoundingRect.centerY() + DeviceUtils.convertDpToPx(4, context), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), ellipseBoundingRect.centerY() + DeviceUtils.convertDpToPx(5, context), ellipseDeviceCapLinePaint);
                        canvas.drawLine(ellipseBoundingRect.centerX() + 5, 5 + ellipseBoundingRect.centerY() + DeviceUtils.convertDpToPx(4, context), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), 5 + ellipseBoundingRect.centerY() + DeviceUtils.convertDpToPx(5, context), ellipseDeviceCapLineStrokePaint);
                    } else if (i == 2) {
                        canvas.drawLine(ellipseBoundingRect.centerX(), ellipseBoundingRect.centerY()-DeviceUtils.convertDpToPx(5, context), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), ellipseBoundingRect.centerY()-DeviceUtils.convertDpToPx(5, context), ellipseDeviceCapLinePaint);
                        canvas.drawLine(ellipseBoundingRect.centerX() + 5, 5 + ellipseBoundingRect.centerY() - DeviceUtils.convertDpToPx(5, context), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), 5 + ellipseBoundingRect.centerY() - DeviceUtils.convertDpToPx(5, context), ellipseDeviceCapLineStrokePaint);
                    } else {
                        canvas.drawLine(ellipseBoundingRect.centerX(), ellipseBoundingRect.centerY(), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), ellipseBoundingRect.centerY(), ellipseDeviceCapLinePaint);
                        canvas.drawLine(ellipseBoundingRect.centerX() + 5, 5 + ellipseBoundingRect.centerY(), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), 5 + ellipseBoundingRect.centerY(), ellipseDeviceCapLineStrokePaint);
                    }
                    canvas.restore();
                }
            } else {
                SparseLongArray longSparseArray = MaskModeHelper.deviceCapLinesV45mode();
                for (int i = 0; i < longSparseArray.size(); i++) {
                    canvas.save();
                    canvas.rotate(longSparseArray.keyAt(i), ellipseBoundingRect.centerX(), ellipseBoundingRect.centerY());
                    if (i == 2) {
                        // In vertical 45° mode, entry 2 starts 10 dp above the centre and slants
                        // down to centre height.
                        canvas.drawLine(ellipseBoundingRect.centerX(), ellipseBoundingRect.centerY()-DeviceUtils.convertDpToPx(10, context), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), ellipseBoundingRect.centerY(), ellipseDeviceCapLinePaint);
                        canvas.drawLine(ellipseBoundingRect.centerX() + 5, 5 + ellipseBoundingRect.centerY() - DeviceUtils.convertDpToPx(10, context), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), 5 + ellipseBoundingRect.centerY(), ellipseDeviceCapLineStrokePaint);
                    } else {
                        canvas.drawLine(ellipseBoundingRect.centerX(), ellipseBoundingRect.centerY(), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), ellipseBoundingRect.centerY(), ellipseDeviceCapLinePaint);
                        canvas.drawLine(ellipseBoundingRect.centerX() + 5, 5 + ellipseBoundingRect.centerY(), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), 5 + ellipseBoundingRect.centerY(), ellipseDeviceCapLineStrokePaint);
                    }
                    canvas.restore();
                }
            }

        } else {
            if (!isMaskMode45) {
                SparseLongArray longSparseArray = MaskModeHelper.deviceCapLinesHmode();
                for (int i = 0; i < longSparseArray.size(); i++) {
                    canvas.save();
                    canvas.rotate(longSparseArray.keyAt(i), ellipseBoundingRect.centerX(), ellipseBoundingRect.centerY());
                    if (i == 3) {
                        // In horizontal standard mode the grey stroke is drawn before the blue
                        // line, so blue ends up on top. Entry 3 slants from 6 dp above the centre
                        // to about 30 dp below it.
                        canvas.drawLine(ellipseBoundingRect.centerX() + 5, 5 + ellipseBoundingRect.centerY() - DeviceUtils.convertDpToPx(6, context), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), ellipseBoundingRect.centerY() + 5 + DeviceUtils.convertDpToPx(31, context), ellipseDeviceCapLineStrokePaint);
                        canvas.drawLine(ellipseBoundingRect.centerX(), ellipseBoundingRect.centerY() - DeviceUtils.convertDpToPx(6, context), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), ellipseBoundingRect.centerY() + DeviceUtils.convertDpToPx(30, context), ellipseDeviceCapLinePaint);
                    } else {
                        canvas.drawLine(ellipseBoundingRect.centerX() + 5, 5 + ellipseBoundingRect.centerY(), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), 5 + ellipseBoundingRect.centerY(), ellipseDeviceCapLineStrokePaint);
                        canvas.drawLine(ellipseBoundingRect.centerX(), ellipseBoundingRect.centerY(), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), ellipseBoundingRect.centerY(), ellipseDeviceCapLinePaint);
                    }
                    canvas.restore();
                }
            } else {
                SparseLongArray longSparseArray = MaskModeHelper.deviceCapLinesH45mode();
                for (int i = 0; i < longSparseArray.size(); i++) {
                    canvas.save();
                    canvas.rotate(longSparseArray.keyAt(i), ellipseBoundingRect.centerX(), ellipseBoundingRect.centerY());
                    // In horizontal 45° mode, entries 0, 1 and 2 end 10, 15 and 12 dp below the
                    // centre; other entries stay level.
                    if (i == 0) {
                        canvas.drawLine(ellipseBoundingRect.centerX(), ellipseBoundingRect.centerY(), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), ellipseBoundingRect.centerY() + DeviceUtils.convertDpToPx(10, context), ellipseDeviceCapLinePaint);
                        canvas.drawLine(ellipseBoundingRect.centerX() + 5, 5 + ellipseBoundingRect.centerY(), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), 5 + ellipseBoundingRect.centerY() + DeviceUtils.convertDpToPx(10, context), ellipseDeviceCapLineStrokePaint);
                    } else if (i == 2) {
                        canvas.drawLine(ellipseBoundingRect.centerX(), ellipseBoundingRect.centerY(), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), ellipseBoundingRect.centerY() + DeviceUtils.convertDpToPx(12, context), ellipseDeviceCapLinePaint);
                        canvas.drawLine(ellipseBoundingRect.centerX() + 5, 5 + ellipseBoundingRect.centerY(), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), 5 + ellipseBoundingRect.centerY() + DeviceUtils.convertDpToPx(12, context), ellipseDeviceCapLineStrokePaint);
                    } else if (i == 1) {
                        canvas.drawLine(ellipseBoundingRect.centerX(), ellipseBoundingRect.centerY(), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), ellipseBoundingRect.centerY() + DeviceUtils.convertDpToPx(15, context), ellipseDeviceCapLinePaint);
                        canvas.drawLine(ellipseBoundingRect.centerX() + 5, 5 + ellipseBoundingRect.centerY(), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), 5 + ellipseBoundingRect.centerY() + DeviceUtils.convertDpToPx(15, context), ellipseDeviceCapLineStrokePaint);
                    } else {
                        canvas.drawLine(ellipseBoundingRect.centerX(), ellipseBoundingRect.centerY(), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), ellipseBoundingRect.centerY(), ellipseDeviceCapLinePaint);
                        canvas.drawLine(ellipseBoundingRect.centerX() + 5, 5 + ellipseBoundingRect.centerY(), ellipseBoundingRect.centerX() + DeviceUtils.convertDpToPx((int)longSparseArray.valueAt(i), context), 5 + ellipseBoundingRect.centerY(), ellipseDeviceCapLineStrokePaint);
                    }
                    canvas.restore();
                }

            }
        }
    }

}
