/*
 * Declares storage of filter models keyed by FilterType2: reading all models or one (null when
 * absent), saving, resetting one type or clearing all, and listing the types and values.
 * getSelectedValues returns a mutable ArrayList, the same type that
 * PagedCharityRepository.loadFilteredPage takes as its filters argument.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.repository

import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter.ZooCharityFilterModel
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter.FilterType2
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter.FilterValue

interface FilterRepository {
    fun getFilters(): List<ZooCharityFilterModel>
    fun getFilter(type: FilterType2): ZooCharityFilterModel?
    fun saveFilter(filter: ZooCharityFilterModel)
    fun clearFilters()
    fun getValues(type: FilterType2): List<FilterValue>
    fun getFilterTypes(): List<FilterType2>
    fun resetFilter(type: FilterType2)
    fun getSelectedValues(): ArrayList<FilterValue>
}
