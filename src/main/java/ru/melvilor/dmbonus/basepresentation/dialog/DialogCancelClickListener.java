/*
 * Cancels a showing, cancelable DmBottomSheetDialog on click, but only when
 * cancel-on-touch-outside is allowed.
 */
package ru.melvilor.dmbonus.basepresentation.dialog;

import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final DmBottomSheetDialog dialog;

    public DialogCancelClickListener(DmBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DmBottomSheetDialog dialog = this.dialog;
        if (dialog.cancelable && dialog.isShowing()) {
            // The first click with no explicit setting switches cancel-on-touch-outside on and
            // records that, so a value set earlier, even false, is kept.
            if (!dialog.touchOutsideChanged) {
                dialog.canceledOnTouchOutside = true;
                dialog.touchOutsideChanged = true;
            }
            if (dialog.canceledOnTouchOutside) {
                dialog.cancel();
            }
        }
    }
}
