/*
 * Handles the editor action of a text field. On the next action it moves focus to the held
 * EditText and puts the cursor at the end of its text, consuming the event only when focus was
 * taken.
 */
package ru.melvilor.dmbonus.ext;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import ru.melvilor.dmbonus.utils.AppLogger;

public final class FocusOnImeActionListener implements TextView.OnEditorActionListener {

    public final EditText editText;

    public FocusOnImeActionListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 5 is the IME "next" action, 2 is the forward focus direction
        if (actionId == 5) {
            EditText editText = this.editText;
            // If focus is refused, the method falls through and returns false, leaving the event
            // unconsumed.
            if (editText.requestFocus(2)) {
                int length = editText.getText().length();
                // An empty field skips the selection call entirely.
                if (length > 0) {
                    // A failing setSelection is logged and not rethrown, so the event still counts
                    // as handled.
                    try {
                        editText.setSelection(length);
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }
                return true;
            }
        }
        return false;
    }
}
