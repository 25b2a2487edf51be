/*
 * Pairs a product delegate with its quantity and optional analytics data, which may be null.
 */
package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel

data class BuyByListModel (
    val product :ProductDelegateModel,
    val goodsDelegateAnalyticsData : GoodsDelegateAnalyticsData?,
    val quantity: Int
)
