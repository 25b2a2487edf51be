/*
 * Dismisses the popup on any touch event it sees. It returns true, so the event counts as
 * consumed.
 */
package ru.melvilor.dmbonus.navigation.common.popup;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class DismissOnTouchListener implements View.OnTouchListener {
    public final PopupWindow popupWindow;

    public DismissOnTouchListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        this.popupWindow.dismiss();
        return true;
    }
}
