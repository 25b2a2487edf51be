/*
 * A bottom sheet callback that remembers the last slide offset. Dragging hides the drag view, and
 * expanding shows it only after some slide was reported while the hint is hidden. Collapsing
 * switches the view model to MAP mode, refreshes the panel and hint visibility, drops focus and
 * the keyboard, and recomputes the peek height.
 */
package ru.melvilor.dmbonus.basemaps.courier

import android.view.View
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour

internal class SheetStateCallback(
    val courierAddressSheet: CourierAddressSheet
) : DMBottomSheetBehaviour.BottomSheetCallback() {

    @JvmField var slideOffset = 0f

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        this.slideOffset = slideOffset
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val viewModel = courierAddressSheet.viewModel
        val dragView = courierAddressSheet.dragView
        // Sheet states: 1 dragging, 3 expanded, 4 collapsed
        when (newState) {
            3 -> {
                // slideOffset stays 0 until the first onSlide. A null isHintVisible is not false,
                // so in either case the drag view is left as it is.
                if (slideOffset != 0f && viewModel.isHintVisible.value == false) dragView.visibility = View.VISIBLE
            }

            1 -> {
                dragView.visibility = View.GONE
            }

            4 -> {
                viewModel.modeLiveData.value = CourierAddressViewModel.SearchMode.MAP
                viewModel.updateSearchPanelVisibility()
                viewModel.updateHintVisibility()
                courierAddressSheet.courierSearchField.removeFocus()
                courierAddressSheet.fragment.hideKeyboard()
                dragView.visibility = View.GONE
                courierAddressSheet.applyBottomInset()
            }
        }
    }
}
