/*
 * Turns two existing views into plus and minus buttons for a float counter, without itself being a
 * View. A tap steps the value once. A long press starts counterRunnable, which the Handler reposts
 * every counterDelay milliseconds until the finger lifts or the slope bound is crossed. Each
 * accepted change goes to the CounterListener, which also hears when a long press ends. Outside
 * slope mode the value behaves like an angle: taps add or subtract an extra 45 and results wrap at
 * 360 and below 0. In slope mode there is no wrapping, and ±8.5 acts as the limit.
 */
package com.bosch.boschlevellingremoteapp.ui.CustomViews;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class CounterView {
    private static final String TAG = "CounterView";
    /**
     * Created without a Looper argument, so it posts to the looper of the constructing thread; the
     * counter must be built on a thread that has one, such as the main thread.
     */
    private final Handler handler = new Handler();
    private View incrementalView;
    private View decrementalView;
    /**
     * A value of -1 in minRange or maxRange means that side is unbounded, so a real bound of
     * exactly -1 cannot be expressed.
     */
    private float minRange;
    private float maxRange;
    private float startNumber;
    private float counterStep;
    private int counterDelay;
    private boolean isCycle;
    private CounterListener listener;
    /**
     * At most one of these flags is true at a time: each long-press handler sets its own and
     * clears the other, and every other path only clears them.
     */
    private boolean autoIncrement = false;
    private boolean autoDecrement = false;
    private boolean isSlopeMode;
    /**
     * Each run steps once and reposts itself only while its flag is still set, so clearing a flag
     * ends the loop at the next tick.
     */
    private Runnable counterRunnable = new Runnable() {
        @Override
        public void run() {
            // In slope mode the loop stops once the value goes beyond ±8.51, removing any pending
            // post and not reposting.
            if (isSlopeMode && (startNumber > 8.51F || startNumber < -8.51F)) {
                removeCallbacks();
                autoIncrement = false;
                return;
            }
            Log.e("CounterView auto", "run: came here 1 +" + autoIncrement);
            if (autoIncrement) {
                increment(true);
                handler.postDelayed(this, counterDelay);
                Log.e(TAG, "run: came here 1 +");
            } else if (autoDecrement) {
                decrement(true);
                handler.postDelayed(this, counterDelay);
                Log.e(TAG, "run: came here 1 -");
            }
        }
    };

    /**
     * Both views must be set on the builder, because the listener setup calls methods on them
     * directly.
     */
    private CounterView(Builder builder) {
        incrementalView = builder.incrementalView;
        decrementalView = builder.decrementalView;
        minRange = builder.minRange;
        maxRange = builder.maxRange;
        startNumber = builder.startNumber;
        counterStep = builder.counterStep;
        counterDelay = builder.counterDelay;
        isCycle = builder.isCycle;
        listener = builder.listener;
        initDecrementalView();
        initIncrementalView();
    }

    public void setStartNumber(float startNumber) {
        this.startNumber = startNumber;
    }

    public float getCounterStep() {
        return counterStep;
    }

    public void setCounterStep(int counterStep) {
        this.counterStep = counterStep;
    }

    public void setIsSlopeMode(boolean isSlopeMode) {
        this.isSlopeMode = isSlopeMode;
    }

    /**
     * Click gives single steps, long click starts repeating, and touch release stops it.
     */
    private void initIncrementalView() {
        incrementalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increment(false);
            }
        });
        incrementalView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                autoIncrement = true;
                autoDecrement = false;
                Log.e(TAG, "run: came here 2 +");
                // Returning true consumes the long click, so the click listener does not also fire
                // a single step when the finger lifts.
                handler.postDelayed(counterRunnable, counterDelay);
                return true;
            }
        });
        incrementalView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // onTouch returns false so the view's own click and long-click detection still
                // run. The listener hears onLongPressRelease only after an auto-repeat, not after
                // a plain tap.
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (autoIncrement) {
                        listener.onLongPressRelease();
                        autoIncrement = false;
                        Log.e(TAG, "run: came here 3 +");
                    }
                }
                return false;
            }
        });
    }

    private void initDecrementalView() {
        decrementalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decrement(false);
            }
        });
        decrementalView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Auto-decrement starts only while the value is above -8.50, in any mode.
                // Otherwise the long click is still consumed and nothing happens.
                if (startNumber > -8.50) {
                    autoDecrement = true;
                    autoIncrement = false;
                    handler.postDelayed(counterRunnable, counterDelay);
                    Log.e(TAG, "run: came here 2 -");
                }
                return true;
            }
        });
        decrementalView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (autoDecrement) {
                        listener.onLongPressRelease();
                        autoDecrement = false;
                        Log.e(TAG, "run: came here 3 -");
                    }
                }
                return false;
            }
        });
    }

    /**
     * In slope mode above 8.50 the repeat is cancelled, but this call still computes and reports
     * one more step.
     */
    private void increment(boolean isAuto) {
        if (startNumber > 8.50 && isSlopeMode) {
            removeCallbacks();
            autoIncrement = false;
        }
        float tempCounter = startNumber;
        // A manual tap outside slope mode moves by 45 plus counterStep, while auto repeats move by
        // counterStep only.
        if (!isAuto && !isSlopeMode)
            tempCounter = tempCounter + 45;
        // When a maximum is set, a step that would pass it wraps to minRange (or 0 if unbounded)
        // when isCycle is on; otherwise the value stays unchanged.
        if (maxRange != -1) {
            if ((tempCounter + counterStep) <= maxRange) {
                tempCounter = tempCounter + counterStep;
            } else if (isCycle) {
                tempCounter = minRange != -1 ? minRange : 0;
            }
        } else {
            tempCounter = tempCounter + counterStep;
        }
        // Only values above 360 wrap, so 360 itself is kept. With no maxRange and step 1, a tap at
        // 350 gives 350 + 45 + 1 = 396, which wraps to 36.
        if (tempCounter > 360 && !isSlopeMode) {
            tempCounter = tempCounter - 360;
        }
        // startNumber changes only together with a listener callback, so without a listener the
        // counter never moves. A step that leaves the value unchanged reports nothing.
        if (tempCounter != startNumber && listener != null) {
            startNumber = tempCounter;
            listener.onIncrement(incrementalView, tempCounter, isAuto);
        }
        Log.e(TAG, "increment: " + tempCounter);
    }

    private void decrement(boolean isAuto) {
        if (startNumber < -8.50 && isSlopeMode) {
            removeCallbacks();
            autoDecrement = false;
        }
        float tempCounter = startNumber;
        if (!isAuto && !isSlopeMode)
            tempCounter = tempCounter - 45;
        if (minRange != -1) {
            if ((tempCounter - counterStep) >= minRange) {
                tempCounter = tempCounter - counterStep;
            } else if (isCycle) {
                // Cycling down jumps to maxRange, or to 0 when no maximum is set.
                tempCounter = maxRange != -1 ? maxRange : 0;
            }
        } else {
            tempCounter = tempCounter - counterStep;
        }

        // Negative results wrap once by adding 360. With step 1, a tap at 10 gives 10 - 45 - 1 =
        // -36, which is reported as 324.
        if (tempCounter < 0 && !isSlopeMode) {
            tempCounter = 360 + tempCounter;
        }
        if (tempCounter != startNumber && listener != null) {
            startNumber = tempCounter;
            listener.onDecrement(decrementalView, tempCounter, isAuto);
        }
        Log.e(TAG, "decrement: " + tempCounter);
    }

    /**
     * Cancels any pending repeat but leaves the auto flags as they are.
     */
    public void removeCallbacks() {
        handler.removeCallbacks(counterRunnable);
    }

    public interface CounterListener {
        void onIncrement(View view, float value, boolean isAutoIncrement);

        void onDecrement(View view, float value, boolean isAutoDecrement);

        void onLongPressRelease();
    }

    public final static class Builder {
        private View incrementalView;
        private View decrementalView;
        /**
         * Defaults are an unbounded range, start 0, step 1, 50 ms between repeats and no cycling.
         */
        private float minRange = -1;
        private float maxRange = -1;
        private float startNumber = 0;
        private float counterStep = 1;
        private int counterDelay = 50;
        private boolean isCycle;
        private CounterListener listener;

        public Builder incrementalView(View view) {
            incrementalView = view;
            return this;
        }

        public Builder decrementalView(View view) {
            decrementalView = view;
            return this;
        }

        public Builder minRange(float minRange) {
            this.minRange = minRange;
            return this;
        }

        public Builder maxRange(float maxRange) {
            this.maxRange = maxRange;
            return this;
        }

        public Builder startNumber(float startNumber) {
            this.startNumber = startNumber;
            return this;
        }

        public Builder counterStep(float counterStep) {
            this.counterStep = counterStep;
            return this;
        }

        public Builder counterDelay(int counterDelay) {
            this.counterDelay = counterDelay;
            return this;
        }

        public Builder isCycle(boolean isCycle) {
            this.isCycle = isCycle;
            return this;
        }

        public Builder listener(CounterListener listener) {
            this.listener = listener;
            return this;
        }

        public CounterView build() {
            return new CounterView(this);
        }
    }
}
