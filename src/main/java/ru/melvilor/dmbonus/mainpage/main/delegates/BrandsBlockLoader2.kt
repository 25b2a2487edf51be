/*
 * Builds the brands block for the main page and publishes it to the delegate's `brandsFlow`.
 * `invoke` fetches the pets filter, runs the brands use case and passes every emitted result to a
 * private collector. The collector reports the result for metrics and maps it: `Success` becomes a
 * brand carousel, `Error` becomes an error state with reload, and `Loading` becomes a shimmer. It
 * then wraps that content with a header and background and replaces the flow's value with it.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.mainpage.domain.brands.BrandsFlowUseCase
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.mapper.PopularBrandsMapper
import ru.melvilor.dmbonus.ui.brands.item.PopularBrandItem
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.toPx

class BrandsBlockLoader2(
    private val viewModel: BrandsDelegate,
    private val brandsBlock: BlocksData.BlockData.Brands
) {
    /**
     * Handles each emission independently, and each one overwrites `brandsFlow`, so the latest
     * result alone decides what the block shows.
     */
    private class BrandsResultCollector(
        private val viewModel: BrandsDelegate,
        private val brandsBlock: BlocksData.BlockData.Brands
    ) : FlowCollector<Result2<List<Brand>?>> {
        override suspend fun emit(value: Result2<List<Brand>?>) {
            handleResult(value)
        }

        private suspend fun handleResult(result: Result2<List<Brand>?>) {
            // Runs before mapping, so `Loading` and `Error` results are reported too, not just
            // successful ones.
            viewModel.blockApmEventsProcessor.reportBlock(result, brandsBlock)

            val commonMapper = viewModel.brandsMapper.mainPageCommonStatesMapper
            val mappingArgs = BlockResult.CarouselBlockResult(
                result = result,
                blockData = brandsBlock,
                screens = viewModel.screens,
                ownerId = viewModel.uuid,
                scrollKeeperProvider = viewModel,
                onReloadCarousel = viewModel::reloadClick,
                onLinkClick = viewModel.mainPageCommonNavAndAnalyticsDelegate::openUrl
            )
            val parentItemUUID = viewModel.sourceUuid.orEmpty()
            val block = mappingArgs.blockData as BlocksData.BlockData.Brands
            val ownerId = mappingArgs.ownerId
            // Yields null only for an empty or null brand list, so that case produces no block
            // item at all.
            val state: StandardBlockItem.State? = run {
                val content: RecyclerContainerItem.State = when (val blockResult = mappingArgs.result) {
                    is Result2.Success -> {
                        // A null payload is handled like an empty list.
                        val brands = (blockResult.data as List<Brand>?).orEmpty()
                        // An empty brand list hides the whole block
                        if (brands.isEmpty()) {
                            viewModel.blockApmEventsProcessor.reportHiddenBlocks(block, brands.size)
                            return@run null
                        }
                        // The scroll keeper key matches the block id used below, so the carousel's
                        // scroll position is tied to this shelf.
                        PopularBrandsMapper.mapPopularBrands(
                            mappingArgs.scrollKeeperProvider.scrollKeeperFor("${ownerId}_brands_shelf"),
                            brands,
                            block,
                            mappingArgs.screens,
                            ownerId,
                            { state -> viewModel.onBrandClicked(state as PopularBrandItem.State) },
                            parentItemUUID
                        )
                    }
                    is Result2.Error -> MainPageBlockMapper.createErrorState(
                        "${ownerId}_brands",
                        mappingArgs.onReloadCarousel,
                        316.dp.toPx()
                    )
                    is Result2.Loading -> PopularBrandsMapper.buildBrandsShimmer(ownerId, parentItemUUID)
                }
                // Header and background come from the block configuration, so they look the same
                // in the loading, error and success states.
                val header = commonMapper.createHeaderState(block.title, block.titleColor)
                val background = commonMapper.createBackgroundState(color = block.background)
                StandardBlockItem.State(
                    id = "${ownerId}_brands_shelf",
                    contentState = content,
                    backgroundState = background,
                    headerState = header
                )
            }
            // For example, a successful but empty result publishes an empty item list together
            // with the load state, which hides the block.
            viewModel.brandsFlow.value = MainPageResult(listOfNotNull(state), result.toLoadState())
        }
    }

    suspend operator fun invoke() {
        val petsFilter = viewModel.getPetsListUpdateMainUseCase.fetchFilteredPetsList()
        // True when nothing is shown yet, including after an earlier empty result cleared the
        // items.
        val isFirstPage = viewModel.brandsFlow.value.items.isEmpty()

        // `collect` suspends until the use case's flow completes, and every emission passes
        // through the collector in order.
        viewModel.getBrandsUseCase.execute(
            BrandsFlowUseCase.Parameters(100, petsFilter, "zoozavr", isFirstPage),
            GeneralExceptionHandlerParams.DEFAULT
        ).collect(BrandsResultCollector(viewModel, brandsBlock))
    }
}
