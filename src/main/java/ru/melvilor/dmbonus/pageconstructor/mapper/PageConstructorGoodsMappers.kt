package ru.melvilor.dmbonus.pageconstructor.mapper

import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.CategoryTopStateMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.DeliveryFlagsMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListItemsMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsPaddingMapper
import ru.melvilor.dmbonus.domain.payment.PaymentFlagCheck
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager

/**
 * Маппер для создания объектов состояния каталога товаров
 *
 * @property feature Флаги функциональности
 * @property goodsListAddGoodsMapper Маппер для добавления товаров в список
 * @property goodsListFillGapesMapper Маппер для заполнения пустых ячеек списка
 * @property goodsListFillDeliveryFlagsMapper Маппер для вычисления флагов доставки для списка товаров
 * @property goodsListCategoryTopMapper Маппер для добавления состояния категории
 */
class PageConstructorGoodsMappers(
    val feature: FeatureFlagManager,
    val goodsListAddGoodsMapper: GoodsListItemsMapper,
    val goodsListFillGapesMapper: GoodsPaddingMapper,
    val goodsListFillDeliveryFlagsMapper: DeliveryFlagsMapper,
    val goodsListCategoryTopMapper: CategoryTopStateMapper,
) {
    /**
     * Lazy, so the flag check runs at most once per instance and the result is kept. mapBlocks
     * reads it only when a categories block is enabled.
     */
    val categoriesExpandedLazy = lazy { PaymentFlagCheck.Check.bool(feature, categoriesExpanded = true) }
}
