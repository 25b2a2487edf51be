/*
 * Merges saved stores and user addresses into one list of ids. getSortedIds treats a null list as
 * empty and orders the items by default flag, then by creation time, both descending. It then
 * drops any item whose id is null.
 */
package ru.melvilor.dmbonus.model.requiredaddress

import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

data class ReceivingMethodsModel(
    val stores: List<Store>?,
    val addresses: List<UserAddressModel>?
) {
    // Default items first, then the most recently created ones
    fun getSortedIds(): List<String> {
        // The sort is stable, so items with equal keys keep their input order, with stores ahead
        // of addresses.
        return sequenceOf(
            (stores ?: emptyList()),
            (addresses ?: emptyList())
        )
            .flatten()
            .sortedWith(
                compareByDescending<Parcelable> {
                    // Any other Parcelable gets a null key, and descending order puts nulls last.
                    when (it) {
                        is Store -> it.defaultItem
                        is UserAddressModel -> it.defaultItem
                        else -> null
                    }
                }
                    .thenByDescending {
                        when (it) {
                            is Store -> it.createdAt
                            is UserAddressModel -> it.createdAt
                            else -> null
                        }
                    }
            )
            .mapNotNull { item ->
                when (item) {
                    is Store -> item.id
                    is UserAddressModel -> item.id
                    else -> null
                }
            }
            .toList()
    }
}
