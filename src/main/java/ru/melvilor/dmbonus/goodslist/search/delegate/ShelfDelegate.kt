/*
 * Wraps a shelf presenter and resources for the search list, turning an optional recommendation
 * shelf state into mapped shelf content through lazily created helpers. searchHost and
 * productDelegate start as null and may be assigned later.
 */
package ru.melvilor.dmbonus.goodslist.search.delegate

import ru.melvilor.dmbonus.goodslist.search.SearchGoodsListViewModel
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class ShelfDelegate(
    private val shelfDelegate: RetailRocketShelfPresenter,
    internal val resManager: ResourceProvider
) {

    internal val shelfMapper by lazy(SearchDelegateFirstGetter(this@ShelfDelegate))
    private val shelfHandler by lazy(SearchDelegateSecondGetter(this@ShelfDelegate))

    var searchHost: SearchGoodsListViewModel? = null

    var productDelegate: ProductDelegateImpl? = null

    suspend fun mapShelf(
        state: RecommendShelfState?
    ) = state?.let {
        shelfMapper.mapShelf(
            state = it,
            host = searchHost,
            null
        )
    }
}
