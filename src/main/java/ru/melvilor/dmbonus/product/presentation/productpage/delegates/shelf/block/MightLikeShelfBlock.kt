/*
 * Requests the "might like" recommendation shelf for the current product page. A block is bound to
 * a ProductProvider, attaches its RetailRocketShelfDelegate in bindProvider, and load then
 * launches showShelf in delegateScope. The shelf's colours depend on whether the goods are
 * archived. Call load only after bindProvider, because the goods are read through the bound
 * provider.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.block

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProvider
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProviderDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.RetailRocketShelfDelegate
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.ProductPlacements
import ru.melvilor.dmbonus.zoo.R

class MightLikeShelfBlock(
    private val shelfDelegate: RetailRocketShelfDelegate,
) : ProductProviderDelegate() {
    
    /**
     * The lambda runs only on first access and its result is cached, including null. If load runs
     * before a provider is bound, null is stored for good and every later load does nothing.
     */
    private val goodsLazy: Lazy<Goods?> = lazy { productProvider?.goods }

    override fun bindProvider(productProvider: ProductProvider) {
        super.bindProvider(productProvider)
        // super runs first so the provider is bound before the shelf delegate is attached.
        attachDelegate(shelfDelegate)
    }

    /**
     * Skipped while goods are null. Both colours switch together on isArchived == true, while the
     * with and similar shelves keep base_dark as their brand colour.
     */
    fun load() {
        goodsLazy.value?.let {
            // Each load or reload launches a new coroutine, so repeated calls can run showShelf
            // concurrently.
            delegateScope.launch {
                shelfDelegate.showShelf(
                    placement = ProductPlacements.mayLike,
                    analyticsEvent = Analytics.AnalyticsEventType.ProductDetailsMightLike,
                    colorBrand = if (it.isArchived == true)
                        R.color.base_dark
                    else
                        R.color.base_light4,
                    colorBackground = if (it.isArchived == true)
                        R.color.colorTransparent
                    else
                        R.color.extra30,
                    reload = ::load
                )
            }
        }
    }
}
