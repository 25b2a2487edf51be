/*
 * Implements the cumulative discount navigation API by asking the navigation host to follow the
 * global actions registered in CumulativeDiscountDestinations.
 */
package ru.melvilor.dmbonus.cumulativediscount.nav

import androidx.core.os.bundleOf

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

/**
 * The fully qualified supertype is needed because this class has the same simple name as the API
 * interface it implements.
 */
class CumulativeDiscountNavigator(
    private val navigator: NavigationHost,
) : ru.melvilor.dmbonus.cumulativediscount.api.CumulativeDiscountNavigator {

    override fun openCumulativeDiscounts() {
        navigator.navigate(
            R.id.action_global_cumulative_discounts,
        )
    }

    override fun openAboutCumulativeDiscount(
        brandId: String,
        brandName: String,
        isZoozavrBrand: Boolean,
        requiredAmount: Int?,
        openFrom: Analytics.ViewAboutCumulativeDiscountFrom,
    ) {
        // The about screen receives brand details only through this bundle, keyed by these exact
        // strings; a null requiredAmount goes in as a null entry.
        navigator.navigate(
            R.id.action_global_about_cumulative_discount,
            bundleOf(
                "ARG_BRAND_NAME" to brandName,
                "ARG_REQUIRED_AMOUNT" to requiredAmount,
                "ARG_OPEN_FROM" to openFrom,
                "ARG_BRAND_ID" to brandId,
                "ARG_IS_ZOOZAVR_BRAND" to isZoozavrBrand,
            )
        )
    }

}
