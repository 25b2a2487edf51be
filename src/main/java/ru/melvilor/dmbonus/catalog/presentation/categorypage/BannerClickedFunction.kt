/*
 * Adapts a banner click, given the banner and its position, into a direct call to the view model's
 * bannerClicked.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import ru.melvilor.dmbonus.model.ads.Banner

internal class BannerClickedFunction(
    private val viewModel: CategoryPageViewModel
) : Function2<Banner, Int, Unit> {

    override fun invoke(banner: Banner, position: Int) = viewModel.bannerClicked(banner, position)
}
