/*
 * Wraps a recommendation item state as a no-argument callback that runs its onView handler, if
 * that handler is set.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem

class RecyclerStateViewAction(
    private val state: GoodsRecommendationsListItem.State
) : () -> Unit {
    override fun invoke() {
        state.onView?.invoke()
    }
}
