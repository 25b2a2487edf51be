/*
 * Passes a tapped product to the goods-click callback with the suggestion id and row position, and
 * tags it POPTOP or AUTOCOMPLETE depending on the query.
 */
package ru.melvilor.dmbonus.productsearch.domain

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.searchsuggestion.model.SuggestionNewModel
import ru.melvilor.dmbonus.productsearch.presentation.OnGoodsClicked

class GoodsSuggestionHandler(
    private val handler: OnGoodsClicked,
    private val suggestion: SuggestionNewModel,
    private val position: Int,
    private val query: String
) : (Goods) -> Unit {
    /**
     * An empty constructor query gives POPTOP, and any other gives AUTOCOMPLETE; for example, ""
     * gives POPTOP and "milk" gives AUTOCOMPLETE.
     */
    override fun invoke(goods: Goods) = handler(
        suggestion.id,
        goods,
        position,
        if (query.isEmpty()) Analytics.SuggestionType2.POPTOP else Analytics.SuggestionType2.AUTOCOMPLETE
    )
}
