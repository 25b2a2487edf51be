package ru.melvilor.dmbonus.model.goods.filter

import ru.melvilor.dmbonus.model.store.StoreData

interface FilterProvider {
    /**
     * By default a provider is top-level, cannot expand, has no children and no star.
     */
    fun getParentFilter(): FilterProvider? = null

    fun canExpand(): Boolean = false

    fun expandedFilters(): List<FilterProvider> = emptyList()

    fun getValueTitle(): String
    fun getValueTotal(): Int
    fun provideStore(): StoreData
    fun provideSearchIndex(): String
    fun provideStar(): Boolean = false
    fun getFilterKeyId(): FilterKeyId
    fun setFilterKeyId(value: FilterKeyId)
}
