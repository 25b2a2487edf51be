/*
 * Suspending wrapper that calls the owner's loadGoodsPage with fixed zero, null and false
 * arguments.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

class ApplyFiltersContinuation(private val owner: BaseGoodsListViewModel) {
    suspend fun resume() = owner.loadGoodsPage(0L, null, false, false, false, null)
}
