/*
 * Wraps a recommendation block's optional onView handler as a no-argument callback that does
 * nothing when the handler is null.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem

internal class GoodsRecommendationsViewCallback(
    val state: GoodsRecommendationsListItem.State
) : () -> Unit {

    override fun invoke() {
        state.onView?.invoke()
    }

}
