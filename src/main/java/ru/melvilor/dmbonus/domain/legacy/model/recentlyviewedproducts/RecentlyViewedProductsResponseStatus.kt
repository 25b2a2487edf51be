/*
 * Outcome of loading recently viewed products: a failure, an empty result, or a success that
 * carries the loaded products.
 */
package ru.melvilor.dmbonus.domain.legacy.model.recentlyviewedproducts

sealed class RecentlyViewedProductsResponseStatus {
    object Error: RecentlyViewedProductsResponseStatus()
    object Empty: RecentlyViewedProductsResponseStatus()
    data class Successful(val recentlyViewedProducts: RecentlyViewedProducts): RecentlyViewedProductsResponseStatus()
}
