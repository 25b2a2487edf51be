/*
 * Opens the about-cumulative-discount screen through the list delegate's navigator, passing the
 * discount values through unchanged and taking the analytics source from the delegate's params, or
 * the personal cabinet source when params are unset.
 */
package ru.melvilor.bonus.cumulativediscount.delegate

import ru.melvilor.dmbonus.analytics.Analytics

internal class AboutCumulativeDiscountRef(private val listDelegate: CumulativeDiscountListDelegate) : (String, String, Boolean, Int?) -> Unit {
    override fun invoke(discountId: String, url: String, D2C: Boolean, percent: Int?) {
        listDelegate.navCumulativeDiscount.openAboutCumulativeDiscount(discountId, url, D2C, percent,
            listDelegate.params?.analyticsAboutCumulativeDiscountFrom
                ?: Analytics.ViewAboutCumulativeDiscountFrom.PERSONAL_CABINET)
    }
}
