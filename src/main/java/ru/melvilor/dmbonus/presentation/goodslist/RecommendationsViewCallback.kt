/*
 * Runs the state's optional onView callback when invoked, and does nothing if that callback is
 * null.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem

class RecommendationsViewCallback(private val state: GoodsRecommendationsListItem.State) : Function0<Unit> {

    override fun invoke() {
        state.onView?.invoke()
    }
}
