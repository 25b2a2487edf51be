/*
 * Requests the "with" recommendation shelf for the product page. The block attaches its shelf
 * delegate after the provider is bound. load then launches showShelf in delegateScope, with a
 * fixed brand colour and a background that becomes transparent for archived goods.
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

class WithShelfBlock(
    private val shelfDelegate: RetailRocketShelfDelegate,
) : ProductProviderDelegate() {
    
    /**
     * The goods are cached on first access, including null, so a load before bindProvider makes
     * every later load a no-op.
     */
    private val goodsLazy: Lazy<Goods?> = lazy { productProvider?.goods }

    override fun bindProvider(productProvider: ProductProvider) {
        super.bindProvider(productProvider)
        attachDelegate(shelfDelegate)
    }

    /**
     * load does nothing when there are no goods. Otherwise, each call, including each reload
     * passed back through ::load, launches a new coroutine.
     */
    fun load() {
        goodsLazy.value?.let {
            delegateScope.launch {
                shelfDelegate.showShelf(
                    placement = ProductPlacements.with,
                    analyticsEvent = Analytics.AnalyticsEventType.ProductDetailsWith,
                    colorBrand = R.color.base_dark,
                    colorBackground = if (it.isArchived == true)
                        R.color.colorTransparent
                    else
                        R.color.surface_secondary,
                    reload = ::load
                )
            }
        }
    }
}
