/*
 * Cancels the dialog once the bottom sheet reaches the hidden state, for example after it is
 * swiped away; slide progress is ignored.
 */
package ru.melvilor.dmbonus.basepresentation.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetDismissCallback (
    private val dialog: DmBottomSheetDialog
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.cancel()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }
}
