/*
 * Bottom sheet callback that switches which sheet behaviour intercepts touches. On collapse it
 * resets availability in the view model and re-enables interception on the main sheet. On expand
 * or drag it turns that off and hands interception to the filter sheet. All other states and slide
 * offsets are ignored.
 */
package ru.melvilor.dmbonus.basemaps.store

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour

class SheetStateCallback(val screen: StoreSelectDeliveryController) : DMBottomSheetBehaviour.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                screen.viewModel.resetAvailability()
                screen.sheetBehavior?.touchInterceptEnabled = true
            }

            BottomSheetBehavior.STATE_EXPANDED,
            BottomSheetBehavior.STATE_DRAGGING,
            -> {
                screen.sheetBehavior?.touchInterceptEnabled = false
                screen.filterSheetBehavior?.touchInterceptEnabled = true
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
