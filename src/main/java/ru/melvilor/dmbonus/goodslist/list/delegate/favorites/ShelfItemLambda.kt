/*
 * Stores a received recommendation shelf state in the delegate's itemsShelf, then calls onSuccess
 * on the parent listener when one is set.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.favorites

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState

internal class ShelfItemLambda(
    private val delegate: FavoritesDelegate,
) : suspend (RecommendShelfState) -> Unit {
    override suspend fun invoke(state: RecommendShelfState) {
        with(delegate) {
            itemsShelf = state
            parentListener?.onSuccess()
        }
    }
}
