/*
 * Keeps the bottom-sheet manager's ratio in step with the sheet's state: expanding sets the
 * manager's expanded ratio, collapsing sets 0.6, and other states and sliding leave it alone.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.utils

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melvilor.dmbonus.bonus.presentation.manager.BottomSheetStateManager

class BottomSheetStateListener(
    private val manager: BottomSheetStateManager
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                // setRatio runs only when the ratio would actually change.
                if (manager.currentRatio != manager.expandedRatio) {
                    manager.setRatio(manager.expandedRatio)
                }
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                // The float comparison is exact, so a current ratio of 0.6000001 still leads to a
                // setRatio(0.6f) call.
                if (manager.currentRatio != 0.6f) {
                    manager.setRatio(0.6f)
                }
            }
        }
    }
    override fun onSlide(
        bottomSheet: View,
        slideOffset: Float
    ) {/*NOP*/}
}
