/*
 * Forwards a banner click with its position straight to the view model's bannerClicked, exactly as
 * the other click adapter does.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import ru.melvilor.dmbonus.model.ads.Banner

internal class BannerClickedFunction2(
    private val viewModel: CategoryPageViewModel
) : Function2<Banner, Int, Unit> {

    override fun invoke(banner: Banner, position: Int) = viewModel.bannerClicked(banner, position)
}
