/*
 * Bottom-sheet callback that fades the dialog's scrim out when the slide offset drops below -0.6
 * and back in when it rises above it. It dismisses the dialog once the sheet reaches the hidden
 * state. The dialog's scrimFaded and scrimVisible flags stop each fade from restarting on every
 * slide event.
 */
package ru.melvilor.dmbonus.basepresentation.bottomsheet

import android.view.View
import android.app.Dialog
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour

class BottomSheetStateCallback(
    private val legacySheet: LegacyBottomSheetDialog,
    private val dialog: Dialog
) : DMBottomSheetBehaviour.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // At exactly -0.6 neither branch runs, so the scrim keeps whatever state it has.
        if (slideOffset < -0.6f) {
            if (!legacySheet.scrimFaded) {
                legacySheet.scrimFaded = true
                legacySheet.scrimVisible = false
                // Cancelling first stops an unfinished fade-in from fighting the fade-out.
                legacySheet.scrimView
                    ?.animate()
                    ?.cancel()
                legacySheet.scrimView
                    ?.animate()
                    ?.alpha(0f)
                    ?.start()

            }
        } else if (slideOffset > -0.6f) {
            if (!legacySheet.scrimVisible) {
                legacySheet.scrimFaded = false
                legacySheet.scrimVisible = true
                legacySheet.scrimView
                    ?.animate()
                    ?.cancel()
                legacySheet.scrimView
                    ?.animate()
                    ?.alpha(1f)
                    ?.start()

            }
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            // 5 — hidden state
            5 -> dialog.dismiss()
        }
    }

}
