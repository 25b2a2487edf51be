/*
 * Declares a single navigation call that opens a product card, taking the analytics page and
 * origin plus an optional query, list position and replace flag.
 */
package ru.melvilor.dmbonus.productsearch.core.nav

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage

interface ProductViewNavigator {
    /**
     * Opens the product card.
     */
    fun open(
        page: AnalyticsPage,
        query: String? = null,
        from: Analytics.ProductViewFrom?,
        position: Int? = null,
        replace: Boolean = false
    )
}
