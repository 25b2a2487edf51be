/*
 * Bottom sheet callback that keeps the store view model and controller in step with the sheet
 * position. Expanded turns the pickup-only filter off, clears map analytics and shows the sheet
 * content. Collapsed turns the filter on, drops search focus and the keyboard, and scrolls the
 * list to the top. While dragging, the filter flips ahead of time based on the state recorded
 * before the drag. Only these three states are recorded, and any other state leaves everything
 * unchanged.
 */
package ru.melvilor.dmbonus.basemaps.store

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour

class StoreBottomSheetCallback(
    val screen: StoreSelectDeliveryController,
) : DMBottomSheetBehaviour.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val searchField = screen.searchField
        val viewModel = screen.viewModel
        // storeInfoPageSize holds the last sheet state recorded here and is read before any branch
        // overwrites it, so dragging knows where it started.
        val previousState = viewModel.storeInfoPageSize

        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                viewModel.pickupOnlyFilter = false
                viewModel.storeInfoPageSize = newState
                viewModel.mapAnalytics.clearMap()
                screen.updateSheetVisibility(true)
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                viewModel.pickupOnlyFilter = true
                viewModel.storeInfoPageSize = newState
                searchField.removeFocus()
                searchField.hideKeyboard()
                screen.updateSheetVisibility(false)
                screen.storeList.scrollToPosition(0)
            }

            // Dragging from collapsed anticipates an expand, and dragging from expanded
            // anticipates a collapse. If the recorded state was already dragging, neither branch
            // runs, but the state and touch flags below are still set.
            BottomSheetBehavior.STATE_DRAGGING -> {
                when (previousState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        viewModel.pickupOnlyFilter = false
                        screen.updateSheetVisibility(true)
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        viewModel.pickupOnlyFilter = true
                        screen.fragment.hideKeyboard()
                        screen.updateSheetVisibility(false)
                    }
                }

                viewModel.storeInfoPageSize = newState
                screen.sheetBehavior?.touchInterceptEnabled = true
                screen.filterSheetBehavior?.touchInterceptEnabled = false
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
