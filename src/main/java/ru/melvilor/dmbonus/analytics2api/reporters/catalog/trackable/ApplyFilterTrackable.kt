/*
 * Holds the parameters for applying a filter. The init block hands the three fields to the
 * inherited putIfNotEmpty under fixed keys. Because this is a plain class rather than a data
 * class, equality, hashing and the text form are written out by hand.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

class ApplyFilterTrackable(
    public val filterType: String?,
    public val filterResultsCount: Int?,
    public val filtersCount: Int?
) : EventParams() {

    init {
        // The keys are filled in the order results, count, type, not in constructor order.
        putIfNotEmpty(filterResultsCount,    "filter_results", null)
        putIfNotEmpty(filtersCount,          "filter_cnt", null)
        putIfNotEmpty(filterType,            "filter_type", null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplyFilterTrackable) return false
        // Equality looks only at the three constructor fields, not at anything EventParams stores.
        if (filterResultsCount != other.filterResultsCount) return false
        if (filtersCount != other.filtersCount) return false
        if (filterType != other.filterType) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0. For example, results 5, count 2 and a null type give 5,
        // then 31*5+2=157, then 31*157+0=4867.
        var result = filterResultsCount?.hashCode() ?: 0
        result = 31 * result + (filtersCount?.hashCode() ?: 0)
        result = 31 * result + (filterType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ApplyFilterTrackable(filterResultsCount=$filterResultsCount, filtersCount=$filtersCount, filterType=$filterType)"
}
