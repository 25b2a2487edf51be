/*
 * Suspending wrapper calling the view model's loadGoodsListAndFilters with fixed null and zero
 * arguments.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

class FetchGoodsContinuation(private val owner: GoodsListViewModel) {
    suspend fun resume() = owner.loadGoodsListAndFilters(null, 0L, null, 0)
}
