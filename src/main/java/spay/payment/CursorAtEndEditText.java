/*
 * Edit text that forces every selection back to a caret after the last character.
 */
package spay.payment;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

public final class CursorAtEndEditText extends AppCompatEditText {
    // Keeps the cursor pinned to the end of the text.
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        CharSequence text = getText();
        // Example: for text "1234", a tap at index 2 gives (2,2), so setSelection(4,4) runs. That
        // calls this method again with (4,4), which reaches super and ends the loop. Null text
        // goes straight to super.
        if (text == null || (selStart == text.length() && selEnd == text.length())) {
            super.onSelectionChanged(selStart, selEnd);
        } else {
            setSelection(text.length(), text.length());
        }
    }

    public CursorAtEndEditText(Context context) {
        super(context);
    }
}
