/*
 * Listens to the sheet behaviour on behalf of BaseBottomSheetFragment. It dismisses the dialog
 * when the sheet reaches the hidden state and fades the fragment's bottomFloating according to the
 * slide offset. It then forwards both events to the fragment's bottomSheetCallback.
 */
package ru.melvilor.dmbonus.basepresentation.bottomsheet

import android.content.DialogInterface
import android.view.View
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour

class ForwardingBottomSheetCallback(
    val fragment: BaseBottomSheetFragment, val dialog: DialogInterface
) : DMBottomSheetBehaviour.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            // 5 is the hidden state
            5 -> {
                dialog.dismiss()
            }
        }
        fragment.bottomSheetCallback?.onStateChanged(bottomSheet, newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

        // At -0.7 the area fades out once, and the flags stop later onSlide calls from restarting
        // the fade until the offset rises above -0.6. At exactly -0.6 neither branch runs.
        if (slideOffset < -0.6f && !fragment.animatingButtonHide) {
            fragment.animatingButtonHide = true
            fragment.animatingButtonShow = false
            fragment.bottomFloating.animate().cancel()
            fragment.bottomFloating.animate().alpha(0f).start()
        } else if (slideOffset > -0.6f && !fragment.animatingButtonShow) {
            fragment.animatingButtonHide = false
            fragment.animatingButtonShow = true
            fragment.bottomFloating.animate().cancel()
            fragment.bottomFloating.animate().alpha(1f).start()
        }
        fragment.bottomSheetCallback?.onSlide(bottomSheet, slideOffset)
    }
}
