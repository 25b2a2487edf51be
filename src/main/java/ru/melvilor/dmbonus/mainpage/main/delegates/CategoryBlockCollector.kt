/*
 * Turns each category-list result from the categories flow into a single main-page shelf for one
 * category block. Each emission is first reported to the presenter's block event processor. It is
 * then mapped by kind: success becomes a grid of selection category items, loading becomes a
 * placeholder state, and an error becomes an error state with a reload action. The shelf, its
 * header and background, and the load state derived from the result are written to
 * presenter.categoriesState, replacing the previous value on every emission.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.categories.model.CategoryData
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.mainpage.mapper.SelectionCategoriesMapper
import ru.melvilor.dmbonus.mainpage.ui.selectioncategory.SelectionCategoryItem
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.domain.Result2

/**
 * The list is the pets list the categories were requested with; only whether it is empty is read
 * here.
 */
internal class CategoryBlockCollector(
    private val presenter: CategoriesBlockDelegate,
    private val categoryBlock: BlocksData.BlockData.CategoryBlock,
    private val list: List<String>
) : FlowCollector<Result2<List<CategoryData>>> {

    override suspend fun emit(value: Result2<List<CategoryData>>) {
        presenter.blockApmEventsProcessor.reportBlock(value, categoryBlock)
        val mapper = presenter.categoriesMapper
        val uuid = presenter.uuid
        // Runs CategoryBlockLoadLambda for the presenter in a new coroutine on the delegate scope;
        // it is handed to the carousel result, while the error state below uses the carousel's
        // onReloadCarousel.
        val reloadClick: () -> Unit = {
            presenter.getDelegateScope().launch {
                CategoryBlockLoadLambda(presenter)(this)
            }
        }
        val carouselBlock = BlockResult.CarouselBlockResult(value, categoryBlock, presenter.screens, uuid, presenter, reloadClick)
        // Taps on items whose data is not a CategoryData are ignored, and position 0 is reported
        // to both analytics sources whichever item was tapped.
        val onCategoryClick: (SelectionCategoryItem.State) -> Unit = { state ->
            val data = state.data
            if (data is CategoryData) {
                presenter.navCatalog.openCatalog(
                    filter = GoodsFilter(categoryId = data.id),
                    categoryAlias = data.alias,
                    from = Analytics.GoodsViewFrom.MAIN_LOWER_CASE(0),
                    goodsViewFrom = Analytics.ProductViewFrom.Categories(0)
                )
            }
        }
        val empty = list.isEmpty()
        val screenId = presenter.categoryScreenId
        val blockMapper = mapper.mainPageCommonStatesMapper
        // The cast relies on the carousel result keeping the CategoryBlock it was built from; any
        // other block type would throw ClassCastException.
        val block = carouselBlock.blockData as BlocksData.BlockData.CategoryBlock
        val result = value
        val blockUuid = carouselBlock.ownerId
        val content: RecyclerContainerItem.State = when (result) {
            is Result2.Success -> {
                // Without a pets list the subcategories of the first category are shown
                val categories = if (!empty) result.data else result.data.firstOrNull()?.categories.orEmpty()
                val items = ArrayList<SelectionCategoryItem.State>()
                // Item ids join the owner id and the category alias, so owner "b1" and alias
                // "food" give "b1_selection_category_food"; categories sharing an alias get the
                // same id.
                items.addAll(categories.map { category ->
                    SelectionCategoryItem.State(
                        "${blockUuid}_selection_category_${category.alias}",
                        category.pictureUrl,
                        category.title,
                        category,
                        true,
                        onCategoryClick
                    )
                })
                val recyclerId = "${blockUuid}_selection_categories_recycler_container"
                // This id equals the id of the StandardBlockItem built below, so the scroll
                // position is kept per shelf.
                val shelfId = "${blockUuid}_selection_categories_shelf"
                RecyclerContainerItem.State(
                    recyclerId,
                    carouselBlock.scrollKeeperProvider.scrollKeeperFor(shelfId),
                    false,
                    layoutType = RecyclerContainerItem.LayoutType.Grid(3, 0),
                    recyclerState = items,
                    recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                    sharedViewPoolKey = screenId
                )
            }
            is Result2.Loading -> SelectionCategoriesMapper.createSelectionCategoriesState(blockUuid, screenId.orEmpty())
            is Result2.Error -> {
                val errorId = "${blockUuid}_selection_categories"
                // The error placeholder is 256 dp, converted to pixels for the current display.
                val height = DimensionUtils.dpToPx(Dp(256f))
                MainPageBlockMapper.createErrorState(errorId, carouselBlock.onReloadCarousel, height)
            }
        }
        val header = blockMapper.createHeaderState(block.title, block.titleColor)
        val background = blockMapper.createBackgroundState(block.backgroundImage, block.background)
        val shelf = listOf(
            StandardBlockItem.State("${blockUuid}_selection_categories_shelf", content, background, headerState = header)
        )
        // Every emission replaces the whole state, so only the latest result is shown.
        presenter.categoriesState.value = MainPageResult(shelf, value.toLoadState())
    }
}
