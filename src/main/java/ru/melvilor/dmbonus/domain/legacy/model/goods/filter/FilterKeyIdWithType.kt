/*
 * Holds a filter key id that also carries the filter type. Ordering uses uniqueId alone, so ids
 * that differ only in other fields compare as 0 while staying unequal.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterKeyIdWithType(
    val uniqueId: String,
    val valueKey: String,
    val valueId: String,
    val filterType: String
) : Parcelable, Comparable<FilterKeyIdWithType> {

    override fun compareTo(other: FilterKeyIdWithType) = uniqueId.compareTo(other.uniqueId)
}
