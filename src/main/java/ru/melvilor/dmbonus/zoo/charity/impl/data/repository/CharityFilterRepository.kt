/*
 * Holds two in-memory sets of filters: a catalogue of every FilterType2 with the values it offers,
 * and the user's saved selections keyed by type. getFilters builds the catalogue on its first call
 * and caches it, and getValues reads only from that cache. saveFilter, resetFilter and
 * clearFilters change the selections, which getFilter, getFilterTypes and getSelectedValues then
 * read back.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.data.repository

import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter.ZooCharityFilterModel
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter.FilterType2
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter.FilterValue
import ru.melvilor.dmbonus.zoo.charity.impl.domain.repository.FilterRepository

class CharityFilterRepository : FilterRepository {

    private var filters: List<ZooCharityFilterModel> = emptyList()
    private val filtersByType = HashMap<FilterType2, List<FilterValue>>()

    override fun getFilters(): List<ZooCharityFilterModel> {
        // The catalogue is built only while the cached list is empty, so later calls return the
        // same list without rebuilding it.
        if (filters.isEmpty()) {
            filters = FilterType2.entries.map { filterType ->
                val values = when (filterType) {
                    FilterType2.CATS -> listOf(FilterValue.AnimalType.CAT)
                    FilterType2.DOGS -> listOf(FilterValue.AnimalType.DOG)
                    // The AGE filter leaves out BABY, so it offers only the remaining age groups.
                    FilterType2.AGE -> FilterValue.AgeGroup.entries.filter { it != FilterValue.AgeGroup.BABY }
                    FilterType2.DETAILS -> FilterValue.FilterDetail.entries
                }
                ZooCharityFilterModel(filterType, values)
            }
        }
        return filters
    }

    override fun getValues(type: FilterType2): List<FilterValue> {
       // This returns an empty list until getFilters has filled the catalogue, or when the type is
       // not in it.
       return filters.find { it.type == type }?.values ?: emptyList()
    }

    override fun saveFilter(filter: ZooCharityFilterModel) {
        // Saving a type again replaces its earlier selection instead of merging with it.
        filtersByType[filter.type] = filter.values
    }

    override fun resetFilter(type: FilterType2) {
        filtersByType.remove(type)
    }

    override fun clearFilters() {
        filtersByType.clear()
    }

    override fun getFilter(type: FilterType2): ZooCharityFilterModel? {
        return filtersByType[type]?.let { filterValues ->
            ZooCharityFilterModel(type, filterValues)
        }
    }

    override fun getFilterTypes(): List<FilterType2> {
        return filtersByType.keys.toList()
    }

    override fun getSelectedValues(): ArrayList<FilterValue> {
        // All selected values of every type are put into one list, in the order the HashMap
        // iterates its types.
        return ArrayList(filtersByType.values.flatten())
    }

}
