/*
 * Keeps the store selection buttons, the other-store view and the view model's storeInfoPageSize
 * in step with a bottom sheet. Settled states are recorded in storeInfoPageSize, along with
 * whether the sheet is hidden. Sliding fades the other-store view and hides or restores the
 * buttons.
 */
package ru.melvilor.dmbonus.basemaps.store

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour

class StoreBottomSheetCallback2(private val screen: StoreSelectDeliveryController) : DMBottomSheetBehaviour.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val storeButtons = screen.storeSelectButtons
        val viewModel = screen.viewModel
        val behav = screen.sheetBehavior
        when (newState) {
            // Dragging leaves storeInfoPageSize at the last settled state and re-enables the
            // other-store view, which onSlide disables at full expansion.
            BottomSheetBehavior.STATE_DRAGGING -> {behav?.isSheetHidden = false; screen.anotherStoreView.isEnabled = true}
            BottomSheetBehavior.STATE_HALF_EXPANDED -> { viewModel.storeInfoPageSize = newState }
            BottomSheetBehavior.STATE_EXPANDED -> {
                behav?.isSheetHidden = false
                viewModel.storeInfoPageSize = newState
                storeButtons.visibility = View.VISIBLE
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                behav?.isSheetHidden = false
                viewModel.storeInfoPageSize = newState
                storeButtons.visibility = View.VISIBLE
            }
            // Hiding the sheet also hides the buttons and resets the selected store in the view
            // model.
            BottomSheetBehavior.STATE_HIDDEN -> {
                behav?.isSheetHidden = true
                viewModel.storeInfoPageSize = newState
                storeButtons.visibility = View.GONE
                viewModel.resetSelectedStore(false)
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val anotherStoreView = screen.anotherStoreView
        val viewModel = screen.viewModel
        val storeButtons = screen.storeSelectButtons
        // Below -0.4 the buttons hide unless the sheet is already recorded as hidden. Above it
        // they reappear only if hidden and the camera request flow holds a non-null value.
        if (slideOffset <= -0.4f && viewModel.storeInfoPageSize != BottomSheetBehavior.STATE_HIDDEN)
            storeButtons.visibility = View.GONE
        else if (slideOffset > -0.4f && storeButtons.visibility == View.GONE && viewModel.cameraRequestStateFlow.value != null)
            storeButtons.visibility = View.VISIBLE
        // Alpha is 1 at offset 0 and falls to 0 at offset 1.
        anotherStoreView.alpha = 1 - slideOffset
        if (slideOffset == 1f)
            anotherStoreView.isEnabled = false
    }
}
