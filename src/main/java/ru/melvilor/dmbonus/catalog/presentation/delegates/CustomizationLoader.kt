/*
 * Loads page-constructor customization for a goods list and turns its blocks into recycler item
 * states. loadCustomization fetches the data through the interactor, picks one item, keeps its
 * enabled blocks and maps their shelves through shelfDelegate into a Response.
 * buildHeaderContainer and mapBlocks read goodListState, which must be assigned first; until it
 * is, they return null or an empty list. Every mapping call shares the same shelfStates and
 * loadedStates maps through BlockParams, so shelf state persists between builds.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.utils.DimensionUtils

import ru.melvilor.dmbonus.catalog.domain.loaders.LoadCustomCategoryInteractor
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.catalog.presentation.goodlist.GoodsToRecyclerFunction
import ru.melvilor.dmbonus.catalog.presentation.mapper.customization.CustomizationMapper
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock
import ru.melvilor.dmbonus.pageconstructor.common.delegate.PageActionDelegate
import ru.melvilor.dmbonus.pageconstructor.common.delegate.RetailRocketCategoryDelegate
import ru.melvilor.dmbonus.pageconstructor.common.model.BlockCallbacks
import ru.melvilor.dmbonus.pageconstructor.common.model.BlockData
import ru.melvilor.dmbonus.pageconstructor.common.model.BlockParams
import ru.melvilor.dmbonus.pageconstructor.common.model.BlockState
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class CustomizationLoader(
    val loadCustomCategoryInteractor: LoadCustomCategoryInteractor,
    val shelfDelegate: RetailRocketCategoryDelegate,
    val mapper: CustomizationMapper,
    val navigationDelegate: PageActionDelegate,
) {
    var isEnabled = true

    /**
     * When true, mapBlocks appends paddingItem after all mapped blocks.
     */
    var hasPaddingItem: Boolean = false

    /**
     * Insertion-ordered maps passed by reference into each BlockParams, so the mapper can read and
     * fill them across calls.
     */
    val shelfStates = LinkedHashMap<BlockState.ShelfKey, RecommendShelfState>()
    val loadedStates = LinkedHashMap<BlockState.ShelfKey, RecommendShelfState>()

    /**
     * An 8 dp spacer, converted to pixels, placed at the end of the mapped block list.
     */
    val paddingItem = EmptyItem.State(
        id = "customizations_padding_bottom",
        layoutType = DimensionUtils.dpToPx(8),
        backgroundRes = R.color.base_light4,
    )
    var goodListState: BaseGoodsListViewModel? = null

    /**
     * Only Header and Menu blocks go into the container. The result is null when there is no
     * customization or its block list is null, and a container with no blocks when none match.
     */
    suspend fun buildHeaderContainer(goodsToRecycler: GoodsToRecyclerFunction): RecyclerContainerItem.State? {
        // A local copy keeps one consistent value across the suspending mapBlocks call even if the
        // field is reassigned.
        val goodListState = goodListState
        val customizationData = goodListState?.customization
        return if (customizationData != null) {
            customizationData.blocks
                ?.filterTo(ArrayList<PageConstructorBlock>()) { it is PageConstructorBlock.Header || it is PageConstructorBlock.Menu }
                ?.let { blocks ->
                    RecyclerContainerItem.State(
                        id = "customizations_header_container_item",
                        layoutType = RecyclerContainerItem.LayoutType.Linear(orientation = 1),
                        items = mapBlocks(blocks, goodsToRecycler),
                        backgroundRectPresets = DpRectPresets.presetRect001,
                    )
                }
        } else {
            null
        }
    }

    suspend fun loadCustomization(
        filters: GoodsFilter,
        useDraftCustomization: Boolean,
        triesCount: Int,
        isNeedCache: Boolean,
    ): Response {
        val customizationResponse = loadCustomCategoryInteractor.loadCustomization(
            filters = filters,
            triesCount = triesCount,
            isNeedCache = isNeedCache
        )
        // Deep-discount filters accept any platform but only PUBLISHED items; otherwise the item
        // must be for mobile and have a status chosen by useDraftCustomization. lastOrNull takes
        // the last match in list order.
        val itemModel = if (filters.isDeepDiscount) {
            customizationResponse
                ?.items
                ?.lastOrNull {
                    it.status == "PUBLISHED"
                }
        } else {
            customizationResponse
                ?.items
                ?.lastOrNull {
                    (if (useDraftCustomization) listOf("DRAFT", "UNPUBLISHED") else listOf("PUBLISHED")).contains(it.status) && it.platform == "mobile"
                }
        }

        // Null when no item matched; disabled blocks are dropped.
        val blocks = itemModel?.blocks?.filter { it.enabled }

        // isPublishedCustomization is true unless the status is exactly UNPUBLISHED, so a DRAFT
        // item or no item at all both give true. Shelves are mapped from an empty list when there
        // are no blocks.
        return Response(
            blocks = blocks,
            title = itemModel?.title,
            isPublishedCustomization = itemModel?.status != "UNPUBLISHED",
            shelfStateMap = shelfDelegate.mapShelves(
                parentViewModel = goodListState?.goodsDelegate,
                isCart = false,
                blocks = blocks.orEmpty()
            )
        )
    }

    /**
     * The mapper may return several items per block, which are flattened in block order; each
     * block's index is passed along with it.
     */
    suspend fun mapBlocks(blocks: ArrayList<PageConstructorBlock>, goodsToRecycler: () -> Unit): List<Any> {
        val goodListState = goodListState
        val list = if (goodListState != null) {
            // The price-error callback reads the field at call time rather than the local
            // snapshot, so it sees a later reassignment.
            buildList {
                blocks.forEachIndexed { index, block ->
                    addAll(
                        mapper.blocksMapper.invoke(
                            index,
                            block,
                            BlockParams(
                                shelfStates = shelfStates,
                                loadedStates = loadedStates,
                            ),
                            BlockData(
                                shelfBlocks = goodListState,
                            ),
                            BlockState(
                                viewModel = goodListState,
                                shelves = goodListState.shelves.orEmpty(),
                                showPriceLoadingError = { this@CustomizationLoader.goodListState?.showRetailRocketLoadError() },
                            ),
                            BlockCallbacks(
                                delegate = goodListState.goodsDelegate,
                                stateDelegate = goodListState,
                            ),
                            actionPayloadHandler = { goodsToRecycler() },
                        )
                    )
                }
                if (hasPaddingItem) {
                    add(paddingItem)
                }
            }
        } else {
            emptyList()
        }
        return list
    }

    /**
     * The result of one customization load: the enabled blocks, the title, the shelf states keyed
     * by shelf, and the publication flag.
     */
    data class Response(
        val blocks: List<PageConstructorBlock>?,
        val title: String?,
        val shelfStateMap: Map<BlockState.ShelfKey, RecommendShelfState>,
        val isPublishedCustomization: Boolean,
    )
}
