/*
 * Handles a label click by passing the state to the click callback first, then reporting the label
 * key with the value 3, where the key handler sends 2.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.product.presentation.productpage.delegates.LabelClickReference
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductTrackingReference
import ru.melvilor.dmbonus.uikit.label.LabelItem

class LabelItemValueHandler(
    private val stateCallback: LabelClickReference,
    private val valueCallback: ProductTrackingReference,
    private val labelKey: String
) : ((LabelItem.State) -> Unit) {

    override fun invoke(state: LabelItem.State) {
        stateCallback(state)
        valueCallback(labelKey, 3)
    }
}
