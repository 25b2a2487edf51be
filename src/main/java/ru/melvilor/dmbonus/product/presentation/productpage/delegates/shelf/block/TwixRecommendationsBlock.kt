/*
 * Holds the latest recommendation shelf state and turns it into a list item for the product page.
 * RetailRocketShelfLoadCoroutine writes recommendations, and addShelfItem later maps that state
 * with the presenter's twix mapper. The optional position, when set, supplies a title string.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.block

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProviderDelegate
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.mapper.TwixStateMapper
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class TwixRecommendationsBlock(
    val shelfDelegate: RetailRocketShelfPresenter,
    private val resManager: ResourceProvider,
) : ProductProviderDelegate() {

    var recommendations: RecommendShelfState? = null
    var position: Int? = null

    /**
     * The mapper is read from the presenter on first use and then reused.
     */
    private val mapperLazy: Lazy<TwixStateMapper> = lazy { shelfDelegate.twixBlockMapper }

    /**
     * Unlike the other shelf blocks, this reads currentGoods(), and the result is cached on first
     * access.
     */
    val goodsLazy: Lazy<Goods?> = lazy { productProvider?.currentGoods() }

    /**
     * Adds at most one item. Nothing is added when there is no state, no shelf content or no shelf
     * products, or when the mapper returns null.
     */
    fun addShelfItem(goods: Goods, items: MutableList<RecyclerItem>) {
        val shelfState = recommendations ?: return
        val mappedState = shelfState.shelfContent ?: return
        if (mappedState.shelfProducts.isNotEmpty()) {
            mapperLazy.value.toTwixState(
                mappedState,
                null,
                position?.let(resManager::getString),
            )?.let(items::add)
        }
    }
}
