/*
 * EditText that refuses paste from the context menu and keeps the caret from resting after the
 * last character.
 */
package com.bosch.boschlevellingremoteapp.ui.CustomViews;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class CustomizedEditText extends AppCompatEditText {

    public CustomizedEditText(Context context) {
        super(context);
    }

    public CustomizedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning false reports the item as unhandled, so paste and paste-as-plain-text leave
        // the text unchanged.
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            /***
             * Disable paste
             */
            return false;
        } else {
            return super.onTextContextMenuItem(id);
        }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        CharSequence text = getText();
        if (text != null) {
            // A selection ending at the end of non-empty text is pulled back one character: with
            // "12.5", tapping at the end moves the caret to index 3. The nested selection change
            // from setSelection ends at 3, below the length, so it does not repeat. super still
            // receives the original positions.
            if (selEnd == text.length() && text.length() >= 1) {
                setSelection(text.length() - 1, text.length() - 1);
            }
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
