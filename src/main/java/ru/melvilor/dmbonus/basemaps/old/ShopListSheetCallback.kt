/*
 * Passes bottom-sheet state changes to ShopListFragment: dragging, expanded and collapsed each
 * call syncBackPressedCallback, but only expanded and collapsed are saved as bottomSheetState.
 */
package ru.melvilor.dmbonus.basemaps.old

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ShopListSheetCallback(val fragment: ShopListFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

    /**
     * The sync runs before bottomSheetState is updated.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> fragment.syncBackPressedCallback()
            BottomSheetBehavior.STATE_EXPANDED -> {
                fragment.syncBackPressedCallback()
                fragment.bottomSheetState = newState
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                fragment.syncBackPressedCallback()
                fragment.bottomSheetState = newState
            }
        }
    }
}
