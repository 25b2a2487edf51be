/*
 * Contract for one filter entry with a mutable key, title, count and search text; defaults
 * describe a flat, unstarred entry without parent.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter

import ru.melvilor.dmbonus.domain.legacy.model.store.StoreData

interface FilterProvider {
    var filterKeyId: FilterKeyId
    val valueTitle: String
    val valueTotal: Int
    fun provideStar(): Boolean = false
    fun provideStore(): StoreData?
    fun canExpand() : Boolean = false
    /**
     * Empty by default, matching canExpand returning false.
     */
    fun expandedFilters() : List<FilterProvider> = emptyList()
    val parentFilter: FilterProvider?
        get() = null
    fun provideSearchIndex() : String
}
