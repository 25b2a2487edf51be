/*
 * Parcelable description of one map placemark: an identifier, optional coordinates, icon and
 * cluster colour values, a favourite flag and a store type.
 */
package ru.melvilor.dmbonus.shops.api.nav

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType

@Parcelize
data class PlaceMarkData(
    val id: String,
    val latitude: Double?,
    val longitude: Double?,
    val icon: Int,
    val clusterColor: Int,
    val favorite: Boolean,
    val storeType: StoreType
) : Parcelable {
    /**
     * Lets callers omit the store type, which then defaults to StoreType.STORE.
     */
    constructor(
        id: String,
        latitude: Double?,
        longitude: Double?,
        icon: Int,
        clusterColor: Int,
        favorite: Boolean
    ) : this(
        id,
        latitude,
        longitude,
        icon,
        clusterColor,
        favorite,
        StoreType.STORE
    )
}
