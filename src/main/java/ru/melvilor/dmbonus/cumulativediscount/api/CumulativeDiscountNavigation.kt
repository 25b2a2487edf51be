package ru.melvilor.dmbonus.cumulativediscount.api

import ru.melvilor.dmbonus.analytics.Analytics

/**
 * Opens the cumulative discount screens: the list of discounts and the about screen of one brand.
 */
interface CumulativeDiscountNavigation {

    fun openCumulativeDiscounts()

    /**
     * requiredAmount may be null.
     */
    fun openAboutCumulativeDiscount(
        brandId: String,
        brandName: String,
        isZoozavrBrand: Boolean,
        requiredAmount: Int?,
        openFrom: Analytics.ViewAboutCumulativeDiscountFrom,
    )
}
