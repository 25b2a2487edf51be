/*
 * Loads the banners for one compact carousel slot and publishes them as a main-page block state.
 * load builds a slot filter from the current region and the delegate's flags, runs the delegate's
 * interactor, and collects its flow with a private collector. For each emitted Result2, the
 * collector reports APM events and maps it to a block. Success becomes a horizontal recycler of
 * ad-aware image items, loading becomes a shimmer, and an error becomes a retry state. Each
 * emission replaces owner.resultFlow.value, so the delegate always exposes the state of the latest
 * emission only.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import android.widget.ImageView
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeDataUtils.getAdsTrackableViewState
import ru.melvilor.dmbonus.mainpage.mapper.CompactBannersCarouselMapper
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.mainpage.mapper.ActionInvokeFunction
import ru.melvilor.dmbonus.mainpage.mapper.BannerWithPosition
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.slots.BannerData
import ru.melvilor.dmbonus.model.slots.SlotsFilter
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.image.ImageItemWithAds
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.ImageRatio
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.zoo.R

/**
 * Keeps the block config and the delegate; the repositories, mappers, click callbacks and shared
 * result flow all come from owner.
 */
class BannersCarouselLoader(
    private val compact: BlocksData.BlockData.BannersCarouselCompact,
    private val owner: BannerCarouselCompactDelegate
) {
    
    /**
     * Suspends until the interactor's flow completes, because collect runs on the caller's
     * coroutine.
     */
    suspend fun load() {
        val slotId = compact.slotId
        val adsEnabled = owner.adsMarkingEnabled
        val regionIso = owner.regionsRepository.getCurrentRegion().iso
        val filter = SlotsFilter(
            isActive = true,
            region = regionIso,
            site = "zoozavr"
        )
        // A loading emission is requested only while the result flow holds no items, so a reload
        // after banners were shown passes false here.
        val isFirstLoading = owner.resultFlow.value.items.isEmpty()
        // isCreativeExpand follows adsMarkingEnabled, so ad creative data is requested only when
        // ad marking is on.
        val parameters = BannerSlotsUseCase.LoadParameters(
            slotId = slotId,
            isBannersExpand = true,
            isCreativeExpand = adsEnabled,
            filter = filter,
            isNeedLoadingState = isFirstLoading
        )
        val flow = owner.interactor.execute(parameters, GeneralExceptionHandlerParams.DEFAULT)
        val collector = BannersCarouselLoader.BannersFlowCollector(owner, compact)
        flow.collect(collector)
    }
    
    private class BannersFlowCollector(
        private val owner: BannerCarouselCompactDelegate,
        private val compact: BlocksData.BlockData.BannersCarouselCompact
    ) : FlowCollector<Result2<List<BannerData>>> {
        override suspend fun emit(value: Result2<List<BannerData>>) {
            handleResult(value)
        }
        
        private suspend fun handleResult(resultValue: Result2<List<BannerData>>) {
            // Every emission is reported, including loading and error, before it is mapped.
            owner.blockApmEventsProcessor.reportBlock(resultValue, compact)
            val uuid = owner.uuid
            val mapper = owner.bannerCarouselCompactMapper
            // reloadClick is carried in the block result and is what the error branch's retry ends
            // up invoking.
            val blockResult = BlockResult.CarouselBlockResult(
                resultValue,
                compact,
                owner.screens,
                
                uuid,
                owner,
                owner::reloadClick
            )
            val onBannerClick = owner::onClickBanner
            val sectionId = owner.sectionId
            val bannerResult = blockResult.result
            val blockData = blockResult.blockData
            val ownerId = blockResult.ownerId
            // A null state means the block is hidden and an empty item list is published.
            val carouselState: RecyclerContainerItem.State? = when (bannerResult) {
                is Result2.Success<*> -> {
                    // The cast is unchecked because the branch only matches Success<*>. Banners
                    // are kept only if targetingSite is "zoozavr" and the image is non-empty,
                    // capped at 16. For example, 20 banners with 3 empty images leave 17, of which
                    // the first 16 are used.
                    @Suppress("UNCHECKED_CAST")
                    val allBanners = bannerResult.data as List<BannerData>
                    // Banner periods are already checked when the slots are mapped.
                    val banners = allBanners.filter { banner ->
                        banner.targetingSite == "zoozavr" &&
                            banner.image.isNotEmpty()
                    }.take(16)
                    // A carousel needs at least two banners, otherwise the block is hidden
                    if (banners.size <= 1) {
                        // Reports the unfiltered count. For example, 5 loaded banners with only 1
                        // passing the filter reports 5.
                        mapper.blockApmEventsProcessor.reportHiddenBlocks(blockData, allBanners.size)
                        null
                    } else {
                        val recyclerItems = ArrayList<ImageItemWithAds.State>()
                        // index is the position in the filtered list, so the click data and the
                        // view analytics share the same position.
                        recyclerItems.addAll(banners.mapIndexed { index, banner ->
                            val adsLabelState = mapper.markAdvertisementDelegate.createLabelState(banner.adsCreativeData)
                            // 280 by 210 dp matches the 4:3 ratio set below.
                            val imageState = ImageItem.State(
                                "${ownerId}_banner_carousel_compact_zoo_${banner.id}",
                                ImageValue.Url(banner.image),
                                width = ViewDimension.Dp(280),
                                height = ViewDimension.Dp(210),
                                container = ImageItem.Container(
                                    ViewDimension.WrapContent,
                                    ViewDimension.WrapContent
                                ),
                                ratio = ImageRatio(4.0f, 3.0f),
                                scaleType = ImageView.ScaleType.FIT_XY,
                                cornerRadius = ImageRound.Radius(16.dp),
                                data = BannerWithPosition(banner, index),
                                onClick = onBannerClick,
                                trackableState = banner.adsCreativeData.getAdsTrackableViewState(
                                    true,
                                    ViewsAnalyticsData(id = banner.id, title = banner.title, position = index)
                                )
                            )
                            ImageItemWithAds.State(imageState, adsLabelState)
                        })
                        val recyclerId = "${ownerId}_banners_carousel_compact_recycler_container_zoo"
                        val shelfId = "${ownerId}_banners_carousel_compact_shelf_zoo"
                        // The scroll keeper is keyed by the same shelf id as the enclosing
                        // StandardBlockItem, so repeated emissions for this owner ask the provider
                        // for the same key.
                        val scrollKeeper = blockResult.scrollKeeperProvider.scrollKeeperFor(shelfId)
                        val decorations = listOf(
                            AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)
                        )
                        // Item views are pooled by sectionId, so carousels in one section can
                        // share them.
                        RecyclerContainerItem.State(
                            recyclerId,
                            scrollKeeper,
                            false,
                            recyclerState = recyclerItems,
                            recyclerItemDecorations = decorations,
                            sharedViewPoolKey = sectionId
                        )
                    }
                }
                is Result2.Loading -> {
                    // A shimmer placeholder is built from ownerId alone, so it does not depend on
                    // the banner data.
                    CompactBannersCarouselMapper.createShimmerCarousel(ownerId)
                }
                is Result2.Error -> {
                    val errorId = "${ownerId}_banners_carousel_compact_zoo"
                    // The error state gets the 210 dp image height in pixels, so it takes the same
                    // height as a loaded carousel.
                    val errorHeight = 210.dp.toPx()
                    // The click lambda creates an ActionInvokeFunction from blockResult and
                    // invokes it each time retry is pressed.
                    MainPageBlockMapper.createErrorState(errorId, { ActionInvokeFunction(blockResult).invoke() }, errorHeight)
                }
            }
            // The background is built only when there is content. It rounds the top corners by 16
            // dp, leaves the bottom square, and falls back to primary_light4. The cast holds
            // because blockData is the compact block given to this collector.
            val blockState = if (carouselState != null) {
                val backgroundState = mapper.mainPageCommonStatesMapper.createBackgroundState(
                    color = (blockData as BlocksData.BlockData.BannersCarouselCompact).background,
                    defaultColor = ColorValue.Res(R.color.primary_light4),
                    radius = ImageRound.Corners(
                        ViewDimension.Dp(16),
                        ViewDimension.Dp(16),
                        ViewDimension.Dp(0),
                        ViewDimension.Dp(0)
                    )
                )
                StandardBlockItem.State(
                    "${ownerId}_banners_carousel_compact_shelf_zoo",
                    carouselState,
                    backgroundState
                )
            } else {
                null
            }
            val items = if (blockState != null) {
                listOf(blockState)
            } else {
                emptyList()
            }
            // The load state is derived from the raw result, not from the mapped items, so a
            // hidden success still reports its own state.
            val loadState = resultValue.toLoadState()
            val result = MainPageResult(items, loadState)
            // Replaces the whole value, which drops any earlier items for this block.
            owner.resultFlow.value = result
        }
    }
}
