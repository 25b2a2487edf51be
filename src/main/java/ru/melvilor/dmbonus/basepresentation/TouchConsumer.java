/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches.
 */
package ru.melvilor.dmbonus.basepresentation;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
