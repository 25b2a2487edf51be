/*
 * Opens the about-cumulative-discount screen through the owner's navigation whenever it is called
 * with an item state; the arguments are fixed literals, so every item opens the same screen.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountItem

/**
 * Действие для элемента накопительной скидки в демо
 */
class CumulativeDiscountAnalyticsListener(
    private val owner: CumulativeDiscountDelegate
) : Function1<CumulativeDiscountItem.State, Unit> {

    override fun invoke(state: CumulativeDiscountItem.State) {
        state.id
        owner.navCumulativeDiscount.openAboutCumulativeDiscount("19286", "Manu", false, 3000, Analytics.ViewAboutCumulativeDiscountFrom.LISTING_OF_BRAND)
    }
}
