/*
 * Callback contract for opening the count selection screen for one product. Because it has a
 * single abstract method, callers can pass it as a lambda. CountSelectionNavigatorImpl puts the
 * product model in session storage and every other argument into navigation args.
 */
package ru.melvilor.dmbonus.countselection.api

import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.model.countselection.CountSelectionProductModel

fun interface CountSelectionNavigator {
    fun openCountSelection(
        forId: String,
        min: Int,
        hasDelete: Boolean,
        title: String,
        initial: Int,
        productModel: CountSelectionProductModel,
        useProvidedGoods: Boolean,
        data: GoodsDelegateAnalyticsData?,
        fromCheckout: Boolean
    )
}
