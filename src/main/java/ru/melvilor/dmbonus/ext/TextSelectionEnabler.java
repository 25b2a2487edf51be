/*
 * A Runnable that turns on text selection for the held TextView each time it runs.
 */
package ru.melvilor.dmbonus.ext;

import android.widget.TextView;

public final class TextSelectionEnabler implements Runnable {

    public final TextView textView;

    public TextSelectionEnabler(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void run() {
        this.textView.setTextIsSelectable(true);
    }
}
