/*
 * Declares the single product-page banner placement and a lazily built one-element list that holds
 * it.
 */
package ru.melvilor.dmbonus.retailrocket.api.banner.placement

import ru.melvilor.dmbonus.retailrocket.api.banner.presentation.model.BannerPlacement

object ProductPagePlacements {
    // "product_page"
    val productPagePlacement = BannerPlacement("product_page")

    val placementLazy = lazy { listOf(productPagePlacement) }
}
