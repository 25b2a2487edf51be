/*
 * Forwards a banner view, with a position that may be null, to the view model's bannerViewed.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import ru.melvilor.dmbonus.model.ads.Banner

internal class BannerViewedFunction(
    private val viewModel: CategoryPageViewModel
) : Function2<Banner, Int?, Unit> {

    override fun invoke(banner: Banner, position: Int?) = viewModel.bannerViewed(banner, position)

}
