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
    data class Single(
        val filterId: String,
        val valueFilterKey: FilterKeyIdWithType
    ) : FilterSelection(filterId) {
        /**
         * key reads filterId directly, so a selection's key always equals its filterId.
         * CategoryData and ReceivingAddress use fixed keys instead, so every instance of either
         * shares one key.
         */
        override val key: String
            get() = filterId
    }

    // Мультиселект
    data class Multiple(
        val filterId: String,
        val valueFilterKeys: Map<FilterKeyIdWithType, Boolean>
    ) : FilterSelection(filterId) {
        override val key: String
            get() = filterId
    }

    // Переключатель
    data class Toggle(
        val filterId: String,
        val filter: FilterKeyIdWithType
    ) : FilterSelection(filterId) {
        override val key: String
            get() = filterId
    }

    // Категория
    data class CategoryData(val category: Category) : FilterSelection("Category")

    // Диапазон
    data class Range(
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
    data class ReceivingAddress(val isProductsFromAllSelected: Boolean) :
        FilterSelection("ReceivingAddress")


}
