/*
 * Turns each loading, success or error result for one banner-tiles block into a main-page shelf
 * and hands it to the upstream collector. emit first reports the result to the block's APM
 * processor and then builds a body. On success the body is a two-column grid of at most eight
 * image tiles. While loading it is eight shimmer placeholders, and on error it is an error view
 * with a reload action. A header and background taken from the block data wrap the body into one
 * StandardBlockItem. A success with fewer than four banners produces an empty item list instead,
 * still carrying the result's load status.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import android.widget.ImageView
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeDataUtils.getAdsTrackableViewState
import ru.melvilor.dmbonus.mainpage.mapper.BannerMapper
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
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
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.ColorParser
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.px
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

/**
 * Adapts each emitted Result2 for one banner-tiles block into a MainPageResult holding at most one
 * shelf, and forwards it upstream.
 */
class BannerTilesFlowMapper<T>(
    val upstream: FlowCollector<MainPageResult>,
    val scrollKeeperProvider: BannersTilesDelegate,
    val blockData: BlocksData.BlockData.BannersTiles
) : FlowCollector<T> {

    /**
     * Runs once per emitted value, so each new result replaces the block's whole shelf rather than
     * patching it.
     */
    override suspend fun emit(value: T) {

        // Every emitted value must be a Result2; anything else throws ClassCastException here. The
        // cast also lets the when below branch on it.
        value as Result2<*>
        // Reporting happens before any mapping, so the report is sent even for successes that end
        // up hidden.
        scrollKeeperProvider.blockApmEventsProcessor.reportBlock(value, blockData)

        // The labelled run lets the too-few-banners branch return null from this block alone,
        // while the final emit still goes ahead.
        val shelf = run shelf@{
            val body = when (value) {
                is Result2.Success<*> -> {
                    val models = mutableListOf<ImageItemWithAds.State>()
                    // Unchecked cast: the success payload is assumed to be a list of BannerData,
                    // and its size decides the branch taken below.
                    val banners = value.data as List<BannerData>
                    val size = banners.size
                    // For example, three banners report the block as hidden with size 3, and the
                    // shelf becomes null.
                    if (size < 4) {
                        // Too few banners: the block is hidden
                        scrollKeeperProvider.mainPageBannerTilesShelfMapper.blockApmEventsProcessor.reportHiddenBlocks(blockData, size)
                        return@shelf null
                    } else {
                        // Each banner keeps its original list index for analytics, so positions
                        // stay accurate even if the last tile is dropped later.
                        models.addAll(
                            banners.mapIndexed { index, banner ->
                                val analyticData = Analytics.MainPageAnalytics.create(
                                    banner.id,
                                    index,
                                    scrollKeeperProvider.screens,
                                    blockData,
                                    url = banner.url
                                )
                                // The tile id joins the screen uuid, block id and banner id, so
                                // two banners share an id only when their banner ids repeat within
                                // the block.
                                ImageItemWithAds.State(
                                    state = ImageItem.State(
                                        id = scrollKeeperProvider.uuid + "_banner_tiles_" + blockData.id + "_" + banner.id,
                                        icon = ImageValue.Url(banner.image),
                                        ratio = ImageRatio(3f, 4f),
                                        scaleType = ImageView.ScaleType.CENTER_CROP,
                                        cornerRadius = ImageRound.Radius(16.dp),
                                        container = ImageItem.Container(
                                            background = ColorValue.Color(
                                                ColorParser.parseColorOrDefault(
                                                    0,
                                                    blockData.background
                                                )
                                            )
                                        ),
                                        data = BannerMapper.BannerClickData(banner.url, banner.id, banner.title, banner.adsCreativeData.adsToken.orEmpty(), analyticData),
                                        onClick = scrollKeeperProvider::onClickBanner,
                                        width = ViewDimension.Dp(0),
                                        trackableState = banner.adsCreativeData.getAdsTrackableViewState(
                                            true,
                                            ViewsAnalyticsData(
                                                id = banner.id.ifEmpty { banner.title },
                                                title = banner.title,
                                                position = index,
                                                mainPageAnalytics = Analytics.MainPageAnalytics.toVisibilityData(analyticData)
                                            )
                                        )
                                    ),
                                    adsState = scrollKeeperProvider.mainPageBannerTilesShelfMapper.markAdvertisementDelegate.createLabelState(
                                        banner.adsCreativeData
                                    )
                                )
                            }
                        )
                        // The grid has two columns, so an odd last tile is dropped
                        if(models.size % 2 != 0) {
                            // The removal happens before the cap of eight below, so an odd count
                            // never reaches that cap.
                            models.removeAt(models.lastIndex)
                        }
                        // Worked case: 11 banners become 10 after the odd tile is dropped, and
                        // take then keeps the first 8. With 6 banners all 6 are kept.
                        RecyclerContainerItem.State(
                            id = scrollKeeperProvider.uuid + "_banner_tiles_recycler_container",
                            recyclerState = models.take(models.size.coerceAtMost(8)),
                            scrollKeeper = scrollKeeperProvider.scrollKeeperFor(
                                scrollKeeperProvider.uuid + "_banner_tiles_shelf"
                            ),
                            animateItems = false,
                            layoutType = RecyclerContainerItem.LayoutType.Grid(2, 1),
                            recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                            sharedViewPoolKey = scrollKeeperProvider.screenId,
                        )
                    }
                }
                is Result2.Loading -> {
                    // Eight placeholders match the most tiles a success can show, so the grid
                    // keeps a similar size when real data arrives.
                    val shimmers = ArrayList<ShimmerItem.State>(8)
                    for (index in 0 until 8) {
                        shimmers.add(
                            ShimmerItem.State(
                                scrollKeeperProvider.uuid + "_banner_tiles_shimmer_" + index,
                                168.dp.px,
                                126.dp.px,
                                R.drawable.background_rounded_corner_surface_secondary_8
                            )
                        )
                    }
                    // This state sets no scrollKeeper, unlike the success state, so the loading
                    // grid does not share the saved scroll position.
                    RecyclerContainerItem.State(
                        id = scrollKeeperProvider.uuid + "_banner_tiles_recycler_container",
                        recyclerState = shimmers,
                        layoutType = RecyclerContainerItem.LayoutType.Grid(2, 1),
                        recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                        sharedViewPoolKey = scrollKeeperProvider.screenId,
                    )
                }
                is Result2.Error -> {
                    // The error body takes a fixed 344 dp height and wires retry to the delegate's
                    // reloadClick.
                    MainPageBlockMapper.createErrorState(
                        scrollKeeperProvider.uuid + "_banner_tiles",
                        scrollKeeperProvider::reloadClick,
                        344.dp.px
                    )
                }
            }
            // The header and background are built for the loading, success and error cases alike,
            // so the block frame stays visible while content changes.
            val header = scrollKeeperProvider.mainPageBannerTilesShelfMapper.mainPageCommonStatesMapper.createHeaderState(
                blockData.title,
                blockData.titleColor,
                blockData.subtitle,
                blockData.subtitleColor,
                ImageValue.Url(blockData.titleIcon)
            )
            val background = scrollKeeperProvider.mainPageBannerTilesShelfMapper.mainPageCommonStatesMapper.createBackgroundState(
                color = blockData.background
            )
            // The shelf id is the same string used as the scroll-keeper key in the success branch.
            StandardBlockItem.State(
                scrollKeeperProvider.uuid + "_banner_tiles_shelf",
                body,
                background,
                headerState = header
            )
        }

        // A hidden block still emits, with an empty item list and the status mapped from the
        // original result.
        upstream.emit(
            MainPageResult(
                items = listOfNotNull(shelf),
                status = value.toLoadState()
            )
        )
    }
}
