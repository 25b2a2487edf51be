/*
 * Toggles the hideable flag of the controller's bottom sheet behaviour according to the gesture
 * phase, and never consumes the event: every path returns false, so the view's own touch handling
 * still runs.
 */
package ru.melvilor.dmbonus.basepresentation.bottomsheet;

import android.view.MotionEvent;
import android.view.View;

import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour;

public final class BottomSheetTouchListener implements View.OnTouchListener {
    public final LegacyBottomSheetDialog controller;

    public BottomSheetTouchListener(LegacyBottomSheetDialog controller) {
        this.controller = controller;
    }

    // Hiding is blocked while the finger is down or moving and allowed again on release or cancel
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        LegacyBottomSheetDialog controller = this.controller;
        actionBlock: {
            // The MotionEvent codes are 0 ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE and 3
            // ACTION_CANCEL. Down falls through the labeled block and move breaks out of it, so
            // both reach the code after it, while up and cancel take the branch inside.
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        break actionBlock;
                    }
                    if (action != 3) {
                        // Any other action value, including unmasked multi-touch pointer actions,
                        // leaves the flag as it is.
                        return false;
                    }
                }
                DMBottomSheetBehaviour bottomSheetBehaviour = controller.getBottomSheetBehaviour();
                if (bottomSheetBehaviour != null && !bottomSheetBehaviour.isHideable()) {
                    bottomSheetBehaviour.setHideable(true);
                }
                return false;
            }
        }
        DMBottomSheetBehaviour bottomSheetBehaviour = controller.getBottomSheetBehaviour();
        if (bottomSheetBehaviour != null && bottomSheetBehaviour.isHideable()) {
            bottomSheetBehaviour.setHideable(false);
        }
        return false;
    }
}
