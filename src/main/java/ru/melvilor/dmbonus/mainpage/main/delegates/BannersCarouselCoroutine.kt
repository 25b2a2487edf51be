/*
 * Loads the banners for one compact carousel block and turns each load result into a single
 * main-page block state. run reads the current region, builds load parameters and collects the
 * interactor's flow with BannersFlowCollector. For every emitted result, the collector reports it
 * to the APM processor, maps success, loading or error into a StandardBlockItem state, and
 * overwrites viewModel.resultFlow with that state plus the result's load state. The repositories,
 * mappers and result flow all come from the delegate passed in, so the latest emission replaces
 * whatever was published before.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult

import android.widget.ImageView
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeDataUtils.getAdsTrackableViewState
import ru.melvilor.dmbonus.mainpage.mapper.ActionInvokeFunctionAlt
import ru.melvilor.dmbonus.mainpage.mapper.BannerClickPayload
import ru.melvilor.dmbonus.mainpage.mapper.CompactBannersCarouselMapper
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper as MainPageCommonStatesMapper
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
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

/**
 * Pairs one carousel block description with the delegate that supplies its dependencies and
 * receives its output. run must be called from a coroutine.
 */
class BannersCarouselCoroutine(
    private val compact: BlocksData.BlockData.BannersCarouselCompact,
    private val viewModel: BannerCarouselCompactDelegate
) {

    suspend fun run() {
        val regionsRepository = viewModel.regionsRepository
        val bannerInteractor = viewModel.interactor

        val slotId = compact.slotId
        // The region is read on each run, so a changed region only affects banners loaded by a
        // later run.
        val iso = regionsRepository.getCurrentRegion().iso
        val slotsFilter = SlotsFilter(true, iso, null, "zoozavr")

        // tells the loader whether nothing has been shown yet
        val isEmpty = viewModel.resultFlow.value.items.isEmpty()

        val params = BannerSlotsUseCase.LoadParameters(
            slotId,
            true,
            true,
            slotsFilter,
            isEmpty
        )
        // collect suspends until the interactor's flow completes, and every emitted result passes
        // through the collector.
        bannerInteractor.execute(params, GeneralExceptionHandlerParams.DEFAULT).collect(BannersFlowCollector(viewModel, compact))
    }

    /**
     * Maps each Result2 emission into the block state and publishes it through the delegate's
     * resultFlow.
     */
    private class BannersFlowCollector(
        private val viewModel: BannerCarouselCompactDelegate,
        private val compact: BlocksData.BlockData.BannersCarouselCompact
    ) : FlowCollector<Result2<List<BannerData>>> {

        /**
         * The raw result is reported before mapping, so APM sees every emission, including ones
         * that end up hidden.
         */
        override suspend fun emit(result: Result2<List<BannerData>>) {
            viewModel.blockApmEventsProcessor.reportBlock(result, compact)
            val mapper = viewModel.bannerCarouselCompactMapper
            val mappingArgs = BlockResult.CarouselBlockResult(
                result,
                compact,
                viewModel.screens,
                viewModel.uuid,
                viewModel,
                viewModel::reloadClick
            )
            val onBannerClick = viewModel::onClickBanner
            val onFooterClick = viewModel::onClickFooter
            val sectionId = viewModel.sectionId
            val commonStatesMapper = mapper.mainPageCommonStatesMapper
            val block = mappingArgs.blockData
            // The cast to the compact carousel type gives access to its title, button and colour
            // fields used below.
            val carousel = block as BlocksData.BlockData.BannersCarouselCompact
            val uuid = mappingArgs.ownerId
            // The run block returns null to hide the block, and listOfNotNull below then publishes
            // an empty item list.
            val binding: StandardBlockItem.State? = run {
                val buttonState: ButtonItem.State?
                val recyclerState: RecyclerContainerItem.State
                // Every branch assigns both vals declared above, so they can be read after the
                // when without initial values.
                when (val banners = mappingArgs.result) {
                    is Result2.Success<*> -> {
                        val items = mutableListOf<ImageItemWithAds.State>()
                        @Suppress("UNCHECKED_CAST")
                        val bannerList = banners.data as List<BannerData>
                        // the carousel is not shown with fewer than four banners
                        if (bannerList.size < 4) {
                            // A hidden block is reported with its banner count. For example, 3
                            // banners report 3 and return null, so no shelf is shown.
                            mapper.blockApmEventsProcessor.reportHiddenBlocks(block, bannerList.size)
                            return@run null
                        }
                        // Each banner becomes one image item, and its list index feeds both the
                        // click analytics and the visibility tracking position.
                        items.addAll(bannerList.mapIndexed { index, banner ->
                            val analytics = Analytics.MainPageAnalytics.create(
                                banner.id,
                                index,
                                mappingArgs.screens,
                                carousel,
                                url = banner.url
                            )
                            // The id joins the owner uuid, carousel id and banner id so items stay
                            // distinct across carousels. 280x210 dp matches the 4:3 ratio.
                            val imageState = ImageItem.State(
                                "${uuid}_banner_carousel_compact_${carousel.id}_${banner.id}",
                                ImageValue.Url(banner.image),
                                width = ViewDimension.Dp(280),
                                height = ViewDimension.Dp(210),
                                container = ImageItem.Container(ViewDimension.WrapContent, ViewDimension.WrapContent),
                                ratio = ImageRatio(4f, 3f),
                                scaleType = ImageView.ScaleType.CENTER_CROP,
                                cornerRadius = ImageRound.Radius(16.dp),
                                data = BannerClickPayload(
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
                            // The advertisement label is built from the same creative data that
                            // drives view tracking.
                            ImageItemWithAds.State(
                                imageState,
                                mapper.markAdvertisementDelegate.createLabelState(banner.adsCreativeData)
                            )
                        })
                        // The footer button id is keyed only by the owner uuid, unlike the image
                        // ids, which also include carousel and banner ids.
                        buttonState = MainPageCommonStatesMapper.createButtonState(
                            carousel.buttonText,
                            carousel.buttonUrl,
                            "${uuid}_banners_carousel_compact",
                            onFooterClick,
                            carousel.buttonColor,
                            carousel.buttonTextColor,
                            ButtonItem.Fill.FOCUS,
                            carousel.buttonUrl
                        )
                        // At most 10 items are shown. With 15 banners, coerceAtMost gives 10 and
                        // take keeps the first ten, while with 6 banners all six stay. The scroll
                        // keeper key equals the shelf id, so the scroll position is tied to that
                        // shelf.
                        recyclerState = RecyclerContainerItem.State(
                            "${uuid}_banners_carousel_compact_recycler_container",
                            mappingArgs.scrollKeeperProvider.scrollKeeperFor("${uuid}_banners_carousel_compact_shelf"),
                            false,
                            layoutType = RecyclerContainerItem.LayoutType.Linear(),
                            recyclerState = items.take(items.size.coerceAtMost(10)),
                            recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageCommonStatesMapper.SPACING_DP)),
                            sharedViewPoolKey = sectionId
                        )
                    }
                    is Result2.Loading -> {
                        // While loading, a shimmer placeholder replaces the list and no footer
                        // button is shown.
                        recyclerState = CompactBannersCarouselMapper.createShimmerCarousel(uuid)
                        buttonState = null
                    }
                    is Result2.Error -> {
                        // Retrying re-invokes ActionInvokeFunctionAlt with the same mapping args,
                        // and the error view height is 210 dp converted to pixels, matching the
                        // banner height.
                        recyclerState = MainPageCommonStatesMapper.createErrorState(
                            "${uuid}_banners_carousel_compact",
                            { ActionInvokeFunctionAlt(mappingArgs).invoke() },
                            DimensionUtils.toPx(210.dp)
                        )
                        buttonState = null
                    }
                }
                // Header and background are built for all three branches, so loading and error
                // states keep the block's title and colours.
                val headerState = commonStatesMapper.createHeaderState(
                    carousel.title,
                    carousel.titleColor,
                    carousel.subtitle,
                    carousel.subtitleColor,
                    ImageValue.Url(carousel.titleIcon)
                )
                val backgroundState = commonStatesMapper.createBackgroundState(color = carousel.background)
                StandardBlockItem.State(
                    "${uuid}_banners_carousel_compact_shelf",
                    recyclerState,
                    backgroundState,
                    headerState = headerState,
                    footerButtonState = buttonState
                )
            }
            // The published list holds at most one block, and the load state comes from the raw
            // result even when the block was hidden.
            viewModel.resultFlow.value = MainPageResult(listOfNotNull(binding), result.toLoadState())
        }
    }
}
