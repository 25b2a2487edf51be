/*
 * Describes a selectable filter entry; by default it has no parent, cannot expand, has no children
 * and is not starred.
 */
package ru.melvilor.dmbonus.model.goods.filter

import ru.melvilor.dmbonus.model.store.StoreData

interface FilterProvider {
    val parentFilter: FilterProvider?
        get() = null

    fun canExpand(): Boolean = false

    fun expandedFilters(): List<FilterProvider> = emptyList()

    val valueTitle: String
    val valueTotal: Int
    fun provideStore(): StoreData?
    fun provideSearchIndex(): String
    fun provideStar(): Boolean = false
    var filterKeyId: FilterKeyId
}
