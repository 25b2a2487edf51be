package ru.melvilor.dmbonus.basepresentation.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning true marks the event handled, so this view's click listeners never fire.
 */
public final class DialogTouchConsumer implements View.OnTouchListener {
    // Consumes every touch so it does not reach the views below
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
