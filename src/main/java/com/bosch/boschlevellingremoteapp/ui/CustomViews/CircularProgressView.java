/*
 * Draws a ring-shaped progress indicator made of a full background ring, an optional percentage
 * label in the middle, and a progress arc that starts at twelve o'clock and sweeps clockwise in
 * proportion to progressValue over maximumCount. Colours, ring width, text size, maximum, label
 * visibility and style are read once from XML attributes in the constructor. onMeasure fixes the
 * size, and onDraw derives the centre and radius from the width, then draws ring, label and arc in
 * that order on one shared Paint. setProgressValue clamps the value, schedules a redraw and
 * notifies the listener when the maximum is reached.
 */
package com.bosch.boschlevellingremoteapp.ui.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.utils.DeviceUtils;

public class CircularProgressView extends View {

    /**
     * Values of the circleStyle attribute: stroke draws progress as an arc along the ring, fill
     * draws it as a solid pie wedge inside the ring.
     */
    private static final int STYLE_STROKE = 0;
    private static final int STYLE_FILL = 1;

    /**
     * Default side length in pixels (100 dp), which onMeasure uses when the parent gives only an
     * upper bound, as with wrap_content.
     */
    private int result = 0;
    private int circleWidth;
    private float circleRingWidth;
    private int circleHeight;
    private Paint circularViewPaint;
    private int colorCircleBackground;
    private int colorCircleProgress;
    private int textColor;
    private float textSize;
    private int maximumCount;
    private int progressValue;
    /**
     * Gap in pixels between the ring and the filled wedge. It stays zero until onSizeChanged sets
     * it to 5 dp, so it only takes effect after the first layout.
     */
    private int circularPadding = 0;
    private int style;
    private boolean textShown;

    /**
     * Recomputed on every onDraw from the current width, and used for both x and y, so the drawing
     * assumes a square view.
     */
    private int circleCenter;
    private int circleRadius;
    private OnCircularViewProgressListener circularViewProgressListener;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circularViewPaint = new Paint();
        result = (int) DeviceUtils.dpToPixel(context, 100);
        // Each attribute falls back to a default when absent: white background ring, the text_blue
        // colour for progress, 12 px text, 5 px ring, maximum 100, label hidden and stroke style.
        // textColor is not read here and changes only through setTextColor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        colorCircleBackground = typedArray.getColor(R.styleable.CircularProgressView_circleBackgroundColor, Color.WHITE);
        colorCircleProgress = typedArray.getColor(R.styleable.CircularProgressView_circleProgressColor, getResources().getColor(R.color.text_blue));
        textSize = typedArray.getDimension(R.styleable.CircularProgressView_circleTextSize, 12f);
        circleRingWidth = typedArray.getDimension(R.styleable.CircularProgressView_circleRingWidth, 5f);
        maximumCount = typedArray.getInteger(R.styleable.CircularProgressView_circleMaxCount, 100);
        textShown = typedArray.getBoolean(R.styleable.CircularProgressView_circleTextShown, false);
        style = typedArray.getInt(R.styleable.CircularProgressView_circleStyle, STYLE_STROKE);
        typedArray.recycle();
    }

    public void setOnCircularViewProgressListener(OnCircularViewProgressListener circularViewProgressListener) {
        this.circularViewProgressListener = circularViewProgressListener;
    }

    /**
     * The stroke is centred on circleRadius, so half the ring width lies on each side of that
     * circle.
     */
    private void drawCircularViewBackGround(Canvas canvas) {
        circularViewPaint.setColor(colorCircleBackground);
        circularViewPaint.setStyle(Paint.Style.STROKE);
        circularViewPaint.setStrokeWidth(circleRingWidth);
        circularViewPaint.setAntiAlias(true);
        canvas.drawCircle(circleCenter, circleCenter, circleRadius, circularViewPaint);
    }

    /**
     * Each draw step resets the Paint fields it relies on, because the shared Paint keeps whatever
     * the previous step set. The percentage is truncated: progress 30 of 120 gives 0.25 * 100 = 25
     * and draws "25%". In fill style the label is never drawn.
     */
    private void drawTextDescription(Canvas canvas) {
        circularViewPaint.setStrokeWidth(0);
        circularViewPaint.setTextSize(textSize);
        circularViewPaint.setColor(textColor);
        circularViewPaint.setTypeface(Typeface.DEFAULT);
        int percent = (int) (((float) progressValue / (float) maximumCount) * 100);
        float textWidth = circularViewPaint.measureText(percent + "%");
        if (textShown && percent != 0 && style == STYLE_STROKE) {
            // Shifting x left by half the measured width centres the text horizontally, and adding
            // half the text size to the baseline roughly centres it vertically.
            canvas.drawText(percent + "%", circleCenter - textWidth / 2, circleCenter + textSize / 2, circularViewPaint);
        }
    }

    /**
     * oval is the ring's own circle, so the stroke arc lies exactly over the background ring.
     * oval2 is shrunk on every side by the ring width plus circularPadding, so the filled wedge
     * stays inside the ring with a gap.
     */
    private void drawCircularViewProgress(Canvas canvas) {
        circularViewPaint.setStrokeWidth(circleRingWidth);
        circularViewPaint.setColor(colorCircleProgress);

        RectF oval = new RectF(circleCenter - circleRadius, circleCenter - circleRadius,
                circleCenter + circleRadius, circleCenter + circleRadius);

        RectF oval2 = new RectF(circleCenter - circleRadius + circleRingWidth + circularPadding,
                circleCenter - circleRadius + circleRingWidth + circularPadding,
                circleCenter + circleRadius - circleRingWidth - circularPadding,
                circleCenter + circleRadius - circleRingWidth - circularPadding);

        switch (style) {
            case STYLE_STROKE:
                circularViewPaint.setStyle(Paint.Style.STROKE);
                circularViewPaint.setStrokeCap(Paint.Cap.BUTT);
                // A start angle of -90 is twelve o'clock, and positive sweeps run clockwise. The
                // sweep is computed in integer arithmetic: 30 of 120 gives 30 * 360 / 120 = 90
                // degrees, while 1 of 7 gives 51 rather than 51.43.
                canvas.drawArc(oval, -90f, progressValue * 360 / maximumCount, false, circularViewPaint);
                break;
            case STYLE_FILL:
                circularViewPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                circularViewPaint.setStrokeCap(Paint.Cap.ROUND);
                // With zero progress the fill style draws nothing at all.
                if (progressValue != 0) {
                    canvas.drawArc(oval2, -90f, progressValue * 360 / maximumCount, true, circularViewPaint);
                }
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is pulled in by half the ring width so the stroke's outer edge touches the
        // view edge. For example, width 200 with a 10 px ring gives centre 100 and radius 95,
        // putting the outer edge at 100. Height is ignored.
        circleCenter = getWidth() / 2;
        circleRadius = (int) (circleCenter - circleRingWidth / 2);

        // The progress arc is drawn last so that it paints over the background ring.
        drawCircularViewBackGround(canvas);
        drawTextDescription(canvas);
        drawCircularViewProgress(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only AT_MOST falls back to the 100 dp default. EXACTLY and UNSPECIFIED both take the
        // spec size as given.
        circleWidth = widthModel == MeasureSpec.AT_MOST ? result : widthSize;
        circleHeight = heightModel == MeasureSpec.AT_MOST ? result : heightSize;
        setMeasuredDimension(circleWidth, circleHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        circleWidth = w;
        circleHeight = h;
        circularPadding = (int) DeviceUtils.dpToPixel(getContext(), 5);
    }

    public synchronized int getMaximumCount() {
        return maximumCount;
    }

    /**
     * Only negative values are rejected. Changing the maximum neither re-clamps the current
     * progress nor triggers a redraw.
     */
    public synchronized void setMaximumCount(int maximumCount) {
        if (maximumCount < 0) {
            throw new IllegalArgumentException("The max progress need to have value.");
        }
        this.maximumCount = maximumCount;
    }

    public synchronized int getProgressValue() {
        return progressValue;
    }

    /**
     * Because of synchronized and postInvalidate, a background thread can report progress
     * directly, and the listener then runs on that thread. Values above the maximum are clamped:
     * with maximum 100, 150 becomes 100, is stored and redrawn, and progressCompleted fires. The
     * callback fires on every call that lands on the maximum, including repeated calls.
     */
    public synchronized void setProgressValue(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("The max progress need to have value.");
        }
        if (progress > maximumCount) {
            progress = maximumCount;
        }
        if (progress <= maximumCount) {
            progressValue = progress;
            postInvalidate();
        }
        if (progress == maximumCount) {
            if (circularViewProgressListener != null) {
                circularViewProgressListener.progressCompleted();
            }
        }
    }

    public int getColorCircleBackground() {
        return colorCircleBackground;
    }

    /**
     * The colour, text and ring-width setters only store the value; the change shows on the next
     * draw, for example after setProgressValue.
     */
    public void setColorCircleBackground(int colorCircleBackground) {
        this.colorCircleBackground = colorCircleBackground;
    }

    public int getColorCircleProgress() {
        return colorCircleProgress;
    }

    public void setColorCircleProgress(int colorCircleProgress) {
        this.colorCircleProgress = colorCircleProgress;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getCircleRingWidth() {
        return circleRingWidth;
    }

    public void setCircleRingWidth(float circleRingWidth) {
        this.circleRingWidth = circleRingWidth;
    }

    /**
     * Called from setProgressValue each time progress reaches maximumCount.
     */
    public interface OnCircularViewProgressListener {
        void progressCompleted();
    }
}
