/*
 * Loads the banner tiles block for its slot and writes each result into the delegate's state.
 * invoke builds load parameters from the block's slot and the current region, runs the interactor,
 * and collects its flow through BannerTilesFlowMapper, which wraps StateCollector as the final
 * writer. ImageStateHandler sends banner clicks on to the navigation and analytics delegate.
 * ScopeLaunchReference starts updateBanners in the delegate's own scope.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase
import ru.melvilor.dmbonus.mainpage.mapper.BannerMapper.BannerClickData
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.slots.SlotsFilter
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

class BannerTilesLoader(
    private val tiles: BlocksData.BlockData.BannersTiles,
    private val viewModel: BannersTilesDelegate
) {
    suspend operator fun invoke() {
        val slot = tiles.slotId
        // A loading state is asked for only while the state holds no items, so refreshing a filled
        // block keeps its current items on screen.
        viewModel.interactor.execute(
            BannerSlotsUseCase.LoadParameters(
                slotId = slot,
                isBannersExpand = true,
                isCreativeExpand = true,
                filter = SlotsFilter(true, viewModel.regionsRepository.getCurrentRegion().iso, null, "zoozavr"),
                isNeedLoadingState = viewModel.state.value.items.isEmpty()
            ),
            GeneralExceptionHandlerParams.DEFAULT
        ).collect(BannerTilesFlowMapper<Any?>(StateCollector(viewModel), viewModel, tiles))
    }

    class ImageStateHandler(private val receiver: BannersTilesDelegate) : (ImageItem.State) -> Unit {
        override fun invoke(state: ImageItem.State) {
            // Only BannerClickData payloads trigger a click; any other image data is ignored.
            when (val data = state.data) {
                is BannerClickData -> {
                    receiver.mainPageCommonNavAndAnalyticsDelegate.onBannerClick(data.url, data.bannerId, data.bannerName, data.adsToken, data.manPageBlockAnalytics)
                }
                else -> {}
            }
        }
    }

    class StateCollector(private val viewModel: BannersTilesDelegate) : FlowCollector<MainPageResult> {
        override suspend fun emit(value: MainPageResult) {
            // Each emitted result replaces the whole state value rather than merging into it.
            viewModel.state.value = value
        }
    }

    class ScopeLaunchReference(private val receiver: BannersTilesDelegate) : Function0<Unit> {
        override fun invoke() {
            // The update is launched rather than awaited, so invoke returns at once while
            // updateBanners runs in delegateScope.
            receiver.delegateScope.launch {
                receiver.updateBanners()
            }
        }
    }
}
