/*
 * Requests the "similar" recommendation shelf for the product page, optionally for a placement
 * chosen by the caller. Like the other shelf blocks, it attaches its shelf delegate when a
 * provider is bound. load then launches showShelf in delegateScope, with a fixed brand colour and
 * a background colour that depends on the archived flag.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.block

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProvider
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProviderDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.RetailRocketShelfDelegate
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.ProductPlacements
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfPlacement
import ru.melvilor.dmbonus.zoo.R

class SimilarShelfBlock(
    private val shelfDelegate: RetailRocketShelfDelegate
) : ProductProviderDelegate() {

    /**
     * The goods are cached on first access, null included, so a load before bindProvider disables
     * later loads.
     */
    private val goodsLazy: Lazy<Goods?> = lazy { productProvider?.goods }

    override fun bindProvider(productProvider: ProductProvider) {
        super.bindProvider(productProvider)
        attachDelegate(shelfDelegate)
    }

    fun load(placement: RecommendShelfPlacement? = null) {
        goodsLazy.value?.let {
            // A null argument falls back to ProductPlacements.similar; for example, load()
            // requests the similar placement.
            val shelfPlacement = placement ?: ProductPlacements.similar
            delegateScope.launch {
                shelfDelegate.showShelf(
                    placement = shelfPlacement,
                    analyticsEvent = Analytics.AnalyticsEventType.ProductDetailsSimilar,
                    colorBrand = R.color.base_dark,
                    colorBackground = if (it.isArchived == true) R.color.colorTransparent else R.color.surface_secondary,
                    reload = { load(placement) }
                )
            }
        }
    }
}
