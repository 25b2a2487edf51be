/*
 * Calls the recommendations state's onView callback when one is set; with no callback, nothing
 * happens.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem

internal class RecommendationsOnView(
    private val recommendations: GoodsRecommendationsListItem.State
) : () -> Unit {

    override fun invoke() {
        recommendations.onView?.invoke()
    }
}
