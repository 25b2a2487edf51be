/*
 * When invoked with any label state, reports success to the owner's parent listener if one is set.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.uikit.label.LabelItem

internal class LabelStateCollector(private val owner: ProductPriceDelegate) {

    suspend operator fun invoke(state: LabelItem.State) {
        owner.parentListener?.onSuccess()
    }
}
