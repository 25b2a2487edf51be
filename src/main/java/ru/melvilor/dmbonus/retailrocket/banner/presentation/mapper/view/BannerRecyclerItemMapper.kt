/*
 * Turns a RecommendBannerState into one recycler container row, or into none. A failed state
 * becomes a row with a single reload error entry. Missing content or an empty banner list returns
 * null. Otherwise the row gets one RecommendBannerItem per banner. Each mapper builds its spacing
 * decoration once, on first use, and shares it with every row it returns. The scroll position is
 * kept per placement through the optional provider.
 */
package ru.melvilor.dmbonus.retailrocket.banner.presentation.mapper.view

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.retailrocket.api.banner.presentation.mapper.RecommendBannerMapper
import ru.melvilor.dmbonus.retailrocket.api.banner.presentation.model.RecommendBannerState
import ru.melvilor.dmbonus.retailrocket.api.banner.presentation.ui.view.RecommendBannerItem
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.zoo.R

class BannerRecyclerItemMapper(
    bannerContentMapper: BannerViewEmpty,
) : RecommendBannerMapper {

    private val decoration: AdaptiveSpacingItemDecoration by lazy { AdaptiveSpacingItemDecoration(ITEM_SPACING_PX) }

    override fun mapToState(
        bannerState: RecommendBannerState,
        keeperProvider: ScrollKeeper.Provider?,
        paddingsKey: String?
    ): RecyclerContainerItem.State? {
        // Failure is checked before content, so a failed state gives the error row even when
        // content is present. A null placement becomes an empty string, which gives the id
        // "banner__item_view".
        if (bannerState.isBannerFailure) {
            val bannerPlacement = bannerState.bannerPlacement.orEmpty()
            val request: RequestState = RequestState.Error(
                background = R.color.colorTransparent,
                reloadClicked = bannerState.onBannerReload
            )
            return RecyclerContainerItem.State(
                id = "banner_${bannerPlacement}_item_view",
                recyclerState = listOf(request),
                dmPadding = DpRectPresets.defaultPadding,
            )
        }
        // Returning null here, or on the next line, means the caller gets no row for this banner
        // block.
        val content = bannerState.bannerContent ?: return null
        if (content.bannerModel.data.isEmpty()) return null
        val bannerPlacement = bannerState.bannerPlacement.orEmpty()
        val items = content.bannerModel.data.mapIndexed { bannerIndex, banner ->
            val trackableContent = content.takeIf { it.isTrackable }
            val viewState: ViewState = if (trackableContent != null) {
                ViewState.TrackableState(
                    ViewsAnalyticsData(
                        id = banner.id,
                        title = banner.title,
                        viewData = ViewData.RetailRocketRecommendationBanners(
                            onView = { BannerSelectAction(trackableContent, banner).invoke() },
                        ),
                        position = bannerIndex,
                    )
                )
            } else {
                ViewState.DefaultState
            }
            RecommendBannerItem.State(
                id = "banner_${banner.id}_container_item_view",
                width = ViewDimension.Dp(content.bannerWidth),
                height = ViewDimension.Dp(content.bannerHeight),
                image = ImageValue.Url(banner.imageUrl),
                onView = { if (!content.isTrackable) { content.onBannerView(banner) } },
                onClick = { content.onBannerClick(banner) },
                trackableState = viewState
            )
        }
        return RecyclerContainerItem.State(
            id = "banner_${bannerPlacement}_item_view",
            recyclerState = items,
            backgroundColor = ColorValue.parseColor(content.backgroundColor, TRANSPARENT_COLOR),
            dmPadding = DpRect(
                left = content.horizontalPadding.dp,
                top = content.verticalPadding.dp,
                right = content.horizontalPadding.dp,
                bottom = content.verticalPadding.dp,
            ),
            recyclerItemDecorations = listOf(decoration),
            scrollKeeper = keeperProvider?.scrollKeeperFor(bannerPlacement) ?: ScrollKeeper(),
        )
    }

    companion object {

        private val TRANSPARENT_COLOR: ColorValue.Res = ColorToken.transparent
        /**
         * Converted once, when the companion is initialised. At density 2.0, 8 dp gives 16 px.
         */
        private val ITEM_SPACING_PX = 8.dp.dpToPx()
    }
}
