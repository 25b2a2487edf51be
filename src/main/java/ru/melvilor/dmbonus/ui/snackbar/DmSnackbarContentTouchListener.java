/*
 * Routes every touch on the attached view to DmSnackbarContentLayout.onActionTouch, whose boolean
 * tells Android whether the event was consumed.
 */
package ru.melvilor.dmbonus.ui.snackbar;

import android.view.MotionEvent;
import android.view.View;

public final class DmSnackbarContentTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View p0, MotionEvent p1) {
        return DmSnackbarContentLayout.onActionTouch(p0, p1);
    }
}
