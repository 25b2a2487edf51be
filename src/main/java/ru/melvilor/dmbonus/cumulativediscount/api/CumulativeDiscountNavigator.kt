package ru.melvilor.dmbonus.cumulativediscount.api

import ru.melvilor.dmbonus.analytics.Analytics

interface CumulativeDiscountNavigator {

    fun onInfoClick()

    /**
     * cartNumber may be null; all other arguments are required.
     */
    fun onAboutClick(
        requestKey: String,
        loyaltyInfoDeepLink: String,
        isLoyaltyProgramViewVisible: Boolean,
        cartNumber: Int?,
        from: Analytics.ViewAboutCumulativeDiscountFrom,
    )
}
