/*
 * Click handler for the dialog's touch_outside view. It cancels the dialog only when the dialog is
 * cancelable, is showing, and has cancel-on-outside-touch enabled.
 */
package ru.melvilor.dmbonus.basepresentation;

import android.content.res.TypedArray;
import android.view.View;

public final class OutsideTouchListener implements View.OnClickListener {
    public final BottomSheetDialog2 dialog;

    public OutsideTouchListener(BottomSheetDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomSheetDialog2 bottomSheetDialog2 = this.dialog;
        if (bottomSheetDialog2.cancelableFlag && bottomSheetDialog2.isShowing()) {
            // If setCanceledOnTouchOutside was never called, the value is read once from the
            // theme's windowCloseOnTouchOutside, defaulting to true, and touchOutsideResolved
            // caches it.
            if (!bottomSheetDialog2.touchOutsideResolved) {
                TypedArray obtainStyledAttributes = bottomSheetDialog2.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                bottomSheetDialog2.canceledOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                obtainStyledAttributes.recycle();
                bottomSheetDialog2.touchOutsideResolved = true;
            }
            if (bottomSheetDialog2.canceledOnTouchOutside) {
                bottomSheetDialog2.cancel();
            }
        }
    }
}
