/*
 * Renders the pin state on the courier sheet: it sets the hint margin and binds the pin icon.
 * While the pin is dragged, it also restarts the map callback and drops search focus and the
 * keyboard.
 */
package ru.melvilor.dmbonus.basemaps.courier

import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.setBottomMargin

internal class MapStateRenderer(
    private val owner: Any,
    private val type: Int
) : Function1<Any?, Any?> {
    /**
     * Type 0 applies the pin state; any other type throws.
     */
    override fun invoke(it: Any?) = when (type) {
        0 -> {
            (owner as CourierAddressSheet).applyPinState(it as CourierAddressViewModel.PinStateViewData)
            Unit
        }
        // The other kind's view (MoreItemView.onViewClick) is not in this build.
        else -> throw IllegalArgumentException("type $type")
    }
}

private fun CourierAddressSheet.applyPinState(state: CourierAddressViewModel.PinStateViewData) {
    setBottomMargin(state.marginBottomPx, iconHint)
    pinIcon.bindState(state.pinDeliveryItemState)
    if (state.isDragging) {
        handler.removeCallbacks(searchListener)
        handler.removeCallbacks(mapListener)
        // Both callbacks are removed first, so only one map callback is queued and no pending
        // search callback runs during the drag.
        handler.post(mapListener)
        courierSearchField.removeFocus()
        fragment.hideKeyboard()
    }
}
