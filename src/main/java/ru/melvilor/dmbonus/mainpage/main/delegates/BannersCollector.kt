/*
 * Turns each result from the banner-slot flow into the main-page state of the banner column. Every
 * emission is first reported to the APM processor and then mapped by its kind: banners become a
 * one-column recycler of ad-capable images, loading becomes a single shimmer, and an error becomes
 * a reload state. The mapped shelf, wrapped with the block background, replaces owner.bannersState
 * as a whole, so the latest emission overwrites earlier ones.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import android.widget.ImageView
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeDataUtils.getAdsTrackableViewState
import ru.melvilor.dmbonus.mainpage.mapper.BannerClickDataMapper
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
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class BannersCollector(
    private val owner: BannersColumnDelegate,
    private val column: BlocksData.BlockData.BannersColumn,
) : FlowCollector<Result2<List<BannerData>>>{

    /**
     * Flow.collect calls this for each emission, in order, on the collecting coroutine.
     */
    override suspend fun emit(value: Result2<List<BannerData>>) {
        handleBanners(value)
    }

    private suspend fun handleBanners(result: Result2<List<BannerData>>){
        // Every result is reported here, including Loading and Error, before any mapping or early
        // return.
        owner.blockApmEventsProcessor.reportBlock(result, column)

        val mapper = owner.bannersColumnMapper
        // The arguments are bundled once and read back below, so the mapping uses the same
        // screens, owner id, scroll keeper provider and reload callback.
        val mappingArgs = BlockResult.CarouselBlockResult(
            result = result,
            blockData = column,
            screens = owner.screens,
            ownerId = owner.uuid,
            scrollKeeperProvider = owner,
            onReloadCarousel = owner::reloadClick
        )
        val onBannerClick: (ImageItem.State) -> Unit = owner::onClickBanner
        val screenName = owner.pageKey

        val block = column
        val ownerId = mappingArgs.ownerId
        val state: StandardBlockItem.State? = run {
            // Error maps to a retry state 176 dp high, converted to pixels, whose action is
            // owner.reloadClick.
            val containerState = when (val blockResult = mappingArgs.result) {
                is Result2.Success<*> -> {
                    // The star-projected Success loses the element type, but the collector's
                    // declared flow type makes data a List<BannerData>.
                    @Suppress("UNCHECKED_CAST")
                    val banners = blockResult.data as List<BannerData>
                    // An empty list reports the block as hidden with a count of 0, and run yields
                    // null. No items are then published, which makes the next
                    // BannerColumnLoader.load ask for a loading state again.
                    if (banners.isEmpty()) {
                        mapper.blockApmEventsProcessor.reportHiddenBlocks(block, banners.size)
                        return@run null
                    }
                    val items = buildList {
                        addAll(banners.mapIndexed { index, banner ->
                            val analytics = Analytics.MainPageAnalytics.create(
                                banner.id,
                                index,
                                mappingArgs.screens,
                                block,
                                url = banner.url
                            )
                            // Keys join the owner, block and banner ids, so owner abc, block b1
                            // and banner 42 give abc_banner_column_b1_42. The click data gets an
                            // empty string when the creative has no ads token, and the visibility
                            // id falls back to the title when the banner id is empty.
                            val imageState = ImageItem.State(
                                "${ownerId}_banner_column_${block.id}_${banner.id}",
                                ImageValue.Url(banner.image),
                                width = ViewDimension.Dp(0),
                                height = ViewDimension.Dp(0),
                                ratio = ImageRatio(5.0f, 2.0f),
                                scaleType = ImageView.ScaleType.CENTER_CROP,
                                cornerRadius = ImageRound.Radius(16.dp),
                                data = BannerClickDataMapper.BannerClickData(
                                    banner.url,
                                    banner.id,
                                    banner.title,
                                    banner.adsCreativeData.adsToken ?: "",
                                    analytics
                                ),
                                onClick = onBannerClick,
                                trackableState = banner.adsCreativeData.getAdsTrackableViewState(
                                    true,
                                    ViewsAnalyticsData(
                                        id = banner.id.ifEmpty { banner.title },
                                        title = banner.title,
                                        position = index,
                                        mainPageAnalytics = Analytics.MainPageAnalytics.toVisibilityData(analytics)
                                    )
                                )
                            )
                            // Wraps the image with an advertisement label state built from the
                            // same creative data.
                            ImageItemWithAds.State(
                                imageState,
                                mapper.markAdvertisementDelegate.createLabelState(banner.adsCreativeData)
                            )
                        })
                    }
                    // The scroll keeper is requested under the shelf key, which is the same id the
                    // StandardBlockItem below uses.
                    RecyclerContainerItem.State(
                        "${ownerId}_banners_column_recycler_container",
                        mappingArgs.scrollKeeperProvider.scrollKeeperFor("${ownerId}_banners_column_shelf"),
                        false,
                        layoutType = RecyclerContainerItem.LayoutType.Linear(1),
                        recyclerState = items,
                        recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                        sharedViewPoolKey = screenName
                    )
                }
                is Result2.Loading -> {
                    // A single full-width placeholder, 136 dp high and converted to pixels, stands
                    // in for the banners.
                    val shimmers = listOf(
                        ShimmerItem.State(
                            "${ownerId}_banners_column_shimmer_0",
                            ViewDimension.MatchParent.value,
                            dpToPx(136.dp),
                            R.drawable.background_rounded_corner_surface_secondary_8
                        )
                    )
                    // Shares the container id with the success branch, but adds a background
                    // colour and padding.
                    RecyclerContainerItem.State(
                        "${ownerId}_banners_column_recycler_container",
                        layoutType = RecyclerContainerItem.LayoutType.Linear(),
                        recyclerState = shimmers,
                        backgroundColor = ColorToken.Base.light4,
                        dmPadding = DpRectPresets.presetRect068,
                        recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                        sharedViewPoolKey = screenName
                    )
                }
                is Result2.Error -> MainPageBlockMapper.createErrorState(
                    "${ownerId}_banners_column",
                    mappingArgs.onReloadCarousel,
                    dpToPx(176.dp)
                )
            }
            // The background comes from the block's own colour and wraps whichever container the
            // branch produced.
            val backgroundState = mapper.mainPageCommonStatesMapper.createBackgroundState(color = block.background)
            StandardBlockItem.State("${ownerId}_banners_column_shelf", containerState, backgroundState)
        }

        // Items and load status are replaced together. The status is taken from the raw result, so
        // an empty success still reports its status while listing no items.
        owner.bannersState.value = MainPageResult(
            listOfNotNull(state),
            result.toLoadState()
        )
    }
}
