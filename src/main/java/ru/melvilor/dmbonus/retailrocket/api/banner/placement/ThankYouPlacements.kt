/*
 * Declares the single thank-you-page banner placement and a lazily built one-element list that
 * holds it.
 */
package ru.melvilor.dmbonus.retailrocket.api.banner.placement

import ru.melvilor.dmbonus.retailrocket.api.banner.presentation.model.BannerPlacement

object ThankYouPlacements {
    // "app_thank_you_page"
    val thankYouPage = BannerPlacement("app_thank_you_page")

    val placementsLazy = lazy { listOf(thankYouPage) }
}
