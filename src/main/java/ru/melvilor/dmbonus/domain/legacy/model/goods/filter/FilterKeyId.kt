/*
 * Holds a selected filter value's unique id, key and value id. Ordering compares uniqueId only.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.melvilor.dmbonus.domain.legacy.model.store.Store

@Parcelize
data class FilterKeyId(
    val uniqueId: String,
    val valueKey: String,
    val valueId: String,
) : Parcelable, Comparable<FilterKeyId> {

    companion object {

        /**
         * Builds uniqueId as "stores:" plus the id, so a null id gives "stores:null". valueId
         * falls back to orEmpty.
         */
        fun from(store: Store): FilterKeyId {
            return FilterKeyId("stores:${store.id}", "stores", store.id.orEmpty())
        }
    }

    override fun compareTo(other: FilterKeyId) = uniqueId.compareTo(other.uniqueId)
}
