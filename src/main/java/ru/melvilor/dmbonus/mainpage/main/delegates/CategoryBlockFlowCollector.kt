/*
 * Turns each value from a block-loading flow into a main-page result for one category block and
 * passes it downstream. emit casts the value to Result2, reports it to the presenter's APM
 * processor, then maps Success, Loading or Error into a shelf with header and background. A
 * Success that carries no CategoryBlock, or too few categories, yields no item at all. The
 * presenter supplies the mapper, screens, owner id, click handlers and scroll keepers, and the
 * emitted MainPageResult takes its load status from the same value.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.FlowCollector

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.mainpage.mapper.SelectionCategoriesMapper
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper as CommonBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.selectioncategory.SelectionCategoryItem
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class CategoryBlockFlowCollector<T>(
    private val upstream: FlowCollector<MainPageResult>,
    private val presenter: CategoriesBlockDelegate,
    private val categoryBlock: BlocksData.BlockData.CategoryBlock,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a Result2 fails here with ClassCastException; after the cast, value
        // is treated as Result2 for reporting and for toLoadState below.
        value as Result2<*>
        // Every emission is reported before mapping, including Loading and Error, and also
        // successes that later end up hidden.
        presenter.blockApmEventsProcessor.reportBlock(value, categoryBlock)
        val mapper = presenter.categoriesMapper
        val args = BlockResult.CarouselBlockResult(
            value,
            categoryBlock,
            presenter.screens,
            presenter.uuid,
            presenter,
            presenter::reloadClick
        )
        val onCategoryClick = presenter::onCategoryClickDm
        val screenId = presenter.categoryScreenId
        val block = categoryBlock
        val result = args.result
        val uuid = args.ownerId
        // The labelled run lets the success branch return null for the whole shelf, which
        // listOfNotNull below turns into an empty items list.
        val categoriesState: StandardBlockItem.State? = run mapping@{
            // Only the Success branch can hide the block; Loading and Error always produce a
            // container.
            val containerState = when (result) {
                is Result2.Success<*> -> {
                    // A success whose data is not a CategoryBlock hides the block without
                    // reporting.
                    val loadedBlock = result.data as? BlocksData.BlockData.CategoryBlock ?: return@mapping null
                    val categories = loadedBlock.categories
                    // Blocks with fewer than 13 categories are reported and not shown
                    if (categories.size < 13) {
                        presenter.blockApmEventsProcessor.reportHiddenBlocks(block, categories.size)
                        return@mapping null
                    }
                    val items = mutableListOf<SelectionCategoryItem.State>()
                    // The index is the category's position in the loaded list and is used as the
                    // position for both click and visibility analytics. When the id is empty the
                    // title is used instead, so id "" with title "Milk" is tracked as "Milk".
                    items.addAll(categories.mapIndexed { index, category ->
                        val viewAnalytics = Analytics.MainPageAnalytics.create(
                            category.id.ifEmpty { category.title },
                            index,
                            args.screens,
                            block,
                            null,
                            category.alias
                        )
                        // The item key joins the owner id and the alias, so two categories with
                        // the same alias in one block get equal keys.
                        SelectionCategoryItem.State(
                            "${uuid}_selection_category_${category.alias}",
                            category.pictureUrl,
                            category.title,
                            SelectionCategoriesMapper.CategoryItemState(category, viewAnalytics),
                            onClick = onCategoryClick,
                            trackableState = ViewState.TrackableState(
                                ViewsAnalyticsData(
                                    category.id.ifEmpty { category.title },
                                    position = index,
                                    mainPageAnalytics = Analytics.MainPageAnalytics.toVisibilityData(viewAnalytics),
                                )
                            ),
                        )
                    })
                    val containerId = "${uuid}_selection_categories_recycler_container"
                    // The scroll keeper uses the same key string as the shelf state's id built
                    // below.
                    val scrollKeeper = args.scrollKeeperProvider.scrollKeeperFor("${uuid}_selection_categories_shelf")
                    // The shared view pool is keyed by the category screen id as it stands, while
                    // the loading branch passes the same id through orEmpty.
                    RecyclerContainerItem.State(
                        containerId,
                        scrollKeeper,
                        false,
                        layoutType = RecyclerContainerItem.LayoutType.Grid(3, 0),
                        recyclerState = items,
                        recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(CommonBlockMapper.SPACING_DP)),
                        sharedViewPoolKey = screenId,
                    )
                }
                is Result2.Loading -> SelectionCategoriesMapper.createSelectionCategoriesState(uuid, screenId.orEmpty())
                is Result2.Error -> CommonBlockMapper.createErrorState(
                    "${uuid}_selection_categories",
                    args.onReloadCarousel,
                    256.dp.toPx()
                )
            }
            // Header and background come from the block given at construction, not from the loaded
            // block, so they stay the same across Loading, Error and Success.
            val headerState = mapper.mainPageCommonStatesMapper.createHeaderState(
                block.title,
                block.titleColor,
                block.subtitle,
                block.subtitleColor,
                ImageValue.Url(block.titleIcon)
            )
            val backgroundState = mapper.mainPageCommonStatesMapper.createBackgroundState(color = block.background)
            StandardBlockItem.State(
                "${uuid}_selection_categories_shelf",
                containerState,
                backgroundState,
                headerState = headerState
            )
        }
        // The status follows value even when categoriesState is null, so a hidden block still
        // reports its load state.
        val mainPageState = MainPageResult(
            items = listOfNotNull(categoriesState),
            status = value.toLoadState()
        )
        upstream.emit(mainPageState)
    }
}
