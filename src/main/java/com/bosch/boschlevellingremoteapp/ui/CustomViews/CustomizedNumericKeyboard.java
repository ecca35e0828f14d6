/*
 * A grid of numeric key views that builds a decimal number in a string buffer as the user taps
 * keys. addKeyViews inflates one view per key, tags it with its NumAction and places it in a
 * three-column grid. Taps come back through onClick, which edits the buffer in evaluateKey, then
 * notifies the value listener and finally the key listener. The decimal key inserts the locale's
 * separator, which the constructor reads once when the context is an Activity. A constructor must
 * set the static context before NumAction is first used, because BACKSPACE looks up its drawable
 * through it.
 */
package com.bosch.boschlevellingremoteapp.ui.CustomViews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.utils.DeviceUtils;

import java.text.DecimalFormatSymbols;

public class CustomizedNumericKeyboard extends GridLayout implements View.OnClickListener {

    private final int mKeySpacing;
    private final int mKeySpacingBottom;
    /**
     * Digits and separator typed so far. It changes only through clear, setValue and key presses,
     * and listeners receive it as a String.
     */
    private final StringBuilder mValue = new StringBuilder();
    /**
     * Static so that the BACKSPACE constant of NumAction can resolve its drawable id. Every
     * constructor writes it, so the last keyboard created wins.
     */
    private static Context mContext;
    /**
     * Defaults that stay in effect until a constructor replaces them with the integer resources.
     */
    private static int TEXT_SIZE_NUMERIC_SP = 30;
    private static  int TEXT_SIZE_DEFAULT_SP = 20;
    private int keyHeight;
    private CustomizedNumericKeyboard.OnKeyListener mKeyListener;
    /**
     * These two EditTexts are handed in through setOnValueChangeListener and passed back unchanged
     * in every value and backspace callback.
     */
    private EditText view;
    private OnValueChangeListener mValueChangeListener;
    /**
     * Zero means unset, and getDecimalSeparator then falls back to the DOT string resource.
     */
    private char decimalSeparator;
    private DecimalFormatSymbols decimalFormatSymbols;
    /**
     * Holds the last key view that addKeyView inflated. addKeyViews reads it right after each call
     * to size that key, so the two calls must stay paired.
     */
    private View keypad_view;
    private EditText valueField;

    public int getKeyHeight() {
        return keyHeight;
    }

    private void setKeyHeight(int keyHeight) {
        this.keyHeight = keyHeight;
    }

    public CustomizedNumericKeyboard(final Context context) {
        this(context, null);
        mContext = context;
    }

    public CustomizedNumericKeyboard(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    /**
     * Reads key spacing and text sizes from resources. With a non-Activity context the separator
     * stays 0, so the decimal key shows the DOT string resource instead of the locale separator.
     */
    public CustomizedNumericKeyboard(final Context context, final AttributeSet attrs,
                           final int defStyle) {
        super(context, attrs, defStyle);
        mKeySpacing = context.getResources().getDimensionPixelSize(R.dimen.popover_keyboard_key_spacing);
        mKeySpacingBottom = context.getResources().getDimensionPixelSize(R.dimen.popover_keyboard_key_spacing_botom);
        TEXT_SIZE_NUMERIC_SP = context.getResources().getInteger(R.integer.text_size_numbers);
        TEXT_SIZE_DEFAULT_SP = context.getResources().getInteger(R.integer.text_size_default);
        mContext = context;
        if (context instanceof Activity) {
            setDecimalSeparator(getDecimalSeparatorForAreaCalculator());
        }
    }

    /**
     * Lays out twelve keys row by row like a phone keypad: 7-8-9, 4-5-6, 1-2-3, then the
     * separator, 0 and a blank key that ignores taps. No backspace key is placed. The activity
     * supplies the screen width used for key sizing.
     */
    public void addKeyViews(Activity activity) {
        addKeyViews(activity,
                CustomizedNumericKeyboard.NumAction.NUM_7, CustomizedNumericKeyboard.NumAction.NUM_8, CustomizedNumericKeyboard.NumAction.NUM_9,
                CustomizedNumericKeyboard.NumAction.NUM_4, CustomizedNumericKeyboard.NumAction.NUM_5, CustomizedNumericKeyboard.NumAction.NUM_6,
                CustomizedNumericKeyboard.NumAction.NUM_1, CustomizedNumericKeyboard.NumAction.NUM_2, CustomizedNumericKeyboard.NumAction.NUM_3,
                NumAction.DOT, NumAction.NUM_0, CustomizedNumericKeyboard.NumAction.EMPTY);
    }

    public void clear() {
        mValue.setLength(0);
    }

    public String getValue() {
        return mValue.toString();
    }

    /**
     * Appends rather than replaces, so call clear first to set a fresh value. No listener is
     * notified.
     */
    public void setValue(String value) {
        mValue.append(value);
    }

    @Override
    public void onClick(final View view) {
        final Object tag = view.getTag();
        if (tag instanceof CustomizedNumericKeyboard.NumAction) {
            final CustomizedNumericKeyboard.NumAction action = (CustomizedNumericKeyboard.NumAction) tag;
            if (action == CustomizedNumericKeyboard.NumAction.EMPTY) {
                return;
            }
            evaluateKey(action);
            onKey(view, action);
        }
    }

    public void setOnKeyListener(final CustomizedNumericKeyboard.OnKeyListener listener) {
        mKeyListener = listener;
    }

    /**
     * @param listener listener to listen to value changes
     * @param view EditText which value has changed
     * @param valueField EditText which holds the current value
     */
    public void setOnValueChangeListener(final OnValueChangeListener listener, EditText view, EditText valueField) {
        this.mValueChangeListener = listener;
        this.view = view;
        this.valueField = valueField;
    }

    private void addKeyView(final CustomizedNumericKeyboard.NumAction action, final int col, final int row) {
        keypad_view = inflate(getContext(), R.layout.grid_item_key, null);
        keypad_view.setOnClickListener(this);
        keypad_view.setTag(action);

        final TextView textView = (TextView) keypad_view.findViewById(R.id.key_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, action.size());
        //adding text dynamically to all the keys
        if (action.equals(CustomizedNumericKeyboard.NumAction.DOT) && !action.equals(CustomizedNumericKeyboard.NumAction.BACKSPACE)) {
            textView.setText(getDecimalSeparator());
        } else if (action.equals(CustomizedNumericKeyboard.NumAction.BACKSPACE)) {
            textView.setText("");
            textView.setBackgroundResource(action.getResourceId());
        } else {
            textView.setText(action.getResourceId());
        }

        // Every key gets the same side and top spacing plus a separate bottom spacing. spec(col)
        // and spec(row) put it in a single cell.
        final GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.leftMargin = mKeySpacing;
        params.topMargin = mKeySpacing;
        params.rightMargin = mKeySpacing;
        params.bottomMargin = mKeySpacingBottom;
        params.columnSpec = GridLayout.spec(col);
        params.rowSpec = GridLayout.spec(row);
        addView(keypad_view, params);
    }

    private void addKeyViews(Activity activity, final CustomizedNumericKeyboard.NumAction... actions) {
        for (int i = 0; i < actions.length; i++) {
            // Index i maps to column i % 3 and row i / 3. For example, the separator at index 9
            // lands in column 0, row 3, and the blank key at index 11 lands in column 2, row 3.
            addKeyView(actions[i], i % 3, i / 3);
            setKeySize(keypad_view, activity);
        }
    }

    private void appendKey(final CustomizedNumericKeyboard.NumAction key) {
        // The buffer gets the locale separator, but onKeyPressed always receives "." for the
        // decimal key. In a comma locale the buffer therefore holds "," while the reported key is
        // ".". Digit keys append and report the text of their string resource.
        String valueToChange = "";
        if (key.equals(CustomizedNumericKeyboard.NumAction.DOT)) {
            mValue.append(getDecimalSeparator());
            valueToChange = ".";
        } else if (key.equals(CustomizedNumericKeyboard.NumAction.EMPTY)) {
            valueToChange = "";
        } else {
            final int res = key.getResourceId();
            valueToChange = getContext().getString(res);
            mValue.append(valueToChange);
        }

        onValueChange(mValue, view, valueField, valueToChange);
    }

    private void evaluateKey(CustomizedNumericKeyboard.NumAction action) {
        switch (action) {
            case BACKSPACE:
                // On an empty buffer nothing is removed, yet the listener is still called with the
                // empty string.
                if (mValue.length() >= 1) {
                    mValue.setLength(mValue.length() - 1);
                }
                onBackspacePressed(mValue, view, valueField);
                break;
            case DOT:
                // A leading separator is prefixed with 0, so tapping the decimal key first gives
                // "0." or "0,", and the listener sees that whole string.
                if (mValue.length() == 0) {
                    mValue.append(0);
                    appendKey(action);
                } else {
                    appendKey(action);
                }
                break;
            default:
                appendKey(action);
                break;
        }

    }

    private CharSequence getDecimalSeparator() {
        if (decimalSeparator != 0) {
            return "" + decimalSeparator;
        } else {
            return getContext().getString(NumAction.DOT.getResourceId());
        }
    }

    private void setDecimalSeparator(char decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
    }


    private void onBackspacePressed(final StringBuilder value, final EditText view, final EditText valueField) {
        if (mValueChangeListener != null) {
            mValueChangeListener.onBackspacePressed(value.toString(), view, valueField);
        }
    }

    private void onKey(final View pressedKey, final CustomizedNumericKeyboard.NumAction action) {
        if (mKeyListener == null) {
            return;
        }
        mKeyListener.onKey(pressedKey, action);
    }


    private void onValueChange(final StringBuilder value, final EditText view, final EditText valueField, String pressedKey) {
        if (mValueChangeListener != null) {
            // isMaxReached is always false from this keyboard. onValueChange gets the whole
            // buffer, while onKeyPressed gets only the tapped key's text.
            mValueChangeListener.onValueChange(value.toString(), view, valueField, false);
            mValueChangeListener.onKeyPressed(pressedKey, view);
        }
    }

    private char getDecimalSeparatorForAreaCalculator() {
        // Built once from the configuration locale and reused on later calls.
        if (decimalFormatSymbols == null) {
            decimalFormatSymbols = new DecimalFormatSymbols(getResources().getConfiguration().locale);
        }

        return decimalFormatSymbols.getDecimalSeparator();
    }

    // Logic to set the size of the Keys dynamically
    private void setKeySize(View view, Activity activity) {
        GridLayout.LayoutParams params_keypad = (GridLayout.LayoutParams) view.getLayoutParams();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int widthPercent = 70;
        int width_column = 3;
        // Keys share 70% of the screen width across three columns. On a 1080 px display, 1080 * 70
        // / 100 / 3 gives 252 px per key. Height is a fixed 39 dp converted to pixels.
        params_keypad.width = width * widthPercent / 100 / width_column;
        params_keypad.height = (int) DeviceUtils.dpToPixel(getContext(), 39);
        view.setLayoutParams(params_keypad);
    }

    public interface OnValueChangeListener {
        /**
         * This method is called every time a number or decimal key is pressed.
         */
        void onValueChange(String value, EditText source, EditText valueField, boolean isMaxReached);

        void onKeyPressed(String key, EditText source);

        void onBackspacePressed(String value, EditText view, EditText valueField);
    }

    public interface OnKeyListener {
        /**
         * Raised when the user pressed one of the action or number keys.
         */
        void onKey(View pressedKey, CustomizedNumericKeyboard.NumAction action);
    }

    public enum NumAction {
        /**
         * The sizes are read from the static fields when the enum initialises. Later constructor
         * writes to TEXT_SIZE_NUMERIC_SP do not reach constants that already exist.
         */
        NUM_0(TEXT_SIZE_NUMERIC_SP, R.string.keyboard_0),
        NUM_1(TEXT_SIZE_NUMERIC_SP, R.string.keyboard_1),
        NUM_2(TEXT_SIZE_NUMERIC_SP, R.string.keyboard_2),
        NUM_3(TEXT_SIZE_NUMERIC_SP, R.string.keyboard_3),
        NUM_4(TEXT_SIZE_NUMERIC_SP, R.string.keyboard_4),
        NUM_5(TEXT_SIZE_NUMERIC_SP, R.string.keyboard_5),
        NUM_6(TEXT_SIZE_NUMERIC_SP, R.string.keyboard_6),
        NUM_7(TEXT_SIZE_NUMERIC_SP, R.string.keyboard_7),
        NUM_8(TEXT_SIZE_NUMERIC_SP, R.string.keyboard_8),
        NUM_9(TEXT_SIZE_NUMERIC_SP, R.string.keyboard_9),
        DOT(TEXT_SIZE_NUMERIC_SP, R.string.keyboard_decimal),
        EMPTY(TEXT_SIZE_NUMERIC_SP, R.string.none),
        /**
         * Resolved by name through the static context when the enum initialises, so a keyboard
         * must already have been constructed. addKeyView uses this id as a background drawable,
         * not as text.
         */
        BACKSPACE(TEXT_SIZE_NUMERIC_SP, mContext.getResources().getIdentifier("backspace_area", "drawable", mContext.getPackageName())),
        NONE(TEXT_SIZE_DEFAULT_SP, 0x00);

        private final int resId;
        private final int size;

        NumAction(final int size, final int resId) {
            this.size = size;
            this.resId = resId;
        }

        int getResourceId() {
            return resId;
        }

        int size() {
            return size;
        }
    }
}
