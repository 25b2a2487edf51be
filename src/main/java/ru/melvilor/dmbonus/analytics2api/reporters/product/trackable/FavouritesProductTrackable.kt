package ru.melvilor.dmbonus.analytics2api.reporters.product.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

/**
 *  Модель трекинга товара из избранного
 *
 * @property listId id списка
 * @property itemListName название списка
 * @property categoryId id категории
 * @property appliedSorting применённая сортировка
 * @property appliedFilters применённые фильтры
 * @property productTrackable [ProductTrackable]
 */
data class FavouritesProductTrackable (
    val listId:String?,
    val itemListName:String?,
    val categoryId:String?,
    val appliedSorting:String?,
    val appliedFilters:String?,
    val productTrackable: ProductTrackable) : EventParams() {

    init {
        putIfNotEmpty(listId,"list_id")
        putIfNotEmpty(itemListName,"item_list_name")
        putIfNotEmpty(categoryId,"category_id")
        putIfNotEmpty(appliedSorting,"applied_sorting")
        putIfNotEmpty(appliedFilters,"applied_filters")
        // The product's params are nested as one value under product_params instead of being
        // merged, so their keys cannot clash with list_id and the rest. productTrackable is
        // non-null.
        putIfNotEmpty(productTrackable.params,"product_params")

    }
}
