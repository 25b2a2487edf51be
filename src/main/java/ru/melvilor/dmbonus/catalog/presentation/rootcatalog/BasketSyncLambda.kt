/*
 * Asks the host's recently viewed delegate to load its recently viewed products.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog

internal suspend fun syncBasket(host: RootCatalogViewModel) {
    host.recentlyViewedDelegate.loadRecentlyViewed()
}
