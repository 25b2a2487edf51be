/*
 * Turns page-constructor blocks, plus an optional loaded goods list, into one flat list of
 * recycler items. Blocks are mapped first, in their order, and then followed by a 24 dp padding.
 * When goods are present, more items are appended in this order: category header, subcategories,
 * delivery-grouped products, banners, grid gap paddings and a final 16 dp padding. Most steps hand
 * the same mutable list to a delegate or mapper that appends to it, so the order of the calls
 * fixes the order of the items on screen.
 */
package ru.melvilor.dmbonus.pageconstructor.mapper

import ru.melvilor.dmbonus.utils.DimensionUtils

import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.catalog.presentation.goodlist.GoodListModel
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.CategoryTopStateMapper
import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock
import ru.melvilor.dmbonus.pageconstructor.common.mapper.PageConstructorBlockMapper
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorProductsData as BlockCallbacks
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorBannersData as BlockData
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorBlocksData as BlockParams
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorRecommendationsData as BlockState
import ru.melvilor.dmbonus.pageconstructor.domain.PageConstructorGoodsData
import ru.melvilor.dmbonus.pageconstructor.presentation.ActionHandlerReference
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

/**
 * Pairs the generic per-block mapper with the bundle of catalogue goods mappers and feature flags
 * used for the goods section.
 */
class PageConstructorBlocksMapper(
    private val blocksMapper: PageConstructorBlockMapper,
    private val goodsMapper: PageConstructorGoodsMappers,
) {

    /**
     * Returns the complete item list. If goodsData.goodsList is null, it returns right after the
     * blocks and their bottom padding.
     */
    suspend fun mapBlocks(
        // Блоки страницы
        blocks: List<PageConstructorBlock>,
        // Параметры рендеринга
        blockParams: BlockParams,
        // Данные для рендеринга
        blockData: BlockData,
        // Состояние блоков
        blockState: BlockState,
        // Состояние каталога товаров
        goodsData: PageConstructorGoodsData,
        // Колбеки для взаимодействия пользователя с блоками
        blockCallbacks: BlockCallbacks,
        // Реакция на действия
        onClick: ActionHandlerReference,
        // Страница для аналитики
        analyticsPage: AnalyticsPage?,
    ): List<RecyclerItem> {
        val blockItems = mutableListOf<RecyclerItem>()
        // The enabled value of the last Categories block wins, and with no such block the result
        // is false. For example, [Categories(true), Banner, Categories(false)] gives false.
        val categoriesEnabled = blocks.fold(false) { enabled, block ->
            if (block is PageConstructorBlock.Categories) {
                block.enabled
            } else enabled
        }
        // Each block is mapped with its position in the page and may yield zero or more items,
        // which keep the block order.
        blocks.forEachIndexed { index, block ->
            blocksMapper
                .mapBlock(
                    index,
                    block,
                    blockParams,
                    blockData,
                    blockState,
                    blockCallbacks,
                    onClick,
                )
                .also {
                    blockItems.addAll(it)
                }
        }
        // Отступ снизу после блоков
        EmptyItem.State("PageConstructorBlocks_blocks_padding_bottom", DimensionUtils.dpToPx(24))
            .also { blockItems.add(it) }
        // Без списка товаров возвращаются только блоки
        val goodsList = goodsData.goodsList ?: return blockItems
        // Only callbacks that do nothing or are null are passed here. If the mapper returns null,
        // no header is added. Otherwise the state gets the preset rect through copy.
        goodsMapper.goodsListCategoryTopMapper.buildCategoryTopState(
            list = goodsList,
            filter = goodsData.goodsFilter,
            customizationData = CategoryTopStateMapper.CustomizationData(null, null, false, false),
            addingToCart = null,
            addToCartClick = { },
            onSimpleClickSearchCommand = null,
            searchCallback = null,
            pageCode = null,
            cleanBtnCallback = null,
            childClick = null,
            bottomPadding = null,
        )
            ?.value
            .let { it as CategoryTop.State? }
            ?.copy(dpRect = DpRectPresets.presetRect031)
            ?.also { blockItems.add(it) }
        // The lazy flag is computed once per PageConstructorGoodsMappers instance. Subcategories
        // appear only when categories are enabled and that flag is false.
        buildList {
            // Подкатегории добавляются, если включён блок категорий
            if (categoriesEnabled && goodsMapper.categoriesExpandedLazy.value.not()) {
                goodsData.subCatsDelegate.addCategoryItems(this)
            }
        }.also { blockItems.addAll(it) }
        // The filters delegate gets the items collected so far with dispatchMapping = false. After
        // this, delivery flags are applied to the goods, and product items are appended. The
        // address is required when there is no filter or when products from all are not selected.
        goodsData.filtersDelegate.setItems(blockItems, dispatchMapping = false)
        // Вычисление флагов доставки для списка товаров
        goodsMapper.goodsListFillDeliveryFlagsMapper.applyDeliveryFlags(goodsList.items, goodsData.deliveryFiltersModel)
        // Генерация UI элементов товаров
        goodsMapper.goodsListAddGoodsMapper.addDeliveryGroups(
            delegate = goodsData.goodsDelegate,
            destination = blockItems,
            goods = goodsList.items,
            listingCustomization = goodsList.meta.listingCustomization,
            type = GoodListModel.ListingType.BASE,
            requiredAddress = goodsMapper.goodsListAddGoodsMapper
                .createRequiredAddress(goodsData.goodsFilter?.isProductsFromAllSelected()?.not() ?: true),
            deliveryFilters = goodsData.deliveryFiltersModel,
            showUnableToDeliverHeader = null,
            showParsedToDeliverHeader = null,
            showVideo = null,
            tapCallback = { _, _, _ -> },
            clearFiltersCallback = goodsData.filtersDelegate::onFilterClearClick,
            analyticsPage = analyticsPage,
            isTracker = null,
        )
        // Баннеры вставляются со сдвигом на два элемента после первого товара
        val staticVarietyCraftItemIndex = blockItems.indexOfFirst { it is GoodItem.State }
        // Banners are limited to two positions past the first product item. For example, a first
        // GoodItem at index 5 gives a limit of 7. With no product items, no banners are added.
        if (staticVarietyCraftItemIndex != -1) {
            goodsData.bannersDelegate?.addBannerItems(
                destination = blockItems,
                isListType = goodsList.meta.listingCustomization?.format == "list",
                limit = staticVarietyCraftItemIndex.plus(2),
                showVideo = goodsData.bannersDelegate.flag,
            )
        }
        // Gap paddings are computed over the whole list, block items included, using the grid span
        // count.
        goodsMapper.goodsListFillGapesMapper.applyPaddings(goodsData.spanCount, blockItems)
        // Отступ снизу 16
        EmptyItem.State("PageConstructorBlocks_goods_padding_bottom", DimensionUtils.dpToPx(16), backgroundColor = R.color.surface_secondary)
            .also { blockItems.add(it) }
        return blockItems
    }

    companion object {
        /**
         * This is the same 16 dp as the final goods padding that mapBlocks appends.
         */
        val bottomPaddingDp = 16.dp
    }
}
