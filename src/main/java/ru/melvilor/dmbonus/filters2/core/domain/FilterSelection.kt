package ru.melvilor.dmbonus.filters2.core.domain

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.ShortcutValue

/**
 * Фильтры
 */

sealed class FilterSelection(
    open val key: String,
) {

    // Сингл фильтр
    data class SingleSelection(
        val filterId: String,
        val valueFilterKey: FilterKeyIdWithType
    ) : FilterSelection(filterId) {
        /**
         * key reads filterId directly, so a selection's key always equals its filterId.
         * CategorySelection and ReceivingAddressSelection use fixed keys instead, so every instance of either
         * shares one key.
         */
        override val key: String
            get() = filterId
    }

    // Мультиселект
    data class MultipleSelection(
        val filterId: String,
        val valueFilterKeys: Map<FilterKeyIdWithType, Boolean>
    ) : FilterSelection(filterId) {
        override val key: String
            get() = filterId
    }

    // Переключатель
    data class ToggleSelection(
        val filterId: String,
        val filter: FilterKeyIdWithType
    ) : FilterSelection(filterId) {
        override val key: String
            get() = filterId
    }

    // Категория
    data class CategorySelection(val category: Category) : FilterSelection("Category")

    // Диапазон
    data class RangeSelection(
        val filterId: String,
        val range: Pair<Float, Float>,
        val shortcut: ShortcutValue?
    ) : FilterSelection(filterId) {
        /**
         * The key comes from filterId alone, so range bounds and shortcut never affect it.
         */
        override val key: String
            get() = filterId
    }

    // Адрес получения
    data class ReceivingAddressSelection(val isProductsFromAllSelected: Boolean) :
        FilterSelection("ReceivingAddress")


}
