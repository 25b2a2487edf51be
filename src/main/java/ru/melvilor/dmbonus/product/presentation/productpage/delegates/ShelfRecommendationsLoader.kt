/*
 * Collects a shelf's recommendation updates and, for each one, caches the placement by index,
 * clears loading, sets hasMore and notifies the parent listener.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput

internal suspend fun loadShelfRecommendations(owner: RecommendationsShelfDelegate, shelfModel: RecommendShelfInput, index: Int) {
    owner.shelfDelegate.observeShelf(shelfModel).collect { item ->
        owner.placement = item?.shelfContent
        // A null item stores a null placement at this index.
        owner.itemCache[index] = owner.placement
        owner.loading = false

        // With pagination, for example offset 20 and total 20, hasMore is true; without pagination
        // it is true as well.
        owner.placement?.pagination?.let {
            owner.hasMore = it.offset == it.total
        } ?: owner.run {
            owner.hasMore = true
        }

        owner.parentListener?.onSuccess()
    }
}
