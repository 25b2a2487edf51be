/*
 * Turns each banners-carousel loading result into main-page items and passes them downstream. For
 * every value it reports the block to the owner's APM processor and packs the result and owner
 * data into a CarouselBlockResult. It then picks a shelf state by result kind: a horizontal list
 * of ad-aware banner images on success, shimmer placeholders while loading, or an error state with
 * a reload action. The shelf is wrapped in a StandardBlockItem with the block's background and
 * emitted with the result's load state. Mappers, screens, ids and click handlers all come from the
 * BannersCarouselDelegate owner.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import android.widget.ImageView
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeDataUtils.getAdsTrackableViewState
import ru.melvilor.dmbonus.mainpage.mapper.BannerClickMapper
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.slots.BannerData
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.image.ImageItemWithAds
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.ImageRatio
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

/**
 * T is erased, so emit treats every value as a Result2 of banner data; any other value type fails
 * with ClassCastException.
 */
class BannersCarouselFlow<T>(
    private val downstream: FlowCollector<MainPageResult>,
    private val owner: BannersCarouselDelegate,
    private val block: BlocksData.BlockData.BannersCarousel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = value as Result2<List<BannerData>>
        // The report happens before mapping, so loading, error and too-short results are reported
        // too.
        owner.blockApmEventsProcessor.reportBlock(result, block)
        val mapper = owner.bannerCarouselMapper
        val mappingArgs =
            BlockResult.CarouselBlockResult(result, block, owner.screens, owner.uuid, owner, owner::reloadClick)
        val onBannerClick: (ImageItem.State) -> Unit = owner::onClickBanner
        val screenUuid = owner.screenUuid
        // Reads the block back from the mapping arguments; every id, analytics entry and
        // background below uses it.
        val carouselBlock = mappingArgs.blockData as BlocksData.BlockData.BannersCarousel
        // Namespaces every generated id; for example, prefix "p", block id 5 and banner id "b1"
        // give "p_banner_carousel_5_b1".
        val prefix = mappingArgs.ownerId
        // Null only on a success with fewer than four banners. The loading branch shows four 280
        // by 210 dp shimmers, and the error branch shows an error state 210 dp high wired to
        // onReloadCarousel.
        val shelfState: RecyclerContainerItem.State? = when (val blockResult = mappingArgs.result) {
            is Result2.Success -> {
                val items = ArrayList<ImageItemWithAds.State>()
                val banners = blockResult.data as List<BannerData>
                // The carousel is shown only with at least four banners
                if (banners.size < 4) {
                    // The hidden block is reported with its banner count, and the null leads to an
                    // empty item list being emitted.
                    mapper.blockApmEventsProcessor.reportHiddenBlocks(carouselBlock, banners.size)
                    null
                } else {
                    // mapIndexed supplies the position used both in click analytics and in
                    // visibility tracking.
                    items.addAll(banners.mapIndexed { index, banner ->
                        val analyticsData = Analytics.MainPageAnalytics.create(
                            banner.id,
                            index,
                            mappingArgs.screens,
                            carouselBlock
                        )
                        // Each banner gets a fixed 280 by 210 dp, 4:3, centre-cropped image with
                        // 16 dp corners. A missing ad token becomes an empty string, and the
                        // visibility id falls back to the title when the banner id is empty.
                        val imageState = ImageItem.State(
                            "${prefix}_banner_carousel_${carouselBlock.id}_${banner.id}",
                            ImageValue.Url(banner.image),
                            width = ViewDimension.Dp(280),
                            height = ViewDimension.Dp(210),
                            container = ImageItem.Container(ViewDimension.WrapContent, ViewDimension.WrapContent),
                            ratio = ImageRatio(4.0f, 3.0f),
                            scaleType = ImageView.ScaleType.CENTER_CROP,
                            cornerRadius = ImageRound.Radius(Dp(16f)),
                            data = BannerClickMapper.BannerClickData(
                                banner.url,
                                banner.id,
                                banner.title,
                                banner.adsCreativeData.adsToken ?: "",
                                analyticsData
                            ),
                            onClick = onBannerClick,
                            trackableState = banner.adsCreativeData.getAdsTrackableViewState(
                                true,
                                ViewsAnalyticsData(
                                    id = banner.id.ifEmpty { banner.title },
                                    title = banner.title,
                                    position = index,
                                    mainPageAnalytics = Analytics.MainPageAnalytics.toVisibilityData(analyticsData)
                                )
                            )
                        )
                        // Pairs the image with an advertisement label state built from the
                        // banner's ads data.
                        ImageItemWithAds.State(imageState, mapper.markAdvertisementDelegate.createLabelState(banner.adsCreativeData))
                    })
                    // Uses the same container id as the loading branch.
                    val recyclerId = "${prefix}_banners_carousel_recycler_container"
                    // The scroll keeper key matches the shelf item id; the loading branch passes
                    // no scroll keeper.
                    val scrollKeeper = mappingArgs.scrollKeeperProvider.scrollKeeperFor("${prefix}_banners_carousel_shelf")
                    // The coerced take keeps the first ten of twelve banners, but all six of six.
                    RecyclerContainerItem.State(
                        recyclerId,
                        scrollKeeper,
                        false,
                        layoutType = RecyclerContainerItem.LayoutType.Linear(),
                        // At most ten banners are shown
                        recyclerState = items.take(items.size.coerceAtMost(10)),
                        recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                        sharedViewPoolKey = screenUuid
                    )
                }
            }
            is Result2.Loading -> RecyclerContainerItem.State(
                "${prefix}_banners_carousel_recycler_container",
                layoutType = RecyclerContainerItem.LayoutType.Linear(),
                recyclerState = List(4) { index ->
                    ShimmerItem.State(
                        "${prefix}_banner_carousel_shimmer_$index",
                        dpToPx(Dp(280f)),
                        dpToPx(Dp(210f)),
                        R.drawable.background_rounded_corner_surface_secondary_8
                    )
                },
                recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                sharedViewPoolKey = screenUuid
            )
            is Result2.Error -> MainPageBlockMapper.createErrorState(
                "${prefix}_banners_carousel",
                mappingArgs.onReloadCarousel,
                dpToPx(Dp(210f))
            )
        }
        // Stays null when the shelf is null; otherwise the background colour comes from the block.
        val carouselItem = shelfState?.let {
            StandardBlockItem.State(
                "${prefix}_banners_carousel_shelf",
                it,
                mapper.mainPageCommonStatesMapper.createBackgroundState(color = carouselBlock.background)
            )
        }
        // There is one emission per upstream value: a list of zero or one item plus the result's
        // load state.
        downstream.emit(
            MainPageResult(
                carouselItem?.let { listOf(it) } ?: listOf(),
                result.toLoadState()
            )
        )
    }
}
