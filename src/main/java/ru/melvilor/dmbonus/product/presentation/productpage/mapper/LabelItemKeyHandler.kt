/*
 * Handles a label click by passing the state on first, then reporting the label key with the value
 * 2 to the tracking callback.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.product.presentation.productpage.delegates.LabelClickReference
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductTrackingReference
import ru.melvilor.dmbonus.uikit.label.LabelItem

class LabelItemKeyHandler(
    private val stateCallback: LabelClickReference,
    private val valueCallback: ProductTrackingReference,
    private val labelKey: String?
) : ((LabelItem.State) -> Unit) {

    override fun invoke(state: LabelItem.State) {
        stateCallback(state)
        // A null key is reported as an empty string.
        valueCallback(labelKey ?: "", 2)
    }
}
