/*
 * Binds a nullable banner list to the fragment's ads carousel. Only banners with an image count:
 * if none has one the carousel is hidden, and the number that do decides the carousel and item
 * sizes. It then builds an AdsCarousel.BannerState and passes it to bindBanners, using one of two
 * state shapes chosen by owner.isExchangeExperimental. A null list changes nothing, so the
 * carousel keeps its previous visibility and content.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import android.view.View
import ru.melvilor.dmbonus.catalog.ui.adscarousel.AdsCarousel
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * Used as a plain function value that takes the banner list; the fragment gives access to its view
 * binding, view model and delegates.
 */
internal class BannersBinder(private val owner: BaseGoodsListFragment) : Function1<List<Banner>?, Unit> {
    override fun invoke(list: List<Banner>?) {
        if (list != null) {
            // An empty list hides the carousel, since any returns false when there are no
            // elements.
            val hasBannersWithImages = list.any { it.imageUrl != null }

            owner.viewBinding?.adsCarousel?.visibility = if (hasBannersWithImages) View.VISIBLE else View.GONE

            // From here on only image banners are sized, shown and tracked, not the raw list.
            val banners = list.filter { it.imageUrl != null }
            owner.viewBinding?.adsCarousel?.apply {
                // For example, one image banner gives a match-parent by wrap-content carousel,
                // while three give a 124 dp high carousel whose items are 316 by 124 dp.
                val isSingleBanners = banners.size == 1
                val (bannerWidth, bannerHeight) = if (isSingleBanners) {
                    Pair(ViewDimension.MatchParent.value, ViewDimension.WrapContent.value)
                } else {
                    Pair(ViewDimension.MatchParent.value, ViewDimension.Dp(124).value)
                }
                owner.viewBinding?.adsCarousel?.let { carousel ->
                    carousel.layoutParams = carousel.layoutParams?.apply {
                        width = bannerWidth
                        height = bannerHeight
                    }
                }

                // The experimental state reports views through the shared external view set and a
                // BannerMatcher over its own copy of the banners; the other state reports them
                // through bannerViewed.
                val exchangeContract = if (owner.isExchangeExperimental) {
                    AdsCarousel.BannerState(
                        bannerList = banners,
                        bannerClicked = owner.viewModel.bannerDelegate::bannerClicked,
                        externalViewsSet = owner.viewModel.adsViewsSet,
                        visibilityListenerAction = BannerMatcher(ArrayList(banners), owner),
                        dmPadding = DpRectPresets.presetRect068,
                        dmMargin = DpRectPresets.presetRect109,
                        itemsWidthHeight = Pair(
                            if (isSingleBanners) ViewDimension.MatchParent.value else ViewDimension.Dp(316).value,
                            if (isSingleBanners) ViewDimension.WrapContent.value else ViewDimension.Dp(124).value
                        ),
                        adsStateBuilder = owner.advertisementDelegate::createLabelState
                    )
                } else {
                    AdsCarousel.BannerState(
                        bannerList = banners,
                        bannerClicked = owner.viewModel.bannerDelegate::bannerClicked,
                        bannerViewed = owner.viewModel.bannerDelegate::bannerViewed,
                        dmPadding = DpRectPresets.presetRect068,
                        dmMargin = DpRectPresets.presetRect109,
                        itemsWidthHeight = Pair(
                            if (isSingleBanners) ViewDimension.MatchParent.value else ViewDimension.Dp(316).value,
                            if (isSingleBanners) ViewDimension.WrapContent.value else ViewDimension.Dp(124).value
                        ),
                        adsStateBuilder = owner.advertisementDelegate::createLabelState
                    )
                }
                this.bindBanners(exchangeContract)
            }
        }
    }
}
