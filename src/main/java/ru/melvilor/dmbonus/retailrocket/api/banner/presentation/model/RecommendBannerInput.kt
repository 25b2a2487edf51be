/*
 * Bundles the inputs of a recommend banner: its placement, the catalog screen it comes from, an
 * optional request listing placement ids, and optional display content with reload and click
 * callbacks.
 */
package ru.melvilor.dmbonus.retailrocket.api.banner.presentation.model

import ru.melvilor.dmbonus.analytics.Analytics.CatalogSource

data class RecommendBannerInput(
    val bannerPlacement: BannerPlacement,
    val bannerFromScreen: CatalogSource,
    val bannerRequest: BannerRequest?,
    val bannerContent: BannerContent?
) {
    class BannerRequest(
        val placementIds: List<String>?
    )

    class BannerContent(
        val isVisible: Boolean,
        val width: Int,
        val height: Int,
        val onReload: (() -> Unit)?,
        val onBannerClick: ((String) -> Unit)?,
    )
}
