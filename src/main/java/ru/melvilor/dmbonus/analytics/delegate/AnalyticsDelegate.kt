/*
 * Sets out a contract for counting views and collecting product details, which are later flushed
 * under a view type, source and section.
 */
package ru.melvilor.dmbonus.analytics.delegate

import ru.melvilor.dmbonus.analytics.Analytics

interface AnalyticsDelegate {

    val count: Int

    fun increment()

    fun addProduct(
        goodId: String,
        isAvailable: Boolean?,
        productName: String?,
        availableDate: String?,
        availableQuantity: String,
        discount: Int?,
        comment: String?
    )

    fun flush(viewType: Analytics.ProductViewFrom, from: String?, section: String?)
}
