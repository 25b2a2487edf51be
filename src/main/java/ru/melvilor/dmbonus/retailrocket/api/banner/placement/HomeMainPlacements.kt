/*
 * Declares the top and bottom home-screen banner placements, and a lazily built list of both.
 */
package ru.melvilor.dmbonus.retailrocket.api.banner.placement

import ru.melvilor.dmbonus.retailrocket.api.banner.presentation.model.BannerPlacement

object HomeMainPlacements {
    // "app_home_main_click_out_top"
    val topPlacement = BannerPlacement("app_home_main_click_out_top")

    // "app_home_main_click_out_bottom"
    val bottomPlacement = BannerPlacement("app_home_main_click_out_bottom")

    /**
     * The list is built on the first read of value, in top-then-bottom order; later reads return
     * the same list.
     */
    val placementsLazy = lazy { listOf(topPlacement, bottomPlacement) }
}
