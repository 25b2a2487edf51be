/*
 * Declares navigation to the cumulative discount list and to the screen about cumulative
 * discounts.
 */
package ru.melvilor.dmbonus.cumulativediscount.api

import ru.melvilor.dmbonus.analytics.Analytics

interface CumulativeDiscountNavigator {

    fun openCumulativeDiscounts()

    /**
     * cartNumber may be null; from identifies the entry point for analytics.
     */
    fun openAboutCumulativeDiscount(
        requestKey: String,
        loyaltyInfoDeepLink: String,
        isLoyaltyProgramViewVisible: Boolean,
        cartNumber: Int?,
        from: Analytics.ViewAboutCumulativeDiscountFrom,
    )
}
