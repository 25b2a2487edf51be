/*
 * Loads a page-constructor customization for a goods list and turns its blocks into recycler
 * items. load() fetches the customization, picks one item by status and platform, keeps its
 * enabled blocks and loads recommendations for them. getHeaderState and getMainState read blocks
 * from baseGoodsListViewModel.customization, not from the Response, and split them: Header and
 * Menu blocks go into one container, all others into the main list. Text-block maps and the
 * deep-discount collapse flag live in this instance, so they persist across rebuilds of the list.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.catalog.domain.loaders.CustomizationLoader as CustomCategoryLoader
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.catalog.presentation.mapper.customization.CustomizationMapper
import ru.melvilor.dmbonus.model.customization.CustomItemModel
import ru.melvilor.dmbonus.model.customization.CustomizationModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.pageconstructor.common.delegate.PageActionDelegate as NavigationDelegate
import ru.melvilor.dmbonus.pageconstructor.common.delegate.PageConstructorRecommendationsDelegate
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorBannersData as BannersData
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorBlocksData as BlocksData2
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorProductsData as ProductsData
import ru.melvilor.dmbonus.pageconstructor.common.model.RecommendationsData
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class CustomizationCatsDelegate constructor(
    private val loadCustomCategoryInteractor: CustomCategoryLoader,
    private val pageConstructorRecommendationsDelegate: PageConstructorRecommendationsDelegate,
    private val mapper: CustomizationMapper,
    private val analytics: Analytics,
    internal val navigationDelegate: NavigationDelegate
) {

    companion object {
        const val DRAFT: String = "DRAFT"
        const val UNPUBLISHED: String = "UNPUBLISHED"
        const val PUBLISHED: String = "PUBLISHED"
        const val MOBILE: String = "mobile"
    }

    /**
     * blocks and title are null when no customization item matched.
     */
    data class Response(
        val blocks: List<PageConstructorBlock>?,
        val title: String?,
        val recommendations: Map<RecommendationsData.Key, RecommendationModel>
    )

    /**
     * Starts collapsed and is only set to false by the show-more click; nothing in this class sets
     * it back.
     */
    private var deepDiscountIsCollapsed: Boolean = true
    /**
     * These map instances are handed by reference to every mapBlock call through BlocksData2, so
     * whatever is stored in them survives rebuilding the items.
     */
    private val textBlockExpandedState: MutableMap<String, Boolean> = mutableMapOf()
    private val textBlockHeightState: MutableMap<String, Int> = mutableMapOf()

    /**
     * Must be assigned before getHeaderState, getMainState or map run, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseGoodsListViewModel: BaseGoodsListViewModel

    private fun deepDiscountShowMoreClicked() {
        deepDiscountIsCollapsed = false
        analytics.trackShowMoreClick()
    }

    private fun isHeaderBlock(block: PageConstructorBlock): Boolean {
        return block is PageConstructorBlock.Header || block is PageConstructorBlock.Menu
    }

    private suspend fun map(blocks: List<PageConstructorBlock>,
                    categoriesExpanded: Boolean,
                    updateScreen : () -> Unit): List<RecyclerItem> {
        val res = mutableListOf<RecyclerItem>()
        // order is the index within the already filtered list, so header and main blocks each
        // count from 0.
        blocks.forEachIndexed { index, block ->
            res.addAll(
                mapper.mapBlock(
                    block = block,
                    order = index,
                    blocksData = BlocksData2(
                        textBlockExpandedState = this.textBlockExpandedState,
                        textBlockHeightState = this.textBlockHeightState
                    ),
                    bannersData = BannersData(
                        scrollKeeper = baseGoodsListViewModel
                    ),
                    recommendationsData = RecommendationsData(
                        delegate = baseGoodsListViewModel.goodsDelegate,
                        goodsListViewModel = baseGoodsListViewModel,
                        recommendedGoodsList = baseGoodsListViewModel.customizationRecommendedGoodsList ?: emptyMap()
                    ),
                    productsData = ProductsData(
                        goodsDelegate = baseGoodsListViewModel.goodsDelegate.productDelegate,
                        scrollKeeper = baseGoodsListViewModel
                    ),
                    onAction = {
                        navigationDelegate.handleAction(it, updateScreen, isCustomization = true)
                    }
                )
            )
        }

        // The bottom padding is added only when some block produced items, so an empty block list
        // maps to an empty list.
        if(res.isNotEmpty()) {
            res.add(
                EmptyItem.State(
                    id = "customizations_padding_bottom",
                    heightDp = 8,
                    backgroundColor = R.color.baselight5
                )
            )
        }

        return res
    }

    /**
     * findLast means that when several items match, the last one in the list wins.
     */
    private fun processResponse(data: CustomizationModel?, isDeepDiscountCustomization: Boolean, customizationPreview: Boolean) : CustomItemModel? {
        // The deep-discount path ignores platform and the preview flag and accepts only PUBLISHED
        // items.
        return if(isDeepDiscountCustomization)
            data?.items?.findLast { it.status == PUBLISHED }
        else {
            // Preview shows unpublished work, otherwise only published mobile items
            val statuses = if(customizationPreview) listOf(DRAFT, UNPUBLISHED) else listOf(PUBLISHED)
            // Example: items [PUBLISHED/mobile, DRAFT/mobile] yield the DRAFT item in preview and
            // the PUBLISHED item otherwise.
            data?.items?.findLast {
                it.status in statuses && it.platform == MOBILE
            }
        }
    }

    /**
     * Appends at most one item, and nothing when the block is null or the mapper returns null. The
     * click flips the collapse flag, which takes effect on the next call to this method.
     */
    fun addDeepDiscountCustomizationState(goodsItems: MutableList<RecyclerItem>, deepDiscountCustomization: PageConstructorBlock.DeepDiscounts?) {
        deepDiscountCustomization?.let {
            mapper.mapDeepDiscount(
                it,
                {deepDiscountShowMoreClicked()},
                deepDiscountIsCollapsed
            )
        }?.let {
            goodsItems.add(it)
        }
    }

    suspend fun getHeaderState(
        categoriesExpanded: Boolean,
        updateScreen: () -> Unit
    ): RecyclerContainerItem.State? {
        // Returns null when there is no customization; with no header blocks it still returns a
        // container whose list is empty.
        return baseGoodsListViewModel.customization?.let {
            val headerItems = it.filter {
                isHeaderBlock(it)
            }

            RecyclerContainerItem.State(
                id = "customizations_header_container_item",
                layoutType = RecyclerContainerItem.LayoutType.Linear(1),
                recyclerState = map(headerItems, categoriesExpanded, updateScreen),
                dmPadding = Dimens2.containerPadding
            )
        }
    }

    suspend fun getMainState(categoriesExpanded: Boolean, updateScreen: () -> Unit): List<RecyclerItem> {
        // Falls back to an empty list when no customization is set.
        return baseGoodsListViewModel.customization?.let {
            val headerItems = it.filter {
                !isHeaderBlock(it)
            }

            map(headerItems, categoriesExpanded, updateScreen)
        } ?: listOf()
    }

    suspend fun load(goodsFilter: GoodsFilter, customizationPreview: Boolean, curPage: Int) : Response {
        // Asks for page curPage with isFilteredCategory always set to true.
        val res = loadCustomCategoryInteractor.loadCustomization(goodsFilter, curPage, isFilteredCategory = true)
        val customItem = processResponse(res, goodsFilter.isDeepDiscount, customizationPreview)
        val blocks = customItem?.blocks?.filter {
            it.enabled
        }
        // Recommendations are requested even when no item matched, with an empty block list.
        return Response(blocks, customItem?.title, pageConstructorRecommendationsDelegate.loadRecommendations(false, blocks?: listOf()))
    }
}
